package com.galvenix.driverhire;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards a grid image tap to the adapter so it opens the image viewer at that position.
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final OrderAdapter adapter;

    OrderItemClickListener( OrderAdapter adapter ) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick( AdapterView parent, View view, int position, long id ) {
        adapter.openImage( position );
    }
}
