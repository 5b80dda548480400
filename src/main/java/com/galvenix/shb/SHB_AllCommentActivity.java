/*
 * Shows a user's service comments under four filter tabs: all (type 0), good (3), normal (2) and
 * bad (1). Each tab has its own list. onCreate takes the user id and a CommentSummary from the
 * intent extras, requests the first page of type 0, and fills the count labels and the
 * good-comment percentage from the summary. Clicking a tab highlights it, resets paging, clears
 * that tab's list, binds a new CommentAdapter to it and requests page 1 with the tab's type. Every
 * request goes through MemberApi.listServiceComments with an AllCommentCallback built for the
 * requested type. When the list stops scrolling at its end, loadNextPage requests again using the
 * current commentType and pageNo.
 */
package com.galvenix.shb;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.api.CommentSummary;
import com.galvenix.api.OrderItem;
import com.galvenix.calllog.MemberApi;
import com.galvenix.driverhire.R;
import com.galvenix.net.http.RequestParams;

import java.util.ArrayList;

/**
 * “全部评价”页面
 * 
 *
 */
public class SHB_AllCommentActivity extends BaseUpdateActivity implements View.OnClickListener {
	
	private CommentSummary summary;//所有评价数据的概括bean
	View footerView;
	LayoutInflater inflater;
	
	
	private LinearLayout allLayout,goodLayout,normalLayout,badLayout;  //所有评价，好评，中评，差评布局
	private TextView titleView,degreeView;
	private TextView allCountView,goodCountView,normalCountView,badCountView;//所有评价的数量
	private int totalCount,goodCount,normalCount,badCount;
	private Button leftButton;
	private ListView listView;
	/**
	 * Gates loading more: the scroll listener sets it to false before issuing a request, so a
	 * further idle scroll can't start a second request.
	 */
	boolean hasMore =true;
	View progressView;
	private TextView loadMoreText;
	/**
	 * Type of the selected tab, sent as "type". It starts at 0 (all), matching the first load made
	 * with startType.
	 */
	int commentType;
	private Long userId; //用户ID
	/**
	 * One-based page number. Every tab click resets it to 1, and loads send it as "pn".
	 */
	int pageNo = 1;
	//每页请求的条数
	private int pageSize = 10;
	
	/**
	 * Each tab's adapter keeps a reference to one of these four lists, so clearing a list also
	 * empties the adapter built on it.
	 */
	ArrayList allComments = new ArrayList(); //全部评价列表
	ArrayList goodComments = new ArrayList(); //好评列表
	ArrayList normalComments = new ArrayList(); //中评列表
	ArrayList badComments = new ArrayList(); //差评列表
	private ProgressBar progressBar;//好评百分比的进度条
	/**
	 * These level values are both the request types for the bad and normal tabs and the statuses
	 * the adapter maps to bad and normal icons.
	 */
	private final int badLevel = 1;
	private final int normalLevel = 2;
	private int startType = 0;
	CommentAdapter adapter;

