/*
 * Rating-bar listener that stores the service rating in defaultService as a truncated int, so 4.5
 * stars becomes 4 and 0.5 becomes 0, which the submit check treats as unrated.
 */
package com.galvenix.shb;

import android.widget.RatingBar;

class ToCommServiceRatingListener implements RatingBar.OnRatingBarChangeListener {
    ToCommServiceRatingListener(final SHB_ToCommActivity toCommActivity) {
        this.toCommActivity = toCommActivity;
    }

    final SHB_ToCommActivity toCommActivity;

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
    {
        // 保存服务星级等级
        toCommActivity.defaultService = (int) rating;
    }
}
