// Stand-in for the UnionPay plug-in: a title bar with a back button, a title and a progress spinner.
package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleBar extends RelativeLayout {
	private final TextView back;
	private final ProgressBar progress;

	public TitleBar(Context context, String backText, String title) {
		super(context);
		back = new TextView(context);
		back.setText(backText == null || backText.length() == 0 ? "〈" : backText);
		back.setTextSize(20F);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_LEFT);
		lp.addRule(CENTER_VERTICAL);
		addView(back, lp);
		TextView text = new TextView(context);
		text.setText(title);
		text.setTextSize(20F);
		text.setGravity(Gravity.CENTER);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(CENTER_IN_PARENT);
		addView(text, lp);
		progress = new ProgressBar(context);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_RIGHT);
		lp.addRule(CENTER_VERTICAL);
		addView(progress, lp);
	}

	public void setProgressVisibility(int visibility) {
		progress.setVisibility(visibility);
	}

	public void setOnBackClickListener(OnClickListener l) {
		back.setOnClickListener(l);
	}
}
