/*
 * Lets a user compose a post about an order: it reads the order from the intent, collects photos
 * from the camera screen and hands images and text to the server. onCreate reads two int extras
 * and bindViews fills the order fields from the serialized ShopDetail and its first item. A camera
 * result (request 1, result 2) becomes message 3 to imageHandler. compressImages downsamples each
 * picked file into a JPEG under /YMImage on external storage and sends message 10 with the saved
 * paths. submitOrder posts the text fields through MemberApi.saveOrderShow, and uploadCallback
 * receives the reply.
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

import com.galvenix.activity.BaseActivity;
import com.galvenix.api.ShopDetail;
import com.galvenix.api.MessageEnvelope;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.FileUtils;
import com.galvenix.calllog.MemberApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SHB_ShowOrderActivity extends BaseActivity{
	/**
	 * The three BaseActivity hooks are empty here; all setup runs from onCreate and bindViews.
	 */
	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void getIntentData() {
	}

	
	/**
	 * Paths returned by the camera screen; each result is appended by handler case 3.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();
	/**上传即将发送的路径**/
	ArrayList<String> uploadPaths = new ArrayList<String>();
	/**
	 * Replaced, not merged, by each camera result, so it holds only the latest batch the camera
	 * screen returned.
	 */
	ArrayList<String> pickedPaths = new ArrayList<String>();
	ArrayList<String> thumbPaths = new ArrayList<String>();
	
	private Button leftButton;
	private Button rightButton;
	private Button shareButton;
	TextView titleView;
	LinearLayout imagesLayout;
	private ShopDetail orderInfo;
	EditText titleEdit;
	EditText contentEdit;
	Handler handler;
	Runnable runnable;
	int orderTag;
	int itemIndex;
	long orderId;
	String orderSn;
	String serviceSummary;
	String serviceCode;
	long memberId;
	boolean titleValid;
	/**
	 * Holds the paths written by the latest compressImages call; each call starts a new list.
	 */
	private  ArrayList<String> savedImagePaths = new ArrayList<String>();
	String showTitle;
	boolean contentValid;
	boolean imagesValid;
	String showContent;
	/**
	 * The callbacks and handler get this activity when the object is constructed, so they already
	 * exist before onCreate runs.
	 */
	HttpCallback imageCallback = new ShowOrderImageCallback(this);
	HttpCallback uploadCallback = new ShowOrderSaveCallback(this);
	Handler imageHandler = new ShowOrderHandler(this);

	/** 发布晒单 */
	final void submitOrder(long orderId, String orderSn, String orderLabel,
			String note, String serviceCode, long memberId, String address) {
		// The keys do not follow the parameter names: orderSn is sent as content, note as title,
		// orderLabel as serviceName and address as orderFlag; the numeric ids go out as decimal
		// strings.
		RequestParams params = new RequestParams();
		params.put("oid", orderId + "");
		params.put("content", orderSn);
		params.put("serviceName", orderLabel);
		params.put("title", note);
		params.put("serviceIds", serviceCode);
		params.put("uid", memberId + "");
		params.put("orderFlag", address);
		MemberApi.saveOrderShow(app.dataCache, params, uploadCallback);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_show_order);
		// Bundle.getInt returns 0 for a missing key, so an absent tag or index reads as 0.
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			orderTag = bundle.getInt("show_order_tag");
			itemIndex = bundle.getInt("show_item_index");
		}
		// The image directory is only prepared when external storage is mounted.
		if (FileUtils.isSdCardMounted()) {
			FileUtils.createImageDir(SHB_ShowOrderActivity.this);
		}
		bindViews();
		handler = new Handler();
		runnable = new TimeoutRunnable(SHB_ShowOrderActivity.this);
	}
	
	
	public void bindViews() {
		if (getIntent() != null) {
			orderInfo = (ShopDetail) this.getIntent().getExtras().getSerializable("ordersinfo");
		}
		// Needs the ordersinfo extra and at least one entry in getItems(). That first entry
		// supplies the label appended to the logo in serviceSummary and the owner id used as
		// serviceCode.
		orderId = orderInfo.getCreateTime();
		orderSn = orderInfo.getSummary();
		serviceSummary = orderInfo.getLogo() + " " + ((MessageEnvelope) orderInfo.getItems().get(0)).getLabel();
		serviceCode = ((MessageEnvelope) orderInfo.getItems().get(0)).getOwnerId() + "";
		memberId = orderInfo.getStartTime();
		//~~~定位~~~
		leftButton = (Button) findViewById(R.id.butt_left);
		rightButton = (Button) findViewById(R.id.butt_right);
		rightButton.setVisibility(View.VISIBLE);
		titleEdit = (EditText) findViewById(R.id.edittitle);
		contentEdit = (EditText) findViewById(R.id.editcontent);
		rightButton.setText(getResources().getString(R.string.shb_show_order_submit));
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.shb_show_order_title));
		imagesLayout = (LinearLayout) findViewById(R.id.linearlayout_images);
		shareButton = (Button) findViewById(R.id.share_img);
		//~~~添加事件~~~
		leftButton.setOnClickListener(new FinishClickListener(this));
		// Back, submit and photo actions go to listener objects that are given this activity.
		rightButton.setOnClickListener(new ShowOrderSubmitClickListener(this));
		shareButton.setOnClickListener(new SdCardPhotoClickListener(this));
	}

	/** Static entry point to the private compressImages. */
	static void compressImagesOf(SHB_ShowOrderActivity activity, ArrayList list) {
		activity.compressImages(list);
	}

	/**
	 * Each file is read twice: once for bounds only, then decoded with a sample size based on its
	 * height. Every list passed in is scanned in full, but only files that decode and compress end
	 * up in savedImagePaths.
	 */
	private void compressImages(ArrayList<String> paths){
		savedImagePaths = new ArrayList<String>();
		for (int i = 0; i < paths.size(); i++) {
			BitmapFactory.Options opts = new BitmapFactory.Options();      
		    //只读取图片大小，不读取图片到内存中。        
	        opts.inJustDecodeBounds = true;        
	        BitmapFactory.decodeFile(paths.get(i),opts);        
	        //重新设置参数，计算获取图片缩放大小        
	        opts.inJustDecodeBounds = false; 
	        // The height is divided by 200 and truncated. A 1000-pixel-tall image gives 5, which
	        // the decoder rounds down to a power of two, 4. A 150-pixel image gives 0, which is
	        // raised to 1 (no scaling).
	        int be = (int)(opts.outHeight/200f);
	        if(be<=0)be = 1;
	        opts.inSampleSize = be;//设置缩放比例 
	        // Returns null for a file that cannot be decoded; that file is skipped.
	        Bitmap bm  = BitmapFactory.decodeFile(paths.get(i),opts);
	        if (bm == null) {
	            continue;
	        }
	        int width=bm.getWidth();
	        int height=bm.getHeight();
	    System.out.println(width+" "+height);
		        FileOutputStream fOut = null;
				try {
					// The millisecond timestamp plus the loop index keeps names distinct when
					// several images are written within the same millisecond.
					String path = Environment.getExternalStorageDirectory()+"/YMImage/"+System.currentTimeMillis()+"A"+i+".jpg";
					File file = new File(path);
					
					// The path is recorded only after the file has been written.
					fOut = new FileOutputStream(file);
		    
					// Any exception from opening or writing the file is swallowed, and that image
					// is left out of the saved list.
					if (bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
						fOut.flush();
						fOut.close();
						savedImagePaths.add(path);
					}
				} catch (Exception e) {
				}
			}
		//生成后的文件路径加到 上传的url列表
		Message msg = imageHandler.obtainMessage();
		msg.what = 10;
		Bundle b = new Bundle();
		b.putStringArrayList("postpath", savedImagePaths);
		msg.setData(b);
		imageHandler.sendMessage(msg);
	}
	
	/**
	 * Request code 1 is the only one onActivityResult acts on.
	 */
	public void openCamera() {
		Intent intent = new Intent(SHB_ShowOrderActivity.this,SHB_Camera.class);
        startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and consumes the key; other keys fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	/** Static entry point to the private addImageViews. */
	static void addImageViewsOf(SHB_ShowOrderActivity activity, List list) {
		activity.addImageViews(list);
	}
	
	/**
	 * Builds one row per path with a thumbnail and a delete icon. An IO exception from
	 * loadScaledBitmap stops the loop, so rows for the remaining paths are not added.
	 */
	private void addImageViews(List<String> paths) {
		try {
			for (int i = 0; i < paths.size(); i++) {
				// ~~~创建项~~~
				View item = LayoutInflater.from(SHB_ShowOrderActivity.this).inflate(R.layout.shb_post_camera_item, null);
				// ~~~设置图片内容~~~
				ImageView image = (ImageView) item.findViewById(R.id.photoshare_item_image);
				Bitmap bitmap = loadScaledBitmap(paths.get(i));
				image.setImageBitmap(bitmap);
				
				// ~~~删除项事件~~~
				ImageView removeView = (ImageView) item.findViewById(R.id.photoshare_item_delete);
				// The delete icon carries its own row as a tag, so its listener can find the row
				// to remove.
				removeView.setTag(item);
				imagesLayout.addView(item);

				// ~~~删除事件~~~
				removeView.setOnClickListener(new RemovePhotoClickListener(this, removeView));
			}
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private Bitmap loadScaledBitmap(String filepath)
			throws FileNotFoundException, IOException {
		Bitmap bitmap = null;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filepath, options);

		// Calculate maximum original image size that satisfy the max pixel
		// limit, that can prevent out of memory error
		int maxDecodingPixels = 150 * 150;
		// The pixel budget is 150 × 150 = 22500; the sample size comes from ImageUtil using these
		// bounds.
		options.inSampleSize = ImageUtil.calculateInSampleSize(options, -1,
				maxDecodingPixels);
		options.inJustDecodeBounds = false;

		// Running out of memory yields null, which setImageBitmap shows as an empty image.
		try {
			bitmap = BitmapFactory.decodeFile(filepath, options);
		} catch (OutOfMemoryError e) {
			return null;
		}

		return bitmap;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only result code 2 from the camera request is handled; it forwards the imgPath list as
		// message 3. Any other request or result code is ignored.
		case 1: {
			switch (resultCode){
			case 2 :{
				//需要压缩和上传的地址集合
				pickedPaths = data.getStringArrayListExtra("imgPath");
				//绘制图片
				Message msg = imageHandler.obtainMessage();
				msg.what = 3;
				Bundle b = new Bundle();
				b.putStringArrayList("imgurllist", pickedPaths);
				msg.setData(b);
				imageHandler.sendMessage(msg);
			} break;
			}break;
		}default:
			break;
		}
	}
	
	public void clearImageCache() {
        String sdcardPath = Environment.getExternalStorageDirectory() + "/YMImage";
        File sdcardDir = new File(sdcardPath);
        if (sdcardDir.exists()) {
               if (sdcardDir.isDirectory()) {
                     String[] children = sdcardDir.list();
                     // Only direct children are deleted. A non-empty subdirectory is not removed,
                     // and then the final delete of the folder also fails.
                     for (int i = 0; i < children.length; i++) {
                            new File(sdcardDir, children[i]).delete();
                     }
               } sdcardDir.delete();
        }
	}
}
