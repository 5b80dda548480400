/*
 * Binds RegionInfo feedback entries from the inherited items list into shb_feedback_manager_item
 * rows, using the inherited activity for the inflater and resources. A ViewHolder in each row's
 * tag holds the six views. The entry's status picks the rating text and drawable, and its remark
 * fills the service type, with a fallback when the remark is empty.
 */
package com.galvenix.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvenix.api.RegionInfo;
import com.galvenix.calllog.CommonUtil;
import com.galvenix.driverhire.R;

public class FeedbackAdapter extends ActivityBaseAdapter {
	static class ViewHolder {
		public TextView username;
		public TextView serviceType;
		public TextView time;
		public TextView content;
		public ImageView feedbackImage;
		public TextView feedbackText;
	}

	public FeedbackAdapter(Activity activity) {
		super(activity);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		// Only a new row is inflated and has its views looked up; a recycled row reuses the holder
		// from its tag.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.shb_feedback_manager_item, null);
			holder = new ViewHolder();
			holder.username = (TextView) view.findViewById(R.id.username);
			holder.serviceType = (TextView) view.findViewById(R.id.service_type);
			holder.time = (TextView) view.findViewById(R.id.time);
			holder.content = (TextView) view.findViewById(R.id.content);
			holder.feedbackText = (TextView) view.findViewById(R.id.feedbacktext);
			holder.feedbackImage = (ImageView) view.findViewById(R.id.feedbackimg);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		holder.time.setText(((RegionInfo)items.get(position)).getDistrict());
		holder.content.setText(((RegionInfo)items.get(position)).getCity());
		// 1: bad
		// 2: mid
		// 3: good
		int status = ((RegionInfo)items.get(position)).getStatus();
		// Status 1, 2 and 3 each set both the rating text and its image; a status outside that
		// range sets neither.
		if (status == 1) {
			holder.feedbackText.setText("差评");
			holder.feedbackImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shb_feedback_bad));
		} else if (status == 2) {
			holder.feedbackImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shb_feedback_m));
			holder.feedbackText.setText("中评");
		} else if (status == 3) {
			holder.feedbackImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shb_feedback_good));
			holder.feedbackText.setText("好评");
		}
		holder.username.setText(((RegionInfo)items.get(position)).getContent());
		String remark = ((RegionInfo)items.get(position)).getRemark();
		// An empty remark, as judged by CommonUtil.isEmpty, shows the fixed text 未知 instead.
		if (!CommonUtil.isEmpty(remark)) {
			holder.serviceType.setText(remark);
		} else {
			holder.serviceType.setText("未知");
		}
		return view;
	}
}
