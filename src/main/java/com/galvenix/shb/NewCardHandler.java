/*
 * Applies card-list messages to the screen. Message 1 replaces the cards with the received list
 * and toggles the empty hint, footer and activation views. Message 2 only shows the activation
 * view.
 */
package com.galvenix.shb;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class NewCardHandler extends Handler {
	final NewCardActivity activity;
	
	NewCardHandler(NewCardActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
          case 1:
            List list = (ArrayList) msg.obj;
            // The list is cleared before every update, so each message replaces the cards rather
            // than appending to them.
            if (activity.cards.size() > 0) {
              activity.cards.clear();
            }
            if (list == null || list.size() <= 0) {
              activity.activateView.setVisibility(View.GONE);
              // On a later page with no cards, the footer hides and the activation view comes
              // back, because cards was just cleared and is empty.
              if(activity.page != 1){
                  activity.footerView.setVisibility(View.GONE);
                  if (activity.cards.size() <= 0){
                      activity.activateView.setVisibility(View.VISIBLE);
                  }
              }
            }else{
            	activity.cards.addAll(list);
            	activity.emptyHint.setVisibility(View.GONE);
                activity.footerView.setVisibility(View.GONE);
                activity.activateView.setVisibility(View.VISIBLE);
            }
            
            if(activity.hasMore){
            	activity.progressView.setVisibility(View.GONE);
            }
            activity.adapter.notifyDataSetChanged();
            break;
          case 2:
            activity.activateView.setVisibility(View.VISIBLE);
        }
    }
}
