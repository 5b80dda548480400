/*
 * Holds the child views of one comment row so CommentAdapter can refill a recycled row without
 * finding them again.
 */
package com.galvenix.driverhire;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {

    public ImageView level;

    public TextView username;

    public TextView time;

    public TextView content;

    public TextView date;
}
