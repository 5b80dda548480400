/*
 * Lets the customer post a photo "show" for an order by taking pictures, previewing them and
 * uploading a text with the order's data. onCreate reads the "ordersinfo" ShopDetail from the
 * intent, fills the header and keeps the ids that submitShow later sends. Tapping a picture slot
 * opens SHB_Camera with request code 1, and onActivityResult forwards the returned paths to
 * uiHandler as message 3. On submit, after the text and the imagePaths count pass their checks,
 * compressImages writes reduced JPEGs under /YMImage and posts message 10 with their paths.
 * submitShow posts the order fields through ServerApi.saveOrderShow, and ShowCallback maps the
 * "ret" reply to messages 6, 7 or 11 on the same handler.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvenix.activity.BaseActivity;
import com.galvenix.api.ShopDetail;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.DebugLog;
import com.galvenix.calllog.FileUtils;
import com.galvenix.calllog.ServerApi;
import com.galvenix.dialog.LoadingDialog;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SHB_ToMakeShowActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	private Button leftButton, rightButton;
	
	private TextView orderIdView;
	private TextView orderTimeView;
	private TextView serviceTypeView;
	private TextView driverNameView;
	private TextView moneyView;
	private EditText contentEdit;
	private Button submitButton;
	LinearLayout imageContainer;
	private ImageView shareImage;
	
	/**
	 * Both flags are set on each submit click, and compression runs only when both are true.
	 */
	private boolean commentValid;
	private boolean imagesValid;
	/**
	 * Replaced by the list returned from the camera on each successful capture result.
	 */
	private ArrayList selectedImagePaths = new ArrayList();
	
	private ShopDetail orderInfo;
	int orderTag;
	int itemIndex;
	
	String commentText;
	
	long customerUid;
	/**订单编号*/
	long orderId;
	String orderFlag;
	String serviceIds;
	String orderLabel;
	String driverIdText;
	
	ArrayList cachedPaths = new ArrayList();
	
	/**
	 * Read on submit for its size and passed to compressImages; nothing in this file adds to it.
	 */
	ArrayList imagePaths = new ArrayList();
	
	ArrayList thumbnailPaths = new ArrayList();
	/**
	 * Rebuilt from scratch on each compressImages call, so it holds only the files written by the
	 * latest submit.
	 */
	private ArrayList uploadedPaths = new ArrayList();
	HttpCallback requestCallback = new ToMakeShowRequestCallback(this);
	/**
	 * Receives message codes 3 for camera paths, 10 for compressed paths, and 6, 7 or 11 for the
	 * upload reply.
	 */
	Handler uiHandler = new ToMakeShowHandler(this);
	
	/**
	 * The three add-photo slots, which showImages hides one by one as previews fill the container.
	 */
	ImageView image1,image2,image3;
	
	Handler delayHandler;
	Runnable delayRunnable;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_make_show);
		// The image directory is created only when external storage is mounted, and captures are
		// refused otherwise.
		if (FileUtils.isSdCardMounted()) {
			FileUtils.createImageDir(SHB_ToMakeShowActivity.this);
		}
		initViews();
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			orderInfo = (ShopDetail) bundle.getSerializable("ordersinfo");
			orderTag = bundle.getInt("order_tag");
			itemIndex = bundle.getInt("item_index");
		}
		// The same guard as the rating screen applies here. Without it, orderId stays 0 and the
		// string fields stay null.
		if (orderInfo != null && orderInfo.getCreateTime() > 0) {
			orderFlag = orderInfo.getSummary();
			// The label joins the logo text and the first item's label with a single space, so
			// getItems must not be empty.
			orderLabel = orderInfo.getLogo()+" "+orderInfo.getItems().get(0).getLabel();
			driverIdText = orderInfo.getItems().get(0).getOwnerId()+"";
			customerUid = orderInfo.getStartTime();
			orderId = orderInfo.getCreateTime();
			orderIdView.setText("订单编号：" + orderId);
			String OrderTime = orderInfo.getEmail();
			orderTimeView.setText("订单时间：" + OrderTime);
			String Money = orderInfo.getShopName();
			// Example: "交费:35.5" becomes 35.5 and is shown as "￥:35.5", while an empty value shows
			// "￥:0.0".
			if (!CommonUtil.isEmpty(Money) && Money.contains("交费:")) {
				Money = Money.substring(Money.lastIndexOf(":") + 1,
						Money.length());
			}
			double Money_ = 0.00;
			if (!CommonUtil.isEmpty(Money)) {
				Money_ = Double.valueOf(Money);
			}
			moneyView.setTextColor(context.getResources().getColor(
					R.color.shb_user_red));
			moneyView.setText("￥:" + Money_);
			String OrderName = orderInfo.getItems().get(0).getLabel();
			driverNameView.setText("代驾司机：" + OrderName);
		}
		delayHandler = new Handler();
		delayRunnable = new ToMakeShowNoopRunnable(SHB_ToMakeShowActivity.this);
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		leftButton = (Button) findViewById(R.id.butt_left);
		rightButton = (Button) findViewById(R.id.butt_right);
		titleView.setText("晒单");
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		
		orderIdView = (TextView) findViewById(R.id.order_id);
		orderTimeView = (TextView) findViewById(R.id.order_time);
		serviceTypeView = (TextView) findViewById(R.id.service_type);
		driverNameView = (TextView) findViewById(R.id.order_name);
		moneyView = (TextView) findViewById(R.id.order_money);
		contentEdit = (EditText) findViewById(R.id.content);
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		imageContainer = (LinearLayout) findViewById(R.id.linearlayout_images);
		shareImage = (ImageView) findViewById(R.id.share_img);
		shareImage.setOnClickListener(this);
		image1 = (ImageView) findViewById(R.id.iv_1);
		image2 = (ImageView) findViewById(R.id.iv_2);
		image3 = (ImageView) findViewById(R.id.iv_3);
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
	}
	
	/**
	 * The camera opens only with mounted external storage; otherwise a long toast asks the user to
	 * insert an SD card.
	 */
	private void checkStorageAndCapture(){
		if (FileUtils.isSdCardMounted()) {
			openCamera();
		}else{
			Toast.makeText(SHB_ToMakeShowActivity.this, "请安装SD卡后再操作!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.butt_left:
			finish();
			break;
		case R.id.submit:
			CommonUtil.hideSoftInput(this, SHB_ToMakeShowActivity.this);
			// The text is trimmed, so leading and trailing spaces do not count toward the
			// five-character minimum.
			commentText = contentEdit.getText().toString().trim();
			if (!CommonUtil.isEmpty(commentText) && commentText.length() >= 5) {
				commentValid = true;
				// Zero images or more than four each give a toast and stop the submit. For
				// example, 3 paths pass and compression starts.
				if (imagePaths.size()==0){
					CommonUtil.showShortToast("您还没有上传图片", this);
					imagesValid = false;
				}else if(imagePaths.size() > 4){
					CommonUtil.showShortToast("最多上传4张图片", this);
					imagesValid = false;
				}else{
					imagesValid = true;
				}
				if (commentValid&&imagesValid){
					//开始压缩图片
					compressImages(imagePaths);
				}
			} else {
				CommonUtil.showShortToast("请填写不少于五个字的评价", this);
			}
			break;
		// All three slots and the share image open the camera in the same way.
		case R.id.iv_1:
			checkStorageAndCapture();
			break;
		case R.id.iv_2:
			checkStorageAndCapture();
			break;
		case R.id.iv_3:
			checkStorageAndCapture();
			break;
		case R.id.share_img:
			checkStorageAndCapture();
			break;
		}
	}
	
	
	/**
	 * Each path is decoded twice: first only for its size, then with a sample size taken from its
	 * height, and the result is saved as a JPEG. The loop never stops early, so one bad file does
	 * not block the others.
	 */
	private void compressImages(ArrayList paths) {
		uploadedPaths = new ArrayList();
		for(int i = 0; i < paths.size(); i++){
			
			//开始压缩图片
			//1.设定压缩参数
	        BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inJustDecodeBounds = true;//仅仅获得大小
	        Bitmap bitmap = BitmapFactory.decodeFile(( String ) paths.get(i), options);
	        //2.实际压缩图片
	        // 按高度计算缩放比例
	        options.inJustDecodeBounds = false;
	        // Example: a 1600-pixel-tall photo gives 1600 / 200 = 8, which decodes it at
	        // one-eighth size. A photo under 200 pixels tall gives 0, which is raised to 1.
	        int size = ( int ) (options.outHeight / 200f);
	        if (size <= 0) {
	            size = 1;
	        }
	        options.inSampleSize = size;//设定缩放的倍数
	        bitmap = BitmapFactory.decodeFile(( String ) paths.get(i), options);//重新读取图片，按照设定的倍数
	        // Unreadable files are skipped, so uploadedPaths can end up shorter than paths.
	        if (bitmap == null) {
	            continue;
	        }
	        //3.保存压缩后的图片
	        int bitmapWidth = bitmap.getWidth();
	        int bitmapHeight = bitmap.getHeight();
	        System.out.println(bitmapWidth + " " + bitmapHeight);
	        // The timestamp plus the loop index keeps names distinct within one pass, for example
	        // "<millis>A0.jpg" and "<millis>A1.jpg".
	        String path = Environment.getExternalStorageDirectory() + "/YMImage/"
	                + System.currentTimeMillis() + "A" + i + ".jpg";
	        File file = new File(path);
	        // The path is added only after the file has been written.
	        try {
	            FileOutputStream out = new FileOutputStream(file);
	            // Quality 100 keeps the most JPEG detail, so the file is smaller only because of
	            // the sampling above.
	            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {

	                out.flush();
	                out.close();
	                uploadedPaths.add(path);

	            }
	        } catch (Exception e) {

	        }
		}
        // Message 10 is sent even when no file was written, carrying an empty "postpath" list.
        final Message msg = uiHandler.obtainMessage();
		msg.what = 10;
		Bundle b = new Bundle();
	    b.putStringArrayList("postpath", uploadedPaths);
	    msg.setData(b);
	    uiHandler.sendMessage(msg);
	}
	
	/**
	 * Each argument is stored under a fixed key. Note that the userId argument goes under "title"
	 * and orderTitle goes under "serviceName".
	 */
	final void submitShow(long oid,String content,String orderTitle,String userId,String serviceIds,long customerUid,String orderFlag){
		TreeMap<String, String> map = new TreeMap<String, String>();
		map.put("oid", oid+"");
		map.put("content", content);
		map.put("serviceName", orderTitle);
		map.put("title", userId);
		map.put("serviceIds", serviceIds);
		map.put("uid", customerUid+"");
		map.put("orderFlag", orderFlag);

		RequestParams params = CommonUtil.encryptParams(map);
		ServerApi.saveOrderShow(SHB_ToMakeShowActivity.this.getApplicationContext(), params, new ShowCallback());
	}

	private class ShowCallback extends HttpCallback {
		@Override
		public void onStart() {
			DebugLog.log("开始");
			super.onStart();
		}

		@Override
		public void onFinish() {
			DebugLog.log("完成");
			// The loading dialog is dismissed both here and in onFailure.
			LoadingDialog.dismiss(SHB_ToMakeShowActivity.this);
			super.onFinish();
		}

		@Override
		public void onSuccess(String t) {
			try {
				JSONObject jsonObject = new JSONObject(t);
				String succcess = jsonObject.optString("ret");
				// optInt gives 0 when the reply has no "id", so message 6 can carry 0.
				int id = jsonObject.optInt("id");
				// "success" sends 6 with the id, "failed" sends 7 and "exist" sends 11. Other
				// values, or a JSON error, send nothing.
				if ("success".equals(succcess)) {
					Message msg = uiHandler.obtainMessage();
					msg.what = 6;
					Bundle b = new Bundle();
					b.putInt("orderid", id);
					msg.setData(b);
					uiHandler.sendMessage(msg);
				} else if ("failed".equals(succcess)) {
					Message msg = uiHandler.obtainMessage();
					msg.what = 7;
					uiHandler.sendMessage(msg);
				} else if ("exist".equals(succcess)) {
					Message msg = uiHandler.obtainMessage();
					msg.what = 11;
					uiHandler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			DebugLog.log("成功：" + t);
			super.onSuccess(t);
		}

		@Override
		public void onFailure(Throwable t, String strMsg) {
			LoadingDialog.dismiss(SHB_ToMakeShowActivity.this);
			DebugLog.log("失败：" + strMsg);
			super.onFailure(t, strMsg);
		}
	}
	
	/**
	 * 启动相机Activity。
	 */
	public void openCamera(){
		// Request code 1 must match the case in onActivityResult, or the returned paths are
		// ignored.
		Intent intent = new Intent(SHB_ToMakeShowActivity.this,SHB_Camera.class);
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Inflates one preview row per path, adds it to imageContainer and then updates the add-photo
	 * slots from the container's new child count.
	 */
	void showImages(List paths) {
        for (int i = 0; i < paths.size(); i++) {
            View view = LayoutInflater.from(SHB_ToMakeShowActivity.this).inflate(R.layout.shb_post_camera_item, null);
            ImageView i_photoshare_itemimage = (ImageView) view.findViewById(R.id.photoshare_item_image);
            Bitmap bitmap = decodeSampledBitmap(( String ) paths.get(i));
            i_photoshare_itemimage.setImageBitmap(bitmap);
            ImageView i_photoshare_itemdelete = (ImageView) view.findViewById(R.id.photoshare_item_delete);
            i_photoshare_itemdelete.setTag(view);
            imageContainer.addView(view);
    		// With 1 preview, slots 2 and 3 stay visible; with 2 previews, only slot 3 stays
    		// visible; with 3 or more, all slots are hidden.
    		if (imageContainer.getChildCount() == 1){
    			image1.setVisibility(View.GONE);
    			image2.setVisibility(View.VISIBLE);
    			image3.setVisibility(View.VISIBLE);
    		}else if (imageContainer.getChildCount() == 2){
    			image1.setVisibility(View.GONE);
    			image2.setVisibility(View.GONE);
    			image3.setVisibility(View.VISIBLE);
    		}else{
    			image1.setVisibility(View.GONE);
    			image2.setVisibility(View.GONE);
    			image3.setVisibility(View.GONE);
    		}
            // The delete icon carries its own row as a tag, so the listener can find which preview
            // to remove.
            i_photoshare_itemdelete.setOnClickListener(new ToMakeShowRemoveImageListener(SHB_ToMakeShowActivity.this, i_photoshare_itemdelete));
        }
    }
	
	/**
	 * Reads the bounds first, lets ImageUtil pick the sample size from them, and only then decodes
	 * the pixels.
	 */
	private Bitmap decodeSampledBitmap(String filePath){
    	final BitmapFactory.Options options = new BitmapFactory.Options();
    	options.inJustDecodeBounds = true;
    	BitmapFactory.decodeFile(filePath, options);
    	options.inSampleSize = ImageUtil.calculateInSampleSize(options, -1, 22500);
    	options.inJustDecodeBounds = false;
    	try{
        	Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        	return bitmap;
        }catch(OutOfMemoryError e){
        	return null;
        }
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			// Only result code 2 carries the "imgPath" list; any other result from the camera is
			// ignored.
			case 2:
				selectedImagePaths = data.getStringArrayListExtra("imgPath");
				Message msg = uiHandler.obtainMessage();
				msg.what = 3;
				Bundle b = new Bundle();
			    b.putStringArrayList("imgurllist", selectedImagePaths);
			    msg.setData(b);
			    uiHandler.sendMessage(msg);
				break;
			}
			break;
		}
	}
	
	public void clearImageCache(){
		File dir = new File(Environment.getExternalStorageDirectory()+"/YMImage");
		if (dir.exists()){
			if (dir.isDirectory()){
				String[] children = dir.list();
		        for (int i = 0; i < children.length; i++) {
		            new File(dir, children[i]).delete();
		        }
			}
			// The folder is removed only after its entries are deleted, because File.delete fails
			// on a non-empty directory.
			dir.delete();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		LoadingDialog.dismiss(this);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Returning true consumes the back key after finish(), so the default back handling does
	    // not run.
	    if(keyCode == KeyEvent.KEYCODE_BACK){
	    	finish();
	    	return true;
	    } else {
	        return super.onKeyDown(keyCode, event);
	    }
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
