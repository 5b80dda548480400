package cn.sharesdk.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.driverhire.R;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

/**
 * 分享编辑页：extra share_msg 为分享内容，shareType 0 分享到新浪微博、1 分享到QQ；发送后提示结果并关闭。
 */
public class WeiBoShareActivity extends Activity implements View.OnClickListener, TextWatcher, PlatformActionListener {
	private EditText contentEdit;
	private TextView sizeText;
	private String platformName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_weibo_share);
		int shareType = getIntent().getIntExtra("shareType", 0);
		platformName = shareType == 1 ? "QQ" : SinaWeibo.NAME;
		((TextView) findViewById(R.id.title)).setText(shareType == 1 ? "分享到QQ" : "分享到新浪微博");
		((TextView) findViewById(R.id.share_content_title)).setText("分享内容");
		contentEdit = (EditText) findViewById(R.id.share_editText);
		sizeText = (TextView) findViewById(R.id.share_content_size);
		contentEdit.addTextChangedListener(this);
		contentEdit.setText(getIntent().getStringExtra("share_msg"));
		((Button) findViewById(R.id.butt_left)).setOnClickListener(this);
		((Button) findViewById(R.id.butt_right)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.butt_left) {
			finish();
			return;
		}
		Platform.ShareParams shareParams = new SinaWeibo.ShareParams();
		shareParams.text = contentEdit.getText().toString();
		Platform platform = ShareSDK.getPlatform(this, platformName);
		platform.setPlatformActionListener(this);
		platform.share(shareParams);
	}

	public void afterTextChanged(Editable s) {
		// 微博最多 140 字，显示剩余字数
		sizeText.setText(String.valueOf(140 - s.length()));
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		showResult(R.string.share_completed, true);
	}

	public void onError(Platform platform, int action, Throwable t) {
		showResult(R.string.share_failed, false);
	}

	public void onCancel(Platform platform, int action) {
		showResult(R.string.share_canceled, false);
	}

	private void showResult(final int msgId, final boolean done) {
		runOnUiThread(new Runnable() {
			public void run() {
				CommonUtil.showLongToast(getString(msgId), WeiBoShareActivity.this);
				if (done)
					finish();
			}
		});
	}
}
