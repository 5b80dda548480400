/*
 * Lists stored service addresses from AddressDao and reloads them in onResume, so changes made
 * elsewhere show up when the screen returns. A footer row starts adding an address through
 * AddressButtonClickListener, and showInsertDialog builds the add dialog. A long press opens a
 * delete confirmation for that row's id and type. AddressAdapter reads the activity's addresses
 * field on every call, so replacing that list and calling notifyDataSetChanged is enough to
 * refresh the rows. While binding, the adapter also saves the name of a type-0 entry to
 * preferences as the default address.
 */
package com.galvenix.shb;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.address.AddressDao;
import com.galvenix.api.CodeEntry;
import com.galvenix.calllog.PrefsUtil;
import com.galvenix.driverhire.R;

import java.util.List;

public class SHB_AddressListActivity extends BaseActivity implements
		AdapterView.OnItemLongClickListener {
	private ListView addressList;
	AddressDao addressStore;
	List addresses;
	List pendingAddresses;
	AddressAdapter adapter;

	/**
	 * One holder is shared by all rows; getView overwrites its fields on each call, so it only
	 * means anything during that call.
	 */
	private static class AddressViewHolder {
		private TextView nameView;
		private ImageView iconView;
	}

	private AddressViewHolder holder;
	/**
	 * Holds the entry most recently bound by getView.
	 */
	private CodeEntry currentAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_address_list);
		setupViews();
	}

	private void setupViews() {
		holder = new AddressViewHolder();
		((TextView) this.findViewById(R.id.title)).setText("服务地址管理");

		addressList = (ListView) findViewById(R.id.lv_address_list);
		// The footer is added before setAdapter because older Android versions require footers to
		// be added before an adapter is set.
		addFooter();
		addressStore = new AddressDao(this.context);
		// The adapter reads this field directly, so it must hold a list before the adapter is
		// attached.
		this.addresses = addressStore.getAddresses();
		this.adapter = new AddressAdapter();
		addressList.setAdapter(adapter);
		addressList.setOnItemClickListener(new DefaultAddressClickListener(this));
		addressList.setOnItemLongClickListener(this);

		Button closeButton = (Button) this.findViewById(R.id.butt_left);
		closeButton.setOnClickListener(new CloseAddressListClickListener(this));
	}

	private void addFooter() {
		View footerView = this.getLayoutInflater().inflate(
				R.layout.shb_address_list_footer, addressList, false);
		TextView buttonView = (TextView) footerView
				.findViewById(R.id.tv_address_footer);
		buttonView.setText("添加新地址");

		View.OnClickListener lis = new AddressButtonClickListener(this);
		footerView.setOnClickListener(lis);
		addressList.addFooterView(footerView);
	}

	final void showInsertDialog(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(
				R.layout.shb_insert_address_dialog, null);
		// The dialog is created before the buttons are wired, so the save and cancel listeners can
		// each keep a reference to it, and save can also read the edit text.
		final AlertDialog dialog = builder.create();
		final EditText editText = (EditText) view
				.findViewById(R.id.et_edit_dialog_name);
		Button bt_save = (Button) view.findViewById(R.id.bt_save);
		Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
		bt_save.setOnClickListener(new AddAddressConfirmListener(this,
				editText, dialog));
		bt_cancel.setOnClickListener(new AddressDialogCancelListener(this,
				dialog));
		// Zero spacing removes the default padding AlertDialog puts around a custom view.
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
	}

	@Override
	protected void onResume() {
		// The list is fetched again on every resume rather than kept, so rows added or deleted
		// from the dialogs or other screens appear once this activity is in front again.
		this.addresses = addressStore.getAddresses();
		this.adapter.notifyDataSetChanged();
		super.onResume();
	}

	@SuppressWarnings("deprecation")
	private void showDeleteDialog(int addressId,int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle("删除");
		builder.setMessage("即将删除此地址, 确认继续?");
		// The confirm listener receives the row's id and type. The negative button has no
		// listener, so it only dismisses the dialog.
		builder.setPositiveButton("确定", new AddressDeleteClickListener(this,
				addressId,type));
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	class AddressAdapter extends BaseAdapter {
		private AddressAdapter() {
		}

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

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// The inflated view carries no tag, so the child views are looked up again below
				// on every bind, including for recycled views.
				convertView = View.inflate(context,R.layout.shb_address_list_item, null);
			}
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_address_list_name);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_address_seletor);
			currentAddress = (CodeEntry) addresses.get(position);
			holder.nameView.setText(currentAddress.getName());
			int rbtn_on_ID=currentAddress.getType();
			// Type 0 shows the pressed icon and type 1 the normal icon. Any other type leaves
			// whatever background a recycled view already had.
			switch (rbtn_on_ID) {
			case 0:
				SHB_AddressListActivity.this.holder.iconView.setBackgroundResource(R.drawable.shb_address_pressed);
				// Every bind of a type-0 row writes its name under "defaultAddress" in the
				// "SHB_AddressListActivity" preferences.
				PrefsUtil.putString("SHB_AddressListActivity", "defaultAddress",holder.nameView.getText().toString());
				break;
			case 1:
				SHB_AddressListActivity.this.holder.iconView.setBackgroundResource(R.drawable.shb_address_normal);
				break;
		}
			return convertView;
		}
	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean Consume = false;
		switch (keyCode) {
		// Back finishes the activity with a slide-out animation and consumes the key; all other
		// keys go to the superclass.
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			overridePendingTransition(R.anim.in_to_left, R.anim.out_to_right);
			Consume = true;
			break;
		default:
			Consume = super.onKeyDown(keyCode, event);
			break;
		}
		return Consume;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		showDeleteDialog(((CodeEntry) addresses.get(arg2)).getId(),((CodeEntry) addresses.get(arg2)).getType());
		// Returning false reports the long press as not consumed.
		return false;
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
