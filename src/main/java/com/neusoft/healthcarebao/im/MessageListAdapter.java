/*
 * Renders the message maps built by MessageListActivity as list rows, reusing row views through a
 * ViewHolder kept in each view's tag. Each map must hold non-null ItemImage (a drawable resource
 * id), ItemMsg, ItemTime and ItemCount values. An unread label in ItemCount shows a badge reading
 * 1 on the bz view, and any other value hides it.
 */
package com.neusoft.healthcarebao.im;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.BadgeView;

import java.util.HashMap;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {

	private static final String TAG = "MessageListAdapter";
	private Context context;
	private LayoutInflater inflater;
	private List<HashMap<String, Object>> list;

	private static final int droidGreen = Color.parseColor("#A4C639");

	public MessageListAdapter(Context context,
			List<HashMap<String, Object>> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int arg0) {
		// The position doubles as the item id, so ids change when the list is reordered or
		// reloaded.
		return arg0;
	}

	public View getView(int position, View convertView, ViewGroup arg2) {

		HashMap<String, Object> map = list.get(position);
		ViewHolder viewholder = null;
		// Views are inflated and looked up only for a fresh row; a recycled row reuses the holder
		// from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_messagelist, null);
			viewholder = new ViewHolder();
			viewholder.img = (ImageView) convertView.findViewById(R.id.l1);
			viewholder.lastmsg = (TextView) convertView.findViewById(R.id.lastmsg);
			viewholder.time = (TextView) convertView.findViewById(com.lorritec.newask.R.id.time);
			viewholder.bz = (TextView) convertView.findViewById(R.id.bz);
			// One badge is attached to the bz view per inflated row and is reused on every rebind.
			viewholder.badge = new BadgeView(this.context,viewholder.bz);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// ItemImage was stored as an Integer resource id and goes through toString and parseInt,
		// so a non-numeric value throws NumberFormatException.
		viewholder.img.setImageResource(Integer.parseInt(map.get("ItemImage")
				.toString()));
		viewholder.lastmsg.setText(map.get("ItemMsg").toString());
		viewholder.time.setText(map.get("ItemTime").toString());
		if (map.get("ItemCount").toString().equals("未读")){
			
			viewholder.badge.setText("1");
			viewholder.badge.show();
		}
		else{
		
			// Hiding is required for recycled rows, because a view that showed the badge for an
			// unread message would otherwise keep it when rebound to a read one.
			viewholder.badge.hide();
	}
        
		return convertView;
	}

	static class ViewHolder {
		public ImageView img;
		public TextView bz;
		public TextView lastmsg;
		public TextView name;
		public TextView time;
		public TextView itemcount;
		BadgeView badge;
	}
}
