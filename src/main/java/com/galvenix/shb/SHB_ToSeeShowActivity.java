/*
 * Shows an order's header and a gallery of its uploaded photos. onCreate fills the header from the
 * "ordersinfo" extra, calls setupGallery to bind a PhotoAdapter over imageUrls and the static
 * imageCache, then calls loadImageList to request the photo list. ImageListCallback parses the
 * reply and posts it to the handler as what 0, or what 4 when the list is empty. ImageLoadTask
 * decodes an image from local storage or a download, stores the bitmap in imageCache under its
 * name and posts what 10. The handler, gallery listeners and ToSeeShowPreloadRunnable are all
 * constructed with this activity.
 */
package com.galvenix.shb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.api.MessageEnvelope;
import com.galvenix.api.model.NoticeListParser;
import com.galvenix.api.ShopDetail;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.FileUtils;
import com.galvenix.calllog.ImageDownloader;
import com.galvenix.calllog.ServerApi;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.driverhire.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;

/**
 * 查晒单
 * 界面上显示当前订单的基本信息，图片列表画廊的显示
 */
public class SHB_ToSeeShowActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView titleView; //抬头
	private Button backButton;      //后退按钮
	private Button rightButton;	   //右边的按钮
	
	private ShopDetail orderInfo;
	private long orderId;
	
	private TextView orderIdView;
	private TextView orderTimeView;
	private TextView serviceTypeView;
	private TextView driverNameView;
	private TextView moneyView;
	
	EditText contentEdit;
	
	private Button submitButton;
	private LinearLayout imagesLayout;
    Gallery gallery;
    /**
     * Built in setupGallery from imageUrls, this activity and imageCache.
     */
    public PhotoAdapter imageAdapter;
    String flag;
    private int pageSize = 3;
    private int pageIndex = 0;
    int currentIndex = 0;
    /**
     * Cleared in setupGallery before the adapter is created over it.
     */
    List imageUrls = new ArrayList();
    List pendingUrls = new ArrayList();
    List imageBitmaps = new ArrayList();

    /**
     * Static, so cached bitmaps outlive a single activity instance; keys are the names passed to
     * decodeImage plus "background_non_load" for the placeholder.
     */
    public static HashMap imageCache = new HashMap();
	
    /**
     * Receives what 11 from setupGallery, what 0 and 4 from ImageListCallback, and what 10 from
     * decodeImage.
     */
    Handler handler = new ToSeeShowHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.shb_to_show);
    	initViews();
		if(getIntent() != null){
			Bundle bundle = getIntent().getExtras();
			orderInfo = (ShopDetail)bundle.getSerializable("ordersinfo");
		}
		// 设置数据
		if(orderInfo != null && orderInfo.getCreateTime() > 0){
			// The order's createTime value is used as the order number, both shown and sent as
			// uid.
			orderId = orderInfo.getCreateTime();
			orderIdView.setText("订单编号："+orderId);
			String time = orderInfo.getEmail();
			orderTimeView.setText("订单时间："+time);
			String money = orderInfo.getShopName();
			//截取价格，exp: "交费:25"
			if(!CommonUtil.isEmpty(money) && money.contains("交费:")){
				// Keeps only the text after the last colon, so "交费:25" becomes "25" and is shown
				// as "￥:25.0"; an empty amount shows 0.0.
				money = money.substring(money.lastIndexOf(":")+1, money.length());
			}
			double costValue = !CommonUtil.isEmpty(money) ? Double.valueOf(money).doubleValue() : 0;
			moneyView.setTextColor(context.getResources().getColor(R.color.shb_user_red));
			moneyView.setText("￥:"+costValue);
			List items = orderInfo.getItems();
			// The driver name shown is the label of the first entry in the order's item list.
			driverNameView.setText("代驾司机："+((MessageEnvelope) items.get(0)).getLabel());
		}
		
		// The adapter and placeholder are set up before the list request is sent.
		setupGallery();
    	// Requests page 1 with one record per page and type 3; orderId is still 0 when no order
    	// was passed.
    	loadImageList(orderId+"", 3, 1, 1);
    }

    /**
     * 初始化视图
     */
    private void initViews(){
    	titleView = (TextView)findViewById(R.id.title);
    	backButton = (Button)findViewById(R.id.butt_left);
    	rightButton = (Button)findViewById(R.id.butt_right);
    	titleView.setText("查看晒单");
    	backButton.setOnClickListener(this);
    	rightButton.setOnClickListener(this);
    	
    	orderIdView = (TextView)findViewById(R.id.order_id);
    	orderTimeView = (TextView)findViewById(R.id.order_time);
    	serviceTypeView = (TextView)findViewById(R.id.service_type);
    	driverNameView = (TextView)findViewById(R.id.order_name);
    	moneyView = (TextView)findViewById(R.id.order_money);
    	contentEdit = (EditText)findViewById(R.id.content);
    	submitButton = (Button)findViewById(R.id.submit);
    	imagesLayout = (LinearLayout)findViewById(R.id.linearlayout_images);
    	// Submit is hidden and the text box disabled, so the screen only displays.
    	submitButton.setVisibility(View.GONE);
    	contentEdit.setEnabled(false);
    	contentEdit.setHint("");
    }
    
    /**
     * 初始化照片画廊
     */
    public void setupGallery() {
		// The placeholder bitmap is put under a fixed key on every call, replacing the previous
		// entry.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jz_icon);
		imageCache.put("background_non_load", bitmap);
		
    	gallery = (Gallery) findViewById(R.id.galleryima);
    	
		// Both URL lists are emptied before the adapter is built.
		if(imageUrls != null && imageUrls.size() > 0){
			imageUrls.clear();
		}
		if(pendingUrls != null && pendingUrls.size() > 0){
			pendingUrls.clear();
		}
		List workerList = new ArrayList();
		if(workerList != null && workerList.size() > 0){
			workerList.clear();
		}
		
		imageAdapter = new PhotoAdapter(imageUrls, this, imageCache);
        gallery.setAdapter(imageAdapter);

        /**
         * 画廊上图片的点击事件
         */
        gallery.setOnItemClickListener(new ToSeeShowItemClickListener(this));
        /**
         * 画廊的滑动事件
         */
        gallery.setOnItemSelectedListener(new ToSeeShowItemSelectedListener(this));
        
        // sendMessage only queues what 11, so the handler acts on it after this method returns
        // rather than inside it.
        Message msg = new Message();
    	msg.what = 11;
        handler.sendMessage(msg); //加载数据
    }
    
    /**
     * 采用线程加载image
     */
    final void startImageThread()
    {
    	// Each call starts a new plain Thread running ToSeeShowPreloadRunnable.
    	ToSeeShowPreloadRunnable loadRun = new ToSeeShowPreloadRunnable(this);
    	Thread loadThread = new Thread(loadRun);
    	loadThread.start(); // 启动线程
    }
    
    /**
     * 图片下载任务
     */
    class ImageLoadTask extends AsyncTask
    {
        protected Object doInBackground(Object... params)
        {
            // Only the first parameter is used, as both the download address and the local file
            // name.
            String[] temp = (String[])params;
            return decodeImage(temp);
        }

        protected void onPostExecute(Object temp)
        {
            // deliverBitmap calls AsyncTask's base onPostExecute, which does nothing, so the
            // bitmap reaches the screen only through imageCache and the what 10 message.
            deliverBitmap((Bitmap)temp);
        }

        protected void onCancelled()
        {
            super.onCancelled();
        }

        protected void deliverBitmap(Bitmap bitmap)
        {
            super.onPostExecute(bitmap);
        }

        protected Bitmap decodeImage(String name[])
        {
            Bitmap image = null;
            try
            {
                String temp = name[0];
                // A local copy is read if present; otherwise the bytes are downloaded, decoded,
                // cached and written to storage.
                boolean isexist = FileUtils.existsInAppDir(temp);
    			if (!isexist) {
    				// 网络下载图片
    				ImageDownloader imageDownloader = new ImageDownloader();
    				byte img[] = imageDownloader.download(SHB_ToSeeShowActivity.this, temp);
    				image = BitmapFactory.decodeByteArray(img, 0, img.length);
    				
    				// The bitmap is cached before what 10 is posted, so the handler can find it
    				// there.
    				imageCache.put(temp, image);
                    System.out.println("++++++++++++"+temp);
    				// Bytes are saved only when an SD card is mounted; otherwise the bitmap is
    				// kept only in imageCache.
    				if (FileUtils.isSdCardMounted()) {
    					FileUtils.saveFile(temp, img);
    				}
    			} else {
    				// 读取本地图片
    				byte img[] = FileUtils.readAppFileBytes(temp);
    				image = BitmapFactory.decodeByteArray(img, 0, img.length);
    				
    				imageCache.put(temp, image);
    			}
    			
                // what 10 is posted once per image, and only when every step above succeeded.
                Message message = new Message();
                message.what = 10;
                handler.sendMessage(message);
            }
            catch(Exception e)
            {
                // Any failure is printed and the method returns the image as far as it was set,
                // null if decoding never finished; no what 10 is posted then.
                e.printStackTrace();
            }
            return image;
        }

    }
    
    /**
	 * 获取晒单的照片列表
	 * @param orId    订单号
	 * @param type    类型
	 * @param pn      页号
	 * @param ps      页面记录数
	 */
	public void loadImageList(String orId, int type, int pn, int ps){
  		// The order number travels under the "uid" key; TreeMap sorts the keys before
  		// encryptParams gets them.
  		TreeMap<String, String> loadImageListMap = new TreeMap<String, String>();
  		loadImageListMap.put("uid", orId);
  		loadImageListMap.put("pn", ""+pn);
  		loadImageListMap.put("ps", ""+ps);
  		loadImageListMap.put("type", type+"");
		RequestParams params = CommonUtil.encryptParams(loadImageListMap);
    	ServerApi.queryOrderShow(null, params, new ImageListCallback());
	}
	
	/**
	 * 获取图片列表请求回调
	 */
	private class ImageListCallback extends HttpCallback{

		@Override
		public void onStart() {
			DebugLog.log("开始");
			super.onStart();
		}

		@Override
		public void onFinish() {
			DebugLog.log("完成");
			super.onFinish();
		}

		@Override
		public void onSuccess(String result) {
			try {
				ArrayList list = new ArrayList();
				// parseNoticeList may throw JSONException; a null result is treated the same as an
				// empty list.
				ArrayList noticeList = NoticeListParser.parseNoticeList(result);
				if(noticeList != null){
					list.addAll(noticeList);
				}
				System.out.println("++++++++"+list.toString());
				// A non-empty list goes as what 0 with the list as payload; an empty one as what 4
				// with none.
				if(list != null && list.size() > 0){
					Message msg = handler.obtainMessage();
					msg.what = 0;
					msg.obj = list;
					handler.sendMessage(msg);
				}else{
					Message msg = handler.obtainMessage();
					msg.what = 4;
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				// On malformed JSON no message is posted.
				e.printStackTrace();
			}
			DebugLog.log("成功："+result);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(Throwable t, String strMsg) {
			// A failed request is only logged; no message reaches the handler.
			DebugLog.log("失败："+strMsg);
			super.onFailure(t, strMsg);
		}
	}

    
	/**
	 * 销毁事件
	 */
	protected void onDestroy() {
		// Dismisses any loading dialog still showing for this activity.
		LoadingDialog.dismiss(this);
		super.onDestroy();
	}

	/**
	 * 按钮点击事件
	 */
	public void onClick(View v) {
		// Only the left button is handled; the right button's clicks fall through with no effect.
		switch (v.getId()) {
		case R.id.butt_left:
			finish();
			break;
			
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
   	 // Key code 4 is the back key; it finishes the activity and the event still goes on to super.
   	 if(keyCode == 4){
   		 finish();
   	 }
   	 return super.onKeyDown(keyCode, event);
   }

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void getIntentData() {
		
	}
}
