/*
 * Shows the user's consumption cards in a list. initView builds the views, attaches a
 * PayItemAdapter over the cards list and sends the first request. The reply goes to
 * EdjCardCallback, and CardListHandler is created alongside it; both receive this activity. When
 * scrolling stops near the end of the list while canLoadMore is true, the listener clears the flag
 * and sends the request again.
 */
package com.galvenix.driverhire;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.activity.BaseActivity;
import com.galvenix.adapter.PayItemAdapter;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.calllog.ServerApi;
import com.galvenix.net.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * @describe 我的消费卡
 */
public class EdjCardActivity extends BaseActivity {

    private TextView titleText;
    private Button rightButton;
    private Button leftButton;
    TextView emptyHintView;
    private ListView cardList;
    View footerView;
    View progressView;
    int pageNumber = 1;
    int pageSize = 10;
    PayItemAdapter adapter;
    /**
     * Guards against overlapping loads: the scroll listener clears it before each request, and
     * further scrolls do nothing until it is set back to true.
     */
    boolean canLoadMore = true;
    List cards = new ArrayList();
    View activateView;
    private TextView activateText;
    private TextView noDataText;
    HttpCallback requestCallback = new EdjCardCallback(EdjCardActivity.this);
    Handler handler = new CardListHandler(EdjCardActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.edj_card);
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText("我的消费卡");
        rightButton = (Button) findViewById(R.id.butt_right);
        rightButton.setVisibility(View.GONE);// 设置右图标不可见
        leftButton = (Button) findViewById(R.id.butt_left);
        emptyHintView = (TextView) findViewById(R.id.mlist_hint_empty);
        emptyHintView.setText("没有更多的消费卡");
        noDataText = (TextView) findViewById(R.id.tv_nodata);
        // 返回
        leftButton.setOnClickListener(new CardCloseClickListener(EdjCardActivity.this));
        cardList = (ListView) findViewById(R.id.lv_card);
        LayoutInflater inflater = LayoutInflater.from(EdjCardActivity.this);
        activateView = inflater.inflate(R.layout.shb_new_card_activate, null);
        // The activate row is added as a list footer but starts hidden; footerView is inflated
        // here but never added to the list.
        cardList.addFooterView(activateView);
        footerView = inflater.inflate(R.layout.dj_list_footer, null);
        progressView = footerView.findViewById(R.id.Progress_view);
        activateText = (TextView) activateView.findViewById(R.id.tv_activate);
        activateView.setVisibility(View.GONE);
        adapter = new PayItemAdapter(EdjCardActivity.this, cards);
        cardList.setAdapter(adapter);
        cardList.setOnScrollListener(new ScrollListener());
        // The first request goes out as soon as the views exist, because initData and
        // getIntentData are empty.
        loadCards();
    }

    @Override
    public void initData() {
    }

    @Override
    public void getIntentData() {
    }

    /**
     * Sends the user's phone and id, encrypted by CommonUtil, to the card endpoint. The parameters
     * carry no page number or size, so every call sends the same request.
     */
    private void loadCards() {
        // A TreeMap hands the keys to encryptParams in sorted order, phoneNumber before userNum.
        TreeMap params = new TreeMap();
        params.put("phoneNumber", app.userInfo.getPhone());
        params.put("userNum", app.userInfo.getUserId());
        ServerApi.getCardByBindPerson1(EdjCardActivity.this,
                CommonUtil.encryptParams(params), requestCallback);
    }

    private final class ScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Loads only when scrolling has stopped and the last visible position is within two of
            // the count. For example, with 12 rows counted (the footer included), a last visible
            // position of 10 or 11 triggers a load.
            if ((view.getLastVisiblePosition() >= view.getCount() - 2)
                    && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)){
                if (canLoadMore) {
                    emptyHintView.setVisibility(View.GONE);
                    // Cleared before the request is sent, so repeated idle events while a reply is
                    // pending start no second load.
                    canLoadMore = false;
                    loadCards();
                }
            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }
    }
}
