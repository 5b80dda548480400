/*
 * Sends the sign-in request for the logged-in member when clicked. It builds parameters holding
 * the member id and three empty fields, encrypts them through CommonUtil and posts them with
 * ServerApi.sign.
 */
package com.galvenix.shb;

import android.view.View;

import java.util.TreeMap;

import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.net.http.RequestParams;

class QueryRecordClickListener implements View.OnClickListener {

    final SHB_SignInActivity activity;

    QueryRecordClickListener(SHB_SignInActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // A TreeMap hands the keys to encryptParams ordered by key.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("member_id", activity.app.userInfo.getUserId()+"");
        params.put("win_number", "");
        params.put("create_time", "");
        params.put("get_e_group", "");

        RequestParams myParams = CommonUtil.encryptParams(params);
        // The result is handled by signInCallback, a SignInRequestCallback.
        ServerApi.sign(activity, myParams, activity.signInCallback);
    }

}
