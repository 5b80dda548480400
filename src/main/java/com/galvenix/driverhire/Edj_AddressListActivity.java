/*
 * Lets the user set an address by typing, by voice input or by GPS, and saves it on leaving.
 * initView logs in to the speech service, creates the recognizer and its dialog, starts the
 * spinning location icon and sends a location request; results arrive through listener classes
 * built with this activity. The back button finishes the screen and, if the typed text is
 * non-empty and not already stored, saves it through AddressDao and PrefsUtil. AddressAdapter
 * renders the addresses list as CodeEntry rows.
 */
package com.galvenix.driverhire;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvenix.activity.BaseActivity;
import com.galvenix.address.AddressDao;
import com.galvenix.api.CodeEntry;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.location.LocationHelper;
import com.iflytek.cloud.speech.SpeechListener;
import com.iflytek.cloud.speech.SpeechRecognizer;
import com.iflytek.cloud.speech.SpeechUser;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.Iterator;
import java.util.List;

public class Edj_AddressListActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * AddressAdapter casts each item to CodeEntry, and its getCount dereferences this list, so it
	 * must be set before such an adapter is attached.
	 */
	List addresses;
	EditText addressInput;
	private Button backButton;
	private ImageView voiceButton;
	private ImageView gpsButton;
	ListView addressList;
	ImageView locationIcon;
	TextView gpsStatusText;

	/**
	 * 语音识别相关代码 *
	 */
	private SpeechRecognizer recognizer;
	private RecognizerDialog voiceDialog;
	private RotateAnimation rotateAnimation;
	private SpeechListener loginListener = new AddressSpeechListener(Edj_AddressListActivity.this);
	RecognizerDialogListener dialogListener = new AddressVoiceListener(Edj_AddressListActivity.this);

	AddressDao addressDao;

	/**
	 * 为了优化而定义的实体
	 *
	 */
	private static class ViewHolder {
		private TextView addressText;
		private ImageView iconView;
	}

	/**
	 * One holder is shared by every row; getView refills both fields on each call, so they are
	 * valid only during that call.
	 */
	private ViewHolder holder;

	@Override
	protected void onCreate(Bundle anInstanceState) {
		super.onCreate(anInstanceState);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.dj_address);

		// 讯飞用户登录
		SpeechUser.getUser().login(context, null, null,
				"appid=YOUR_APP_ID", loginListener);
		// The login above is started before the recognizer is created, and loginListener receives
		// its result.
		recognizer = SpeechRecognizer.createRecognizer(this);
		voiceDialog = new RecognizerDialog(this);

		holder = new ViewHolder();

		addressDao = new AddressDao(context);

		backButton = (Button) findViewById(R.id.butt_left);
		TextView titleView = (TextView) findViewById(R.id.title);
		addressInput = (EditText) findViewById(R.id.et_address);
		voiceButton = (ImageView) findViewById(R.id.iv_voice);
		addressList = (ListView) findViewById(R.id.lv_address);
		locationIcon = (ImageView) findViewById(R.id.iv_locationing);
		gpsButton = (ImageView) findViewById(R.id.iv_gps);

		gpsStatusText = (TextView) findViewById(R.id.tv_gpsing);

		titleView.setText("修改地址");
		backButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		gpsButton.setOnClickListener(this);

		// Spins the icon a full turn about its own centre every 500 ms, repeating indefinitely.
		rotateAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(500);
		rotateAnimation.setRepeatCount(Animation.INFINITE);

		locationIcon.startAnimation(rotateAnimation);

		// A location request starts as soon as the screen opens, with the status text made
		// visible.
		locateGps();

		addressList
				.setOnItemClickListener(new AddressItemClickListener(Edj_AddressListActivity.this));
	}

	private void locateGps() {
		gpsStatusText.setVisibility(View.VISIBLE);
		LocationHelper.locate(new AddressLocationListener(
				Edj_AddressListActivity.this));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void getIntentData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_voice:
			// 讯飞语音识别
			if (voiceDialog == null) {
				voiceDialog = new RecognizerDialog(context);
			}
			addressInput.setText("");
			voiceDialog.setParameter("cloud_grammar", null);
			recognizer.setParameter("domain", "iat");
			recognizer.setParameter("data_type", "iat_engine");
			voiceDialog.setParameter("sample_rate", "16000");
			voiceDialog.setListener(dialogListener);
			voiceDialog.show();

			Toast.makeText(context, "开始录音", Toast.LENGTH_SHORT).show();
			break;
		case R.id.iv_gps:
			// Repeats the start-up location sequence after clearing the text and hint, and shows
			// the icon again.
			locationIcon.setVisibility(View.VISIBLE);
			addressInput.setText("");
			addressInput.setHint("");
			locationIcon.startAnimation(rotateAnimation);
			locateGps();
			break;
		case R.id.butt_left:
			// finish only schedules the close, so the save below still runs within this click.
			finish();
			String content = addressInput.getText().toString();
			List list = addressDao.getContentList();
			if (!CommonUtil.isEmpty(content)) {
				boolean flag = false;
				if (list.size() > 0) {
					for (Iterator iterator = list.iterator(); iterator
							.hasNext();) {
						String address = (String) iterator.next();
						// Exact, case-sensitive match: if "A Road" is stored and "a road" is
						// typed, no match is found and the typed text is inserted as a new row.
						if (address.equals(content)) {
							flag = true;
							break;
						}
					}
				}
				if (!flag) {
					// The row gets the table default isDefault 1 and no time; empty text skips
					// both this insert and the preference write.
					addressDao.insertAddress(content);
					PrefsUtil.putString("Edj_AddressListActivity", "address",
							content);
				}
			}
			break;
		default:
			break;
		}

	}

	class AddressAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return addresses.size();
		}

		@Override
		public Object getItem(int position) {
			return addresses.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;

			// Reuses the recycled view when one is given and inflates a new one otherwise; the
			// lookups below run on every call either way.
			if (view == null) {
				view = View.inflate(context, R.layout.dj_address_item, null);
			}

			CodeEntry addr = (CodeEntry) addresses.get(position);

			holder.addressText = (TextView) view
					.findViewById(R.id.tv_address_item);
			holder.iconView = (ImageView) view.findViewById(R.id.iv1);
			holder.addressText.setText(addr.getName());
			holder.iconView.setBackgroundResource(R.drawable.dj_address_item);
			return view;
		}
	}
}
