/*
 * Lets the logged-in user share an invite text by SMS, WeChat or Weibo. initView computes an
 * invite code from the stored user id. It then picks the share text from app.userName, the cached
 * copy or a string resource, and the SMS text from app.driverName or its cache. It replaces "##"
 * in both texts with the code. onClick sends the finished text to the chosen channel, and
 * onDestroy stops ShareSDK.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wxapi.WeiBoShareActivity;

import com.galvenix.activity.BaseActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.driverhire.R;


public class NewInviteActivity extends BaseActivity implements OnClickListener {
	private String smsContent;
	String				shareContent;

	private TextView	titleText;
	private Button		backButton;

	private TextView	inviteCodeText;
	private String		userId;

	private ImageView	smsButton;
	private ImageView	chatButton;
	private ImageView	sinaButton;
	private ImageView	qqButton;

	/**
	 * Dialog item 0 shares to the WeChat friend platform and item 1 to WeChat Moments.
	 */
	private String[]	shareOptions	= { "分享给好友", "分享到朋友圈" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		bindClickListeners();
	}

	private void bindClickListeners() {
		smsButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.shb_new_invite_friend);
		shareContent = getResources().getString(R.string.share_content);

		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("邀请好友");

		smsButton = (ImageView) findViewById(R.id.iv_sms);
		chatButton = (ImageView) findViewById(R.id.iv_chat);
		sinaButton = (ImageView) findViewById(R.id.iv_sina);
		qqButton = (ImageView) findViewById(R.id.iv_qq);

		inviteCodeText = (TextView) findViewById(R.id.tv_inviteCode);
		userId = PrefsUtil.getString2("shb_user_data", "shb_user_id");

		backButton = (Button) findViewById(R.id.butt_left);
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
				overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
			}
		});

		// Ids longer than 7 characters are cut to their last 7; for example, "A1B2C3D4E5" becomes
		// "2C3D4E5". Shorter ids are used whole.
		if (!CommonUtil.isEmpty(userId)) {
			if (userId.length() > 7) {
				userId = userId.substring(userId.length() - 7, userId.length());
			}
		}
		if (!CommonUtil.isEmpty(userId)) {
			inviteCodeText.setText(userId);
		}

		// A non-empty app.userName becomes the share text and is cached under share/share. Without
		// it, the cached value is used, and the string resource is the fallback when nothing is
		// cached.
		if (CommonUtil.isEmpty(app.userName)) {
			String share = PrefsUtil.getString2("share", "share");
			if (!CommonUtil.isEmpty(share)) {
				shareContent = share;
			} else {
				shareContent = getResources().getString(R.string.share_content);
			}
		} else {
			shareContent = app.userName;
			PrefsUtil.putString("share", "share", shareContent);
		}

		// The SMS text is read from app.driverName or the cache, the mirror of the share text.
		// The SMS button sends smsContent, or shareContent when it is empty.
		if (CommonUtil.isEmpty(app.driverName)) {
			app.driverName = PrefsUtil.getString2("share", "shb_sms");
		} else {
			PrefsUtil.putString("share", "shb_sms", EdjApp.getInstance().driverName);
		}
		smsContent = app.driverName;

		// Every "##" in both texts is replaced by the shortened id, so this runs only after the
		// truncation above.
		String string = userId;
		smsContent = smsContent.replace("##", string);
		shareContent = shareContent.replace("##", string);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.iv_sms :
				// The SMS text falls back to the share text when empty; the empty third argument
				// goes to CommonUtil.sendSms as given.
				CommonUtil.sendSms(this, CommonUtil.isEmpty(smsContent) ? shareContent : smsContent, "");
				break;
			case R.id.iv_chat :
				showShareDialog();
				break;
			case R.id.iv_sina :
				// Sina and QQ both open WeiBoShareActivity with the same text and differ only in
				// shareType, 0 or 1.
				intent = new Intent(this, WeiBoShareActivity.class);
				intent.putExtra("share_msg", shareContent);
				intent.putExtra("shareType", 0);
				startActivity(intent);
				break;
			case R.id.iv_qq :
				intent = new Intent(this, WeiBoShareActivity.class);
				intent.putExtra("share_msg", shareContent);
				intent.putExtra("shareType", 1);
				startActivity(intent);
				break;
			default :
				break;
		}
	}

	private void showShareDialog() {
		new AlertDialog.Builder(this).setTitle("分享到").setItems(shareOptions, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				shareToPlatform(shareContent, "", which == 0 ? Wechat.NAME : WechatMoments.NAME);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}

	/**
	 * The params object is always SinaWeibo.ShareParams, whichever platform name is passed.
	 * imagePath is set only when non-empty, and ShareResultListener receives the outcome.
	 */
	public void shareToPlatform(String text, String imagePath, String platformName) {

		Platform.ShareParams sp = new SinaWeibo.ShareParams();
		sp.text = text;
		if (!CommonUtil.isEmpty(imagePath)) {
			sp.imagePath = imagePath;
		}
		Platform platform = ShareSDK.getPlatform(context, platformName);

		platform.setPlatformActionListener(new ShareResultListener(this));
		platform.share(sp);
	}

	Handler	handler	= new InviteShareHandler(this);

	@Override
	protected void onDestroy() {
		// Stops ShareSDK before the base class tears down.
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void getIntentData() {
	}

}
