/*
 * Binds chat posts to rows of the chat list. It keeps the list it was given, not a copy, so
 * callers change that list and then call notifyDataSetChanged. Each row inflates one layout
 * holding a left and a right bubble. getView shows one of them according to the post's poster type
 * and labels the row with formatTime.
 */
package com.neusoft.healthcarebao.cloudclinic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.zszl.dto.CloudClinicChatDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CloudClinicChatAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater mInflater;

	private ViewHolder holder;

	private ArrayList<CloudClinicChatDto> chatList = new ArrayList<CloudClinicChatDto>();
	
	/**
	 * Compared with getPosterType: "1" fills the left bubble, "2" the right one.
	 */
	private String TYPE_RECEIVER_TXT = "1";
	private String TYPE_SEND_TXT = "2";

	public CloudClinicChatAdapter(Context context, ArrayList<CloudClinicChatDto> chatList) {
		this.chatList = chatList;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return chatList == null ? 0 : chatList.size();
	}

	@Override
	public Object getItem(int position) {
		return chatList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled. A new row caches its views in a ViewHolder stored as its tag, and a
		// reused row takes them back from that tag.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.activity_cloudclinicchat_item, null);
			holder = new ViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.img = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.content = (TextView) convertView.findViewById(R.id.tv_message);
			holder.img1 = (CircleImageView) convertView.findViewById(R.id.iv_avatar1);
			holder.name1 = (TextView) convertView.findViewById(R.id.tv_name1);
			holder.content1 = (TextView) convertView.findViewById(R.id.tv_message1);
			holder.left = (RelativeLayout) convertView.findViewById(R.id.left_relyout) ;
			holder.right = (RelativeLayout) convertView.findViewById(R.id.right_relyout) ;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String date = formatTime(chatList.get(position).getPostTime());
		holder.time.setText(date);
		// A null or unknown poster type sets only the time, so a recycled row keeps the bubble
		// visibility and text of the item it last showed.
		if(chatList.get(position).getPosterType() != null) {
			if(chatList.get(position).getPosterType().equals(TYPE_RECEIVER_TXT)){
				holder.left.setVisibility(View.VISIBLE) ;
				holder.right.setVisibility(View.GONE) ;
				holder.content.setText(chatList.get(position).getContent());
			}else if(chatList.get(position).getPosterType().equals(TYPE_SEND_TXT)){
				holder.left.setVisibility(View.GONE) ;
				holder.right.setVisibility(View.VISIBLE) ;
				holder.content1.setText(chatList.get(position).getContent());
			}
		}

		return convertView;
	}

	class ViewHolder {
		TextView time;
		CircleImageView img;
		TextView name ;
		TextView content ;
		CircleImageView img1;
		TextView name1 ;
		TextView content1 ;
		RelativeLayout left ;
		RelativeLayout right ;
	}

	/**
	 * Returns HH:mm for a time between today's midnight and the next midnight, both ends included,
	 * and yyyy-MM-dd otherwise, using the default time zone. For example, a post at 09:05 today
	 * shows 09:05, while one from yesterday shows its date.
	 */
	private String formatTime(long time) {
		Calendar c = Calendar.getInstance();
		int y = c.get(Calendar.YEAR);
		int m = c.get(Calendar.MONTH);
		int d = c.get(Calendar.DATE);
		// Day d + 1 rolls into the next month at month end, because Calendar is lenient by
		// default.
		c.set(y, m, d + 1, 0, 0, 0);// 后一天
		long preDayMillions = c.getTimeInMillis();
		c.set(y, m, d, 0, 0, 0);
		long currDayMillions = c.getTimeInMillis();
		SimpleDateFormat formatter;
		if (time >= currDayMillions && time <= preDayMillions) {// 本天
			formatter = new SimpleDateFormat("HH:mm");
		} else {
			formatter = new SimpleDateFormat("yyyy-MM-dd");
		}

		Date date = new Date(time);
		String displayedTime = formatter.format(date);

		return displayedTime;
	}
}
