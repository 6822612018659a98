/*
 * Shows a followed doctor's profile and lets the user unfollow that doctor.
 * HealthcarebaoNetworkActivity drives it through hooks: onGetLayout supplies the layout, onInit
 * binds the views and reads the "docId" extra, and onLoadData fetches the profile and head image.
 * The button calls save, which leads to onSave and a message whose what equals cancelWhat.
 * onHandleMessage reports that result and treats every other message as the end of loading,
 * filling the views.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IDoctorCollectionService;
import com.neusoft.healthcarebao.util.BitmapUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.DocProfileDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

public class CloudDocActivity extends HealthcarebaoNetworkActivity {

	/** 医生主页url */
	private WebView webView;
	/** 头像 */
	private ImageView iv_head;
	/** 技术等级星级 */
	private ImageView iv_star;
	/** 姓名 */
	private TextView tv_name;
	/** 所在科室 */
	private TextView tv_dept;
	/** 技术等级 */
	private TextView tv_level;
	/** 取消关注 */
	private Button collection_submit;
	/** 取消关注 */
	private int cancelWhat = 10;
	/** 医生详情 */
	private DocProfileDto docProfileDto;
	private IDoctorCollectionService service;
	/** 医生id */
	private String docId;
	/** 头像图片 */
	private Bitmap headBitmap = null;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_cloud_doctor;
	}

	/**
	 * 初始化顶部标题栏
	 *
	 */
	private void initActionBar() {
		ActionBar bar = (ActionBar) findViewById(R.id.ab_title);
		bar.setTitle(R.string.ShowCollectedDoctorActivity_Title);
		bar.setShowHome(true);
		bar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				CloudDocActivity.this.finish();
			}
		});

	}

	@Override
	protected void onInit() {
		initActionBar();
		docId = getIntent().getStringExtra("docId");
		service = app.getServiceFactory().CreateDoctorCollectionService();
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_dept = (TextView) findViewById(R.id.tv_dept);
		tv_level = (TextView) findViewById(R.id.tv_level);
		iv_head = (ImageView) findViewById(R.id.iv_head);
		iv_star = (ImageView) findViewById(R.id.iv_star);
		webView = (WebView) findViewById(R.id.webView);
		collection_submit = (Button) findViewById(R.id.collection_submit);
		collection_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				collection_submit_onClick(arg0);
			}
		});
	}

	/**
	 * 初始化控件内容
	 *
	 */
	private void iniUi() {
		// Without a profile the text views keep their layout text, while the star and button label
		// are still set. Concatenating with "" shows a null field as the text "null".
		if (docProfileDto != null) {
			tv_dept.setText("" + docProfileDto.getDeptName());
			tv_level.setText("" + docProfileDto.getLevelName());
			tv_name.setText("" + docProfileDto.getName());
			// The profile is HTML and is loaded with no base URL.
			webView.loadDataWithBaseURL(null, docProfileDto.getProfile(),
					"text/html", "utf-8", null);
		}
		// 设置头像图片
		iv_head.setImageBitmap(headBitmap);
		// 设置星级
		iv_star.setImageResource(R.drawable.star);
		iv_star.setVisibility(View.VISIBLE);

		collection_submit.setText("取消关注");

	}

	/**
	 * 取消关注Button事件
	 *
	 */
	public void collection_submit_onClick(View view) {
		save();
	}

	@Override
	protected void onSave() throws NetworkException {
		// Uses the loaded profile's id, or the docId extra when no profile has loaded.
		ResultDto<String> result = service.removeFavoriteExpert(docProfileDto != null
				? docProfileDto.getId() : docId);
		// Sends the result to onHandleMessage, tagged with cancelWhat.
		Message m = new Message();
		m.what = cancelWhat;
		m.obj = result;
		setMessage(m);
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// docId comes from the "docId" intent extra. A null return value leaves headBitmap
		// unset.
		ResultDto<DocProfileDto> ss = service.getExpertIntroduce("", "", docId);
		docProfileDto = ss.getReturnValue();
		if (docProfileDto != null) {
			headBitmap = BitmapUtil.getBitmap(docProfileDto.getImageUrl());
		}

	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == cancelWhat) {
			if (msg.obj != null) {
				ResultDto<String> result = (ResultDto<String>) msg.obj;
				// An Rn of 0 counts as success: the activity returns RESULT_OK and finishes. Any
				// other value shows the server's Rd text, and a null result shows nothing.
				if (result.getRn() == 0) {
					ToastUtil.makeText(CloudDocActivity.this,
							"取消关注成功").show();
					setResult(RESULT_OK);
					finish();
				} else {
					String rd = result.getRd();
					ToastUtil.makeText(CloudDocActivity.this,
							"取消关注失败。" +rd).show();
				}
			}

		} else {
			iniUi();
		}
	}

}
