/*
 * Fetches the user's messages from the server's /IMessage/QueryMessage endpoint and lists them in
 * a ListView. Tapping a row opens NoticeDetailActivity with that row's NotificationVO. Each
 * onCreateView sends one request carrying the app token, the current timestamp and an MD5
 * signature of the app code joined with that timestamp. On success the parsed list replaces mData
 * as a whole, and NoticeAdapter, which reads mData directly, is told to redraw. A loading dialog
 * covers the request from start to finish.
 */
package com.neusoft.healthcarebao.mymsg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 消息盒子
 *
 */
public class NotificationFragment extends Fragment implements OnItemClickListener{
	
	private static final String TAG = "NotificationFragment";

	private LayoutInflater mInflater = null;
	private ArrayList<NotificationVO> mData = null;
	private ListView mListView;
	private NoticeAdapter mAdapter = null;
	private int pageIndex = 1;// 默认获取第一页
	private static final int COUNT = 5;
	
	//获取消息返回JSON串
	private NotifyResponse mNotifyResponse;
	public static final int TYPE_1 = 0;
	public static final int TYPE_2 = 1;
	public static final int TYPE_3 = 2;
	public static final int TYPE_4 = 3;
	/**
	 * 消息盒子中获取签名  
	 * @param timeStamp 时间戳
	 * @return 签名
	 */
	private String signTempToken(String timeStamp){
		// The string is concatenated before hashing; for example, app code "A" and timestamp "123"
		// hash the string "A123".
		String token = AppUtil.getAppCode();
		return EncryptAndDecrypt.MD5(token+timeStamp);
	}
	
	String token;
	String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
	/**
	 * Field initializers run when the fragment is constructed, so timeStamp and sig are fixed
	 * then, while loadData signs its own fresh timestamp.
	 */
	String sig = signTempToken(timeStamp);// 消息-所有消息-签名
    private MyProgressDialog progressDialog;

    private void showLoading(){
        progressDialog = MyProgressDialog.show(getActivity(), "请稍候...");
    }

    private void hideLoading(){
        // dismiss can throw if the dialog's window is already gone, for instance when the activity
        // finished during the request, and the exception is only logged.
        try{
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
                // Clearing the reference makes a repeated hideLoading call do nothing.
                progressDialog = null;
            }
        }catch(Exception et){
            Log.e("","e"+et);
        }
    }
	
	
	@Override  
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mInflater = inflater;
        // Inflating with a null parent drops the root's layout params, so the container's defaults
        // size the view.
        View rootView = mInflater.inflate(R.layout.fragment_notice_whole,null);
        // The token must be read before loadData builds its request, and getActivity() is attached
        // during onCreateView.
        token = ((MyApp)getActivity().getApplication()).getToken();
        initView(rootView);
        pageIndex = 1;// 默认从一获取 
        loadData(pageIndex);
        return rootView;
    }
        
    @Override
    public void onResume() {
    	super.onResume();
    }
    
    @Override
	public void onPause() {
		super.onPause();
	}
    private void initView(View rootView){
    	// mData and mAdapter must exist before loadData runs, since the success callback clears
    	// and refills mData and notifies mAdapter.
    	mData = new ArrayList<NotificationVO>();
    	mListView = (ListView)rootView.findViewById(R.id.notice_whole);
        mAdapter = new NoticeAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }
    
    /**
	 * 获取消息数据接口
	 * @param page 页码
	 */
	private void loadData(int page) {
		mNotifyResponse = new NotifyResponse();
		long timestamp = System.currentTimeMillis();
		RequestParams params = new RequestParams();
		params.put("token", token);
		// This same millisecond value is both sent and signed, so the two always agree.
		params.put("timestamp", timestamp);
		params.put("sig", signTempToken(String.valueOf(timestamp)));
		// mNotifyResponse.parseJson(response) 解析json串  NotifyResponse为解析类
		PalmhostpitalHttpClient.getNoBaseURl(((MyApp)getActivity().getApplication()).getServerUrl()+"/IMessage/QueryMessage", params, new JsonHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				mNotifyResponse.parseJson(response);
				
				// A null data list leaves the current rows untouched, while an empty list clears
				// them.
				if(mNotifyResponse.getData() != null){
					mData.clear();
					mData.addAll(mNotifyResponse.getData());
					mAdapter.notifyDataSetChanged();
					
				}
			}

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// Failure defers to the base handler only, so the list keeps its previous rows.
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}       
        });
	}
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	Intent intent = new Intent(getActivity(),NoticeDetailActivity.class);
		// The position indexes mData directly, since the list has no header rows, and the VO
		// travels as a Serializable extra that NoticeDetailActivity reads back.
		intent.putExtra("notification", mData.get(position));
		startActivity(intent);
    }

	public class NoticeAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// The count is read live from mData, so every change to mData must be followed by
			// notifyDataSetChanged.
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder = null;
			// A recycled row brings its ViewHolder in the tag, so the view lookups run only for
			// newly inflated rows.
			if(convertView == null){
				mHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_notice_whole, null);
				mHolder.noticeIcon = (ImageView) convertView.findViewById(R.id.notice_item_selected);
				mHolder.noticeTitle = (TextView) convertView.findViewById(R.id.notice_title);
				mHolder.noticeDate = (TextView) convertView.findViewById(R.id.notice_date);
				mHolder.noticeContent = (TextView) convertView.findViewById(R.id.notice_content);
				convertView.setTag(mHolder);
			}else{
				mHolder = (ViewHolder) convertView.getTag();
			}
			 NotificationVO vo = mData.get(position);

            mHolder.noticeIcon.setImageResource(R.drawable.icon_notification);
			// The title view shows the type name and the content view shows the message title,
			// while the send time goes to the date view.
			mHolder.noticeTitle.setText(mData.get(position).getTypeName());//后台给到分类名
			mHolder.noticeDate.setText(mData.get(position).getSendDateTime());
			mHolder.noticeContent.setText(mData.get(position).getTitle());
			return convertView;
		}
		class ViewHolder{
			ImageView noticeIcon;
			TextView noticeTitle;
			TextView noticeContent;
			TextView noticeDate;
		}
		
	}
}
