/*
 * Runs a subclass's load or save work on a background thread and handles the result back on the
 * main thread. onCreate applies the subclass layout, builds a main-thread Handler, calls onInit,
 * and then (unless isLoadData returns false) shows a waiting dialog and starts a load thread. The
 * worker runs onLoadData or onSave and posts one Message. On success its what is messageWhat; on
 * failure it carries an error code, with the exception in obj. The Handler hides the dialog, ends
 * any pull-to-refresh, passes the Message to onHandleMessage, and reports a network error when
 * what differs from messageWhat.
 */
package com.neusoft.healthcarebao;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.healthcarebao.appuser.SelectMemberActivity;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.ICommonService;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.BitmapUtil;
import com.neusoft.healthcarebao.util.CreateUtil;
import com.neusoft.healthcarebao.util.MessageUtil;
import com.neusoft.healthcarebao.util.MobileDevieceUtil;
import com.neusoft.healthcarebao.util.ValidateUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;
import com.neusoft.widget.PullRefreshListView;

/**
 * @ClassName: HealthcarebaoNetworkActivity 
 * @Description: 具有网络处理数据及导入应用参数的基类(每个Activity实现模版方法)
 */
@SuppressLint("HandlerLeak")
public abstract class HealthcarebaoNetworkActivity extends HealthcarebaoActivity {
	/**
	 * Set by showWaitingDialog, then dismissed and cleared by hideWaitingDialog; only the dialog
	 * shown last is held.
	 */
	private MyProgressDialog progressDialog;   //进度框
	private Thread thread = null;			  //线程
	/**
	 * The what code the Handler treats as success; it defaults to 0 and is read by the worker
	 * threads when they build their result.
	 */
	private int messageWhat = 0;	
	/**
	 * Set by refreshListView and never reset here, so from then on every handled Message also ends
	 * the pull-to-refresh on listView.
	 */
	private boolean isRefreshListView = false;
	/**
	 * Optional prepared Message from setMessage(Message); the next successful load or save sends
	 * it instead of a new one and sets this back to null.
	 */
	private Message message;
	private Handler handler;
	/**
	 * Placeholder inflated once from activity_list_view_null and reused by every setEmptyview
	 * overload.
	 */
	private View itemView;
	/**
	 * The list given to the first refreshListView call; later calls keep it.
	 */
	private PullRefreshListView listView;
	
	@Override
	protected void onResume() {
		// Runs before super.onResume, so missing app parameters and utility contexts are requested
		// each time the screen returns.
		loadParam();
		super.onResume();
		
	}
	

	/**
	 * Subclasses return false to skip the automatic load at the end of onCreate; refreshData and
	 * refreshListView still load on demand.
	 */
	protected boolean isLoadData() {
		return true;
	}
	
