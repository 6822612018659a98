/*
 * Shows a followed doctor's profile and lets the user follow or unfollow the doctor, book a visit
 * date, or read a consultation notice. onLoadData fetches the profile for the FavoriteDocDto
 * passed in the intent, downloads the photo and posts loadWhat; the handler stores docProfileDto
 * and fills the views. Follow taps go through save to onSave, which calls the add or remove
 * service according to the current favorite flag. onSave then posts addWhat or cancelWhat for the
 * handler. When the user is not logged in, the login screen opens, and its return starts a fresh
 * profile load through the same save path.
 */
package com.neusoft.healthcarebao.professional;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.appuser.UserLogin;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.register.appointment.SelectExpertDateActivity;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IDoctorCollectionService;
import com.neusoft.healthcarebao.util.BitmapUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.DocProfileDto;
import com.neusoft.healthcarebao.zszl.dto.FavoriteDocDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.umeng.socialize.utils.Log;

public class ShowCollectedDoctorActivity extends HealthcarebaoNetworkActivity {

	/**
	 * These message codes tie each save or load request to its branch in onSave or
	 * onHandleMessage, so they must stay distinct from each other.
	 */
	private int cancelWhat = 10;
	private int addWhat = 9;
	private int loadWhat = 11;
	private int loadLoginWhat = 12;
	private int operWhat = 13;
	