	Handler handler = new AllCommentHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shb_allcomment);
		inflater = LayoutInflater.from(this);
		// The footer is inflated without a parent because the list adds it with addFooterView,
		// before setAdapter, as older Android versions require.
		footerView = inflater.inflate(R.layout.shb_order_list_footer, null);
		
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText("所有评价");
		progressBar = (ProgressBar) findViewById(R.id.pb_bar);
		degreeView = (TextView) findViewById(R.id.shb_tv_degree);
		leftButton = (Button)findViewById(R.id.butt_left);
		leftButton.setOnClickListener(new AllCommentCloseListener(SHB_AllCommentActivity.this));		
		
		progressView = footerView.findViewById(R.id.Progress_view);
		
		listView = (ListView) findViewById(R.id.listview);
		listView.addFooterView(footerView);
		listView.setOnScrollListener(new CommentScrollListener());
		loadMoreText = (TextView) footerView.findViewById(R.id.updata_button);
		loadMoreText.setText("更多评价数据");
		
		// The first adapter is bound to allComments to match the initial type-0 request.
		adapter = new CommentAdapter(this,allComments);		
		listView.setAdapter(adapter);
		
		allLayout = (LinearLayout)findViewById(R.id.shb_ll_allcomment);
		goodLayout = (LinearLayout)findViewById(R.id.shb_ll_good);
		normalLayout = (LinearLayout)findViewById(R.id.shb_ll_normal);
		badLayout = (LinearLayout)findViewById(R.id.shb_ll_bad);		
		allCountView = (TextView)findViewById(R.id.shb_tv_allcommentcount);
		goodCountView = (TextView)findViewById(R.id.shb_tv_goodcount);
		normalCountView = (TextView)findViewById(R.id.shb_tv_normalcount);
		badCountView = (TextView)findViewById(R.id.shb_tv_badcount);
		
		allLayout.setOnClickListener(this);
		goodLayout.setOnClickListener(this);
		normalLayout.setOnClickListener(this);
		badLayout.setOnClickListener(this);
		
		// 获取上一个页面传递过来的用户ID和评价概况数据
		Bundle extra = getIntent().getExtras();
		// Long.parseLong throws if "userid" is missing or not numeric, so the caller must pass the
		// id as a numeric string.
		userId = Long.parseLong(extra.getString("userid"));
		summary = (CommentSummary) extra.getSerializable("serComment");
		//传递参数获取评价的数据
		loadComments(userId, pageNo, pageSize,startType);
		registHotelReceiver();
	}
	
	private void registHotelReceiver(){
		// With no summary, the count labels and the progress bar stay as laid out.
		if(summary!=null){
			totalCount = summary.getTotalCount();
			goodCount = summary.getGoodCount();
			normalCount = summary.getNormalCount();
			badCount = summary.getBadCount();
			allCountView.setText(totalCount+"");
			goodCountView.setText(goodCount+"");
			normalCountView.setText(normalCount+"");
			badCountView.setText(badCount+"");
			//显示好评百分比
			if(totalCount>0){
				// The percentage is floored: 2 good out of 3 gives 66.67, shown as 66 on the bar
				// and as "66%". A total of 0 skips this step, so no NaN ratio is produced.
				progressBar.setProgress((int)Math.floor((double)goodCount/totalCount*100));
				degreeView.setText(((int)Math.floor((double)goodCount/totalCount*100))+"%");
			}
		}
	}
	
	/***
	 * 
	 * @param id
	 *        用户ID
	 * @param pageNo
	 *        当前页
	 * @param pageSize
	 *        每页条数
	 * @param commentType
     *        0 所有评价，其他为需要查询的评价等级
	 */
	private void loadComments(long id, int pageNo, int pageSize,int commentType){
		// Every value is sent as a string: "id" is the user, "type" is 0 for all or a level, "pn"
		// is the page and "ps" is the page size.
		RequestParams params = new RequestParams();
		params.put("id", String.valueOf(id));
		params.put("type", String.valueOf(commentType));
		params.put("pn", String.valueOf(pageNo));
		params.put("ps", String.valueOf(pageSize));
		MemberApi.listServiceComments(app.dataCache, params, new AllCommentCallback(this, commentType));
		
	}
	
	/**
	 * 每次上拉加载下一页数据
	 * @param startType
	 */
	public void loadNextPage(int startType){
		// Every branch makes the same call; the type passed in decides which comments are
		// requested, together with the current pageNo.
		if(startType==0){
			loadComments(userId, pageNo, pageSize,startType);
		}else if(startType==1){
			loadComments(userId, pageNo, pageSize, startType);
		}else if(startType==2){
			loadComments(userId, pageNo, pageSize,startType);
		}else{
			loadComments(userId, pageNo, pageSize,startType);
		}
	}

	@Override
	public void onClick(View arg0) {
		// Each case follows the same order: highlight the chosen tab, set its type, reset pageNo,
		// empty its list, bind a new adapter on that list, then request page 1. The good tab uses
		// the literal 3; the others use the level fields.
		switch (arg0.getId()) {
		case R.id.shb_ll_allcomment:
			allLayout.setBackgroundResource(R.drawable.shb_comment);
			goodLayout.setBackgroundResource(R.drawable.shb_commnet_nocheck);
			normalLayout.setBackgroundResource(R.drawable.shb_commnet_nocheck);
			badLayout.setBackgroundResource(R.drawable.shb_commnet_nocheck);
			commentType = 0;
			pageNo = 1; 
			if(allComments.size()>0){
				allComments.clear();
			}
			adapter = new CommentAdapter(this,allComments);
			listView.setAdapter(adapter);
			loadComments(userId, pageNo, pageSize, commentType);			
			break;
		case R.id.shb_ll_good:		
			allLayout.setBackgroundResource(R.drawable.shb_commnet_nocheck);
			goodLayout.setBackgroundResource(R.drawable.shb_comment);
			normalLayout.setBackgroundResource(R.drawable.shb_commnet_nocheck);
			badLayout.setBackgroundResource(R.drawable.shb_commnet_nocheck);
			commentType = 3;
			pageNo = 1;
			if(goodComments.size()>0){
				goodComments.clear();
			}
			adapter = new CommentAdapter(this,goodComments);
			listView.setAdapter(adapter);
			loadComments(userId, pageNo, pageSize, commentType);			
			break;
		case R.id.shb_ll_normal:			
			allLayout.setBackgroundResource(R.drawable.shb_commnet_nocheck);
			goodLayout.setBackgroundResource(R.drawable.shb_commnet_nocheck);
			normalLayout.setBackgroundResource(R.drawable.shb_comment);
			badLayout.setBackgroundResource(R.drawable.shb_commnet_nocheck);
			commentType = normalLevel;
			pageNo = 1;
			if(normalComments.size()>0){
				normalComments.clear();
			}
			adapter = new CommentAdapter(this,normalComments);
			listView.setAdapter(adapter);
			loadComments(userId, pageNo, pageSize, commentType);
			break;
		case R.id.shb_ll_bad:
			allLayout.setBackgroundResource(R.drawable.shb_commnet_nocheck);
			goodLayout.setBackgroundResource(R.drawable.shb_commnet_nocheck);
			normalLayout.setBackgroundResource(R.drawable.shb_commnet_nocheck);
			badLayout.setBackgroundResource(R.drawable.shb_comment);
			commentType = badLevel;
			pageNo = 1;
			if(badComments.size()>0){
				badComments.clear();
			}
			adapter = new CommentAdapter(this,badComments);
			listView.setAdapter(adapter);
			loadComments(userId, pageNo, pageSize, commentType);
			break;
		default:
			break;
		}
	}
	
	public class CommentAdapter extends BaseAdapter {
    	
    	private LayoutInflater inflater;
   	    private ArrayList comments;

		public CommentAdapter(Context context,ArrayList comments) {
			this.inflater = LayoutInflater.from(context);
			this.comments = comments;
			
		}

		@Override
		public int getCount() {
			// A null list counts as empty instead of throwing.
			return comments == null ? 0 : comments.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId return constants, so callers can't get entries back through
			// the adapter.
			return 0;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			
			CommentViewHolder holder;
			// New rows get a holder stored as the view's tag; recycled rows reuse it, so
			// findViewById runs only once per row view.
			if (convertView == null) {
				holder = new CommentViewHolder();
				convertView= inflater.inflate(R.layout.shb_allcomment_item, null);
				holder.levelView = (ImageView) convertView.findViewById(R.id.shb_iv_commentLevel);
				holder.userView = (TextView) convertView.findViewById(R.id.shb_tv_username);
				holder.timeView = (TextView) convertView.findViewById(R.id.shb_tv_time);
				holder.contentView = (TextView) convertView.findViewById(R.id.shb_tv_content);
				holder.dateView = (TextView) convertView.findViewById(R.id.shb_tv_date);
				convertView.setTag(holder);
				
			}else{
				holder = (CommentViewHolder) convertView.getTag();
			}
			int status;
			// The user name comes from the item's address field, the text shown in timeView from
			// productName, and the comment body from orderNo.
			String user = ((OrderItem)comments.get(position)).getAddress();
			holder.userView.setText(user);
			String date = ((OrderItem)comments.get(position)).getProductName();
			holder.timeView.setText(date);
			String content = ((OrderItem)comments.get(position)).getOrderNo();
			holder.contentView.setText(content);
			String time = ((OrderItem)comments.get(position)).getProductName();
			holder.timeView.setText(time);
			//显示评论的等级
			status = ((OrderItem)comments.get(position)).getStatus();
			// Status 3 shows the good icon, normalLevel the normal icon and badLevel the bad icon.
			// Any other status keeps the recycled view's previous background.
			if(status == 3){
				holder.levelView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shb_good));
			}else if(status == normalLevel){
				holder.levelView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shb_normal));
			}else if(status == badLevel){
				holder.levelView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shb_bad));
			}			
			
			return convertView;
		}
    
    }
	
	/**
	 * Static, so a holder keeps no reference to the activity.
	 */
	static class CommentViewHolder {  
		public ImageView levelView;
        public TextView userView;  
        public TextView timeView;  
        public TextView contentView;
        public TextView dateView;
        
    }
	
	private class CommentScrollListener implements AbsListView.OnScrollListener{
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// The count includes the footer. With 10 comments the count is 11, so loading fires
			// once position 10, the footer, is visible and scrolling has stopped.
			if (view.getLastVisiblePosition()>=view.getCount()-1&&scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&hasMore) {
				footerView.setVisibility(View.VISIBLE);
				hasMore = false;
				loadMoreText.setVisibility(View.INVISIBLE);
				progressView.setVisibility(View.VISIBLE);
				loadNextPage(commentType);
			}
		}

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
