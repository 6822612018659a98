/*
 * Quick-adds a family member from a treatment card. The user picks an ID type and enters an ID
 * number, a card number and a card password. After local checks these go to the server with the
 * session token and a signed timestamp. A msgCode of "0" means success: the returned data plus the
 * typed card number and password go into a FamilyMemberFastVO, which is passed to the detail
 * screen. If that screen returns RESULT_OK, this activity also finishes with RESULT_OK, passing
 * the success back to its own caller.
 */
package com.neusoft.healthcarebao.appuser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.IdCardUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.util.ValidateUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭成员快速添加
 */
public class FamilyMemberFastAddActivity extends Activity {

	private ImageView cloud_back;

	private TextView id_type_txt;
	private TextView txt1, txt2, txt3;

	private Button btn_submit;

	private AlertDialog idCardTypeDialog;
	/**
	 * Appended to the server URL after a slash to form the request address.
	 */
	private String USER_GET_PATIENT_INFOR_WITH_MEDICARE = "User/GetHospitalCardQuickNew";

	private MyProgressDialog progressDialog;

	private MyApp myApp;

	/**
	 * timeStamp and sig are computed once when the activity object is built. Every submit from
	 * this instance reuses them, however long the screen stays open.
	 */
	String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
	String sig = signTempToken(timeStamp);
	/**
	 * The signature is the MD5 of the app code followed by the timestamp string.
	 */
	private String signTempToken(String timeStamp) {
		String token = AppUtil.getAppCode();
		return EncryptAndDecrypt.MD5(token+timeStamp);
	}

	/**
	 * 显示进度条
	 */
	private void showLoading(){
		progressDialog = MyProgressDialog.show(this,"请稍候...");
	}

	/**
	 *  隐藏进度条
	 */
	private void hideLoading(){
		// Dismisses only a dialog that is still showing and then drops the reference, so a second
		// call does nothing. Any exception is logged.
		try {
			if( progressDialog != null && progressDialog.isShowing()){
				progressDialog.dismiss();
				progressDialog = null;
			}

		} catch (Exception et) {
			Log.e("", "e" + et);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.family_fast);
		initViews();

		myApp = (MyApp) getApplication();
	}

