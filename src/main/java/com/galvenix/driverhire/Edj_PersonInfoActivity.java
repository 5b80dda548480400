/*
 * Shows and edits a driver's profile. The avatar is loaded from a URL built from the user id, the
 * username field gets the phone or else the name, and the name, emergency phone and plate fields
 * are filled from app.userInfo on each resume. Each start re-sends a login with the phone and
 * password kept in preferences, answered by loginCallback. The right title button toggles edit
 * mode, which switches the bottom button between a logout confirmation and submitting the three
 * fields through updateInfo. Tapping the avatar runs a pick or capture, then crop, save and upload
 * chain through onActivityResult, cropImage, handleCropResult and uploadHead.
 */
package com.galvenix.driverhire;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.FileUtils;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.widget.HeadImageView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.TreeMap;

/**
 * 个人资料界面
 */
public class Edj_PersonInfoActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Directory on external storage, set in initView; it is static, so all instances share it, and
	 * it is empty until initView has run.
	 */
	static String storagePath = "";// 新建的文件目录
	/**
	 * Computed once when the class is initialized, so every capture and crop in the same process
	 * writes to and reads from this one file name, overwriting the previous picture.
	 */
	static final String photoFileName = System.currentTimeMillis() + ".jpg";
	private String userPhone;
	private String userPassword;
	private TextView titleView;
	private HeadImageView headImage;
	private EditText usernameEdit;
	Button rightButton;
	EditText nameEdit;
	EditText phoneEdit;
	EditText carNoEdit;
	Button bottomButton;
	private Button leftButton;
	String name;
	String otherPhone;
	String carNumber;
	
	/**
	 * Whether the three profile fields are enabled; it decides what the bottom button does and
	 * which images the title and bottom buttons show.
	 */
	boolean editing = false;
	
	private String[] photoOptions = new String[] { "从手机相册选择","拍照"};
	/**
	 * The three callbacks and the handler are built with this activity at construction, while the
	 * view fields are still null; initView fills them later.
	 */
	HttpCallback loginCallback = new PersonInfoCallback(this);
	HttpCallback updateCallback = new PersonInfoUpdateCallback(this);
	HttpCallback uploadCallback = new PersonInfoSaveCallback(this);
	Handler handler = new PersonInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.edj_personinfo);
		titleView = (TextView) findViewById(R.id.title);
		rightButton = (Button) findViewById(R.id.butt_right);
		leftButton = (Button) findViewById(R.id.butt_left);
		headImage = (HeadImageView) findViewById(R.id.iv_head);
		bottomButton = (Button) findViewById(R.id.bt_bottom);
		usernameEdit = (EditText) findViewById(R.id.et_username);
		nameEdit = (EditText) findViewById(R.id.et_name);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		carNoEdit = (EditText) findViewById(R.id.et_carno);
		
		// Built from the external storage root; files are later addressed as storagePath +
		// photoFileName, and no separator is added in either place.
		storagePath = Environment.getExternalStorageDirectory() + "/"+ FileUtils.jzbDir;

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		headImage.setOnClickListener(this);
		bottomButton.setOnClickListener(this);
		usernameEdit.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		titleView.setText("完善信息");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.edj_edit);
		// The URL ends in the user id, so each user has their own image; the options below use one
		// placeholder for loading, empty and failed cases and cache the result in memory and on
		// disk.
		String imageuri = "http://app.example/"+app.userInfo.getUserId();//获取头像地址
		// 头像图片加载配置
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.edj_menphoto)
			.showImageForEmptyUri(R.drawable.edj_menphoto)
			.showImageOnFail(R.drawable.edj_menphoto)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(360))
			.build();
		EdjApp.getInstance().getImageLoader().displayImage(imageuri, headImage, options);//根据地址加载头像
		String phone = app.userInfo.getPhone();
		// The username field shows the phone when there is one and otherwise falls back to the
		// account name.
		if (!CommonUtil.isEmpty(phone)) {
			usernameEdit.setText(phone);
		} else {
			usernameEdit.setText(app.userInfo.getName());
		}
		// Read once here; onStart sends these same values every time the activity becomes visible
		// again.
		userPhone = PrefsUtil.getString2("shb_user_data","shb_user_name");
		userPassword = PrefsUtil.getString2("shb_user_data","shb_user_passwd");
	}
	@Override
	protected void getIntentData() {
	}
	@Override
	protected void onStart() {
		super.onStart();
		login(userPhone, userPassword);
	}
	@Override
	protected void onResume() {
		super.onResume();
		String name = app.userInfo.getName();
		String otherPhone = app.userInfo.getOtherPhone();
		String carNumber = app.userInfo.getCarNumber();

		// A field is overwritten only when the stored value is non-empty, so an empty value keeps
		// the field's current text, while a non-empty one replaces any text typed but not yet
		// submitted.
		if (!CommonUtil.isEmpty(name)) {
			nameEdit.setText(name);
		}
		if (!CommonUtil.isEmpty(otherPhone)) {
			phoneEdit.setText(otherPhone);
		}
		if (!CommonUtil.isEmpty(carNumber)) {
			carNoEdit.setText(carNumber);
		}

	}
	
	private void login(String number, String password) {
		// The TreeMap keeps the keys sorted (pass, phone) before encryptParams builds the request.
		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("phone", number);//用户账号
		map.put("pass", password);//密码
		ServerApi.login(this, CommonUtil.encryptParams(map), loginCallback);
	}
	
	private void updateInfo(String name, String otherPhone, String carNo) {
		TreeMap<String,Object> map = new TreeMap<String,Object>();
		// The id is sent as text, and the TreeMap sorts the four keys before encryption.
		map.put("id", app.userInfo.getUserId()+"");
		map.put("name", name);
		map.put("others_phone", otherPhone);
		map.put("car_number", carNo);

		ServerApi.upKxjtNameCopy(this, CommonUtil.encryptParams(map), updateCallback);
	}
	
	/**
	 * 显示更换头像对话框
	 */
	private void showAvatarDialog() {
		new AlertDialog.Builder(this).setTitle("设置头像")//
				.setItems(photoOptions, new PhotoPickListener(this))//
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}
	
	/**
	 * Request codes 0, 1 and 2 must match those started by PhotoPickListener and cropImage;
	 * unknown codes are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker, camera or cropper does nothing here, but the call still reaches
		// super below.
		if (resultCode == RESULT_CANCELED) {

		} else {
			switch (requestCode) {
			case 0:// 相册
				// Album results carry the picked image's Uri in data, and the crop starts on it
				// directly.
				cropImage(data.getData());
				break;
			case 1:// 拍照
				if (FileUtils.isSdCardMounted()) {
					// The camera case takes no Uri from data; the fixed file storagePath +
					// photoFileName is cropped instead, and without a mounted card only a toast is
					// shown.
					cropImage(Uri.fromFile(new File(storagePath+ photoFileName)));
				} else {
					CommonUtil.showLongToast("未找到存储卡，无法存储照片！",this);
				}
				break;
			case 2:// 裁剪结果
				if (data != null) {
					handleCropResult(data);
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void cropImage(Uri uri) {

		// Uses the system crop action: a 1:1 ratio with 100 by 100 output keeps the bitmap small,
		// and return-data asks for it inline in the result extras, which handleCropResult reads
		// under the key data.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		intent.putExtra("return-data", true);
		// Request code 2 routes the result to handleCropResult in onActivityResult.
		startActivityForResult(intent,2);
	}
	
	private void handleCropResult(Intent data) {
		Bundle extras = data.getExtras();

		if (extras != null) {
			Bitmap bitmap = extras.getParcelable("data");

			if (FileUtils.isSdCardMounted()) {
				try {
					// The cropped image overwrites the same file the camera used; the upload
					// happens only when the card is mounted and the save succeeds.
					if (FileUtils.saveBitmap(storagePath+ photoFileName,bitmap)) {
						String tempPath = storagePath
								+ photoFileName;
						// Keeps the text after the last slash, for example /x/y/abc.jpg gives
						// abc.jpg, and stores it as the user's photo path.
						String filePicName = tempPath.substring(tempPath
								.lastIndexOf("/") + 1, tempPath.length());
						app.userInfo.setPhotoPath(filePicName);
						uploadHead(app.userInfo.getUserId(), tempPath);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The new picture is shown on screen whether or not it was saved or uploaded.
			BitmapDrawable drawable = new BitmapDrawable(bitmap);
			headImage.setImageDrawable(drawable);
		}
	}

	/**
	 * 通过Post参数进行文件上传
	 * 
	 * @param id
	 * @param pPath
	 */
	private void uploadHead(final long id, String pPath) {
		RequestParams params = new RequestParams();// 新建一个请求对象
		params.put("id", id+"");
		byte[] bs = null;
		String tempPath = pPath;
		String picName = tempPath.substring(tempPath.lastIndexOf("/") + 1,
				tempPath.length());
		try {
			// If the read fails, the method returns before any request is sent, so nothing is
			// uploaded.
			bs = FileUtils.readFileBytes(pPath);
		} catch (IOException e1) {
			e1.printStackTrace();
			return;
		}
		// Reading succeeded, so bs holds the file bytes here.
		params.put("image", new ByteArrayInputStream(bs), "1.jpg");// 新建并添加要传输的文件
		// The stream part is always named 1.jpg; the real file name is sent separately as
		// imagename.
		params.put("imagename", picName);// 添加参数

		// 上传
		ServerApi.updatePhoto(context, params, uploadCallback);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_head:// 设置头像
			// The avatar flow needs external storage, so the directory is created before the
			// dialog can start a capture.
			if (FileUtils.isSdCardMounted()) {
				FileUtils.createDir(storagePath); // 创建目录
				showAvatarDialog();
			} else {
				CommonUtil.showLongToast("暂无SD卡，无法修改头像！",this);
			}
			break;
		case R.id.bt_bottom:
			// Outside edit mode the bottom button asks to confirm logout; in edit mode it submits
			// the profile.
			if(!(editing)){
				new AlertDialog.Builder(this)
				.setIcon(R.drawable.ic_launcher)
				.setTitle("注销")
				.setMessage("您确认注销吗？")
				.setNegativeButton("取消",new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog,
									int which) {
							}
						})
				.setPositiveButton("确定",new LogoutClickListener(this))
					.show();
			}
			else{
				// The trimmed values are stored in the activity's fields before they are
				// validated.
				name = nameEdit.getText().toString().trim();
				otherPhone = phoneEdit.getText().toString().trim();
				carNumber = carNoEdit.getText().toString().trim();

				// The checks run in order and stop at the first failure, so only one toast
				// appears; for example, an empty name together with a malformed phone reports only
				// the name.
				if (CommonUtil.isEmpty(name)) {
					CommonUtil.showLongToast("姓名不能为空",this);
				} else if (CommonUtil.isEmpty(otherPhone)) {
					CommonUtil.showLongToast("紧急联系电话不能为空",this);
				} else if (CommonUtil.isEmpty(carNumber)) {
					CommonUtil.showLongToast("常用车牌号不能为空",this);
				} else if (!CommonUtil.isPhoneNumber(otherPhone)) {
					CommonUtil.showLongToast("紧急联系电话号码不合法",this);
				} else {
					updateInfo(name,otherPhone,carNumber);
				}
			}
			break;
		case R.id.butt_left:
			finish();
			break;
		case R.id.butt_right:
			// Leaving edit mode disables the fields but keeps their typed text; entering it shows
			// the cancel image on the right button and the submit image on the bottom one.
			if(editing){
				rightButton.setBackgroundResource(R.drawable.edj_edit);
				nameEdit.setEnabled(false);
				phoneEdit.setEnabled(false);
				carNoEdit.setEnabled(false);
				editing = false;
				bottomButton.setBackgroundResource(R.drawable.edj_logout);
			}
			else{
				rightButton.setBackgroundResource(R.drawable.edj_cancle);
				nameEdit.setEnabled(true);
				phoneEdit.setEnabled(true);
				carNoEdit.setEnabled(true);
				editing = true;
				bottomButton.setBackgroundResource(R.drawable.dj_register_ok);
			}
		default:
			break;
		}
	}
}
