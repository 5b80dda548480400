/*
 * Rating-bar listener that stores the attitude rating in defaultManner as a truncated int, so 3.5
 * stars becomes 3 and 0.5 becomes 0, which the submit check treats as unrated.
 */
package com.galvenix.shb;

import android.widget.RatingBar;

class ToCommDynamicRatingListener implements RatingBar.OnRatingBarChangeListener {
    ToCommDynamicRatingListener(final SHB_ToCommActivity toCommActivity) {
        this.toCommActivity = toCommActivity;
    }

    final SHB_ToCommActivity toCommActivity;

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
            boolean fromUser)
    {
        // 保存态度星级等级
        toCommActivity.defaultManner = (int) rating;

    }
}
