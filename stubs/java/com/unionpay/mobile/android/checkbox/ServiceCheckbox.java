// Stand-in for the UnionPay plug-in: the "I agree to the service terms" box; its link shows the terms.
package com.unionpay.mobile.android.checkbox;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

/** Built from {"label", "link", "checked", "detail", "detail_html", "error_msg"}. */
public class ServiceCheckbox extends LinearLayout {
	private final JSONObject data;
	private final CheckBox box;

	public ServiceCheckbox(Context context, JSONObject data, OnClickListener linkListener) {
		super(context);
		this.data = data;
		box = new CheckBox(context);
		box.setText(data.optString("label"));
		box.setChecked(data.optBoolean("checked"));
		addView(box);
		TextView link = new TextView(context);
		link.setText(data.optString("link"));
		link.setOnClickListener(linkListener);
		addView(link);
	}

	public boolean isChecked() {
		return box.isChecked();
	}

	public String getDetail() {
		return data.optString("detail");
	}

	public boolean getDetailFlag() {
		return data.optBoolean("detail_html");
	}

	public String getErrorMessage() {
		return data.optString("error_msg", box.getText().toString());
	}
}
