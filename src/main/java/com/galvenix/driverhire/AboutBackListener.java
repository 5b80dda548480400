/*
 * Click handler that closes the about screen by finishing the Edj_AboutUsActivity it was built
 * with.
 */
package com.galvenix.driverhire;

import android.view.View;

class AboutBackListener implements View.OnClickListener {
        final Edj_AboutUsActivity activity;

        AboutBackListener( Edj_AboutUsActivity activity ) {
            this.activity = activity;
        }

        @Override
        public void onClick( View v ) {
            activity.finish();
        }
    }
