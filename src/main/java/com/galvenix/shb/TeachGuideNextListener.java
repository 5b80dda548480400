/*
 * Finishes the teaching guide. It marks the guide as shown in preferences, then opens either the
 * usage agreement or the personnel list and closes the guide.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

import com.galvenix.calllog.PrefsUtil;
import com.galvenix.driverhire.Edj_UseAgreementActivity;
import com.galvenix.driverhire.PersonnelListActivity;

class TeachGuideNextListener implements View.OnClickListener {
	final TeachGuideViewActivity activity;
	
	TeachGuideNextListener(TeachGuideViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
                activity.app.getPrefsEditor().putBoolean("com.galvenix.show.teachinfo_v1", true);
                // commit writes the flag synchronously before the next screen is started.
                activity.app.getPrefsEditor().commit();
                
                // == compares references, so the agreement opens only when getString2 returns the
                // same instance as this literal.
                if (PrefsUtil.getString2("Edj_InitActivity", "first")==""){
                    Intent intent = new Intent(activity, Edj_UseAgreementActivity.class);
                    activity.startActivity(intent);
                }else{
                    Intent intent = new Intent(activity, PersonnelListActivity.class);
                    activity.startActivity(intent);
                }
                activity.finish();
	}
}
