/*
 * Shows the browsing-record screen with two list views, one for staff and one for business-hall
 * records. The back button and each list's item clicks are handed to separate listener classes
 * that receive this activity. Tapping either icon switches the two icons between pressed and
 * normal backgrounds. No adapters are set here.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.driverhire.R;

/**
 * 浏览记录
 */
public class SHB_RecordActivity extends BaseActivity implements View.OnClickListener{

	private Button backButton;
	private ImageView businessHallIcon;
	private ImageView personIcon;
	private ListView personList;
	private ListView businessHallList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_browsing_record);
		initViews();
	}
	private void initViews() {
		((TextView) findViewById(R.id.title)).setText("浏览记录");
		personIcon = (ImageView) findViewById(R.id.iv_record_person);
		businessHallIcon = (ImageView) findViewById(R.id.iv_record_business_hall);
		backButton = (Button) findViewById(R.id.butt_left);
		// The label comes from the string resource, so it follows the device language.
		backButton.setText(getResources().getString(R.string.back));
		backButton.setOnClickListener(new RecordMemberClickListener(this));
		personIcon.setOnClickListener(this);
		businessHallIcon.setOnClickListener(this);
		personList = (ListView) findViewById(R.id.lv_record_person);
		businessHallList = (ListView) findViewById(R.id.lv_record_business_hall);
		// Each list gets its own listener class, so the two kinds of record are handled
		// separately.
		personList.setOnItemClickListener(new RecordItemClickListener(this));
		businessHallList.setOnItemClickListener(new RecordItemClickListener2(this));
	}
	@Override
	public void onClick(View v) {
		// Each case sets both icons, so only one appears pressed at a time; clicks from any other
		// id are ignored and the lists stay as they were.
		switch (v.getId()) {
		case R.id.iv_record_person://家政人员
			personIcon.setBackgroundResource(R.drawable.shb_record_person_pressed);
			businessHallIcon.setBackgroundResource(R.drawable.shb_record_business_hall_normal);
			break;
		case R.id.iv_record_business_hall://营业员
			personIcon.setBackgroundResource(R.drawable.shb_record_person_normal);
			businessHallIcon.setBackgroundResource(R.drawable.shb_record_business_hall_pressed);
			break;
		}
	}
	@Override
	protected void initView() {
		
	}
	@Override
	protected void initData() {
		
	}
	@Override
	protected void getIntentData() {
		
	}
}
