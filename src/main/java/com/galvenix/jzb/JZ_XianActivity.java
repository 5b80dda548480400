/*
 * Detail screen that shows the "name" extra as text, loads the "pic" extra into a HeadImageView
 * with the "photoVersion" extra, and closes itself when its button is pressed.
 */
package com.galvenix.jzb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.galvenix.driverhire.R;
import com.galvenix.widget.HeadImageView;

public class JZ_XianActivity extends Activity {

	private HeadImageView photoView;
	private TextView nameView;
	private Button submitButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jz_activity_xian);
		// The intent must carry extras; without them getExtras returns null and getString throws.
		Bundle bundle = this.getIntent().getExtras();
		String picUrl = bundle.getString("pic");
		String name = bundle.getString("name");
		String photoVersion = bundle.getString("photoVersion");
		titleView = (TextView) findViewById(R.id.titletext);
		titleView.setText("保险详情");
		nameView = (TextView) findViewById(R.id.tv_xianname);
		nameView.setText(name);
		photoView = (HeadImageView) findViewById(R.id.iv_xianimg);
		photoView.loadImage(picUrl, 0, null, photoVersion, 0);
		submitButton = (Button) findViewById(R.id.butt_tj);
		// The button only finishes this activity through CloseClickListener; it sends nothing.
		submitButton.setOnClickListener(new CloseClickListener(this));
	}
}