	private void initViews() {
		cloud_back = (ImageView) findViewById(R.id.cloud_back);

		cloud_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				FamilyMemberFastAddActivity.this.finish();

			}
		});

		txt1 = (TextView) findViewById(R.id.txt1);
		txt2 = (TextView) findViewById(R.id.txt2);
		txt3 = (TextView) findViewById(R.id.txt3);

		id_type_txt = (TextView) findViewById(R.id.id_type_txt);
		id_type_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				android.app.AlertDialog.Builder relationshipBuilder = new AlertDialog.Builder(
						FamilyMemberFastAddActivity.this);
				// A new dialog is built on each tap with item 0 preselected. IdCardUtil.id and
				// IdCardUtil.Text are read at the same index, so they must stay parallel.
				idCardTypeDialog = relationshipBuilder.setSingleChoiceItems(
						IdCardUtil.Text, 0, new DialogInterface.OnClickListener()

						{

							@Override
							public void onClick(DialogInterface dialog, int which) {

								String id = IdCardUtil.id[which];
								String text = IdCardUtil.Text[which];
								id_type_txt.setText(text);

								// The chosen code is kept as the view's tag, while the checks
								// below compare the displayed text.
								id_type_txt.setTag(id);
								idCardTypeDialog.hide();

							}
						}).create();

				idCardTypeDialog.setTitle("证件类型");

				idCardTypeDialog.show();

			}
		});

		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String txt1str = txt1.getText().toString();
				String txt2str = txt2.getText().toString();
				String txt3str = txt3.getText().toString();
				String id_type_txt1 = id_type_txt.getText().toString();

				// The ID type is matched on its label. For "身份证号" the number must pass
				// ValidateUtil.IdCard, and on failure the method returns quietly.
				if("身份证号".equals(id_type_txt1)){
					boolean isSuccess = ValidateUtil.IdCard("身份证号", txt1str);
					if(!isSuccess){
						return;
					}
				}
				// An empty ID number is rejected only for "其他", so other types go through with it
				// empty. The card number and the password are always required, and they are
				// checked in that order, so only the first missing field is reported.
				if("其他".equals(id_type_txt1) && TextUtils.isEmpty(txt1str)){
					Toast.makeText(FamilyMemberFastAddActivity.this, "输入证件号", Toast.LENGTH_SHORT).show();
					return;
				}else if(TextUtils.isEmpty(txt2str)){
					Toast.makeText(FamilyMemberFastAddActivity.this, "输入诊疗卡号", Toast.LENGTH_SHORT).show();
					return;
				}else if(TextUtils.isEmpty(txt3str)){
					Toast.makeText(FamilyMemberFastAddActivity.this, "输入诊疗卡密码", Toast.LENGTH_SHORT).show();
					return;
				}


				getDataWithMedicare();

			}
		});

	}

	private void getDataWithMedicare(){

		RequestParams params = new RequestParams();
		params.put("token", myApp.getToken());
		// The same sig and timestamp values from construction are sent on every attempt.
		params.put("sig", sig);
		params.put("timestamp", timeStamp);
		params.put("icCardno", txt2.getText().toString());
		params.put("idCardno", txt1.getText().toString());
		params.put("pwd", txt3.getText().toString());
		// A POST, so the card password goes in the body, not the address.
		PalmhostpitalHttpClient.post(this, myApp.getServerUrl() + "/"
						+ USER_GET_PATIENT_INFOR_WITH_MEDICARE, params,
				new JsonHttpResponseHandler() {

					@Override
					public void onStart() {
						// The loading dialog is shown in onStart and hidden in onFinish, so it
						// closes after both success and failure.
						showLoading();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						try {

							// A missing msgCode or msg key throws JSONException, which is only
							// printed, so the user sees no toast and stays on the form.
							String result = response.getString("msgCode");
							if ("0".equals(result)) {
								pares(response);
							} else {
								ToastUtil.makeText(
										FamilyMemberFastAddActivity.this,
										response.getString("msg"))
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {

						ToastUtil.makeText(FamilyMemberFastAddActivity.this,
								"获取数据失败").show();
					}

					@Override
					public void onFinish() {
						hideLoading();
					}
				});

	}

	protected void pares(JSONObject response) {
		try {
			// getString throws when any listed key is missing, and the detail screen is then never
			// opened.
			JSONObject obj = response.getJSONObject("data");
			FamilyMemberFastVO vo = new FamilyMemberFastVO();
			vo.dateOfBirth = obj.getString("dateOfBirth");
			vo.idCardNo = obj.getString("idCardNo");
			vo.phone = obj.getString("phone");
			vo.address = obj.getString("address");
			vo.status = obj.getString("status");
			vo.name = obj.getString("name");
			vo.gender = obj.getString("gender");
			vo.hospitalIndexNo = obj.getString("hospitalIndexNo");
			vo.hospitalCardNo = obj.getString("hospitalCardNo");

			// The card number and password come from the form fields, not from the response.
			vo.cardNo = txt2.getText().toString();
			vo.cardNoPassword = txt3.getText().toString();

			vo.paykindCode = obj.getString("paykindCode");
			vo.paykindName = obj.getString("paykindName");
			vo.userCode = obj.getString("userCode");
			vo.userName = obj.getString("userName");
			vo.pactCode = obj.getString("pactCode");
			vo.pactName = obj.getString("pactName");

			vo.mcardNo = obj.getString("mcardNo");

			Intent intent = new Intent();
			intent.setClass(this, FamilyMemberFastDitalActivity.class);
			intent.putExtra("familyMemberFastVO", vo);
			startActivityForResult(intent, 0x00);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Any request code with RESULT_OK closes this screen too and returns an empty intent with
		// RESULT_OK to the caller.
		if (resultCode == RESULT_OK) {
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();

		}

	}

}
