// Stand-in for the UnionPay plug-in: the host view of a payment page (header, body, message dialog, server requests, shared pay state).
package com.unionpay.mobile.android.nocard.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.unionpay.mobile.android.lang.Texts;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.UUID;

public abstract class BaseView extends RelativeLayout {
	/** The state that the pages of one payment share. */
	public static class PayInfo {
		public static final PayInfo current = new PayInfo();
		public JSONObject deviceInfo;
		public JSONArray result;
		public String headerTitle, queryData, openUpgradeFlag, temporaryPayFlag, temporaryPayInfo, frontUrl, frontRequest, resultTitle, successInfo;
		public int page;
	}

	/** Requests to the payment server; none is set up here, so every request is declined (status "03"). */
	public class Requester {
		private final String session = UUID.randomUUID().toString();

		public String getSession() {
			return session;
		}

		public void send(String action, String data, int type) {
			final JSONObject reply = new JSONObject();
			try {
				reply.put("action", action).put("status", "03").put("fail_msg", Texts.instance.declined);
			} catch (Exception e) {
			}
			mainHandler.post(new Runnable() {
				public void run() {
					onResponse(reply);
				}
			});
		}
	}

	/** One message or loading dialog at a time; the listeners get this view. */
	public class Popup {
		private AlertDialog shown;
		private boolean loading;
		private View.OnClickListener ok, cancel;

		public void setListeners(View.OnClickListener ok, View.OnClickListener cancel) {
			this.ok = ok;
			this.cancel = cancel;
		}

		public void show(String title, CharSequence message, String button) {
			dismiss();
			final View.OnClickListener ok = this.ok, cancel = this.cancel;
			AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
					.setPositiveButton(button, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface d, int which) {
							if (ok != null) ok.onClick(BaseView.this);
						}
					});
			b.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface d) {
					if (cancel != null) cancel.onClick(BaseView.this);
				}
			});
			shown = b.show();
		}

		public void showLoading(String text) {
			dismiss();
			shown = new AlertDialog.Builder(context).setMessage(text).setCancelable(false).show();
			loading = true;
		}

		public boolean isShowing() {
			return shown != null && shown.isShowing();
		}

		public void dismiss() {
			if (shown != null) shown.dismiss();
			shown = null;
			loading = false;
		}
	}

	public static final int DRAWABLE_BUTTON = 2009, ERROR_NETWORK = 1;
	public final Context context;
	public int pageId;
	public final PayInfo payInfo = PayInfo.current;
	public final Requester requester = new Requester();
	public final Popup dialog = new Popup();
	public final SparseArray<Drawable> drawables = new SparseArray<Drawable>();
	public RelativeLayout headerLayout, bodyLayout;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private int viewFlags;

	public BaseView(Context context) {
		super(context);
		this.context = context;
		GradientDrawable button = new GradientDrawable();
		button.setColor(0xFF1E88E5);
		button.setCornerRadius(8);
		drawables.put(DRAWABLE_BUTTON, button);
	}

	protected abstract void createHeader();

	protected abstract void createContent();

	/** A reply to a request of this page. */
	public abstract void onResponse(JSONObject reply);

	/** flags 1: with a header above the scrolling body. */
	public void initView(int flags) {
		viewFlags = flags;
		removeAllViews();
		headerLayout = new RelativeLayout(context);
		headerLayout.setId(View.generateViewId());
		bodyLayout = new RelativeLayout(context);
		if ((flags & 1) != 0) {
			createHeader();
			addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		ScrollView scroll = new ScrollView(context);
		scroll.addView(bodyLayout);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.addRule(BELOW, headerLayout.getId());
		addView(scroll, lp);
		createContent();
	}

	public void resetView() {
		dialog.dismiss();
		initView(viewFlags);
	}

	/** Leaves this page: the page asked for is kept in payInfo.page for the host. */
	public void showPage(int page) {
		payInfo.page = page;
		release();
		if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
	}

	/** Closes the loading dialog before the result is filled in. */
	public void prepareResult() {
		dialog.dismiss();
	}

	public void showError(String message) {
		showMessage(message, false);
	}

	public void showMessage(String message, boolean html) {
		dialog.setListeners(null, null);
		dialog.show(Texts.instance.dialogTitle, html ? Html.fromHtml(message) : message, Texts.instance.dialogButton);
	}

	public String getErrorMessage(int code) {
		return String.format(Texts.instance.errorFormat, code);
	}

	public boolean isGlobalError(int code) {
		return code == ERROR_NETWORK;
	}

	public void handleError(int code) {
		showError(getErrorMessage(code));
	}

	public boolean isBusy() {
		return dialog.loading && dialog.isShowing();
	}

	public void release() {
		dialog.dismiss();
	}
}
