/*
 * Validates and submits the booking form. It reads the name, phone, address and remark fields into
 * the owner's state and takes the service type from the selected list position. It calls
 * submitBooking only when every check passes.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.Toast;

import com.galvenix.calllog.CommonUtil;

import java.util.Iterator;
import java.util.Map;

class BookingSubmitClickListener implements android.view.View.OnClickListener{

	final NewOnlineBookingActivity owner;

	BookingSubmitClickListener(NewOnlineBookingActivity newOnlineBookingActivity) {
		this.owner = newOnlineBookingActivity;
	}

	@Override
		public void onClick(View v) {
			// street is reset first so that, with no selected item, it stays empty and the type
			// check below rejects the submit.
			owner.street="";
			try {
				owner.areaName = owner.nameEdit.getText().toString();
				owner.mobile  = owner.phoneEdit.getText().toString();
				owner.detailAddress = owner.addressEdit.getText().toString();
				owner.remark = owner.codeEdit.getText().toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			//从选中项中取出已经选中的服务类型
			Iterator<Map.Entry<Integer, Integer>> iter = owner.checkedItems.entrySet().iterator();
			while (iter.hasNext()) {
				// If several positions were selected, the last one iterated sets street.
				Map.Entry<Integer,Integer> entry = (Map.Entry<Integer,Integer>) iter.next();
				Object key   = entry.getKey();
				System.out.println(key+"...............................");
				owner.street = owner.serviceItems[(Integer) key];
			}
			//判断字符串是否为空,并进行非空验证
			if (!CommonUtil.isNetworkUnavailable(owner)) {
				if (CommonUtil.isEmpty(owner.street)) {
					Toast.makeText(owner, "请您选择订单类型！", Toast.LENGTH_SHORT).show();
				}else if (CommonUtil.isEmpty(owner.areaName)) {
					Toast.makeText(owner, "请您填写姓名！", Toast.LENGTH_SHORT).show();
				}else if (!CommonUtil.isPhoneNumber(owner.mobile)) {
					Toast.makeText(owner, "请您填写正确的电话号码！", Toast.LENGTH_SHORT).show();
				}else if (CommonUtil.isEmpty(owner.detailAddress)) {
					Toast.makeText(owner, "请您填写服务地址！", Toast.LENGTH_SHORT).show();
				}else {
					//提交预约订单
					owner.submitBooking();
				}
			}
		}
}
