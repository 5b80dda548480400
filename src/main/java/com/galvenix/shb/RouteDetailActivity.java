/*
 * Shows a list of route text lines passed in through the intent under the key "line". onCreate
 * reads that string list into routeLine, and initViews then sets the title, makes this activity
 * the click listener for both header buttons, and binds a RouteAdapter. The adapter keeps no copy
 * of the data; it reads routeLine on every call, inflates one row per string, and reuses rows
 * through a ViewHolder kept in each row's tag.
 */
package com.galvenix.shb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.driverhire.R;

import java.util.ArrayList;

public class RouteDetailActivity extends BaseActivity implements View.OnClickListener {
    
    private Button backButton,rightButton;
    private TextView titleView;
    private ListView routeList;
    private ArrayList routeLine = new ArrayList();
    private RouteAdapter routeAdapter;
    public static Boolean isLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_route_detail);
        Intent intent = this.getIntent();
        if (null != intent) {
            // Replaces the empty starting list with the list passed in. This happens before
            // initViews, so the adapter sees the intent's lines from its first call.
            this.routeLine = intent.getExtras().getStringArrayList("line");
        }
        initViews();
    }
    
    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        backButton = (Button) findViewById(R.id.butt_left);
        rightButton = (Button) findViewById(R.id.butt_right);
        titleView.setText("方案详情");
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        routeList = (ListView) findViewById(R.id.listview);
        routeAdapter = new RouteAdapter(RouteDetailActivity.this);
        routeList.setAdapter(routeAdapter);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only the left button is handled. A click on the right button matches no case and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.butt_left:
            this.finish();
            break;
        }
        
    }
     
    /**
     * The key is not consumed here: after finish, the superclass handler still runs for back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void initView() {
        
    }
    
    @Override
    protected void initData() {
        
    }
    
    @Override
    protected void getIntentData() {
        
    }
    
    /**
     * Holds a row's text view in the row's tag, so a recycled row skips findViewById.
     */
    public final class ViewHolder {
        public TextView routeText;
    }

    public class RouteAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public RouteAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null or empty routeLine gives zero rows, so the list stays empty instead of
            // failing.
            int count = 0;
            if (null != routeLine && routeLine.size() > 0) {
                count = routeLine.size();
            }
            return count;
        }

        /**
         * getItem and getItemId return fixed values; getView reads each row straight from
         * routeLine by position.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when the ListView has none to recycle; otherwise the holder
            // stored in the recycled row's tag is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.em_route_detail_item, null);
                holder.routeText = (TextView) convertView.findViewById(R.id.tv_route);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each element is cast to CharSequence, so routeLine has to hold strings or other
            // CharSequence values.
            holder.routeText.setText((CharSequence) routeLine.get(position));
            return convertView;
        }
    }

}
