/*
 * Reads the three edit fields, checks them and sends the feedback through MemberApi.incomeHelp,
 * with the activity's callback receiving the reply. submitState guards against double sending: a
 * request goes out only while it is 0, and it is set to 1 once one is sent. The callback sets it
 * back to 0 when the request ends.
 */
package com.galvenix.shb;

import android.view.View;
import android.widget.Toast;

import com.galvenix.driverhire.R;
import com.galvenix.net.http.RequestParams;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.MemberApi;

class FeedBackSubmitListener implements View.OnClickListener {
    final SHB_FeedBack back;

    FeedBackSubmitListener(SHB_FeedBack back) {
        this.back = back;
    }

    @Override
    public void onClick(View v) {
        try {
            CommonUtil.hideSoftInput(this.back, this.back);
            // contentText takes the trimmed text of contactEdit, contactText the text of
            // titleEdit, and titleText the text of contentEdit.
            this.back.contentText = this.back.contactEdit.getText().toString().trim();
            this.back.contactText = this.back.titleEdit.getText().toString();
            this.back.titleText = this.back.contentEdit.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only contentText must be non-empty. The raw contentEdit text must then pass
        // CommonUtil.isEmail, or that field is cleared and shown with a red hint.
        if (!this.back.contentText.equals("")) {
            if (!CommonUtil.isEmail(this.back.contentEdit
                    .getText().toString())) {

                this.back.contentEdit.setText("");
                this.back.contentEdit.setHint(this.back.getResources().getString(R.string.checkemail));
                this.back.contentEdit.setHintTextColor(this.back.getResources().getColor(R.color.red));
            } else {
                // A second click while a send is under way does nothing, since submitState stays 1
                // until onFinish.
                if (this.back.submitState == 0) {

                    RequestParams params = new RequestParams();
                    params.put("userid", "" + this.back.app.userInfo.getUserId());
                    params.put("name", this.back.app.userInfo.getName());
                    params.put("username", this.back.app.userInfo.getUserName());
                    // email is filled from titleText, mobile from contactText, and describe below
                    // from contentText.
                    params.put("email", this.back.titleText);
                    params.put("mobile", this.back.contactText);
                    params.put("qq", "");
                    params.put("city", "北京");
                    params.put("describe", this.back.contentText);
                    params.put("upload", "");
                    params.put("loadTable", "95081");
                    params.put("product", "3");
                    params.put("sysType", "Android");
                    params.put("ie", "");
                    params.put("ip", "");
                    MemberApi.incomeHelp(params, this.back.callback);
                    this.back.submitState = 1;
                }
            }
        } else {
            Toast.makeText(this.back, R.string.empty_text, 0).show();
        }
    }

}
