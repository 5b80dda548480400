/*
 * Lets a user share an invitation text carrying a short invite code by SMS, a two-choice share
 * dialog, or WeiBoShareActivity. initView derives the code from the stored user id and builds
 * shareContent once, so every channel sends the same text. InviteShareDialogListener,
 * ShareActionListener and InviteShareHandler handle the dialog choice and the share results, and
 * onDestroy stops ShareSDK.
 */
package com.galvenix.driverhire;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wxapi.WeiBoShareActivity;

import com.galvenix.activity.BaseActivity;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;

/**
 * 邀请好友
 */
public class Edj_InviteFriendActivity extends BaseActivity implements View.OnClickListener {

    private Button leftButton;
    private TextView titleView;
    private TextView inviteCodeView;
    private ImageView smsImage;
    private ImageView chatImage;
    private ImageView sinaImage;
    private ImageView qqImage;

    /**
     * Stored user id cut down to at most seven trailing characters.
     */
    private String inviteCode;
    private String[] shareTargets = {"分享给好友", "分享到朋友圈"};
    /**
     * Final invitation text sent through every share channel.
     */
    String shareContent;

    Handler handler = new InviteShareHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.edj_invite);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("邀请好友");

        smsImage = (ImageView) findViewById(R.id.iv_sms);
        chatImage = (ImageView) findViewById(R.id.iv_chat);
        sinaImage = (ImageView) findViewById(R.id.iv_sina);
        qqImage = (ImageView) findViewById(R.id.iv_qq);

        inviteCodeView = (TextView) findViewById(R.id.tv_inviteCode);

        inviteCode= PrefsUtil.getString2("shb_user_data",
                "shb_user_id");
        leftButton = (Button) findViewById(R.id.butt_left);
        leftButton.setOnClickListener(new InviteCloseListener(this));
        if (!CommonUtil.isEmpty(inviteCode)) {
            // Keeps only the last seven characters, e.g. "123456789" becomes "3456789"; ids of
            // seven characters or fewer stay whole.
            if (inviteCode.length() > 7) {
                inviteCode = inviteCode.substring(inviteCode.length() - 7,
                        inviteCode.length());
            }
        }

        if (!CommonUtil.isEmpty(inviteCode)) {
            inviteCodeView.setText(inviteCode);
        }

        String tmpShareContent = PrefsUtil.getString2(
                "app_config", "shb_share_content");

        // A template saved under app_config takes precedence over the bundled string resource.
        if (!CommonUtil.isEmpty(tmpShareContent)) {
            shareContent = tmpShareContent;
        } else {
            shareContent = getResources().getString(R.string.edj_share_content);
        }
        // Every "##" placeholder in the template is replaced by the invite-code label plus the
        // code.
        shareContent = shareContent.replace("##", "邀请码：" + inviteCode);

    }

    @Override
    protected void initData() {
        smsImage.setOnClickListener(this);
        chatImage.setOnClickListener(this);
        sinaImage.setOnClickListener(this);
        qqImage.setOnClickListener(this);
    }

    @Override
    protected void getIntentData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sms: {  //短信邀请
                CommonUtil.sendSms(this, shareContent, "");
                break;
            }
            case R.id.iv_chat:  //微信分享
                showShareDialog();
                break;
            case R.id.iv_sina: {  //微博分享
                Intent intent = new Intent(this, WeiBoShareActivity.class);
                intent.putExtra("share_msg", shareContent);
                // Sina and QQ both open WeiBoShareActivity; only shareType differs, 0 for Sina and
                // 1 for QQ.
                intent.putExtra("shareType", 0);
                startActivity(intent);
                break;
            }
            case R.id.iv_qq: {   //QQ分享
                Intent intent = new Intent(this, WeiBoShareActivity.class);
                intent.putExtra("share_msg", shareContent);
                intent.putExtra("shareType", 1);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 弹出微信分享框
     */
    private void showShareDialog() {
        new AlertDialog.Builder(this).setTitle("分享到").
                setItems(shareTargets, new InviteShareDialogListener(
                        this)).setNegativeButton("取消",
                new DismissDialogListener(this)).show();
    }

    /**
     * 分享到指定平台
     */
    public void shareToWeibo(String text, String imagePath, String platformName) {
        // Always builds SinaWeibo share params whichever platformName is given; an image is
        // attached only when imagePath is non-empty.
        Platform.ShareParams shareParams = new SinaWeibo.ShareParams();
        shareParams.text = text;

        if (!CommonUtil.isEmpty(imagePath)) {
            shareParams.imagePath = imagePath;
        }

        // 获取的分享类
        Platform sina_weibo = ShareSDK.getPlatform(context, platformName);
        // The outcome of the share is reported to ShareActionListener.
        sina_weibo.setPlatformActionListener(new ShareActionListener(this));

        // execute the share function
        sina_weibo.share(shareParams);
    }

    @Override
    protected void onDestroy() {
        // Stops ShareSDK before the activity tears down.
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

}
