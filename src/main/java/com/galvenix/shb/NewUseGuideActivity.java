/*
 * Shows a fixed list of eight guide entries, each made of a title and its text read from string
 * resources. onCreate does all the setup itself: it sets the layout and title, wires back to a
 * close listener, fills guideItems through loadGuideItems, and then binds them with a
 * SimpleAdapter that copies each entry's "title" and "info" values into the two text views of a
 * row. The initView, initData and getIntentData hooks are left empty.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.driverhire.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewUseGuideActivity extends BaseActivity {
    
    private ListView listView;
    /**
     * Raw list of maps, each keyed "title" and "info"; every call to loadGuideItems replaces it
     * with a new list.
     */
    private List guideItems;
    private Button backButton;
    private TextView titleView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shb_new_use_guide);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("使用指南");
        backButton = (Button) findViewById(R.id.butt_left);
        backButton.setOnClickListener(new CloseGuideClickListener(this));
        // Must run before the adapter is built, since the adapter is given this.guideItems;
        // filling the list afterwards would leave the adapter on the old value of the field.
        loadGuideItems();
        listView = (ListView) this.findViewById(R.id.listview);
        // The from-keys and to-ids pair up by position, so "title" fills textView1 and "info"
        // fills textView2 in each jz_manual_list_item row.
        SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(),this.guideItems,R.layout.jz_manual_list_item,
                new String[]{"title","info"},new int[]{R.id.textView1,R.id.textView2});
        listView.setAdapter(adapter);
        // The cache colour hint is set to the list background colour, so rows drawn during
        // scrolling match the background.
        listView.setCacheColorHint(this.getResources().getColor(R.color.backgroundlist));
    }
    
    /**
     * Builds eight maps in order from title1/content1 to title8/content8, and that order is the
     * order the rows appear. It also returns the list, though onCreate relies only on the field.
     */
    private List loadGuideItems() {
        guideItems = new ArrayList();
        Map map = new HashMap();
        map.put("title",this.getResources().getString(R.string.shb_manual_title1));
        map.put("info",this.getResources().getString(R.string.shb_manual_content1)); 
        guideItems.add(map); 
        Map map2 = new HashMap();
        map2.put("title",this.getResources().getString(R.string.shb_manual_title2));
        map2.put("info",this.getResources().getString(R.string.shb_manual_content2)); 
        guideItems.add(map2);
        Map map3 = new HashMap();
        map3.put("title",this.getResources().getString(R.string.shb_manual_title3));
        map3.put("info",this.getResources().getString(R.string.shb_manual_content3));
        guideItems.add(map3);
        Map map4 = new HashMap();
        map4.put("title",this.getResources().getString(R.string.shb_manual_title4));
        map4.put("info",this.getResources().getString(R.string.shb_manual_content4));
        guideItems.add(map4);
        Map map5 = new HashMap();
        map5.put("title",this.getResources().getString(R.string.shb_manual_title5));
        map5.put("info",this.getResources().getString(R.string.shb_manual_content5));
        guideItems.add(map5);
        Map map6 = new HashMap();
        map6.put("title",this.getResources().getString(R.string.shb_manual_title6));
        map6.put("info",this.getResources().getString(R.string.shb_manual_content6));
        guideItems.add(map6);
        Map map7 = new HashMap();
        map7.put("title",this.getResources().getString(R.string.shb_manual_title7));
        map7.put("info",this.getResources().getString(R.string.shb_manual_content7));
        guideItems.add(map7);
        Map map8 = new HashMap();
        map8.put("title",this.getResources().getString(R.string.shb_manual_title8));
        map8.put("info",this.getResources().getString(R.string.shb_manual_content8));
        guideItems.add(map8);
        return guideItems;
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

}
