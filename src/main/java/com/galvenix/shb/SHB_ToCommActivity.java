/*
 * Shows the rating screen for one order, either as an editable form for rating the service person
 * or as a read-only view of a rating already given. onCreate reads the order (a ShopDetail) and an
 * iscomment flag from the intent extras. When the flag is 1 it requests the saved rating through
 * loadComment; otherwise initForm fills the form, copies the values needed for sending into the
 * target and order fields, and attaches the rating, feedback and submit listeners. showComment is
 * the read-only counterpart and fills the same views from an OrderItem. showFeedbackPopup offers
 * the three feedback kinds, setFeedbackFace draws the chosen one, and submitComment sends all
 * collected values through saveComment.
 */
package com.galvenix.shb;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.MemberApi;
import com.galvenix.calllog.DateStringUtil;

/**
 * 订单评价页面
 * 
 */
public class SHB_ToCommActivity extends BaseUpdateActivity {

	/** 左侧按钮 */
	private Button leftButton;
	/** 标题栏 */
	private TextView titleText;
	/** 提交按钮 */
	private Button submitButton;
	/** 服务评分 */
	private RatingBar ratingService;
	/** 反应速度 */
	private RatingBar ratingResponse;
	/** 服务态度 */
	private RatingBar ratingManner;
	/** 评价布局 */
	private LinearLayout feedbackLayout;
	/** 评价表情 */
	private ImageView feedbackImage;
	/** 评价描述 */
	private TextView feedbackText;
	/** 用户名 */
	private TextView userNameText;
	/** 内容 LinearLayout */
	private LinearLayout rootLayout;
	/** 服务类型 */
	private TextView serviceTypeText;
	/** 评价描述的 Text */
	private TextView feedTextView;
	/** 输入评价内容 */
	EditText contentEdit;
	/** 服务评分 */
	int defaultService = 5;
	/** 反应速度 */
	int defaultResponse = 5;
	/** 服务态度 */
	int defaultManner = 5;
	/** 评价类型：3好评，2中评，1差评 */
	int defaultFeedbackType = 3;
	/** 隐藏布局 */
	private LinearLayout showContentLayout;
	/** 评价内容信息 */
	private TextView feedbackContentText;
	/** 时间信息 */
	private TextView timeText;

	/**是否评价*/
	private int isComment ;
	
