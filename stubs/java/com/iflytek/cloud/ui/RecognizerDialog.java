// Stand-in for the iFlytek speech SDK: a dialog into which the user types what they would say; OK returns it as a recognition result.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechError;

import org.json.JSONObject;

import java.util.HashMap;

public class RecognizerDialog extends Dialog implements View.OnClickListener {
	private final HashMap<String, String> params = new HashMap<String, String>();
	private final EditText input;
	private final Button ok;
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context) {
		super(context);
		setTitle("请输入要说的话");
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		input = new EditText(context);
		box.addView(input);
		ok = new Button(context);
		ok.setText("确定");
		ok.setOnClickListener(this);
		box.addView(ok);
		Button cancel = new Button(context);
		cancel.setText("取消");
		cancel.setOnClickListener(this);
		box.addView(cancel);
		setContentView(box);
	}

	public void setParameter(String key, String value) {
		if (value == null) params.remove(key);
		else params.put(key, value);
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void onClick(View v) {
		String said = input.getText().toString().trim();
		input.setText("");
		dismiss();
		if (v != ok || listener == null) return;
		if (said.length() == 0) listener.onError(new SpeechError(2, "nothing was said"));
		else listener.onResult(new RecognizerResult("{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":" + JSONObject.quote(said) + "}]}]}"), true);
	}
}
