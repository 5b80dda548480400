/*
 * Runs a card payment through a pluggable card device reached via ViposManager. It opens the
 * device, shows status text while waiting, builds the payment form from a server response, and
 * hands the entered values to the device's pay call. A numeric state field records which step is
 * under way and decides how onResponse, onDeviceError, handleError and onDeviceUnplugged react.
 * Small listener classes in the same package call back into its package-private fields and
 * methods, such as dialog, state, engine and resetDevice.
 */
package com.unionpay.mobile.android.pro.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.checkbox.ServiceCheckbox;
import com.unionpay.mobile.android.config.Dimens;
import com.unionpay.mobile.android.form.FormLayout;
import com.unionpay.mobile.android.lang.Texts;
import com.unionpay.mobile.android.nocard.views.BaseView;
import com.unionpay.mobile.android.pro.vipos.ViposManager;
import com.unionpay.mobile.android.pro.vipos.api.DeviceListener;
import com.unionpay.mobile.android.pro.vipos.colorful.ColorfulDevice;
import com.unionpay.mobile.android.utils.JsonUtil;
import com.unionpay.mobile.android.utils.LogUtil;
import com.unionpay.mobile.android.utils.ResponseParser;
import com.unionpay.mobile.android.widgets.TitleBar;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CardPayView extends BaseView implements FormLayout.Callback, DeviceListener
{
    /**
     * Centred status line that is shown while the payment form is hidden; its text is parsed as
     * HTML before display.
     */
    private final class MessageView extends RelativeLayout
    {
        private Context context;
        private TextView messageText;

        public MessageView(Context context)
        {
            super(context);
            messageText = null;
            this.context = null;
            this.context = context;
            messageText = new TextView(context);
            messageText.setTextSize(20F);
            // 17 is Gravity.CENTER, and rule 13 with -1 below centres the text inside this layout
            // at full width.
            messageText.setGravity(17);
            LayoutParams layoutparams = new LayoutParams(-1, -2);
            layoutparams.addRule(13, -1);
            layoutparams.topMargin = Dimens.textPadding;
            layoutparams.bottomMargin = layoutparams.topMargin;
            super.addView(messageText, layoutparams);
        }

        public final MessageView setMessage(String s)
        {
            if(messageText != null)
                messageText.setText(Html.fromHtml(s));
            return this;
        }
    }

	/**
	 * Maps payment keys such as "maskedPAN" and "encTrack2" to the names "pan" and "track2_data";
	 * the map is filled once in the static block.
	 */
	private static HashMap fieldNameMap;
	
	static
    {
		fieldNameMap = new HashMap();
		
		fieldNameMap.put("tm", "submit_time");
		fieldNameMap.put("randomNumber", "dynamic_key_data");
		fieldNameMap.put("expiryDate", "expiryDate");
		fieldNameMap.put("encTrack3", "track3_data");
		fieldNameMap.put("encTrack2", "track2_data");
		fieldNameMap.put("maskedPAN", "pan");
    }    

    private final String initHint;
    private final String queryHint;
    private final String processingHint;
    private final String timeoutHint;
    private final String waitingHint;
    /**
     * onResponse and handleError check this first and only log while it is false; onDevicePlugged
     * and onDeviceUnplugged both clear it.
     */
    private boolean deviceReady;
    ViposManager engine;
    HashMap params;
    String pan;
    JSONArray rules;
    FormLayout cardListView;
    JSONObject f55Data;
    JSONObject rulesButton;
    JSONObject serviceCheckbox;
    ServiceCheckbox keypadView;
    /**
     * Number of result polls still allowed; onResponse sets it to 20 and each startQuery call
     * spends one.
     */
    private int retryCount;
    String title;
    String timeoutMsg;
    /**
     * Step value given to startQuery, kept so that a retry from onResponse repeats the query with
     * the same value.
     */
    private int pendingStep;
    private TitleBar loadingView;
    private MessageView messageView;
    private LinearLayout contentLayout;
    private TextView confirmButton;
    /**
     * Current step: 1 while opening the device, 2 while resetting, 4 while paying, 6 while polling
     * the result, 0 when idle; onResponse also has cases 3 and 5 for building the form and parsing
     * the query data.
     */
    int state;
    private final OnClickListener keypadListener = new KeypadShowClickListener(this);
    private final OnClickListener submitListener = new SubmitClickListener(this);

    public CardPayView(Context context)
    {
        super(context);
        deviceReady = false;
        engine = null;
        state = 0;
        retryCount = 0;
        pendingStep = 0;
        messageView = null;
        contentLayout = null;
        confirmButton = null;
        // The hints are formatted once with the device label from payInfo.deviceInfo; timeoutHint
        // uses the same format string as queryHint.
        initHint = Texts.instance.deviceInitHint;
        queryHint = String.format(Texts.instance.deviceQueryFormat, new Object[] {
            JsonUtil.getString(payInfo.deviceInfo, "label")
        });
        processingHint = String.format(Texts.instance.deviceProcessingFormat, new Object[] {
            JsonUtil.getString(payInfo.deviceInfo, "label")
        });
        timeoutHint = String.format(Texts.instance.deviceQueryFormat, new Object[] {
            JsonUtil.getString(payInfo.deviceInfo, "label")
        });
        waitingHint = Texts.instance.deviceWaitingHint;
        super.pageId = 15;
        setBackgroundColor(-66566);
        // initView must leave messageView and loadingView set, because the next lines call into
        // both.
        initView(1);
        messageView.setMessage(initHint);
        loadingView.setProgressVisibility(8);
        toggleViews(true);
        // engine is assigned only after the view is built, and onAttachedToWindow checks it for
        // null before installing the device.
        engine = ViposManager.getInstance();
        LogUtil.debug("uppay", " UPViewColorful0 :" + toString());
    }

    private void toggleViews(boolean flag)
    {
        // true shows the message and hides the form; false does the reverse. 8 is GONE and 0 is
        // VISIBLE, and each view changes only when it has the opposite visibility.
        if(flag)
        {
            if(messageView != null && messageView.getVisibility() == 8)
                messageView.setVisibility(0);
            if(contentLayout != null && contentLayout.getVisibility() == 0)
                contentLayout.setVisibility(8);
        } else
        {
            if(messageView != null && messageView.getVisibility() == 0)
                messageView.setVisibility(8);
            if(contentLayout != null && contentLayout.getVisibility() == 8)
                contentLayout.setVisibility(0);
        }
    }

    /**
     * Sends one "query" request with payInfo.queryData and counts it against retryCount; the reply
     * comes back to onResponse in state 6.
     */
    private void startQuery(int i)
    {
        state = 6;
        pendingStep = i;
        requester.send("query", payInfo.queryData, 3);
        retryCount--;
    }

    private void initDevice()
    {
        // Errors reported while state is 1 make onDeviceError show either the timeout hint or the
        // connect message.
        state = 1;
        engine.open(this);
    }

    final void resetDevice()
    {
        // A device error in state 2 makes onDeviceError show the waiting hint and call this again,
        // so a failing reset keeps retrying.
        state = 2;
        engine.reset();
    }

    final void goBack()
    {
        showPage(16);
    }

    protected final void createHeader()
    {
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-1, -2);
        // Title bar centred in the header; its back click goes through ReturnClickListener to
        // goBack.
        loadingView = new TitleBar(getContext(), "", payInfo.headerTitle);
        layoutparams.addRule(13, -1);
        headerLayout.addView(loadingView, layoutparams);
        loadingView.setOnBackClickListener(new ReturnClickListener(this));
    }

    public final void onResultReady(FormLayout.Result result)
    {
    }

    public final void onInputChanged(String s)
    {
    }

    public final void onResponse(JSONObject jsonobject)
    {
        // Server replies that arrive while no device is ready are dropped here, before any state
        // handling.
        if(!deviceReady)
        {
            LogUtil.debug("uppay", "parserParamJsonObj --- dev not ready!!!");
            return;
        }
        switch(state)
        {
        case 5: // '\005'
            payInfo.queryData = ResponseParser.parse(jsonobject.toString());
            // When the response yields non-empty query data, 20 polls are allowed and the first is
            // sent with 5 as the pending step; otherwise error 2 is reported.
            if(payInfo.queryData != null && payInfo.queryData.length() > 0)
            {
                // Worked example: 20 drops to 19 after the first send, and each "01" reply sends
                // again while the count is above 0. That means at most 20 queries go out, and an
                // "01" after the 20th ends in timeoutMsg.
                retryCount = 20;
                startQuery(state);
                return;
            } else
            {
                handleError(2);
                return;
            }

        case 6: // '\006'
            String s = JsonUtil.getString(jsonobject, "status");
            // Status "01" is polled again while retries remain; any other reply ends polling.
            if(retryCount > 0 && s.equalsIgnoreCase("01"))
            {
                startQuery(pendingStep);
                return;
            }
            // Returning to 0 means later replies match no case and are ignored.
            state = 0;
            // "00" copies the result fields into payInfo, clears the form and opens page 8; "03"
            // shows fail_msg; any other status shows timeoutMsg only once retries are spent.
            if(s.equalsIgnoreCase("00"))
            {
                prepareResult();
                payInfo.result = JsonUtil.getJSONArray(jsonobject, "result");
                payInfo.openUpgradeFlag = JsonUtil.getString(jsonobject, "openupgrade_flag");
                payInfo.temporaryPayFlag = JsonUtil.getString(jsonobject, "temporary_pay_flag");
                payInfo.temporaryPayInfo = JsonUtil.getString(jsonobject, "temporary_pay_info");
                payInfo.frontUrl = JsonUtil.getString(jsonobject, "front_url");
                payInfo.frontRequest = JsonUtil.getString(jsonobject, "front_request");
                payInfo.resultTitle = JsonUtil.getString(jsonobject, "title");
                payInfo.successInfo = JsonUtil.getString(jsonobject, "succ_info");
                if(cardListView != null)
                    cardListView.clearInput();
                showPage(8);
            } else
            if(s.equalsIgnoreCase("03"))
                showError((new StringBuilder()).append(JsonUtil.getString(jsonobject, "fail_msg")).toString());
            else
            if(retryCount <= 0)
                showMessage(timeoutMsg, true);
            return;

        case 3: // '\003'
            dialog.dismiss();
            rules = JsonUtil.getJSONArray(jsonobject, "rules");
            f55Data = JsonUtil.getJSONObject(jsonobject, "f55");
            rulesButton = JsonUtil.getJSONObject(jsonobject, "rules_button");
            title = JsonUtil.getString(jsonobject, "title");
            timeoutMsg = JsonUtil.getString(jsonobject, "timeout_msg");
            serviceCheckbox = JsonUtil.getJSONObject(jsonobject, "service_checkbox");
            
            boolean flag;
            // The form cannot be built without both rules and rules_button; if either is missing,
            // the device is reset and error 2 is shown.
            if(rulesButton != null && rules != null)
                flag = true;
            else
                flag = false;
            if(!flag)
            {
                engine.reset();
                showError(getErrorMessage(2));
                return;
            }
            // The form replaces the status message, and contentLayout is emptied first so a
            // repeated response does not stack a second form.
            toggleViews(false);
            contentLayout.removeAllViews();
            cardListView = new FormLayout(context, rules, requester.getSession(), this, pan, false);
            contentLayout.addView(cardListView);
            if(serviceCheckbox != null)
            {
                keypadView = new ServiceCheckbox(context, serviceCheckbox, keypadListener);
                contentLayout.addView(keypadView);
            }
            confirmButton = new TextView(context);
            confirmButton.setText(JsonUtil.getString(rulesButton, "label"));
            confirmButton.setTextSize(22F);
            confirmButton.setOnClickListener(submitListener);
            confirmButton.setTextColor(-1);
            confirmButton.setGravity(17);
            // The button starts enabled only if the form is already valid; onInputError switches
            // it afterwards.
            confirmButton.setEnabled(cardListView == null || cardListView.isValid());
            confirmButton.setShadowLayer(1.0F, 0.0F, -2F, 0x66000000);
            int l = Dimens.buttonHeight;
            Drawable drawable = drawables.get(2009);
            confirmButton.setBackgroundDrawable(drawable);
            android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, l);
            layoutparams.topMargin = Dimens.padding;
            contentLayout.addView(confirmButton, layoutparams);
            // Back to idle, so further responses fall through the switch.
            state = 0;
            break;
        }
    }

    public final void onInputError(boolean flag)
    {
        // FormLayout reports input errors here, and the submit button stays disabled while flag is
        // true.
        if(confirmButton != null)
            confirmButton.setEnabled(!flag);
    }

    protected final void createContent()
    {
        messageView = new MessageView(context);
        // The hashCode id lets contentLayout be placed below the message, since rule 3 is BELOW.
        messageView.setId(messageView.hashCode());
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-1, -2);
        layoutparams.leftMargin = layoutparams.rightMargin = Dimens.padding;
        bodyLayout.addView(messageView, layoutparams);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        android.widget.RelativeLayout.LayoutParams layoutparams1 = new android.widget.RelativeLayout.LayoutParams(-1, -2);
        layoutparams1.addRule(3, messageView.getId());
        bodyLayout.addView(contentLayout, layoutparams1);
    }

    public final void release()
    {
        super.release();
        // Besides the base cleanup, this closes the device engine.
        engine.close();
    }

    public final void handleError(int i)
    {
        LogUtil.error("uppay", "doErrHappended +++");
        // While the device is not ready, errors are only logged. In state 3, a non-global error
        // opens a dialog whose button resets the device; every other case goes to the base
        // handling.
        if(!deviceReady)
            LogUtil.debug("uppay", "doErrHappended---dev not ready!!!");
        else
        if(state == 3 && !isGlobalError(i))
        {
            dialog.setListeners(new CancelClickListener(this), null);
            dialog.show(Texts.instance.dialogTitle, getErrorMessage(i), Texts.instance.dialogButton);
            LogUtil.error("uppay", "doErrHappended ---");
        } else
        {
            super.handleError(i);
        }
    }

    public final void onDeviceStatus(int i)
    {
        // Only status 1 is handled, and it switches the message to the processing hint.
        switch(i)
        {
        case 1: // '\001'
            messageView.setMessage(processingHint);
            return;
        }
    }

    public final void onDeviceError(int i)
    {
        // The reaction depends on the current step. While opening, code -10 shows timeoutHint and
        // any other code shows the connect message. While paying, a dialog with a plain dismiss
        // button appears. While resetting, the waiting hint is shown and the reset is retried.
        // Other states ignore the error.
        switch(state)
        {
        case 1: // '\001'
            String s = String.format(Texts.instance.deviceConnectFormat, new Object[] {
                JsonUtil.getString(payInfo.deviceInfo, "label")
            });
            String s1;
            if(i == -10)
                s1 = timeoutHint;
            else
                s1 = s;
            messageView.setMessage(s1);
            return;
            
        case 4: // '\004'
            dialog.setListeners(new DismissClickListener(this), null);
            dialog.show(Texts.instance.dialogTitle, String.format(Texts.instance.deviceErrorFormat, new Object[] {
                JsonUtil.getString(payInfo.deviceInfo, "label")
            }), Texts.instance.dialogButton);
            return;

        case 2: // '\002'
            messageView.setMessage(waitingHint);
            resetDevice();
            return;
        }
    }

    public final void onDeviceUnplugged()
    {
        LogUtil.debug("uppay", " UPViewColorful1 :" + toString());
        deviceReady = false;
        loadingView.setProgressVisibility(8);
        // In states 3 and 5, the flow is abandoned: the dialog closes, the view resets, the engine
        // closes and state returns to 0. Otherwise the message asks for the device again and
        // replaces the form.
        if(state == 5 || state == 3)
        {
            if(dialog.isShowing())
                dialog.dismiss();
            resetView();
            engine.close();
            state = 0;
        } else
        {
            messageView.setMessage(queryHint);
            toggleViews(true);
            if(dialog.isShowing())
                dialog.dismiss();
        }
    }

    public final void onDevicePlugged()
    {
        // Re-plugging restarts the flow: the init hint is shown and initDevice sets state 1 and
        // reopens the engine.
        deviceReady = false;
        loadingView.setProgressVisibility(8);
        messageView.setMessage(initHint);
        initDevice();
        if(dialog.isShowing())
            dialog.dismiss();
    }

    protected final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Each attach installs a new ColorfulDevice that reports to this view and then opens it;
        // onDetachedFromWindow closes the engine again.
        if(engine != null)
        {
            engine.setDevice(new ColorfulDevice(context, this));
            initDevice();
        }
    }

    protected final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if(engine != null)
            engine.close();
    }
}
