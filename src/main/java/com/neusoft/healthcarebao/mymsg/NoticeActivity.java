/*
 * Hosts four tab labels over one content container, each tab backed by its own
 * NotificationFragment that is created lazily and afterwards only hidden or shown, so a tab's list
 * is built once. setTabSelection is the single switching path: it greys every label, hides each
 * existing fragment, then colours the chosen label and adds or shows its fragment in one committed
 * transaction. Tags let onCreate recover the fragments after a recreation instead of adding second
 * copies. The back icon finishes the activity.
 */
package com.neusoft.healthcarebao.mymsg;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

/**
 * 
 * 通知页，按标签切换通知列表Fragment
 *
 */
public class NoticeActivity extends FragmentActivity implements OnClickListener{
	private TextView noticeWholeView;
	private TextView noticeOfficialView;
	private TextView noticeMedicalView;
	private TextView noticeAcademicView;
	private ImageView mBack;
	private FragmentManager fragmentManager;
	private NotificationFragment mWholeFragment;
	private NotificationFragment mOfficialFragment;
	private NotificationFragment mMedicalFragment;
	private NotificationFragment mAcademicFragment;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		initView();
		// The colour is applied only on API 21 and later; older devices keep their default status
		// bar.
		setStatusBarColor(NoticeActivity.this, R.color.main_theme);
		setListener();
		
		fragmentManager = getSupportFragmentManager();
		// After a recreation the FragmentManager has already restored the fragments, so they are
		// fetched by tag. On a fresh start all four fields stay null until their tab is first
		// selected.
		if (savedInstanceState != null) {
			mWholeFragment = (NotificationFragment) fragmentManager.findFragmentByTag("whole");
			mOfficialFragment = (NotificationFragment) fragmentManager.findFragmentByTag("official");
			mMedicalFragment = (NotificationFragment) fragmentManager.findFragmentByTag("medical");
			mAcademicFragment = (NotificationFragment) fragmentManager.findFragmentByTag("academic");
		}
		// Opens on the whole tab each time. After a recreation, hideFragments runs over the
		// recovered fragments first, so only this one ends up visible.
		setTabSelection(R.id.text_whole);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	private void initView(){
		noticeWholeView = (TextView)findViewById(R.id.text_whole);
		noticeOfficialView = (TextView)findViewById(R.id.text_official);
		noticeMedicalView = (TextView)findViewById(R.id.text_medical);
		noticeAcademicView = (TextView)findViewById(R.id.text_academic);
		mBack = (ImageView) findViewById(R.id.notice_back);
	}
	
	private void setListener(){
		noticeWholeView.setOnClickListener(this);
		noticeOfficialView.setOnClickListener(this);
		noticeMedicalView.setOnClickListener(this);
		noticeAcademicView.setOnClickListener(this);
		mBack.setOnClickListener(this);
	}

	/**
	 * index is a view ID, not a position. An ID matching no tab label still greys all labels and
	 * hides every fragment, leaving the container empty.
	 */
	private void setTabSelection(int index) {
		clearSelection();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Hiding each existing fragment before showing the chosen one keeps exactly one visible.
		// On the first call nothing exists yet, so nothing is hidden.
		hideFragments(transaction);
		if(index == R.id.text_whole){
			noticeWholeView.setTextColor(getResources().getColor(R.color.notification_green));
			if (mWholeFragment == null) {
				mWholeFragment = new NotificationFragment();
				// This tag must match the one looked up in onCreate, or a recreation would lose
				// track of the fragment.
				transaction.add(R.id.notice_content, mWholeFragment, "whole");
            } else {
				transaction.show(mWholeFragment);
            }
		}else if(index == R.id.text_official){
			noticeOfficialView.setTextColor(getResources().getColor(R.color.notification_green));
			if (mOfficialFragment == null) {
				mOfficialFragment = new NotificationFragment();
				transaction.add(R.id.notice_content, mOfficialFragment, "official");
            } else {
				transaction.show(mOfficialFragment);
            }
		}else if(index == R.id.text_medical){
			noticeMedicalView.setTextColor(getResources().getColor(R.color.notification_green));
			if (mMedicalFragment == null) {
				mMedicalFragment = new NotificationFragment();
				transaction.add(R.id.notice_content, mMedicalFragment, "medical");
            } else {
				transaction.show(mMedicalFragment);
            }
		}else if(index == R.id.text_academic){
			noticeAcademicView.setTextColor(getResources().getColor(R.color.notification_green));
			if (mAcademicFragment == null) {
				mAcademicFragment = new NotificationFragment();
				transaction.add(R.id.notice_content, mAcademicFragment, "academic");
            } else {
				transaction.show(mAcademicFragment);
            }
		}
		// commit is asynchronous, so the hide, add and show steps take effect when the main thread
		// next runs pending transactions.
		transaction.commit();
	}
	
	private void clearSelection(){
		// Resets all four labels so that only the label coloured afterward in setTabSelection
		// stands out.
		noticeWholeView.setTextColor(getResources().getColor(R.color.notification_gray));
		noticeOfficialView.setTextColor(getResources().getColor(R.color.notification_gray));
		noticeMedicalView.setTextColor(getResources().getColor(R.color.notification_gray));
		noticeAcademicView.setTextColor(getResources().getColor(R.color.notification_gray));
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Tabs and the back icon share this listener, so any clicked ID other than the back icon
		// is passed on as a tab ID.
		if (R.id.notice_back == id) {
			finish();
		}else{
			setTabSelection(id);
		}
		
	}
	
	private void hideFragments(FragmentTransaction transaction) {
		if (mWholeFragment != null) {
            transaction.hide(mWholeFragment);
        }
		if (mOfficialFragment != null) {
            transaction.hide(mOfficialFragment);
        }
		if (mMedicalFragment != null) {
            transaction.hide(mMedicalFragment);
        }
		if (mAcademicFragment != null) {
            transaction.hide(mAcademicFragment);
        }
	}
	
	public static void setStatusBarColor(Activity activity, int statusColor) {
        // Window.setStatusBarColor exists from API 21. The translucent flag is cleared and
        // DRAWS_SYSTEM_BAR_BACKGROUNDS is set so the window draws the colour itself.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            //设置状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
        }
    }

}