	/**
	 * @ClassName: HealthcarebaoNetworkActivity 
	 * @Description: 保存数据实现
	 */
	protected void onSave() throws NetworkException{
		
	}
	/**
	 * @Title: setEmptyview 
	 * @Description: 设置ListView空显示
	 * @param view
	 * @param isHasDate
	 */
	protected void setEmptyview(View view,boolean isHasDate){
		// Does nothing for a null view; the parent must be a ViewGroup and the view must carry
		// LinearLayout.LayoutParams, since both are cast without checks.
		if (view != null) {
			ViewGroup lvgContent = (ViewGroup)view.getParent();
			if (itemView == null) {
				itemView = getLayoutInflater().inflate(R.layout.activity_list_view_null, null);
			}
			// Inserts the placeholder only when there is no data and the parent does not already
			// hold a view with its id, so repeated calls add it once.
			if (!isHasDate && (lvgContent.findViewById(itemView.getId())) == null) {
				LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams)view.getLayoutParams();
				view.setVisibility(View.GONE);
				itemView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						refreshData();		
					}
				});
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				// Counts the children before view so the placeholder takes its slot: with header,
				// list, footer the loop stops at 1; if view is not a child the placeholder is
				// appended.
				int index = 0;
				for (int i = 0; i < lvgContent.getChildCount(); i++) {
					if (!(lvgContent.getChildAt(i).equals(view))) {
						index = index + 1;
					}else {
						break;
					}
				}
				lvgContent.addView(itemView, index, params);
				// Replaces the MATCH_PARENT params used for insertion with the list's own params,
				// so the placeholder gets the same size and weight.
				itemView.setLayoutParams(lparams);
			}else if (itemView != null && isHasDate) {
				lvgContent.removeView(itemView);
				view.setVisibility(View.VISIBLE);
			}
		}
	}
	protected void setEmptyview(android.widget.ListView view){
		if (view != null) { 
			ViewGroup lvgContent = (ViewGroup)view.getParent();
			int count = 1;
			// A PullRefreshListView is counted through the adapter wrapped by
			// HeaderViewListAdapter, because the wrapper's count also includes header and footer
			// views.
			if (view instanceof PullRefreshListView) {
				HeaderViewListAdapter ha = (HeaderViewListAdapter)view.getAdapter();
				BaseAdapter baseAdapter = (BaseAdapter)ha.getWrappedAdapter();
				count = baseAdapter.getCount();
			}else if (view instanceof ListView) {
				count = view.getCount();
			}
			// With items the list is shown and the placeholder only hidden, not removed, so a
			// later empty result can show it again.
			if (count > 0) {
				view.setVisibility(View.VISIBLE);
				if (itemView != null) {
					itemView.setVisibility(View.GONE);
				}
			}else {
				boolean b = false;
				if (itemView == null) {
					b = true;
					itemView = getLayoutInflater().inflate(R.layout.activity_list_view_null, null);
				}
				if (count == 0 && ((lvgContent.findViewById(itemView.getId())) == null)) {
					LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams)view.getLayoutParams();
					view.setVisibility(View.GONE);
					itemView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							refreshData();		
						}
					});
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					// A placeholder that already existed is only made visible again with the
					// list's params; it is not re-inserted.
					if (!b) {
						itemView.setVisibility(View.VISIBLE);
						itemView.setLayoutParams(lparams);
					}else {
						int index = 0;
						for (int i = 0; i < lvgContent.getChildCount(); i++) {
							if (!(lvgContent.getChildAt(i).equals(view))) {
								index = index + 1;
							}else {
								break;
							}
						}
						// addView fails for a child that already has a parent, so any earlier
						// parent is emptied first.
						ViewGroup vg = (ViewGroup)itemView.getParent();
						if (vg != null) {
							vg.removeAllViews();
						}
						lvgContent.addView(itemView, index, params);
						itemView.setLayoutParams(lparams);
					}
				}else if (itemView != null && count > 0) {
					lvgContent.removeView(itemView);
					view.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Works like setEmptyview(ListView) but puts warm into textView1; the text is set only when
	 * the placeholder is first inflated, so one created by an earlier call keeps its old text.
	 */
	protected void setEmptyview(android.widget.ListView view,String warm){
		if (view != null) { 
			ViewGroup lvgContent = (ViewGroup)view.getParent();
			int count = 1;
			if (view instanceof PullRefreshListView) {
				HeaderViewListAdapter ha = (HeaderViewListAdapter)view.getAdapter();
				BaseAdapter baseAdapter = (BaseAdapter)ha.getWrappedAdapter();
				count = baseAdapter.getCount();
			}else if (view instanceof ListView) {
				count = view.getCount();
			}
			if (count > 0) {
				view.setVisibility(View.VISIBLE);
				if (itemView != null) {
					itemView.setVisibility(View.GONE);
				}
			}else {
				boolean b = false;
				if (itemView == null) {
					b = true;
					itemView = getLayoutInflater().inflate(R.layout.activity_list_view_null, null);
					TextView textView1 = (TextView)itemView.findViewById(R.id.textView1);
					textView1.setText(warm);
				}
				if (count == 0 && ((lvgContent.findViewById(itemView.getId())) == null)) {
					LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams)view.getLayoutParams();
					view.setVisibility(View.GONE);
					itemView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							refreshData();		
						}
					});
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					if (!b) {
						itemView.setVisibility(View.VISIBLE);
						itemView.setLayoutParams(lparams);
					}else {
						int index = 0;
						for (int i = 0; i < lvgContent.getChildCount(); i++) {
							if (!(lvgContent.getChildAt(i).equals(view))) {
								index = index + 1;
							}else {
								break;
							}
						}
						ViewGroup vg = (ViewGroup)itemView.getParent();
						if (vg != null) {
							vg.removeAllViews();
						}
						lvgContent.addView(itemView, index, params);
						itemView.setLayoutParams(lparams);
					}
				}else if (itemView != null && count > 0) {
					lvgContent.removeView(itemView);
					view.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * @ClassName: HealthcarebaoNetworkActivity 
	 * @Description: 保存数据实现
	 */
	protected void onSave(Message msg) throws NetworkException{
		
	}
	/**
	 * @ClassName: HealthcarebaoNetworkActivity 
	 * @Description: 设置消息类型
	 */
	protected void setMessage(int message){
		messageWhat = message;
	}
	protected void setMessage(Message message){
		// The Message's what also becomes the success code, so the stored Message is not reported
		// as an error when it is sent.
		messageWhat = message.what;
		this.message = message;
	}


	protected Message getHandlerMessage(){
		// handler is assigned in onCreate, so this may only be called after onCreate.
		return handler.obtainMessage();
	}

	/**
	 * @ClassName: HealthcarebaoNetworkActivity 
	 * @Description: 定义子类获得此自定义布局
	 */
	protected abstract int onGetLayout();
	
	/**
	 * Called from onCreate after the layout and Handler exist and before the first load, so views
	 * found here are ready when results arrive.
	 */
	protected abstract void onInit();

	/**
	 * @ClassName: HealthcarebaoNetworkActivity 
	 * @Description: 网络处理
	 * @throws NetworkException 
	 */
	protected abstract void onLoadData() throws NetworkException;

	/**
	 * @ClassName: HealthcarebaoNetworkActivity 
	 * @Description: 消息处理
	 */
	protected abstract void onHandleMessage(Message msg);

	/**
	 * @ClassName: HealthcarebaoNetworkActivity 
	 * @Description: 控件初始化
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// A layout of -1 means the subclass sets its own content view.
		if(this.onGetLayout()!=-1){
			setContentView(onGetLayout());
		}
		
		// Built in onCreate on the main thread, so handleMessage runs there and may touch views;
		// worker threads only post to it.
		handler = new Handler() {  
			@Override  
			public void handleMessage(Message msg) {  
				super.handleMessage(msg);
				// 更新UI  
				hideWaitingDialog();
				//原消息
				if(msg.what==messageWhat){
					if(isRefreshListView){
						//注意:关闭下拉刷新控件要在刷新主线程上面
						refreshListViewComplete();
					}
					onHandleMessage(msg);
				} else{
					if(isRefreshListView){
						refreshListViewComplete();
					}
					onHandleMessage(msg);
					// Error Messages reach onHandleMessage too, and then show a network error
					// message on every screen except SelectMemberActivity; success and failure are
					// told apart only by what.
					if (!(HealthcarebaoNetworkActivity.this instanceof SelectMemberActivity)) {
						MessageUtil.showNetworkErrorMessage(HealthcarebaoNetworkActivity.this, msg);
					}
				}
			}
		};
		
		onInit();
		
		//加载数据
		loadData();
	}
	
	//刷新列表视图
	private void refreshListViewComplete(){
		try {
			// Errors from the list, including a null listView, are logged rather than thrown, so
			// message handling goes on.
			this.listView.onRefreshComplete();
		} catch (Exception et) {
			Log.e("", "e"+et);
		}
	}

	/**
	 * @ClassName: HealthcarebaoNetworkActivity 
	 * @Description: 显示等待对话框
	 */
	@Override
	protected void showWaitingDialog(){//处理动画--启动loading
		progressDialog = MyProgressDialog.show(this, "请稍候...");
	}

	/**
	 * @ClassName: HealthcarebaoNetworkActivity 
	 * @Description: 隐藏等待对话框
	 */
	@Override
	protected void hideWaitingDialog(){
		try {
			// Called for every handled Message; it does nothing when no dialog is showing, and
			// clearing the field makes a second call a no-op.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception et) {
			Log.e("", "e"+et);
		}
	}
	
	/**
	 * @ClassName: HealthcarebaoNetworkActivity 
	 * @Description:  下载应用参数
	 */
	private void processLoadParamThread(){
		// Runs on its own thread and fetches parameters only when preferences hold no app_param,
		// so once stored they are not fetched again.
		new Thread() {
			@Override
			public void run() {
				String app_param = preferences.getString("app_param", null);
				if (app_param == null) {
					ICommonService service = app.getServiceFactory().CreateCommonService();
					try {
						String param = (String) service.GetAppParams(1).getReturnValue();
						SharedPreferences.Editor editor = preferences.edit();
						// Wraps the returned text as a JSON object: a returned [1,2] is stored as
						// {"data":[1,2]}.
						editor.putString("app_param", "{\"data\":"+param+"}");				
						//提交更新内容
						editor.commit();
					} catch (NetworkException e) {
						// A failed fetch stores nothing, so the next onResume that still finds the
						// app parameters empty tries again.
						e.printStackTrace();
					}		
				}			
			}
		}.start();
	}
	
	
	/**
	 * 
	 * @Title: processLoadThread 
	 * @Description: 执行Load线程
	 */
	protected void processLoadThread(){
		// Success sends what = messageWhat, or the stored message; a NetworkException sends its
		// error code and any other exception sends -4, with the exception in obj. After
		// setMessage(3) a clean load arrives as what 3.
		thread = new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					onLoadData();
					msg.what = messageWhat;
					if (message != null) {
						msg = message;	
						message = null;
					}
					handler.sendMessage(msg);
				} catch (NetworkException e) {
					if (e != null) {
						msg.what = e.getErrorCode();						
					}else{
						msg.what = -4;
					}
					msg.obj = e;
					handler.sendMessage(msg);
				}catch (Exception ex) {
					msg.what = -4;
					msg.obj =ex;
					handler.sendMessage(msg);
				}

			} 
		};
		thread.start();
	}
	
	/**
	* @Title: processSaveThread 
	* @Description: 执行Save线程
	*/
	private void processSaveThread(){
		// Same flow as processLoadThread around onSave(); exceptions other than NetworkException
		// are reported as -5.
		thread = new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					onSave();
					msg.what = messageWhat;
					if (message != null) {
						msg = message;	
						message = null;
					}
					handler.sendMessage(msg);
				} catch (NetworkException e) {
					if (e != null) {
						msg.what = e.getErrorCode();						
					}else{
						msg.what = -5;
					}
					msg.obj = e;
					handler.sendMessage(msg);
				}catch (Exception ex) {
					msg.what = -5;
					msg.obj =ex;
					handler.sendMessage(msg);
				}

			} 
		};
		thread.start();
	}
	
	/**
	 * @ClassName: HealthcarebaoNetworkActivity 
	 * @Description: 刷新(保存数据)
	 */
	protected void save(){
		// The dialog is shown on the calling thread before the worker starts, and the Handler
		// hides it when the result arrives.
		showWaitingDialog();
		processSaveThread();
	}
	
	protected void save(Message msg){
		showWaitingDialog();
		processSaveThread(msg);
	}
	
	/**
	 * @ClassName: HealthcarebaoNetworkActivity 
	 * @Description: 保存线程
	 */
	private void processSaveThread(final Message msg){
		// On success this sends the field set by setMessage, or msg with messageWhat when none was
		// set. On failure it sends msg with the error code in what.
		thread = new Thread() {
			@Override
			public void run() {
				try {
					onSave(msg);
					// a Message is sent once: a later load or save must not send it again
					Message done = message;
					message = null;
					if (done == null) {
						msg.what = messageWhat;
						done = msg;
					}
					handler.sendMessage(done);
				} catch (NetworkException e) {
					// Failures travel back in the caller's msg, so its arg and data fields reach
					// onHandleMessage while what and obj are overwritten.
					if (e != null) {
						msg.what = e.getErrorCode();						
					}else{
						msg.what = -5;
					}
					msg.obj = e;
					handler.sendMessage(msg);
				}catch (Exception ex) {
					msg.what = -5;
					msg.obj =ex;
					handler.sendMessage(msg);
				}

			} 
		};
		thread.start();
	}
	
	/**
	 * @ClassName: HealthcarebaoNetworkActivity 
	 * @Description: 刷新
	 */
	protected void refreshListView(PullRefreshListView lv){
		// Loads without the waiting dialog; the Handler then calls onRefreshComplete on listView.
		try {
			if (listView == null)
				this.listView = lv;
			this.isRefreshListView = true;
			processLoadThread();
		} catch (Exception e) {
			Log.e("", "错误:"+e);
		}
	
	}
	
	/**
	 * Shows the waiting dialog and reloads; it is also what the placeholder's click listener
	 * calls.
	 */
	protected void refreshData(){
		showWaitingDialog();
		processLoadThread();
	}

	/**
	 * @ClassName: HealthcarebaoNetworkActivity 
	 * @Description: 加载数据
	 */
	private void loadData(){
		if (isLoadData()) {
			showWaitingDialog();
			processLoadThread();
		}	
	}
	
	private void loadParam(){
		if ((app.getAppParam() == null) || (app.getAppParam().getList() == null) || (app.getAppParam().getList().size() == 0)) {
			processLoadParamThread();
		}
		// Calls CreateUtil.Create when any of the static context fields checked here is null.
		if ((AppUtil.app == null) || (AppUtil.myContext == null) || (MobileDevieceUtil.myContext == null)
				|| (BitmapUtil.mycontext == null) || (ValidateUtil.myContext == null)) {
			CreateUtil.Create(this);
		}
		
	}
	

   
}
