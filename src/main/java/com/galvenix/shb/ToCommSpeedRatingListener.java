/*
 * Rating-bar listener that stores the response-speed rating in defaultResponse as a truncated int,
 * so 2.5 stars becomes 2 and 0.5 becomes 0, which the submit check treats as unrated.
 */
package com.galvenix.shb;

import android.widget.RatingBar;

class ToCommSpeedRatingListener implements RatingBar.OnRatingBarChangeListener {
    ToCommSpeedRatingListener(final SHB_ToCommActivity toCommActivity) {
        this.toCommActivity = toCommActivity;
    }

    final SHB_ToCommActivity toCommActivity;

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
    {
        // 保存速度星级等级
        toCommActivity.defaultResponse = (int) rating;
    }
}
