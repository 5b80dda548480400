/*
 * Grid-cell tap handler that passes the tapped position and the row's own URL list to
 * OrderAdapter.openImage, so each row opens its own images.
 */
package com.galvenix.driverhire;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final OrderAdapter adapter;
    private final List imageUrls;

    OrderItemClickListener( OrderAdapter adapter, List imageUrls ) {
        this.adapter = adapter;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onItemClick( AdapterView parent, View view, int position, long id ) {
        adapter.openImage( imageUrls, position );
    }
}
