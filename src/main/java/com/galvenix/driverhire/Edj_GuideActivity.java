/*
 * Shows a fixed three-entry usage guide in a list. initData first builds manualList from string
 * resources, each entry a map with "title" and "info" keys that the SimpleAdapter binds to
 * textView1 and textView2, and then attaches the adapter. The back button, wired in initView, is
 * handled by GuideBackListener.
 */
package com.galvenix.driverhire;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Edj_GuideActivity extends BaseActivity {
	private List manualList;
	private ListView listView;

	private TextView titleView;
	private Button leftButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	protected void initView() {
		setContentView(R.layout.edj_use_guide);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("使用指南");
		leftButton = (Button) findViewById(R.id.butt_left);
		leftButton.setOnClickListener(new GuideBackListener(this));
	}

	@Override
	protected void initData() {
		// Must run before the adapter is built, since it fills the manualList field the adapter
		// reads.
		loadManualList();
		listView = (ListView) Edj_GuideActivity.this.findViewById(R.id.listview);
		SimpleAdapter adapter= new SimpleAdapter(Edj_GuideActivity.this.getApplicationContext(), manualList,
				R.layout.edj_manual_list_item, new String[] { "title", "info" },
				new int[] { R.id.textView1, R.id.textView2 });
		listView.setAdapter(adapter);
		listView.setCacheColorHint(getResources().getColor(
				R.color.backgroundlist));
		
	}

	@Override
	protected void getIntentData() {
		
	}

	// 添加说明标题及内容
		private List loadManualList() {

			// Rebuilt from scratch on each call, so entries never accumulate; the order of the add
			// calls sets the display order.
			manualList = new ArrayList();

			Map scoutMap1 = new HashMap();
			scoutMap1.put("title",
					Edj_GuideActivity.this.getResources().getString(R.string.edj_manual_title1));
			scoutMap1.put(
					"info",
					Edj_GuideActivity.this.getResources()
							.getString(R.string.edj_manual_content1));
			manualList.add(scoutMap1);// 添加
			Map scoutMap2 = new HashMap();
			scoutMap2.put("title",
					Edj_GuideActivity.this.getResources().getString(R.string.edj_manual_title2));
			scoutMap2.put(
					"info",
					Edj_GuideActivity.this.getResources()
							.getString(R.string.edj_manual_content2));
			manualList.add(scoutMap2);// 添加
			Map scoutMap3 = new HashMap();
			scoutMap3.put("title",
					Edj_GuideActivity.this.getResources().getString(R.string.edj_manual_title3));
			scoutMap3.put(
					"info",
					Edj_GuideActivity.this.getResources()
							.getString(R.string.edj_manual_content3));
			manualList.add(scoutMap3);
			

			return manualList;
		}
}
