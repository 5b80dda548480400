package com.galvenix.driverhire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.c.a.b.c_2;
import com.galvenix.app.EdjApp;

import java.util.List;

/**
 * Shows a fixed three image cells no matter how many URLs are in items.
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
      // The count is fixed at 3, so a list with fewer or more URLs still shows three cells.
      return 3;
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
        // The same drawable is used for loading, empty and failed images; the options are rebuilt
        // for every cell.
        c_2 options = new c_2.a_2()
        .b( R.drawable.edj_item_grid)
        .c( R.drawable.edj_item_grid)
        .d(R.drawable.edj_item_grid)
        .a(true)
        .b(true)
        .d();
        // A null URI is passed, so every cell shows the placeholder.
        EdjApp.getInstance().getImageLoader().a( null, holder.image,
                                                                                   options );

        return view;
    }
    
    static class ImageViewHolder {
        ImageView image;
    }
}
