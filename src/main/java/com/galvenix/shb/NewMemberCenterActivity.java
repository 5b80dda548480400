/*
 * Runs the member-center screen. It loads the stored phone and password, binds one click handler
 * to every tappable view, and fills the avatar, nickname, coin count and balance from
 * app.userInfo. Each onResume posts a login with the stored credentials to loginCallback. The
 * nickname is edited in place and is sent to the server only when it is non-empty and differs from
 * the value it had when editing began. A new avatar passes through the source dialog, then
 * onActivityResult, then the crop activity, then handleCropResult, which saves the bitmap to
 * storageDir plus photoFileName, shows it and uploads it.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.driverhire.Edj_CurrentOrderActivity;
import com.galvenix.driverhire.R;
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
import java.io.InputStream;
import java.util.TreeMap;

public class NewMemberCenterActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Directory for avatar files. It stays empty until initView sets it from external storage, so
	 * the camera and crop paths built from it are only meaningful after initView has run.
	 */
	static String storageDir = "";
	/**
	 * Computed once when the class loads, so every camera shot and every crop in the same process
	 * writes to the same file name.
	 */
	static final String photoFileName = System.currentTimeMillis()+".jpg";
	
	/**
	 * phone and password are read from preferences in initView and resent by login on each resume;
	 * nickname holds the last trimmed value taken from the field.
	 */
	String nickname, password, phone;
	String avatarUrl;
	HeadImageView headImage;
	private EditText nameEdit; 
	private RelativeLayout editLayout, finishEditLayout;
	private TextView titleText, ecornText, cardText, ticketText, usernameError;
	private Button leftButton, logoutButton;
	private RelativeLayout driverLayout, orderLayout, browseLayout, modifyPwdLayout, addressLayout;
	private RelativeLayout ecornLayout, cardLayout, ticketLayout;
	private String username;
	/**
	 * Nickname as it was when editing began; the finish handler compares against it so an
	 * unchanged name sends no request.
	 */
	private String oldNickname;
	
	/**
	 * Avatar source choices shown by showPhotoDialog: choose from the phone album, or take a
	 * photo.
	 */
	private String[] photoOptions = { "从手机相册选择", "拍照"};

	/**
	 * One callback per request kind (login on resume, nickname update, avatar upload), each built
	 * with this activity.
	 */
	HttpCallback loginCallback = new LoginResultCallback(this);
	HttpCallback updateNameCallback = new MemberCenterCallback(this);
	HttpCallback uploadHeadCallback = new AvatarUploadCallback(this);
	Handler handler = new MemberCenterHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: the views must be looked up before listeners are bound and before
		// refreshUserInfo writes into them.
		initView();
		bindClickListeners();
		refreshUserInfo();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.shb_new_member_center);
		
		phone = PrefsUtil.getString2("shb_user_data", "shb_user_name");
		password = PrefsUtil.getString2("shb_user_data", "shb_user_passwd");
		
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("会员中心");
		leftButton = (Button) findViewById(R.id.butt_left);
		
		headImage = (HeadImageView) findViewById(R.id.iv_user_photo);
		editLayout = (RelativeLayout) findViewById(R.id.rl_edit);
		finishEditLayout = (RelativeLayout) findViewById(R.id.rl_finish_edit);
		nameEdit = (EditText) findViewById(R.id.tv_user_name);
		nameEdit.setEnabled(false);
		username = PrefsUtil.getString2("shb_user_data", "shb_user_name");

		ecornText = (TextView) findViewById(R.id.tv_ecorn);
		cardText = (TextView) findViewById(R.id.tv_card);
		ticketText = (TextView) findViewById(R.id.tv_ticket);
		
		driverLayout = (RelativeLayout) findViewById(R.id.rl_driver);
		orderLayout = (RelativeLayout) findViewById(R.id.rl_order);
		browseLayout = (RelativeLayout) findViewById(R.id.rl_browse);
		modifyPwdLayout = (RelativeLayout) findViewById(R.id.rl_modify_pwd);
		addressLayout = (RelativeLayout) findViewById(R.id.rl_address);
		logoutButton = (Button) findViewById(R.id.bt_logout);
		
		ecornLayout = (RelativeLayout) findViewById(R.id.rl_ecorn);
		cardLayout = (RelativeLayout) findViewById(R.id.rl_card);
		ticketLayout = (RelativeLayout) findViewById(R.id.rl_ticket);
		
		usernameError = (TextView) findViewById(R.id.tv_username_error);
		
		storageDir = Environment.getExternalStorageDirectory() + "/" + FileUtils.jzbDir;
		
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void getIntentData() {
	}
	
	private void bindClickListeners() {
		headImage.setOnClickListener(this);
		leftButton.setOnClickListener(this);

		ecornLayout.setOnClickListener(this);
		cardLayout.setOnClickListener(this);
		ticketLayout.setOnClickListener(this);
		
		driverLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		browseLayout.setOnClickListener(this);
		modifyPwdLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		editLayout.setOnClickListener(this);
		finishEditLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	final void refreshUserInfo() {
		// The avatar URL is the server base joined with the stored photo path; after a crop that
		// path is only the new file name.
		avatarUrl = "http://manager.example/"+app.userInfo.getPhotoPath();
		headImage.loadImage(avatarUrl, 0, null, 2);
		
		nameEdit.setText(app.userInfo.getName());
		
		// The coin count is written only when positive, so zero or a negative value leaves the
		// layout's default text in place.
		if (app.userInfo.getECoin() > 0)
			ecornText.setText(app.userInfo.getECoin() + "");
		
		// The balance gets a yuan suffix, e.g. 12.5 is shown as 12.5元.
		cardText.setText(app.userInfo.getBalance()+"元");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Logs in again on every resume, including the first one after onCreate, using whatever
		// credentials were stored in preferences.
		login(phone, password);
	}
	
	private void login(String mobile, String pwd) {
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("phone", mobile);
		params.put("pass", pwd);

		// Parameters go through CommonUtil.encryptParams; the TreeMap hands them over with the
		// keys in sorted order.
		RequestParams ps = CommonUtil.encryptParams(params);
		ServerApi.login(this, ps, loginCallback);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.butt_left:// 返回
			finish();
			break;
		case (R.id.iv_user_photo): // 头像
			if (FileUtils.isSdCardMounted()) {
				FileUtils.createDir(storageDir);
				showPhotoDialog();
			} else {
				CommonUtil.showLongToast("暂无SD卡，无法修改头像！", this);
			}
			break;
		case R.id.rl_edit:
			finishEditLayout.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
			nameEdit.setEnabled(true);
			nameEdit.setFocusable(true);
			nameEdit.requestFocus();
			// Toggles the soft keyboard so it appears for the field that just received focus.
			InputMethodManager imm = (InputMethodManager) nameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  
			imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);  
			
			// Records the trimmed name for comparison on finish and places the cursor at its end.
			oldNickname = nameEdit.getText().toString().trim();
			nameEdit.setSelection(oldNickname.length());
			break;
		case R.id.rl_finish_edit:
			finishEditLayout.setVisibility(View.GONE);
			editLayout.setVisibility(View.VISIBLE);
			nameEdit.setEnabled(false);
			// Trimmed, so a name of only spaces counts as empty. An unchanged non-empty name sends
			// nothing and leaves any earlier error label as it was.
			nickname = nameEdit.getText().toString().trim();
			if (!CommonUtil.isEmpty(nickname)) {
				if (!nickname.equals(oldNickname)) {
					usernameError.setVisibility(View.GONE);
					updateNickname(nickname);
				}
			} else {
				// Empty name: the error is shown and the field is re-enabled, while the edit and
				// finish buttons have already been swapped back above.
				usernameError.setVisibility(View.VISIBLE);
				usernameError.setText("*昵称不能为空");
				nameEdit.setEnabled(true);
				nameEdit.setFocusable(true);
			}
			break;
		case R.id.rl_ecorn:
			Intent mIntent=new Intent(this, NewE_CoinActivity.class);  
			Bundle mBundle = new Bundle();
			// The coin count travels as a string extra named ecoin, e.g. 0 becomes "0".
			mBundle.putString("ecoin", app.userInfo.getECoin()+"");
	        mIntent.putExtras(mBundle);
			startActivity(mIntent);
			break;
		case R.id.rl_card:
			startActivity(new Intent(this, NewCardActivity.class));
			break;
		case R.id.rl_ticket:
			startActivity(new Intent(this, NewTicketActivity.class));
			break;
		case R.id.rl_order:
			startActivity(new Intent(this, MyOrderActivity.class));
			break;
		case R.id.rl_browse:
			startActivity(new Intent(this, SHB_RecordActivity.class));
			break;
		case R.id.rl_modify_pwd:
			startActivity(new Intent(this, SHB_UpdatePwdActivity.class));
			break;
		case R.id.rl_address:
			startActivity(new Intent(this, SHB_AddressListActivity.class));
			overridePendingTransition(R.anim.in_to_right, R.anim.out_to_left);
			break;
		case R.id.rl_driver:
			startActivity(new Intent(this, Edj_CurrentOrderActivity.class));
			break;
		case R.id.bt_logout:
			CommonUtil.showLogoutDialog(this);
			break;
		}
	}
	
	private void updateNickname(String name) {
		// A raw TreeMap lets the user id go in as a number beside the string values; desFlag is
		// sent as the string 0.
		TreeMap params = new TreeMap();
		params.put("id", app.userInfo.getUserId());
		params.put("name", name);
		params.put("desFlag", "0");

		RequestParams ps = CommonUtil.encryptParams(params);
		ServerApi.upKxjtNameById(this, ps, updateNameCallback);
	}
	
	private void showPhotoDialog() {
		new AlertDialog.Builder(this).setTitle("设置头像").setItems(photoOptions, new AvatarSourceDialogListener(this))
				.setNegativeButton("取消", new DismissDialogListener(this)).show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored. Request code 1 crops the file under storageDir, 0 crops
		// the content URI returned in data, and 2 is the crop result itself.
		if (resultCode != android.app.Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case 1:
				if (FileUtils.isSdCardMounted()) { // 判断是否有SD卡
					cropImage(Uri.fromFile(new File(storageDir + photoFileName)));
				} else {
					CommonUtil.showLongToast("未找到存储卡，无法存储照片！", this);
				}
				break;
			case 0:
				cropImage(data.getData());
				break;
			case 2:
				if (data != null) {
					handleCropResult(data);
				}
				break;
			}
		}
		// The base class receives every result, including cancelled ones.
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 裁剪头像
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// X方向上的比例
		intent.putExtra("aspectX", 1);
		// Y方向上的比例
		intent.putExtra("aspectY", 1);
		// 裁剪区的宽
		intent.putExtra("outputX", 100);
		// 裁剪区的高
		intent.putExtra("outputY", 120);
		// Asks the crop activity to return the bitmap in the result extras under data, which
		// handleCropResult reads; the result comes back with request code 2.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}

	/**
	 * 保存裁剪之后的图片数据
	 * @param picData
	 */
	private void handleCropResult(Intent picData) {
		Bundle extras = picData.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			if (FileUtils.isSdCardMounted()) {
				try {
					// Overwrites the same file the camera used. The photo path is updated and the
					// upload started only when the save succeeds.
					if (FileUtils.saveBitmap(storageDir + photoFileName, photo)) {
						//上传用户头像
						String avatarPath = storageDir + photoFileName;
						// Keeps only the part after the last slash, e.g. /a/b/123.jpg gives
						// 123.jpg, which refreshUserInfo later appends to the server base.
						String uploadBuffer = avatarPath.substring(avatarPath.lastIndexOf("/") + 1,
								avatarPath.length());
						
						app.userInfo.setPhotoPath(uploadBuffer);
						uploadHead(app.userInfo.getUserId(), avatarPath);
					} 
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The preview is replaced even when there is no SD card or the save failed.
			BitmapDrawable drawable = new BitmapDrawable(photo);
			headImage.setImageDrawable(drawable);
		}
	}
	
	/**
	 * phone receives the user id from handleCropResult and is sent as the id field.
	 */
	private void uploadHead(long phone, String avatarPath) {
		RequestParams params = new RequestParams();
		
		params.put("id", phone+"");
		byte[] buffer = null;
		String fileName = avatarPath.substring(avatarPath.lastIndexOf("/") + 1,
				avatarPath.length());
		try {
			// If the file can't be read, the method returns and nothing is uploaded.
			buffer = FileUtils.readFileBytes(avatarPath);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// 字节流
		// 上传图片
		InputStream is = new ByteArrayInputStream(buffer);
		// The stream part is always named 1.jpg; the real file name travels separately as
		// imagename.
		params.put("image", is, "1.jpg");
		params.put("imagename", fileName);
		ServerApi.updatePhoto(context, params, uploadHeadCallback);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the home screen and finishes this one, instead of returning to whatever
		// launched it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(getApplicationContext(), NewHomeActivity.class));
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
