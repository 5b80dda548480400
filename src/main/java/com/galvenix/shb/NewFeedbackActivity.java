/*
 * Collects feedback text, an optional contact, a required email and an optional cropped photo, and
 * posts them to the server. The photo goes through one fixed file, photoDir plus defaultPhotoName:
 * the camera result is read from it and the crop result is saved over it. The preview, the delete
 * button and the upload all read or remove that same path. onActivityResult chains the requests:
 * codes 0 (album) and 1 (camera) both lead to startCrop, and code 2 returns the cropped bitmap.
 * Submitting validates the fields in a fixed order, then builds RequestParams and sends them with
 * responseCallback.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.FileUtils;
import com.galvenix.calllog.ServerApi;
import com.galvenix.driverhire.R;
import com.galvenix.widget.HeadImageView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

/**
 * 意见反馈
 *
 */
public class NewFeedbackActivity extends BaseActivity implements View.OnClickListener{
	private Button leftButton,submitButton;
	private TextView titleView;
	EditText commentInput,contactInput,emailInput;
	HeadImageView shareImage;
	private ImageView cancelButton,cameraButton;
	private RelativeLayout photoLayout;//分享照片布局
	private String photoFileName;
	private String photoPath;
	private Drawable photoDrawable;
	private String comment,contact,email;
	//缓存目录
	static String photoDir="";
	/**
	 * Computed once when the class is initialised, so every instance in the process shares this
	 * file name.
	 */
	static final String defaultPhotoName=System.currentTimeMillis()+".jpg";
	private Bitmap photoBitmap;
	private String[] pickerItems= new String[] { "从手机相册选择", "拍照" };
	private byte[]  photoBytes = null;//照片的字节码
	/**
	 * 回调接口
	 */
	HttpCallback responseCallback=new NewFeedbackCallback(NewFeedbackActivity.this);
	/**
	 * 更新UI
	 */
	Handler handler=new NewFeedbackHandler(NewFeedbackActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the views that initView assigns, so initView must have run inside super.onCreate;
		// otherwise these fields would still be null here.
		bindClickListeners();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.shb_new_feedback);
		titleView=(TextView) findViewById(R.id.title);
		titleView.setText("意见反馈");
		leftButton=(Button) findViewById(R.id.butt_left);
		commentInput=(EditText) findViewById(R.id.ed_comment);
		cameraButton=(ImageView) findViewById(R.id.iv_camera);
		shareImage=(HeadImageView) findViewById(R.id.iv_shaidan);
		contactInput=(EditText) findViewById(R.id.et_contact);
		submitButton=(Button) findViewById(R.id.bt_submit);
		emailInput=(EditText) findViewById(R.id.et_email);
		cancelButton=(ImageView) findViewById(R.id.iv_cancle);
		// Paths are built as photoDir + defaultPhotoName with no separator added, so
		// FileUtils.shbDir has to end with one for the photo to land inside this directory.
		photoDir = Environment.getExternalStorageDirectory()+ "/"+FileUtils.shbDir;
		photoLayout=(RelativeLayout) findViewById(R.id.rl_photo);
	}
	private void bindClickListeners() {
		leftButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		shareImage.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}
	/**
	 * 照片选择对话框
	 */
	private void showPhotoPicker(){
		new AlertDialog.Builder(this)
		.setTitle("选择图片")
		.setItems(pickerItems,new NewFeedbackPhotoDialogListener(NewFeedbackActivity.this))
		.setNegativeButton("取消",  new NewFeedbackDismissListener(NewFeedbackActivity.this))
		.show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode!=RESULT_CANCELED) {
			switch (requestCode) {
			case 0://相册
				startCrop(data.getData());
				break;
			case 1://相机
				if(FileUtils.isSdCardMounted()){
					// Camera results are taken from the fixed file path rather than from the
					// returned intent.
					startCrop(Uri.fromFile(new File(photoDir+ defaultPhotoName)));//拍照关闭时，本地目录上存在该图片
				}else{
					CommonUtil.showLongToast("未找到存储卡，无法存储照片！",NewFeedbackActivity.this);
				}
				break;
			case 2://裁剪
				// The crop result is needed for its extras; a null intent is skipped and nothing
				// changes.
				if(data!=null){
					handleCropResult(data);
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	public void startCrop(Uri uri){
		final Intent intent = new Intent("com.android.camera.action.CROP");// 裁剪照片
		intent.setDataAndType(uri, "image/*");// 裁剪哪个图片，并指明类型
		intent.putExtra("crop", "true");
		// Asks for a 1:1 frame scaled to 200 by 200 pixels. Because return-data is true, the
		// bitmap comes back inline and handleCropResult reads it from the "data" extra.
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);// 输出图片大小
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		// Request code 2 routes the result to the crop case in onActivityResult.
		startActivityForResult(intent, 2);
	}
	/**
	 * 裁剪进行回调
	 * @param data
	 */
	private void handleCropResult(Intent data) {
		Bundle bundle = data.getExtras();
		if (bundle != null) {
			photoBitmap = (Bitmap) bundle.getParcelable("data");
			if(FileUtils.isSdCardMounted()){
				try {
					// The preview appears only if the bitmap was written to disk, because
					// submission uploads the file, not the in-memory bitmap.
					if(FileUtils.saveBitmap(photoDir+defaultPhotoName, photoBitmap)){
						photoDrawable=new BitmapDrawable(photoBitmap);
						shareImage.setImageDrawable(photoDrawable);
						photoLayout.setVisibility(View.VISIBLE);
						cameraButton.setVisibility(View.GONE);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_shaidan:
			Intent intent=new Intent(NewFeedbackActivity.this, NewImageViewActivity.class);
			Bundle bundle=new Bundle();
			bundle.putString("img",photoDir+defaultPhotoName);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.iv_cancle://删除照片
			// The preview is hidden only when the file is really deleted; otherwise the photo
			// stays attached and a toast reports the failure.
			if(FileUtils.deleteFile(photoDir+defaultPhotoName)){
				photoLayout.setVisibility(View.GONE);
				cameraButton.setVisibility(View.VISIBLE);
			}else{
				CommonUtil.showLongToast("删除失败", getApplicationContext());
			}
			break;
		case R.id.iv_camera://添加照片
			if(FileUtils.isSdCardMounted()){//存储卡存在
				// The directory is created before the picker opens, so a camera capture or a later
				// save has somewhere to go.
				FileUtils.createDir(photoDir);
				showPhotoPicker();
			}else{
				CommonUtil.showLongToast("暂无SD卡，无法上传图片！", NewFeedbackActivity.this);
			}
			break;
		case R.id.bt_submit://提交反馈
			try {
			comment=commentInput.getText().toString().trim();
			contact=contactInput.getText().toString().trim();
			email=emailInput.getText().toString().trim();
			} catch (Exception e) {
			e.printStackTrace();
			}
			// Checks run in order: comment present, email present, email format, then comment
			// length; contact is optional. For example, a valid email with the comment "abcd"
			// stops at the 5-character rule.
			if(!CommonUtil.isEmpty(comment)){//内容不为空
				if(!CommonUtil.isEmpty(email)){//邮箱不为空
					if(CommonUtil.isEmail(email)){
						if(comment.length()<5){
							CommonUtil.showLongToast("反馈内容不能小于5个字符", NewFeedbackActivity.this);
						}else{
							// The preview layout's visibility doubles as the flag for whether a
							// photo is attached.
							if(photoLayout.getVisibility()==View.GONE){//不添加照片
								photoBytes=null;
							}else{
								try {
							    photoPath=(photoDir+defaultPhotoName);
						        // Takes the part after the last slash, which is defaultPhotoName.
						        photoFileName=photoPath.substring((photoPath.lastIndexOf("/")+1), photoPath.length());//得到照片的名字
			            		photoBytes=FileUtils.readFileBytes(photoPath);//照片为字节码数组
								} catch (IOException e) {
									// If reading fails, photoBytes keeps its earlier value (null
									// on a first attempt), and the feedback is still submitted.
									e.printStackTrace();
								}
							}
							//提交反馈
							submitFeedback(comment,contact,email,photoBytes);
						}
					}else{
						CommonUtil.showLongToast("邮箱格式不正确，请重新填写", NewFeedbackActivity.this);
						emailInput.setFocusable(true);
						// Moves the cursor to the end of the rejected email.
						String email=emailInput.getText().toString().trim();
						emailInput.setSelection(email.length());
					}
				}else{
					CommonUtil.showLongToast("请输入您的邮箱", NewFeedbackActivity.this);
					emailInput.setFocusable(true);
				}
			}else{
				CommonUtil.showLongToast("请输入反馈内容", NewFeedbackActivity.this);
			}
			break;
		case R.id.butt_left:
			finish();
			break;
		}
	}
	private void submitFeedback(String comment,String contact,String email,byte[] photoData) {
		RequestParams params = new RequestParams();   
		// The sole caller passes the photoBytes field as photoData, so this check and the stream
		// below use the same array.
		if(photoBytes==null){
			params.put("uploadName", "");//图片数据
			params.put("uploadNameFileName", "");//图片名称
		}else{
		// The bytes are wrapped in a stream and sent together with their file name.
		params.put("uploadName",new ByteArrayInputStream(photoData));//图片数据
		params.put("uploadNameFileName",photoFileName );//图片名称
		}
		params.put("userId", app.userInfo.getUserId()+"");
		params.put("userName", app.userInfo.getUserName());
		params.put("userNick", "");//昵称
		params.put("mail", email);//邮箱
		params.put("phone", app.userInfo.getPhone());//登陆手机
		params.put("qq", contact);
		params.put("city", app.userInfo.getRegion());
		params.put("description", comment);
		params.put("loadTable", "95081_V"+CommonUtil.shVersionCode);
		params.put("product", "3");
		// Packs device details into one string, e.g.
		// Android,版本:<versionCode>,经度:<longitude>纬度:<latitude>, with no separator between the two
		// coordinates.
		params.put("sysType", "Android"+","+"版本:"+app.versionCode+",经度:"+EdjApp.longitude+"纬度:"+EdjApp.latitude);
		params.put("IE", "");
		params.put("ip", "");
		// The reply is handled by NewFeedbackCallback, not in this method.
		ServerApi.reportBug(NewFeedbackActivity.this,
				params,
				responseCallback);
	}
	@Override
	protected void initData() {
	}

	@Override
	protected void getIntentData() {
	}
}
