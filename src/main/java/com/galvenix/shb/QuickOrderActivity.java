/*
 * Runs a quick order form: it shows the service districts for the user's city, fills the address
 * from a stored default or from the app's address, sets the date and time fields to now, and asks
 * the server for prices for the city. onCreate does all the setup and calls initView itself before
 * wiring any listener, so every view field exists before it is used. The listener, callback and
 * handler fields are each built with this activity passed in, and the package-visible fields (date
 * parts, texts, address parts, edit boxes) are the state they share with it. submitOrder and
 * queryPrices both put their parameters into a sorted map and pass it through
 * CommonUtil.encryptParams before calling ServerApi.
 */
package com.galvenix.shb;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.address.AddressDao;
import com.galvenix.api.ShopDetail;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.driverhire.R;
import com.iflytek.cloud.speech.SpeechListener;
import com.iflytek.cloud.speech.SpeechRecognizer;
import com.iflytek.cloud.speech.SpeechUser;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.Calendar;
import java.util.TreeMap;

public class QuickOrderActivity extends BaseActivity {

    // UI 部件和数据
    private Button backButton;
    private TextView titleView;
    TextView dateView;
    private TextView timeView;
    private Button timeButton;
    EditText durationEdit;
    EditText addressEdit;
    private ImageView moreAddressButton;
    private ImageView voiceButton;
    EditText priceEdit;
    private Button submitButton;
    private Button addButton;
    private Button subtractButton;
    String defaultAddress; // 默认的地址
    RecognizerDialog recognizerDialog; // 语音识别的对话框
    SpeechRecognizer speechRecognizer; // 语音识别
    int year; // 预约的年
    int month; // 预约的月
    int day; // 预约的日
    String dateText; // 预约的日期
    int hour; // 预约的时
    int minute; // 预约的分
    String timeText; // 预约的时间
    String orderType = "2";
    String payType = "0";
    String address; // 订单的地址
    String province; // 所在的省
    String street; // 所在的街道
    AddressDao orderRequest;
    ShopDetail apiClient = new ShopDetail();

    // 城市的服务区域
    private String districts1 = "东城区、海淀区、西城区、崇文区、宣武区、朝阳区、丰台区、石景山区";
    private String districts2 = "天河区";
    private String districts3 = "昌邑区、龙潭区、船营区、丰满区";
    private String districts4 = "历下区";
    private String districts5 = "涪城区";
    private String districts6 = "崇川区、开发区、港闸区";
    private String districts7 = "罗湖区、福田区、南山区";
    private String districts8 = "黄浦区";
    private String districts9 = "盐湖区";
    private String districts10 = "西城区、碑林区、莲湖区、灞桥区、未央区、雁塔区";
    private String districts11 = "和平区、河东区、河西区、南开区、河北区";
    private String districts12 = "小店区、迎泽区、杏花岭区、万柏林区";
    private String districts13 = "自流井区、沿滩区、大安区";
    
