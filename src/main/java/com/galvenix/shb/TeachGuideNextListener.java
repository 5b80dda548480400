package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

import com.galvenix.calllog.PrefsUtil;
import com.galvenix.driverhire.Edj_UseAgreementActivity;
import com.galvenix.driverhire.PersonnelListActivity;

/**
 * Marks the guide as seen, then opens either the agreement screen or the personnel list.
 */
class TeachGuideNextListener implements View.OnClickListener {
	final TeachGuideViewActivity.GuidePagerAdapter guide;
	
	TeachGuideNextListener(TeachGuideViewActivity.GuidePagerAdapter guide) {
		this.guide = guide;
	}

	@Override
	public void onClick(View v) {
                guide.activity.prefs.getEditor().putBoolean("com.galvenix.show.teachinfo_v1", true);
                // The flag is committed before leaving, so the guide is not shown again on the
                // next start.
                guide.activity.prefs.getEditor().commit();
                
                // == compares references, not contents, so an equal but separate empty string goes
                // to the list.
                if (PrefsUtil.getString2("Edj_InitActivity", "first")==""){
                    Intent intent = new Intent(guide.activity, Edj_UseAgreementActivity.class);
                    guide.activity.startActivity(intent);
                }else{
                    Intent intent = new Intent(guide.activity, PersonnelListActivity.class);
                    guide.activity.startActivity(intent);
                }
                // Finishing means Back does not return to the guide.
                guide.activity.finish();
	}
}
