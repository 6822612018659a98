/*
 * A SimpleAdapter for registration record rows. When the first data row holds fewer entries than
 * there are target views, it hides the title and the four subscription fields in every row it
 * builds.
 */
package com.neusoft.healthcarebao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.lorritec.newask.R;

import java.util.List;
import java.util.Map;

/**
 * 挂号记录list的bar数据适配器
 */
public class SubscribeSimpleAdapter extends SimpleAdapter {

	private boolean isHidControl=false;
	
	public SubscribeSimpleAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		
		// This is decided once, at construction, from the first row only. For example, 3 keys
		// against 5 target ids turns hiding on. A null or empty list leaves it off.
		if(data!=null&&data.size()>0){
			if(data.get(0).size()<to.length)
				isHidControl=true;
			else
				isHidControl=false;
		}else{
			isHidControl=false;
		}
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(isHidControl){
			View myView = super.getView(position, convertView, parent);
			View title;
			View aeDate;
			View aeResult;
			View aePatient;
			View aeAdditional;
	
			title=(View)myView.findViewById(R.id.title);
			aeDate=(View)myView.findViewById(com.neusoft.sysucc.app.patient.R.id.subscribedatetime);
			aeResult=(View)myView.findViewById(com.neusoft.sysucc.app.patient.R.id.subscribedepart);
			aePatient=(View)myView.findViewById(com.neusoft.sysucc.app.patient.R.id.subscriberoom);
			aeAdditional=(View)myView.findViewById(com.neusoft.sysucc.app.patient.R.id.subscribestate);
			// Date and state use GONE, which collapses their space. Department and room use
			// INVISIBLE, which keeps the row's layout in place.
			aeDate.setVisibility(View.GONE);
			aeResult.setVisibility(View.INVISIBLE);
			aePatient.setVisibility(View.INVISIBLE);
			aeAdditional.setVisibility(View.GONE);
			
			title.setVisibility(View.GONE);
			return myView;
		}
		
		return super.getView(position, convertView, parent);
	}

}
