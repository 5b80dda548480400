/*
 * Turns result codes posted by the send-code and booking callbacks into toasts. Codes 1 and 2
 * report whether the code was sent, 3 a successful booking and 4 a failed one.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;

import com.galvenix.address.AddressDao;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.PrefsUtil;

class BookingHandler extends Handler{
	
	final NewOnlineBookingActivity owner;

	BookingHandler(NewOnlineBookingActivity newOnlineBookingActivity) {
		this.owner = newOnlineBookingActivity;
	}


	@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				CommonUtil.showShortToast("已发送",owner);
				break;
			case 2:
				CommonUtil.showShortToast("发送失败",owner);
				break;
			case 3:
				CommonUtil.showShortToast("提交成功,我们会尽快联系您核实信息，如果有任何疑问请致电12300", owner);
				// After a successful booking, the address is saved when it differs from the saved
				// one and is not already in the local address store. It is re-read from the edit
				// field and inserted with the current time in milliseconds. The store's default
				// address is then copied into preferences, and the screen closes.
				if (!owner.detailAddress.equals(owner.savedAddress)) {
					owner. helper = new AddressDao(owner.context);
					if (!owner.helper.getContentList().contains(owner.detailAddress)) {
						owner.detailAddress = owner.addressEdit.getText().toString();
						owner.helper.insertAddressWithTime(owner.detailAddress, System.currentTimeMillis()+"");
						PrefsUtil.putString("SHB_AddressListActivity", "defaultAddress", owner. helper.getDefaultAddress()); 
					}
				}
				owner.finish();
				break;
			case 4:
				CommonUtil.showShortToast("提交失败",owner);
				break;
			default:
				break;
			}
			
		}
}