	Handler handler;
	Runnable delayedRunnable;
	/**页面跳转参数*/
	 private com.galvenix.api.ShopDetail orderInfo;
	/** 列表标记参数 */
	int orderTag ;
	/**当前点击项索引*/
	int itemIndex ;
	/**
	 * Screen position of feedbackText, captured again on every showFeedbackPopup call and used to
	 * place the popup near it.
	 */
	private int anchorX;
	private int anchorY;
	LinearLayout popupView ;
	PopupWindow feedbackPopup;
	/**
	 * Display size in pixels, read once at the end of onCreate; showFeedbackPopup needs both
	 * values to compute its offsets.
	 */
	private int screenHeight;
	private int screenWidth;
	private int popupHeight ;
	/**
	 * Values for submitComment, set only by initForm; numeric sources are turned into Strings by
	 * appending "".
	 */
	String targetId;
	String targetName;
	String targetType;
	String orderId;
	String orderFlag;
	String customerId;
	String extraInfo;
	/**
	 * Field initializers run before onCreate, so both callbacks and uiHandler exist before any
	 * request can be sent.
	 */
	HttpCallback loadCommentCallback =  new ToCommRequestCallback(this) ;
	Handler uiHandler= new ToCommHandler(this);
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_appraise);
		leftButton = (Button)findViewById(R.id.butt_left);   
		titleText = (TextView)findViewById(R.id.title);
		submitButton = (Button)findViewById(R.id.submit);
		ratingService = (RatingBar)findViewById(R.id.ratingBar1);
		ratingResponse = (RatingBar)findViewById(R.id.ratingBar2);
		ratingManner = (RatingBar)findViewById(R.id.ratingBar3);
		ratingService.setRating(defaultService);
		ratingResponse.setRating(defaultResponse);
		ratingManner.setRating(defaultManner);
		feedbackLayout = (LinearLayout)findViewById(R.id.feed_back);
		feedbackImage = (ImageView)findViewById(R.id.feedbackimg);
		feedbackText = (TextView)findViewById(R.id.feedbacktext);
		userNameText = (TextView)findViewById(R.id.username);
		rootLayout = (LinearLayout)findViewById(R.id.layout);
		serviceTypeText = (TextView)findViewById(R.id.service_type);
		feedTextView = (TextView)findViewById(R.id.textfeed);
		contentEdit = (EditText)findViewById(R.id.content);
		showContentLayout = (LinearLayout)findViewById(R.id.showcontent);
		feedbackContentText = (TextView)findViewById(R.id.feed_back_content);
		timeText = (TextView)findViewById(R.id.time);
		titleText.setText("评价信息");
		leftButton.setOnClickListener(new ToCommCloseClickListener(this));
		// The order comes from the "ordersinfo" extra, and orderInfo is used right after this
		// block, so the extra must be present.
		if (getIntent()!=null) {
			Bundle extra = getIntent().getExtras();
			isComment = extra.getInt("iscomment") ;
			orderInfo = (com.galvenix.api.ShopDetail) extra.getSerializable("ordersinfo");
			orderTag = extra.getInt("order_tag");
			itemIndex = extra.getInt("item_index");
			
		}
		// The order id sent to the server is the order's getCreateTime value, the same value
		// initForm stores as orderId; getSummary supplies the order flag.
		long oId = orderInfo.getCreateTime() ;
		String oflag = orderInfo.getSummary() ;
		// An iscomment value of 1 means a rating already exists, so it is fetched with type 1
		// instead of building the editable form.
		if(isComment == 1) {
			loadComment(oId, 1 , oflag)	;
		} else {
			initForm();
		}
		handler = new Handler() ;
		delayedRunnable = new ToCommNoopRunnable(this);
		// Screen size is read after the form is built; within this class it is used only when the
		// feedback popup opens.
		this.screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
	}


 

	/** BaseActivity calls this before setContentView; the form is built by initForm. */
	@Override
	public void initView() {
	}

	/**
	 * Re-reads the order from the intent. getScore gives the target type, getStartTime the
	 * customer id and getEmail the deal time. The listeners are attached last, so the form reacts
	 * to input only after this has run.
	 */
	void initForm() {
		if (getIntent()!=null) {
			Bundle extra = getIntent().getExtras();
			 orderInfo = (com.galvenix.api.ShopDetail) extra.getSerializable("ordersinfo");
			
		}
		// The first entry of getItems() is the person being rated, so the list must hold at least
		// one MessageEnvelope.
		userNameText.setText(((com.galvenix.api.MessageEnvelope) orderInfo.getItems().get(0)).getLabel());//服务人员
		String serviceType = orderInfo.getLogo();//服务类型
		if (CommonUtil.isEmpty(serviceType)) {
			serviceTypeText.setText("");
		} else {
			serviceTypeText.setText(serviceType);
		}
		// firstSegment is applied to the getEmail value to get the deal time shown after the
		// label.
		timeText.setText("成交时间："+	DateStringUtil.firstSegment(orderInfo.getEmail()));//订单时间
		// 评价所用的数据：
		targetId = ((com.galvenix.api.MessageEnvelope) orderInfo.getItems().get(0)).getOwnerId()+""; // 目标人员的Id
		// Each fallback replaces a value that isEmpty rejects with a blank string; orderFlag gets
		// no fallback and is passed on as returned.
		if (CommonUtil.isEmpty(targetId)) {
			targetId = "";
		}
		targetName = ((com.galvenix.api.MessageEnvelope) orderInfo.getItems().get(0)).getLabel(); // 目标人员的名字
		if (CommonUtil.isEmpty(targetName)) {
			targetName = "";
		}
		targetType = orderInfo.getScore()+""; // 目标人员的类型
		if (CommonUtil.isEmpty(targetType)) {
			targetType = "";
		}
		orderId = orderInfo.getCreateTime() +""; // 订单的id
		if (CommonUtil.isEmpty(orderId)) {
			orderId = "";
		}
		orderFlag = orderInfo.getSummary();// 用来识别订单唯一性的标识
		customerId = orderInfo.getStartTime()+"";// 客户id
		if (CommonUtil.isEmpty(customerId)) {
			customerId = "";
		}
		// Editable mode shows the text box and hides the read-only content block, the reverse of
		// showComment.
		contentEdit.setVisibility(View.VISIBLE);
		showContentLayout.setVisibility(View.GONE);

		ratingService.setOnRatingBarChangeListener(new ToCommServiceRatingListener(this));
		ratingResponse.setOnRatingBarChangeListener(new ToCommSpeedRatingListener(this));
		ratingManner.setOnRatingBarChangeListener(new ToCommDynamicRatingListener(this));
		feedbackLayout.setOnClickListener(new ToCommDelegateClickListener(this));
		submitButton.setOnClickListener(new ToCommSubmitClickListener(this));
	}
	/**
	 * Sends oId, type and oflag as strings through saveCommentV2; the reply goes to
	 * loadCommentCallback and nothing is returned here.
	 */
	public void loadComment(long oId,long type,String oflag) {
		RequestParams params = new RequestParams();
		params.put("oId",oId+"");
		params.put("type", type+"");
		params.put("oflag", oflag);
		MemberApi.saveCommentV2(app.dataCache, params, loadCommentCallback);
	}

	/**
	 * getStatus gives the 1 to 3 feedback kind for setFeedbackFace. getPayType, getType and
	 * getQuantity give the three star values, getAddress the person and getOrderNo the written
	 * text. The deal time is replaced only when getProductName is not empty; otherwise timeText
	 * keeps its current text.
	 */
	@SuppressWarnings("deprecation")
	public void showComment(com.galvenix.api.OrderItem data)  {
		if (getIntent()!=null) {
			Bundle extra = getIntent().getExtras();
			 orderInfo = (com.galvenix.api.ShopDetail) extra.getSerializable("ordersinfo");
			
		}
		int rate = data.getStatus() ;
		userNameText.setText(data.getAddress());//服务人员
		serviceTypeText.setText(orderInfo.getLogo());//服务类型
		contentEdit.setVisibility(View.GONE);
		showContentLayout.setVisibility(View.VISIBLE);
		feedbackContentText.setText(data.getOrderNo());//反馈内容
		float serviceAttitude = data.getPayType() ;//服务评分
		float Quickly = data.getType() ;//反应速度
		float serviceManner = data.getQuantity() ; //服务态度
		ratingService.setRating(serviceAttitude);
		ratingResponse.setRating(Quickly);
		ratingManner.setRating(serviceManner);
		setFeedbackFace(rate);
		ratingService.setOnTouchListener(new ToCommTouchIgnoreListener(this));
		ratingResponse.setOnTouchListener(new ToCommTouchSwallowListener(this));
		ratingManner.setOnTouchListener(new ToCommTouchEatListener(this));
		if (!CommonUtil.isEmpty(data.getProductName())) {
			timeText.setText("成交时间："+	DateStringUtil.firstSegment(data.getProductName()));//订单时间
		}
		feedTextView.setText("评价内容");
		submitButton.setBackgroundResource(R.drawable.is_send_comment);
	}
	/**
	 * Builds a new popup from shb_pop_feed_back on every call and places it relative to the screen
	 * centre, near feedbackText.
	 */
	void showFeedbackPopup(View view) {
		int []xy = new int[2];
		feedbackText.getLocationOnScreen(xy);
		anchorX = xy[0];
		anchorY = xy[1];
		popupView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.shb_pop_feed_back, null);
		feedbackPopup = new PopupWindow(this);
		LinearLayout goodLayout = (LinearLayout)popupView.findViewById(R.id.good_feed_back);//好评
		LinearLayout neuterLayout = (LinearLayout)popupView.findViewById(R.id.neuter_feed_back);//中评
		LinearLayout badLayout = (LinearLayout)popupView.findViewById(R.id.bad_feed_back);//差评
		feedbackPopup.setWidth(LayoutParams.WRAP_CONTENT);
		feedbackPopup.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that the focusable, outside-touchable popup closes on a
		// tap outside it.
		feedbackPopup.setBackgroundDrawable(new BitmapDrawable());
		feedbackPopup.setOutsideTouchable(true);
		feedbackPopup.setFocusable(true);
		popupView.setFocusableInTouchMode(true);
		feedbackPopup.setContentView(popupView);
		// getHeight returns the height set above (WRAP_CONTENT), not a measured pixel size.
		popupHeight = feedbackPopup.getHeight();
		// With Gravity.CENTER the offsets move the popup's centre away from the screen centre. For
		// a 1920-pixel-high screen and anchorY 800, anchorYTemp is 160 and the y offset is -150,
		// which puts the centre at 810, 10 pixels below the top of feedbackText. For width 1080
		// and anchorX 600, the x offset is 540 - 300 = 240.
		int anchorYTemp = screenHeight/2 - anchorY ;
		int anchorXTemp=screenWidth/2 -anchorX/2 ;
		feedbackPopup.showAtLocation(view, Gravity.CENTER, (anchorXTemp), (-anchorYTemp+10)); 
		// Listener classes numbered 3, 2 and 1 go on the good, neutral and bad options, the same
		// codes that defaultFeedbackType uses.
		goodLayout.setOnClickListener(new ToCommSendMsg3ClickListener(this));
		neuterLayout.setOnClickListener(new ToCommSendMsg2ClickListener(this));
		badLayout.setOnClickListener(new ToCommSendMsg1ClickListener(this));
		
	}
	 
	/**
	 * Maps a feedback code to a face image, label and colour: 1 bad, 2 neutral, 3 good. Any other
	 * value leaves the current face unchanged.
	 */
	public void setFeedbackFace(int rate) {
		switch (rate) {
		case 1:
			feedbackImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.shb_feedback_bad));
			feedbackText.setText(getResources().getString(R.string.shb_feedback_bad_text));	
			feedbackText.setTextColor(getResources().getColor(R.color.shb_b));
			break;
		case 2:
			feedbackImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.shb_feedback_m));
			feedbackText.setText(getResources().getString(R.string.shb_feedback_m_text));	
			feedbackText.setTextColor(getResources().getColor(R.color.shb_m));
			break;
		case 3:
			feedbackImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.shb_feedback_good));
			feedbackText.setText(getResources().getString(R.string.shb_feedback_good_text));
			feedbackText.setTextColor(getResources().getColor(R.color.shb_g));
			break;

		default: 
			break;
		}
		
	}
	
	@Override
	protected void getIntentData() {
	 
	}



	@Override
	protected void initData() {
	 
	}
	
	/**
	 * 提交评价
	 */
	final void submitComment(String targetId, String targetName, String targetType, String orderId, String orderFlag, String customerId, int serviceLevel, int response, int manner, int startEnd, String commentContent) {
		// Every value is sent as a String: the int ratings and startEnd are converted by appending
		// "", and startEnd goes out under the key remark. The reply is handled by submitCallback.
		RequestParams params = new RequestParams();  
		params.put("targetIds",targetId);// 目标人员的Id 
		params.put("targetNames",targetName);// 目标人员的名字
		params.put("targetType", targetType);// 目标人员的类型
		params.put("orderId",orderId);// 订单的id
		params.put("orderFlag",orderFlag);// 用来识别订单唯一性的标识
		params.put("customerId",customerId);// 客户id
		params.put("serviceLevel", serviceLevel+"");//服务评分
		params.put("response",response+"");//反应速度
		params.put("manner", manner+"");//服务态度
		params.put("remark", startEnd+"");//好差评
		params.put("content",commentContent);//反馈内容
		MemberApi.saveComment(app.dataCache, params, submitCallback);
	}	
	
	 /**
	  * Although it is declared below submitComment, it is initialized with the other fields before
	  * onCreate, so it is set before any submission.
	  */
	 HttpCallback submitCallback = new ToCommSubmitCallback(this);
	 
		@Override
		protected void onDestroy() {
			// Closes any loading dialog shown for this activity before teardown, so the dialog
			// does not outlive its window.
			LoadingDialog.dismiss(this);
			super.onDestroy();
		}
 
	
}
