/*
 * Places phone calls and uploads records of them. submitCall fills an OrderInfo from its arguments
 * and app-wide EdjApp state, dials through an ACTION_CALL intent, then hands the record to a
 * CallStateListener. uploadCallRecord maps a record onto request parameters, registers it in
 * pendingCalls under getCarNo and sends it with MemberApi.saveCall. The CallLogResponseHandler
 * removes that entry on every reply and, depending on the result code, submits a clear or save
 * task to CommonUtil.threadPool. resendPendingCalls re-uploads the first record stored in
 * preferences, but only while little else is in flight.
 */
package com.galvenix.calllog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galvenix.api.OrderInfo;
import com.galvenix.app.EdjApp;
import com.galvenix.net.http.HttpCallback;
import com.galvenix.net.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CallLogManager
{
  /**
   * Holds uploads in flight, keyed by the record's getCarNo; uploadCallRecord adds entries, the
   * response handler removes them, and resendPendingCalls reads them so it does not send one
   * record twice.
   */
  public static HashMap pendingCalls = new HashMap();

  public static void prepare()
  {

  }

  /**
   * Delegates straight to submitCall with the same arguments.
   */
  public static void startCall(Activity activity, String name, String calltime,String orderno, boolean isInformal, int i, int type)
  {
    submitCall(activity,name,calltime,orderno,isInformal,i,type);
  }
  /**
   * The name argument is the dialled number, calltime is stored as the order number, order as the
   * address, i as the count and type as the status.
   */
  public static void  submitCall(Activity activity, String name, String calltime,String order,boolean isInformal,  int i, int type){
	  
	  
	  OrderInfo callinfo = new OrderInfo();
		// 1.电话号码
             if(TextUtils.isEmpty(name)){
                 callinfo.setPhoneNumber("00000");// 电话
             }else{
            	 callinfo.setPhoneNumber(name);// 电话
             }
             // 2.type
             String status = EdjApp.getInstance().orderStatus; // 类型
             // The memo is set only for a non-empty order status; otherwise it is left as
             // OrderInfo has it.
             if (!CommonUtil.isEmpty(status)) {
            	 callinfo.setMemo(status);
             }
         // 3.地址
          callinfo.setAddress(order);
         // 4.订单号码
          callinfo.setOrderNo(calltime);
         // 5.
         callinfo.setStatus(type);
         // 6.是否非正式拨号
         callinfo.setDeleted(isInformal);
         // 7.
          callinfo.setVersion("0");
         // 8.各用户当前版本
         callinfo.setRemark(CommonUtil.djVersionCode);
         // 9.用户获取坐标的机型
         callinfo.setEndTime(EdjApp.getInstance().locationMode);
         // 10.用户获取坐标的类型
         callinfo.setStartTime(EdjApp.getInstance().locationType);
         // Count and status later travel as the type and servicetype request parameters in
         // uploadCallRecord.
         callinfo.setCount(i);
         callinfo.setPhone(EdjApp.getInstance().nickname);//区分是谁打的电话
       
           
	  // dialNumber receives only the raw name, so its own fallback rules decide which number is
	  // actually called.
	  dialNumber(activity, name);
          
          new CallStateListener(activity,callinfo);
  }
 
  public static void dialNumber(Context context, String phone) {
		Intent intent;
		try {
			// A null or empty phone, or any text containing "null" (such as one built by
			// concatenating a null), dials the fixed 00000 instead; any exception from
			// startActivity, such as a missing call permission, is swallowed and the caller gets
			// no result.
			if (phone == null || phone.equals("") || phone.contains("null")) {
				intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel://00000"));
			} else {
				intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel://" + phone));
			}
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

  public static void uploadCallRecord(OrderInfo callinfo, int attempt)
  {
    RequestParams params = new RequestParams();
    // Each value is concatenated with an empty string, so a null field is sent as the text "null"
    // rather than left out.
    params.put("servicetype", callinfo.getStatus()+"");// type

    params.put("id", callinfo.getOrderNo()+"");// 订单号码

    params.put("userkey", callinfo.getPhone()+"");// 当前用户nickname

    params.put("telephone", callinfo.getPhoneNumber()+"");// 电话号码
    params.put("lon", callinfo.getStartTime()+"");// 用户获取坐标的类型

    params.put("lat", callinfo.getEndTime()+"");

    params.put("coopid", callinfo.getAddress()+"");// 地址
    params.put("time", callinfo.getDuration()+"");
    // The carNo sent as calltime is also the pendingCalls key, so it identifies the upload again
    // in the response handler.
    params.put("calltime", callinfo.getCarNo()+"");
    params.put("clienttype", callinfo.getVersion()+"");
    params.put("clientversion", callinfo.getRemark()+"");
    params.put("type", callinfo.getCount() +"");
    // distime carries the seconds computed in resendPendingCalls; other uploads send whatever
    // updateTime the record holds.
    params.put("distime", callinfo.getUpdateTime()+"");
    //2返回success表示存在，1返回success表示插入成功
    pendingCalls.put(callinfo.getCarNo(), callinfo);
    // The record is registered before the request goes out, so a resend started while it is in
    // flight finds it and skips it; the null first argument is passed straight to saveCall.
    MemberApi.saveCall(null, params, new CallLogResponseHandler(
        callinfo,  attempt));
  }

public static void resendPendingCalls()
  {
    List callinfoList = new ArrayList();
    callinfoList.addAll(PrefsUtil.getObjectList("com.galvenix.log.recode.per.name"));
    if ((callinfoList != null) && (callinfoList.size() > 0)) {
      DebugLog.log("callinfoList_size:" + callinfoList.size());
      Iterator iter = callinfoList.iterator();
      // 只处理第一条记录
      if (iter.hasNext()) {
        OrderInfo	callinfo = (OrderInfo)iter.next();
        // Only the first stored record is tried, and only if it is not already in flight and at
        // most one upload is pending; with two entries pending, size 2 fails the check and nothing
        // is sent this time.
        if ((!pendingCalls.containsKey(callinfo.getCarNo())) && (pendingCalls.size() <= 1))
        {
          // Milliseconds between now and getAmount, cut to whole seconds: an amount 90,500 ms
          // earlier gives 90.
          callinfo.setUpdateTime((System.currentTimeMillis() - callinfo.getAmount()) / 1000L);
          // Attempt 1 marks a resend, so a failed reply does not submit a save task again.
          uploadCallRecord(callinfo, 1);
        }
      }
    }
  }

	/**
	 * Handles one saveCall reply for one record; attempt 0 is the only value for which failures
	 * submit a save task.
	 */
	static class CallLogResponseHandler extends HttpCallback {
		OrderInfo  orderInfo;
		private int attempt;

		public CallLogResponseHandler(OrderInfo  orderInfo,
				 int attempt) {
			this.orderInfo = orderInfo;
			this.attempt = attempt;
		}

		@Override
		public void onStart() {
			DebugLog.log("开始");
			super.onStart();
		}

		@Override
		public void onFinish() {
			DebugLog.log("完成");
			super.onFinish();
		}

		@Override
		public void onSuccess(String result) {
			DebugLog.log("成功：" + result);
			// An empty body only drops the pending entry: no task is submitted and super.onSuccess
			// is not called.
			if (CommonUtil.isEmpty(result)) {
				pendingCalls.remove(orderInfo.getCarNo());
			} else {
				JSONObject jo = null;
				try {
					// Unparseable text leaves jo null, so code is null and the reply falls to the
					// final branch.
					jo = new JSONObject(result);
				} catch (JSONException e) {
				}				
				String code = jo != null ? jo.optString("code") : null;
				// The == test compares references; the equals call is what matches a parsed code.
				if (code == "1" || "1".equals(code)) {
					if (CommonUtil.isDebug) {
						System.out.println(".......成功");
					}
					DebugLog.log("NewSaveCallLogAsyncHttpResponseHandler:" + attempt
							+ orderInfo.getOrderNo() + ":" + orderInfo.getCarNo());
              //服务端插入成功 
					pendingCalls.remove(orderInfo.getCarNo());
					// Code 1 submits ClearPerNameTask and code 2 submits ClearPerNameRetryTask,
					// each given this handler.
					CommonUtil.threadPool.submit(new ClearPerNameTask(this));
				}else if(code == "2" || "2".equals(code)){
					if (CommonUtil.isDebug) {
						System.out.println(".......已存在");
					}
					DebugLog.log("NewSaveCallLogAsyncHttpResponseHandler:" + attempt
							+ orderInfo.getOrderNo() + ":" + orderInfo.getCarNo());
						//服务端已经存在

						pendingCalls.remove(orderInfo.getCarNo());
					CommonUtil.threadPool.submit(new ClearPerNameRetryTask(this));
				} else {
					if (CommonUtil.isDebug) {
						System.out.println(".......失败");
					}
					DebugLog.log("NewSaveCallLogAsyncHttpResponseHandler:" + attempt
							+ orderInfo.getOrderNo() + ":" + orderInfo.getCarNo());
					// 移除拨号记录
					pendingCalls.remove(orderInfo.getCarNo());
					// 先保存拨号记录到local
					if (attempt == 0){
					// Any other code submits SavePerNameRetryTask, but only on a first attempt; a
					// resent record that fails here is just dropped from pendingCalls.
					CommonUtil.threadPool.submit(new SavePerNameRetryTask(this));
					}
				}
				super.onSuccess(result);
			}

		}

		/**
		 * A transport failure also drops the pending entry but submits SavePerNameTask instead of
		 * the retry variant, again only when attempt is 0.
		 */
		@Override
		public void onFailure(Throwable error, String content) {
			// 移除拨号记录
			pendingCalls.remove(orderInfo.getCarNo());
			// 先保存拨号记录到local
			if (attempt == 0)
				CommonUtil.threadPool.submit(new SavePerNameTask(this));
			DebugLog.log("失败：" + content);
			DebugLog.log("NewSaveCallLogAsyncHttpResponseHandler:" + attempt
					+ orderInfo.getOrderNo() + ":" + orderInfo.getCarNo());
			super.onFailure(error, content);
		}

	}
}
