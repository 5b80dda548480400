/*
 * Sets up a coupon list screen: initView loads the layout, sets the title, wires the back button
 * to a close listener, and adds a footer view below a ListView whose adapter is built over the
 * tickets list. Nothing in this class adds to tickets, and initData is empty, so the list starts
 * with no rows and shows only the footer.
 */
package com.galvenix.shb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.adapter.TicketItemAdapter;
import com.galvenix.driverhire.R;

import java.util.ArrayList;

public class NewTicketActivity extends BaseActivity {
    
    private TextView titleView;
    private Button backButton;
    private ListView ticketList;
    private View activateFooter;
    private TicketItemAdapter adapter;
    private TextView activateText;
    /**
     * Handed to the adapter in initView, so the adapter and this field share one list; it starts
     * empty.
     */
    private ArrayList tickets = new ArrayList();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.shb_new_ticket);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("我的消费券");
        backButton = (Button) findViewById(R.id.butt_left);
        backButton.setOnClickListener(new CloseTicketClickListener(this));
        ticketList = (ListView) findViewById(R.id.lv_ticket);
        // Inflated with no parent and added as a footer before setAdapter is called, which keeps
        // it below the ticket rows.
        activateFooter = LayoutInflater.from(this).inflate(R.layout.shb_new_ticket_activate, null);
        ticketList.addFooterView(activateFooter);
        adapter = new TicketItemAdapter(this,tickets);
        ticketList.setAdapter(adapter);
        // Looked up inside the footer view rather than the activity layout, because the text view
        // lives in the inflated footer.
        activateText = (TextView) activateFooter.findViewById(R.id.tv_activate);
    }
    
    @Override
    protected void initData() {
    }
    
    @Override
    protected void getIntentData() {
    }
    
}