    /**
     * submitCallback receives the reply to saveOrderF in submitOrder, and queryCallback receives
     * the reply to getPriceByCity in queryPrices.
     */
    HttpCallback submitCallback = new QuickOrderCallback(this);
    HttpCallback queryCallback = new PriceFetchCallback(this);
    Handler messageHandler = new QuickOrderHandler(this);
    private SpeechListener speechListener = new QuickOrderSpeechListener(this);
    RecognizerDialogListener recognizerListener = new VoiceResultListener(this);
    /**
     * These two listeners are passed into the date and time pickers that onCreateDialog creates.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);
    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimeSetListener(this);
    Handler uiHandler = new DialogHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quickorder_activity);
        // A null city is turned into an empty string so that equals can be called on it; an empty
        // city then falls through to the unsupported-area text.
        String city = app.userCity == null ? "" : app.userCity;
        TextView tv=(TextView)findViewById(R.id.tv_county);
        // Each supported city name maps to one districts string, shown under a heading line. Any
        // name not listed here, such as an empty one, gets the no-service message instead.
        if(city.equals("北京市")){
        	tv.setText("支持的服务区域："+"\n"+districts1);
        }else if(city.equals("广州市")){
        	tv.setText("支持的服务区域："+"\n"+districts2);
        }else if(city.equals("吉林市")){
        	tv.setText("支持的服务区域："+"\n"+districts3);
        }else if(city.equals("济南市")){
        	tv.setText("支持的服务区域："+"\n"+districts4);
        }else if(city.equals("绵阳市")){
        	tv.setText("支持的服务区域："+"\n"+districts5);
        }else if(city.equals("南通市")){
        	tv.setText("支持的服务区域："+"\n"+districts6);
        }else if(city.equals("深圳市")){
        	tv.setText("支持的服务区域："+"\n"+districts7);
        }else if(city.equals("上海市")){
        	tv.setText("支持的服务区域："+"\n"+districts8);
        }else if(city.equals("运城市")){
        	tv.setText("支持的服务区域："+"\n"+districts9);
        }else if(city.equals("西安市")){
        	tv.setText("支持的服务区域："+"\n"+districts10);
        }else if(city.equals("天津市")){
        	tv.setText("支持的服务区域："+"\n"+districts11);
        }else if(city.equals("太原市")){
        	tv.setText("支持的服务区域："+"\n"+districts12);
        }else if(city.equals("自贡市")){
        	tv.setText("支持的服务区域："+"\n"+districts13);
        }else{
        	tv.setText("暂不支持服务区域");
        }
        
        // 语音服务登录与初始化
        SpeechUser.getUser().login(context, null, null, "appid=YOUR_IFLYTEK_APPID", speechListener);
        speechRecognizer = SpeechRecognizer.createRecognizer(this);
        recognizerDialog = new RecognizerDialog(this);
        // Called here so that the view fields are filled before the next line uses backButton;
        // without this call they would still be null.
        initView();
        backButton.setOnClickListener(new CloseQuickOrderClickListener(this));
        titleView.setText("快速下单");
        // 加载默认地址
        defaultAddress = PrefsUtil.getString2("SHB_AddressListActivity", "defaultAddress");
        // An empty or null stored default falls back to app.address. onResume repeats this check,
        // so a stored default that changed while the screen was hidden is shown when it comes
        // back.
        if (!TextUtils.isEmpty(defaultAddress)) {
            addressEdit.setText(defaultAddress);
        } else {
            addressEdit.setText(app.address);
        }
        // 加载当前的时间
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        // resetDate and resetTime read the clock again and write the display texts. They need
        // dateView and timeView, which initView has already set.
        resetDate();
        resetTime();
        timeButton.setOnClickListener(new DialogRequestClickListener(this));
        addButton.setOnClickListener(new IncreaseHoursClickListener(this));
        subtractButton.setOnClickListener(new DecreaseHoursClickListener(this));
        moreAddressButton.setOnClickListener(new OpenAddressListClickListener2(this));
        voiceButton.setOnClickListener(new VoiceInputClickListener(this));
        // The price query is sent once, at creation, with the city as its only parameter.
        queryPrices();
        // 对服务时长文本监听
        durationEdit.addTextChangedListener(new HoursTextWatcher(this));
        // 提交 快速下单的信息
        submitButton.setOnClickListener(new QuickOrderSubmitClickListener(this));
    }

    /**
     * Sends the address, street and province fields as they are at the time of the call, so they
     * have to be filled first. The TreeMap keeps the keys in sorted order (ad, ct, kd, ph, pr, st)
     * before encryptParams builds the request.
     */
    final void submitOrder() {
        TreeMap sortPara = new TreeMap();
        sortPara.put("kd", app.userInfo.getUserKey());
        sortPara.put("ad", address);
        sortPara.put("st", street);
        sortPara.put("pr", province);
        sortPara.put("ct", app.userCity); // 城市传递给服务器
        sortPara.put("ph", app.userInfo.getPhone()); // 快速下单，加上用户的电话
        RequestParams requestParams = CommonUtil.encryptParams(sortPara);
        ServerApi.saveOrderF(getApplicationContext(), requestParams, submitCallback);
    }