	private TextView tv_name, tv_dept, tv_level;
	private ImageView iv_head, iv_star;
	private WebView webView;
	private Button select_regist_submit, collection_submit, btn_cloud_clinic;// 选择号源，收藏
	private IDoctorCollectionService service;
	private FavoriteDocDto favoriteDoc;
	private DocProfileDto docProfileDto;
	/**
	 * Filled in onLoadData before loadWhat is posted, so iniUi can show it. The reload after login
	 * does not fetch it again.
	 */
	private Bitmap head = null;

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.ShowCollectedDoctorActivity_Title);
		actionBar.setShowHome(true);
		actionBar.setHomeAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	@Override
	protected int onGetLayout() {
		return R.layout.activity_doctor;
	}

	@Override
	protected void onInit() {
		initActionBar();

		favoriteDoc = (FavoriteDocDto) this.getIntent()
				.getSerializableExtra("FavoriteDocDto");
		service = app.getServiceFactory().CreateDoctorCollectionService();

		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_dept = (TextView) findViewById(R.id.tv_dept);
		tv_level = (TextView) findViewById(R.id.tv_level);
		iv_head = (ImageView) findViewById(R.id.iv_head);
		iv_star = (ImageView) findViewById(R.id.iv_star);
		webView = (WebView) findViewById(R.id.webView);

		select_regist_submit = (Button) findViewById(R.id.select_regist_submit);
		select_regist_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				regist_submit_onClick(arg0);
			}
		});
		collection_submit = (Button) findViewById(R.id.collection_submit);
		collection_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				collection_submit_onClick(arg0);
			}
		});
		
		btn_cloud_clinic = (Button) findViewById(R.id.btn_cloud_clinic);
		btn_cloud_clinic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ToConsulte();
			}
		});
	}

	private void ToConsulte() {
		// Before the profile loads there is nothing to check, so the tap does nothing. An
		// IsConsulted of "1" shows a notice that consultation is only for returning patients and
		// starts from the home page. Any other value shows a notice that this expert offers none.
		if (docProfileDto == null) {
			return;
		}
		if ("1".equals(docProfileDto.getIsConsulted())) {
			ToastUtil.makeText(ShowCollectedDoctorActivity.this, "咨询服务仅针对复诊患者，如需服务请到【首页】【网上就诊】中开始咨询").show();
		} else {
			ToastUtil.makeText(ShowCollectedDoctorActivity.this, "此专家暂未提供咨询服务").show();
		}
	}
	
	private void iniUi() {

		tv_dept.setText(docProfileDto.getDeptName());
		tv_level.setText(docProfileDto.getLevelName());
		tv_name.setText(docProfileDto.getName());
		webView.loadDataWithBaseURL(null, docProfileDto.getProfile(),
				"text/html", "utf-8", null);
		iv_head.setImageBitmap(head);
		iv_star.setImageResource(R.drawable.star);

		// A flag of "1" counts as followed: the star shows and the button offers unfollowing. Any
		// other value hides the star and offers following.
		if (docProfileDto.getFavoriteFlag().equals("1")) {
			iv_star.setVisibility(View.VISIBLE);
			collection_submit.setText("取消关注");
		} else {
			iv_star.setVisibility(View.GONE);
			collection_submit.setText("关注");
		}
	}

	public void regist_submit_onClick(View view) {
		if (docProfileDto == null) {
			return;
		}
		Intent intent = new Intent(this, SelectExpertDateActivity.class);

		// The selection travels only through RegisterSelectedDto's static state, not through
		// intent extras. It is reset, then filled with the department and doctor fields copied
		// from the loaded profile.
		RegisterSelectedDto.Clear();

		RegisterSelectedDto.getDeptDto().setId(docProfileDto.getDeptId());
		RegisterSelectedDto.getDeptDto().setName(docProfileDto.getDeptName());

		RegisterSelectedDto.getDocDto().setId(docProfileDto.getId());
		RegisterSelectedDto.getDocDto().setDeptId(docProfileDto.getDeptId());
		RegisterSelectedDto.getDocDto().setDeptName(docProfileDto.getDeptName());
		RegisterSelectedDto.getDocDto().setImageUrl(docProfileDto.getImageUrl());
		RegisterSelectedDto.getDocDto().setName(docProfileDto.getName());
		RegisterSelectedDto.getDocDto().setSpecialty(
				docProfileDto.getSpecialty());

		startActivity(intent);
	}

	private void collection_submit_onClick(View view) {
		// A tap from a logged-in user becomes an operWhat save. Otherwise login opens with request
		// code 1601, which onActivityResult matches.
		if (app.isLogin()) {
			Message message = new Message();
			message.what = operWhat;
			save(message);
		}
		else
		{
			UserLogin.GotoLogin(this, 1601);
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from the login screen, whatever its resultCode, reloads the profile so the
		// favorite flag is fetched again after login.
		if (requestCode==1601) {
			Message msg = new Message();
			msg.what = loadLoginWhat;
			save(msg);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSave(Message message) throws NetworkException {
		// loadLoginWhat repeats the onLoadData profile request and posts loadWhat, so the same
		// handler branch refreshes the views.
		if (message.what==loadLoginWhat) {
			ResultDto<DocProfileDto> data =  service.getExpertIntroduce(favoriteDoc.getDeptId(), favoriteDoc.getDeptName(), favoriteDoc.getId());
		
			Message msg = new Message();
			msg.what = loadWhat;
			msg.obj = data;
			setMessage(msg);
		}
		else if (docProfileDto != null) {
			// docProfileDto is loaded once a loadWhat message has been handled; until then the tap
			// is ignored.
			if (docProfileDto.getFavoriteFlag().equals("1")) {
				// A flag of "1" means the doctor is already followed, so this removes the doctor.
				// The else branch adds the doctor using the profile's department and id.
				ResultDto<String> result = service.removeFavoriteExpert(docProfileDto.getId());

				Message msg = new Message();
				msg.what = cancelWhat;
				msg.obj = result;
				setMessage(msg);
			} else {

				Log.e("devtag",
						"getDeptId1 : " + favoriteDoc.getDeptId() + " getId1 : " + favoriteDoc.getId());
				Log.e("devtag", "getDeptId2 : " + docProfileDto.getDeptId() + " getId2 : " + docProfileDto.getId());

				ResultDto<String> result = service.addFavoriteDoctor(docProfileDto.getDeptId(),
						docProfileDto.getId());

				Message msg = new Message();
				msg.what = addWhat;
				msg.obj = result;
				setMessage(msg);
			}
		}
		super.onSave();
	}

	protected void onLoadData() throws NetworkException {
		ResultDto<DocProfileDto> data =  service.getExpertIntroduce(favoriteDoc.getDeptId(), favoriteDoc.getDeptName(), favoriteDoc.getId());
		
		Message msg = new Message();
		msg.what = loadWhat;
		msg.obj = data;
		head = BitmapUtil.getBitmap(favoriteDoc.getImageUrl());
		setMessage(msg);
	}

	@SuppressWarnings("unchecked")
	protected void onHandleMessage(Message msg) {

		if (msg.what == cancelWhat) {
			if (msg.obj != null) {
				// A successful unfollow closes the screen instead of updating the views. A failure
				// adds the server's Rd text to the toast. Each branch ignores a null obj.
				ResultDto<String> result = (ResultDto<String>) msg.obj;

				if (result.getRn() == 0) {
					ToastUtil.makeText(ShowCollectedDoctorActivity.this, "取消关注成功")
							.show();
					finish();
				} else {
					ToastUtil.makeText(ShowCollectedDoctorActivity.this,
							"取消关注失败。" + result.getRd()).show();
				}
			}
		} else if (msg.what == addWhat) {
			if (msg.obj != null) {
				ResultDto<String> result = (ResultDto<String>) msg.obj;

				if (result.getRn() == 0) {
					ToastUtil.makeText(ShowCollectedDoctorActivity.this, "关注成功")
							.show();

					collection_submit.setText("取消关注");
					iv_star.setVisibility(View.VISIBLE);

					// Setting the flag locally makes the next tap take the remove path without
					// reloading the profile.
					docProfileDto.setFavoriteFlag("1");
				} else {
					ToastUtil
							.makeText(ShowCollectedDoctorActivity.this,
									"关注失败。" + result.getRd()).show();
				}
			}
		} else if (msg.what == loadWhat) {
			if (msg.obj != null) {
				ResultDto<DocProfileDto> result = (ResultDto<DocProfileDto>) msg.obj;
				// An Rn of 0 stores the profile that the follow, booking and consultation buttons
				// check for. A failed first load only shows Rd, and those buttons then do nothing.
				if (result.getRn() == 0) {
					docProfileDto = result.getReturnValue();

					iniUi();
				} else {
					ToastUtil.makeText(this, result.getRd()).show();
				}

			}
		}
	}
}
