/*
 * Maps receive-order result codes to toasts. Codes 1 and 2 report whether the code was sent, 3 a
 * successful submission that also closes the screen, and 4 a rejected verification code.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;

import com.galvenix.calllog.CommonUtil;

class ReceiveOrderHandler extends Handler{

	final NewReceivOrderActivity owner;

	ReceiveOrderHandler(NewReceivOrderActivity newReceivOrderActivity) {
		this.owner = newReceivOrderActivity;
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
					owner.finish();
					break;
				case 4:
					CommonUtil.showShortToast("验证码错误，提交失败", owner);
				default:
					break;
				}
				
			}
}
