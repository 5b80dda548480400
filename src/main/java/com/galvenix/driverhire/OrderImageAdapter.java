/*
 * Grid adapter for the image cells of OrderAdapter rows. Each cell binds one URL from items to its
 * ImageView through the app's shared image loader. A placeholder drawable shows while loading, for
 * an empty URI and on failure. Cells are recycled through an ImageViewHolder in the view tag, and
 * loaded images are cached in memory and on disk.
 */
package com.galvenix.driverhire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.galvenix.app.EdjApp;

import java.util.List;

/**
 * Shows one image cell per URL in items.
 */
public class OrderImageAdapter extends BaseAdapter {
    
    private LayoutInflater inflater;
    private Context context;
    private List items;
    
    public OrderImageAdapter(Context context,List items){
     this.context = context;
     this.items = items;
     this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount(){
      return items.size();
    }

    @Override
    public Object getItem(int i){
      return null;
    }

    @Override
    public long getItemId(int i){
      return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup){
      ImageViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_grid_imageshow, null);
            holder = new ImageViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.image);
            view.setTag(holder);
        } else {
            holder = (ImageViewHolder) view.getTag();
        }
        // The options are rebuilt on every bind but always carry the same placeholder and cache
        // settings, so every cell is displayed the same way.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading( R.drawable.edj_item_grid)
        .showImageForEmptyUri( R.drawable.edj_item_grid)
        .showImageOnFail(R.drawable.edj_item_grid)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build();
        // Each entry of items must be a String, since it is cast before being passed as the image
        // URI.
        EdjApp.getInstance().getImageLoader().displayImage( (String) items.get(position), holder.image,
                                                                                   options );

        return view;
    }
    
    static class ImageViewHolder {
        ImageView image;
    }
}
