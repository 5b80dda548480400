/*
 * Collects a feedback text, a contact string and an optional photo, then posts them in one
 * multipart request. The photo goes from the camera button through a pick dialog to the system
 * crop activity (request code 2), and back to handleCropResult, which saves the 200x200 bitmap to
 * imageDir + imageFileName and shows the preview. The preview area's visibility is the shared
 * flag: submit attaches the file only while photoLayout is visible, and the cancel button deletes
 * the file and hides it. initView must run before initData and the click handlers, since it sets
 * imageDir and the views they use.
 */
package com.galvenix.driverhire;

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
import com.galvenix.shb.NewImageViewActivity;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.FileUtils;
import com.galvenix.calllog.ServerApi;
import com.galvenix.widget.HeadImageView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

/**
 * 意见反馈
 */
public class Edj_FeedbackActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;// 顶部标题
	private Button leftButton;// 顶部返回按钮

	EditText commentEdit; // 意见输入框
	ImageView cameraImage; // 加图片相机按钮

	private HeadImageView shareImage; // 晒单图
	RelativeLayout photoLayout; // 图片显示区域
	private ImageView cancelImage; // 取消图片
	private Button submitButton;  //提交按钮
	EditText emailEdit; // email输入框

	static String imageDir =""; //  照片目录

	/**
	 * Computed once when the class loads, so every pick and capture in the same process reuses,
	 * and overwrites, the same file name.
	 */
	static final String imageFileName =  System.currentTimeMillis()+".jpg";// 文件命名规则
	private String[] pickOptions = { "从手机相册选择", "拍照" };
	private Drawable photoDrawable; // 显示的图片
	private Bitmap photoBitmap; // 裁剪后的图片
	private byte[] photoBytes = null; // 图片二进制
	private String photoPath; // 图片路径
	private String photoFileName;  // 文件名
	private String content; // 提交内容
	private String email;   //QQ/手机/邮箱

	/**
	 * Passed to ServerApi.reportBugCopy in submitFeedback, so the upload result is handled by
	 * FeedbackCallback.
	 */
	HttpCallback uploadCallback = new FeedbackCallback(this);
	// 自定义提示信息
	Handler handler = new FeedbackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.edj_feedback);
		titleView = (TextView)findViewById(R.id.title);
		leftButton = (Button)findViewById(R.id.butt_left);
		
		commentEdit = (EditText)findViewById(R.id.et_comment);
		cameraImage = (ImageView)findViewById(R.id.iv_camera);
		shareImage = (HeadImageView)findViewById(R.id.iv_shaidan);
		photoLayout = (RelativeLayout)findViewById(R.id.rl_photo);
		submitButton = (Button)findViewById(R.id.bt_submit);
		emailEdit = (EditText)findViewById(R.id.et_email);
		cancelImage = (ImageView)findViewById(R.id.iv_cancle);
		// Set here because it needs the external storage path; every read, write and delete of the
		// photo builds its path from this value plus imageFileName.
		imageDir = Environment.getExternalStorageDirectory()+"/"+ FileUtils.edjDir;  //照片目录
	}

	@Override
	protected void initData() {
		titleView.setText("意见反馈");
		
		leftButton.setOnClickListener(this);
		cameraImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		shareImage.setOnClickListener(this);
		cancelImage.setOnClickListener(this);
	}

	@Override
	protected void getIntentData() {
	}

	/**
	 * 显示选择图片方式对话框
	 */
	private void showPhotoDialog() {
		new AlertDialog.Builder(this).setTitle("选择图片").setItems(pickOptions, new PhotoPickDialogListener(this))
				.setNegativeButton("取消", new DialogDismissListener(this)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker, camera or crop does nothing, so an earlier photo stays in place.
		if (resultCode != RESULT_CANCELED) { // 用户操作已执行
			switch (requestCode) {
			case 0: // 打开相册
				// The gallery result's Uri goes straight to cropping; the crop result then comes
				// back as case 2.
				startCrop(data.getData());
				break;
			case 1: // 拍照
				if (FileUtils.isSdCardMounted()) {
					// The crop input is the fixed file under imageDir, so the camera capture is
					// expected to have been written there.
					File temp = new File(imageDir + imageFileName);
					Uri fileUri = Uri.fromFile(temp);
					startCrop(fileUri);
				} else {
					CommonUtil.showLongToast("未找到存储卡，无法存储照片！", this);
				}
				break;
			case 2: // 显示图片
				if (data != null) {
					handleCropResult(data);
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 裁剪图像
	 */
	public void startCrop(Uri uri) {
		// Asks the system crop activity for a square 200x200 crop returned inline as a Bitmap in
		// the "data" extra, which handleCropResult reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1); // 设置裁剪框的宽高比例
		intent.putExtra("aspectY", 1);

		intent.putExtra("outputX", 200); // 返回数据的大小
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true); // 是否返回数据
		startActivityForResult(intent, 2); // 调用Android自带的裁剪处理

	}

	/**
	 * 处理裁剪图片后的返回值
	 * 
	 * @param data
	 */
	private void handleCropResult(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			photoBitmap = (Bitmap) extras.getParcelable("data"); // 通过Bitmap对象获取图片
			if (FileUtils.isSdCardMounted()) {
				try {
					// The cropped bitmap overwrites the same fixed file; the preview appears and
					// the camera button hides only after a successful save, so a visible preview
					// means the file was written.
					if (FileUtils.saveBitmap(imageDir + imageFileName, photoBitmap)) {
						photoDrawable = new BitmapDrawable(photoBitmap);
						shareImage.setImageDrawable(photoDrawable);
						photoLayout.setVisibility(View.VISIBLE);
						cameraImage.setVisibility(View.GONE);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void submitFeedback(String content, String email, byte[] bs) {
		RequestParams params = new RequestParams();
		// Without a photo both upload fields are still sent as empty strings, so the request
		// carries the same field set either way.
		if (photoBytes==null){
			params.put("uploadName", "");
			params.put("uploadNameFileName", "");
		}else{
			params.put("uploadName", new ByteArrayInputStream(bs));
			params.put("uploadNameFileName", photoFileName); // 文件名

		}
	
		params.put("userId", app.userInfo.getUserId() + ""); // 用户id
		params.put("userName", app.userInfo.getUserName()); // 用户名
		params.put("userNick", ""); // 昵称
		params.put("qq", "");
		params.put("mail", email); // 邮箱
		params.put("phone", app.userInfo.getPhone()); // 手机号
		params.put("city", app.defaultCity); // 城市
		params.put("description", content); // 内容
		// The version label is a fixed prefix followed by CommonUtil.djRevision.
		params.put("loadTable", "9代驾_V" + CommonUtil.djRevision);// 版本
		params.put("product", "3"); // 产品分类
		// Packs app.userPhone and the two EdjApp location fields into one descriptive string.
		params.put("sysType", "Android,版本:" + app.userPhone+",经度:"+ EdjApp.locationType+"纬度:"+EdjApp.locationMode); // 系统版本
		params.put("IE", ""); // 浏览器版本
		params.put("ip", "");
		ServerApi.reportBugCopy(this, params, uploadCallback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_shaidan:
			// 查看图片
			Intent intent = new Intent(this, NewImageViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("img", imageDir + imageFileName);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.iv_cancle:  //删除照片
			// The preview is hidden only after the file is removed; if deletion fails the preview
			// stays and the photo is still attached on submit.
			if (FileUtils.deleteFile(imageDir + imageFileName)){
				photoLayout.setVisibility(View.GONE);
				cameraImage.setVisibility(View.VISIBLE);
			} else {
				CommonUtil.showLongToast("删除失败",getApplicationContext());
			}
			
			break;
		case R.id.iv_camera:

			// 如果存在SD卡
			if (FileUtils.isSdCardMounted()){
				// Makes sure the photo directory exists before any option can write into it.
				FileUtils.createDir(imageDir);
				showPhotoDialog();
			}else {
				CommonUtil.showLongToast("暂无SD卡，无法上传图片！",this);
			}

			break;
		case R.id.bt_submit:
			try {
				content = commentEdit.getText().toString().trim();
				email = emailEdit.getText().toString().trim();
			} catch (Exception exception) {
				exception.printStackTrace();
			}

			// Content is checked before the contact field, so with both empty only the content
			// prompt shows.
			if (!CommonUtil.isEmpty(content)) { // 非空验证
				if (!CommonUtil.isEmpty(email)) { 
						// Preview visibility decides attachment: hidden means no photo, visible
						// means the saved file is read now.
						if (photoLayout.getVisibility()==View.GONE){
							photoBytes = null;
						} else {
							try {
								photoPath = imageDir + imageFileName;
								// Takes the part after the last slash, e.g. "a/b/123.jpg" gives
								// "123.jpg", which is sent as the upload file name.
								photoFileName= photoPath.substring(
										photoPath.lastIndexOf("/") + 1,
										photoPath.length());
								photoBytes=FileUtils.readFileBytes(photoPath);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						submitFeedback(content, email,photoBytes);	
				} else {
					CommonUtil.showLongToast("请输入您的手机/邮箱/QQ", this);
					emailEdit.setFocusable(true);
				}

			} else {
				CommonUtil.showLongToast("请输入反馈内容", this);
			}
			break;
		case R.id.butt_left:
			finish();
			break;

		default:
			break;
		}
	}

}
