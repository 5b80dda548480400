// Stand-in for the UnionPay plug-in: an input form built from the server's rules [{"name","label","regexp"}].
package com.unionpay.mobile.android.form;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class FormLayout extends LinearLayout implements TextWatcher {
	public interface Callback {
		void onResultReady(Result result);

		void onInputChanged(String text);

		void onInputError(boolean hasError);
	}

	/** When valid, value is the inputs as JSON by name; otherwise it is the message for the first bad field. */
	public static class Result {
		private final boolean valid;
		public final String value;

		Result(boolean valid, String value) {
			this.valid = valid;
			this.value = value;
		}

		public boolean isValid() {
			return valid;
		}
	}

	private final ArrayList<JSONObject> rules = new ArrayList<JSONObject>();
	private final ArrayList<EditText> inputs = new ArrayList<EditText>();
	private final Callback callback;
	private Result result;

	/** The card number pan fills the field named "pan"; readOnly locks every field. */
	public FormLayout(Context context, JSONArray rules, String session, Callback callback, String pan, boolean readOnly) {
		super(context);
		setOrientation(VERTICAL);
		this.callback = callback;
		for (int i = 0; rules != null && i < rules.length(); i++) {
			JSONObject rule = rules.optJSONObject(i);
			if (rule == null) continue;
			EditText input = new EditText(context);
			input.setHint(rule.optString("label"));
			if ("pan".equals(rule.optString("name")) && pan != null) input.setText(pan);
			input.setEnabled(!readOnly);
			input.addTextChangedListener(this);
			addView(input);
			this.rules.add(rule);
			inputs.add(input);
		}
	}

	private Result check() {
		JSONObject values = new JSONObject();
		for (int i = 0; i < inputs.size(); i++) {
			JSONObject rule = rules.get(i);
			String text = inputs.get(i).getText().toString().trim();
			if (text.length() == 0 || !text.matches(rule.optString("regexp", ".*"))) return new Result(false, "请正确输入" + rule.optString("label"));
			try {
				values.put(rule.optString("name"), text);
			} catch (Exception e) {
				return new Result(false, e.getMessage());
			}
		}
		return new Result(true, values.toString());
	}

	public boolean isValid() {
		return check().isValid();
	}

	public void commit() {
		result = check();
		if (callback != null) callback.onResultReady(result);
	}

	public Result getResult() {
		return result != null ? result : check();
	}

	public void clearInput() {
		for (EditText input : inputs) input.setText("");
		result = null;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		result = null;
		if (callback == null) return;
		callback.onInputChanged(s.toString());
		callback.onInputError(!isValid());
	}
}
