/*
 * Opens SHB_NewsActivity for one news row, passing the item at the bound position as the
 * serializable extra shb_news_data.
 */
package com.galvenix.shb;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class NewsItemClickListener implements View.OnClickListener{
	final SHB_NewsTitleActivity.NewsAdapter owner;
	/**
	 * The position is captured when the listener is built, but the item is looked up at click time
	 * from the list's current contents.
	 */
	private final int position;
	
	NewsItemClickListener(SHB_NewsTitleActivity.NewsAdapter owner,int position){
		this.owner=owner;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, SHB_NewsActivity.class);
		intent.putExtra("shb_news_data", (Serializable) owner.activity.newsList.get(position));
		owner.activity.startActivity(intent);
	}
	
}
