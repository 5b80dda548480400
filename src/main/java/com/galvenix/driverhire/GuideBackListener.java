/*
 * Back-button handler that finishes the Edj_GuideActivity it holds; it keeps no other state.
 */
package com.galvenix.driverhire;

import android.view.View;

class GuideBackListener implements View.OnClickListener {
        final Edj_GuideActivity activity;

        GuideBackListener( Edj_GuideActivity activity ) {
            this.activity = activity;
        }

        @Override
        public void onClick( View v ) {
            activity.finish();
        }
    }
