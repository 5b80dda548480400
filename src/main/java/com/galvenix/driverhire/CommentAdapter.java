/*
 * List adapter that renders one comment row per OrderItem in items and reuses inflated rows
 * through a CommentViewHolder kept in each view's tag. Each row shows the item's address in the
 * username view, its order number in the content view and its product name in the time view. A
 * rating image is chosen from the item's status. getCount treats a null list as empty, and getItem
 * and getItemId return 0 for every position.
 */
package com.galvenix.driverhire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvenix.api.OrderItem;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Context context;

    private ArrayList items;

    public CommentAdapter(Context context,ArrayList items){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount(){
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem( int i ) {
        return 0;
    }

    @Override
    public long getItemId( int i ) {
        return 0;
    }
    
    @Override
    public View getView( int position, View view, ViewGroup viewGroup ) {
        CommentViewHolder holder = null;
        // Only a new row is inflated and its children looked up; a recycled row brings its holder
        // back through getTag, which is why setTag must follow the lookups.
        if( view == null ) {
            holder = new CommentViewHolder();
            view = inflater.inflate( R.layout.shb_allcomment_item, null );
            holder.level = (ImageView)view.findViewById( R.id.shb_iv_commentLevel );
            holder.username = (TextView)view.findViewById( R.id.shb_tv_username );
            holder.time = (TextView)view.findViewById( R.id.shb_tv_time );
            holder.content = (TextView)view.findViewById( R.id.shb_tv_content );
            holder.date = (TextView)view.findViewById( R.id.shb_tv_date );
            view.setTag( holder );
        }
        else {
            holder = (CommentViewHolder)view.getTag();
        }
        
        String txt = "";
        // Every field is read again from items at this position on each bind, so a recycled row
        // shows only the current entry's text.
        txt = ((OrderItem)items.get( position )).getAddress();
        holder.username.setText( txt );
        txt = ((OrderItem)items.get( position )).getProductName();
        holder.time.setText( txt );
        
        String string = ((OrderItem)items.get( position )).getOrderNo();
        holder.content.setText( string );
        string = ((OrderItem)items.get( position )).getProductName();
        holder.time.setText( string );
        //评论星的级别 3,好评，2，中评，1差评
        int level = ((OrderItem)items.get( position )).getStatus();
        // A status outside 1 to 3 leaves the background untouched, so a recycled row keeps the
        // image it had before.
        if( level == 3 ) {
            holder.level.setBackgroundDrawable( context.getResources()
                    .getDrawable( R.drawable.shb_good_comm ) );
        }
        else if( level == 2 ) {
            holder.level.setBackgroundDrawable( context.getResources()
                    .getDrawable( R.drawable.shb_middle_comm ) );
        }
        else if( level == 1 ) {
            holder.level.setBackgroundDrawable( context.getResources()
                    .getDrawable( R.drawable.shb_bad_comm ) );
        }
        return view;
    }
}
