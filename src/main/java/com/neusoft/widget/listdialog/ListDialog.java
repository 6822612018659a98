/*
 * Shows a dialog with a title, a Cancel button and a list of strings; tapping a row dismisses the
 * dialog and passes the row's position and text to the listener. onCreate builds the view, sizes
 * the list, wires the cancel paths and then attaches the adapter through initListViewData.
 * refreshData later swaps in a new list and re-sizes it, so it needs dataListView and must only be
 * called after onCreate has run.
 */
package com.neusoft.widget.listdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

import java.util.List;

public class ListDialog extends Dialog {
	private ListView dataListView;
	private List<String> mDatas;
	private Context mContext;
	private ListDialogAdapter mAdapter;
	private ListDialogClickListener mListener;
	private String mTitle;
	public ListDialog(Context context,String title,ListDialogClickListener listener,List<String> datas) {
		super(context,R.style.blend_theme_dialog);
		this.mContext = context;
		this.mTitle = title;
		this.mListener = listener;
		this.mDatas = datas;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.dialog_list_layout, null);
		TextView dialogTitle = (TextView)layout.findViewById(R.id.dialog_title);
		dialogTitle.setText(mTitle);
		TextView rightBtn =   (TextView)layout.findViewById(R.id.dialog_cancle_btn);
		rightBtn.setText(mContext.getResources().getString(R.string.Common_Cancel));
		dataListView  = (ListView)layout.findViewById(R.id.listview_list_dialog);
		// 超过6条时固定列表高度，否则自适应
		if(mDatas.size()>6){
			ViewGroup.LayoutParams params = dataListView.getLayoutParams();
			params.height = Dp2Px(290);
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			dataListView.setLayoutParams(params);
		}else{
			ViewGroup.LayoutParams params = dataListView.getLayoutParams();
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			dataListView.setLayoutParams(params);
		}
		// Tapping outside, like a back press, cancels the dialog; the cancel listener only
		// dismisses it, and the click listener hears nothing of it.
		setCanceledOnTouchOutside(true);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				ListDialog.this.dismiss();
			}
		});
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ListDialog.this.dismiss();
			}
		});
		setContentView(layout);
		initListViewData();
	}
	
	/**
	 * Converts dp to pixels, rounding to nearest: 290dp at density 1.75 gives (int)(507.5 + 0.5) =
	 * 508.
	 */
	private int Dp2Px(float f){
		float scale=mContext.getResources().getDisplayMetrics().density;
		return (int)(f*scale+0.5f);
	}

	/**
	 * 初始化数据
	 */
	public void initListViewData() {
		
		mAdapter = new ListDialogAdapter(mContext, mDatas);
		dataListView.setAdapter(mAdapter);
		dataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item text is read from mDatas, so after refreshData it comes from the newest
				// list passed in.
				ListDialog.this.dismiss();
				if(mListener!=null){
					mListener.onListItemClick(position, mDatas.get(position));
				}
			}
		});
	}
	
	public void refreshData(List<String> newData){
		this.mDatas = newData;
		if(mDatas.size()>6){
			ViewGroup.LayoutParams params = dataListView.getLayoutParams();
			params.height = Dp2Px(290);
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			dataListView.setLayoutParams(params);
		}else{
			ViewGroup.LayoutParams params = dataListView.getLayoutParams();
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			dataListView.setLayoutParams(params);
		}
		// A fresh adapter replaces the old one instead of updating it, so the list shows newData
		// as soon as it is set.
		mAdapter = new ListDialogAdapter(mContext, mDatas);
		dataListView.setAdapter(mAdapter);
	}

}