    /**
     * Takes the same sorted-map and encryptParams path as submitOrder, with only the city key; the
     * reply goes to queryCallback.
     */
    private void queryPrices() {
        TreeMap sortPara = new TreeMap();
        sortPara.put("ct", app.userCity);
        RequestParams requestParams = CommonUtil.encryptParams(sortPara);
        ServerApi.getPriceByCity(getApplicationContext(), requestParams, queryCallback);
    }

    @Override
    protected void initView() {
        backButton = (Button) findViewById(R.id.butt_left);
        titleView = (TextView) findViewById(R.id.title);
        dateView = (TextView) findViewById(R.id.et_servicetime);
        timeView = (TextView) findViewById(R.id.et_servicetime1);
        durationEdit = (EditText) findViewById(R.id.et_serviceduration);
        addressEdit = (EditText) findViewById(R.id.et_address);
        moreAddressButton = (ImageView) findViewById(R.id.more_address);
        voiceButton = (ImageView) findViewById(R.id.iv_voice);
        priceEdit = (EditText) findViewById(R.id.et_price);
        submitButton = (Button) findViewById(R.id.sub_button);
        timeButton = (Button) findViewById(R.id.bt_time);
        subtractButton = (Button) findViewById(R.id.bt_subtract);
        addButton = (Button) findViewById(R.id.bt_add);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 加载默认地址
        defaultAddress = PrefsUtil.getString2("SHB_AddressListActivity", "defaultAddress");
        // Uses the same fallback as onCreate. Because onResume always follows onCreate, the
        // address is set twice on first launch.
        if (!TextUtils.isEmpty(defaultAddress)) {
            addressEdit.setText(defaultAddress);
        } else {
            addressEdit.setText(app.address);
        }
    }

    /**
     * 重置日期
     */
    private void resetDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        updateDateText();
    }

    /**
     * Calendar months are 0-based, so month + 1 is shown; both month and day are padded to two
     * digits. For example, month 2 and day 5 give year-03-05.
     */
    final void updateDateText() {
        dateText = new StringBuilder().append(year).append("-")
                .append((month + 1) < 10 ? "0" + (month + 1) : (month + 1)).append("-")
                .append(day < 10 ? "0" + day : day).toString();
        dateView.setText(dateText);
    }

    /**
     * 重置时间
     */
    private void resetTime() {
        Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        updateTimeText();
    }

    /**
     * The hour is not padded but the minute is, and a leading space comes first; hour 9 and minute
     * 5 give " 9:05".
     */
    final void updateTimeText() {
        timeText = new StringBuilder().append(" ").append(hour).append(":")
                .append(minute < 10 ? "0" + minute : minute).toString();
        timeView.setText(timeText);
    }

    /**
     * Id 12 makes a date picker and id 14 makes a 24-hour time picker, both starting from the
     * current fields; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 12:
                dialog = new DatePickerDialog(this, dateSetListener, year, month, day);
                break;
            case 14:
                dialog = new TimePickerDialog(this, timeSetListener, hour, minute, true);
        }
        return dialog;
    }

    /**
     * onCreateDialog runs only the first time an id is shown, so this step pushes the latest field
     * values into the reused dialog each time it opens.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 12:
                ((DatePickerDialog) dialog).updateDate(year, month, day);
                break;
            case 14:
                ((TimePickerDialog) dialog).updateTime(hour, minute);
                break;
        }
    }

    /**
     * Back closes the screen and returns true, which consumes the key, so the superclass handler
     * never runs for it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getIntentData() {

    }
}
