/*
 * Builds a grid of up to fourteen outpatient service slots from a server-supplied menu
 * configuration and routes taps on them to the matching screen. onCreate binds the slots, hides
 * them and fills them from the JSON cached under "tab2" in preferences. Each onResume then fetches
 * a fresh configuration, caches it when its message code is 0 and refills the slots. Each filled
 * slot gets a listener holding its enabled flag and a request code derived from its function code.
 * setOnClick opens a page, a browser, a login screen or the family member picker, and
 * onActivityResult continues the flow when that screen returns OK.
 */
package com.neusoft.healthcarebao;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.appuser.LoginActivity;
import com.neusoft.healthcarebao.appuser.SelectFamilyMember;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.drug.list.DrugListActivity;
import com.neusoft.healthcarebao.dto.MenuModel;
import com.neusoft.healthcarebao.dto.MenuResp;
import com.neusoft.healthcarebao.entity.MenuEntity;
import com.neusoft.healthcarebao.help.HelpUserActivity;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.prescription.PrescriptionRemindActivity;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class OutPageDynamicActivity extends HealthcarebaoActivity{

	private TextView title_text;

	/**
	 * Slot holders in screen order, filled once by initMenuView; entry i of the sorted menu list
	 * is shown in menuViews.get(i), so the order of the adds fixes the display order.
	 */
	private List<MenuEntity> menuViews = new ArrayList<MenuEntity>();

	/**
	 * Each layN, textN, textNN and textNNN group forms one slot: the layout is the click target,
	 * textN the icon, textNN the name and textNNN the note, as paired up in initMenuView.
	 */
	@BindView(R.id.lay1) LinearLayout lay1;
	@BindView(R.id.lay2) LinearLayout lay2;
	@BindView(R.id.lay3) LinearLayout lay3;
	@BindView(R.id.lay4) LinearLayout lay4;
	@BindView(R.id.lay5) LinearLayout lay5;
	@BindView(R.id.lay6) LinearLayout lay6;
	@BindView(R.id.lay7) LinearLayout lay7;
	@BindView(R.id.lay8) LinearLayout lay8;
	@BindView(R.id.lay9) LinearLayout lay9;
	@BindView(R.id.laya) LinearLayout laya;
	@BindView(R.id.layb) LinearLayout layb;
	@BindView(R.id.layc) LinearLayout layc;
	@BindView(R.id.layd) LinearLayout layd;
	@BindView(R.id.laye) LinearLayout laye;

	@BindView(R.id.text1) TextView text1;
	@BindView(R.id.text11) TextView text11;
	@BindView(R.id.text111) TextView text111;
	@BindView(com.lorritec.newask.R.id.text2) TextView text2;
	@BindView(R.id.text22) TextView text22;
	@BindView(R.id.text222) TextView text222;
	@BindView(R.id.text3) TextView text3;
	@BindView(R.id.text33) TextView text33;
	@BindView(R.id.text333) TextView text333;
	@BindView(R.id.text4) TextView text4;
	@BindView(R.id.text44) TextView text44;
	@BindView(R.id.text444) TextView text444;
	@BindView(R.id.text5) TextView text5;
	@BindView(R.id.text55) TextView text55;
	@BindView(R.id.text555) TextView text555;
	@BindView(R.id.text6) TextView text6;
	@BindView(R.id.text66) TextView text66;
	@BindView(R.id.text666) TextView text666;
	@BindView(R.id.text7) TextView text7;
	@BindView(R.id.text77) TextView text77;
	@BindView(R.id.text777) TextView text777;
	@BindView(R.id.text8) TextView text8;
	@BindView(R.id.text88) TextView text88;
	@BindView(R.id.text888) TextView text888;
	@BindView(R.id.text9) TextView text9;
	@BindView(R.id.text99) TextView text99;
	@BindView(R.id.text999) TextView text999;

	@BindView(R.id.texta) TextView texta;
	@BindView(R.id.textaa) TextView textaa;
	@BindView(R.id.textaaa) TextView textaaa;

	@BindView(R.id.textb) TextView textb;
	@BindView(R.id.textbb) TextView textbb;
	@BindView(R.id.textbbb) TextView textbbb;

	@BindView(R.id.textc) TextView textc;
	@BindView(R.id.textcc) TextView textcc;
	@BindView(R.id.textccc) TextView textccc;

	@BindView(R.id.textd) TextView textd;
	@BindView(R.id.textdd) TextView textdd;
	@BindView(R.id.textddd) TextView textddd;

	@BindView(R.id.texte) TextView texte;
	@BindView(R.id.textee) TextView textee;
	@BindView(R.id.texteee) TextView texteee;

	@BindView(R.id.title_text) TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page2);
		// Binding must come before initMenuView, which copies these bound fields into menuViews;
		// before bind they are still null.
		ButterKnife.bind(this);
		initBar();
		// All slots start hidden, so when nothing is cached the grid stays empty until the network
		// response arrives.
		initMenuView();

		// Reuses the response last saved by getMenuConfig so the menu can appear before the
		// request finishes; with no cache the default is empty and this step is skipped.
		String dataT = preferences.getString("tab2", "");
		if (!TextUtils.isEmpty(dataT)){
			Gson g = new Gson();
			MenuResp data = g.fromJson(dataT, MenuResp.class);
			// Any missing level in the parsed cache skips filling and leaves every slot hidden.
			if (data != null && data.getData() != null && data.getData().getFunTab2() != null){
				initMentData(data.getData().getFunTab2());
			}
		}

	}

	private void initMenuView() {
		MenuEntity menu1 = new MenuEntity();
		menu1.txt = text11;
		menu1.subTxt = text111;
		menu1.icon = text1;
		menu1.lay = lay1;
		menuViews.add(menu1);

		MenuEntity menu2 = new MenuEntity();
		menu2.txt = text22;
		menu2.subTxt = text222;
		menu2.icon = text2;
		menu2.lay = lay2;
		menuViews.add(menu2);

		MenuEntity menu3 = new MenuEntity();
		menu3.txt = text33;
		menu3.subTxt = text333;
		menu3.icon = text3;
		menu3.lay = lay3;
		menuViews.add(menu3);

		MenuEntity menu4 = new MenuEntity();
		menu4.txt = text44;
		menu4.subTxt = text444;
		menu4.icon = text4;
		menu4.lay = lay4;
		menuViews.add(menu4);

		MenuEntity menu5 = new MenuEntity();
		menu5.txt = text55;
		menu5.subTxt = text555;
		menu5.icon = text5;
		menu5.lay = lay5;
		menuViews.add(menu5);

		MenuEntity menu6 = new MenuEntity();
		menu6.txt = text66;
		menu6.subTxt = text666;
		menu6.icon = text6;
		menu6.lay = lay6;
		menuViews.add(menu6);

		MenuEntity menu7 = new MenuEntity();
		menu7.txt = text77;
		menu7.subTxt = text777;
		menu7.icon = text7;
		menu7.lay = lay7;
		menuViews.add(menu7);

		MenuEntity menu8 = new MenuEntity();
		menu8.txt = text88;
		menu8.subTxt = text888;
		menu8.icon = text8;
		menu8.lay = lay8;
		menuViews.add(menu8);

		MenuEntity menu9 = new MenuEntity();
		menu9.txt = text99;
		menu9.subTxt = text999;
		menu9.icon = text9;
		menu9.lay = lay9;
		menuViews.add(menu9);

		MenuEntity menuA = new MenuEntity();
		menuA.txt = textaa;
		menuA.subTxt = textaaa;
		menuA.icon = texta;
		menuA.lay = laya;
		menuViews.add(menuA);

		MenuEntity menuB = new MenuEntity();
		menuB.txt = textbb;
		menuB.subTxt = textbbb;
		menuB.icon = textb;
		menuB.lay = layb;
		menuViews.add(menuB);


		MenuEntity menuC = new MenuEntity();
		menuC.txt = textcc;
		menuC.subTxt = textccc;
		menuC.icon = textc;
		menuC.lay = layc;
		menuViews.add(menuC);

		MenuEntity menuD = new MenuEntity();
		menuD.txt = textdd;
		menuD.subTxt = textddd;
		menuD.icon = textd;
		menuD.lay = layd;
		menuViews.add(menuD);

		MenuEntity menuE = new MenuEntity();
		menuE.txt = textee;
		menuE.subTxt = texteee;
		menuE.icon = texte;
		menuE.lay = laye;
		menuViews.add(menuE);

		// The null check runs per entry, so a null entry is skipped and the loop goes on.
		for (int i=0; i<menuViews.size(); i++){
			if (menuViews.get(i) != null){
				hideView(menuViews.get(i));
			}
		}



	}

	/**
	 * Only the three text views are hidden; the slot layout stays visible and keeps any click
	 * listener, which is why initMentData clears the listener itself.
	 */
	private void hideView(MenuEntity m) {
		if (m.txt != null){
			m.txt.setVisibility(View.GONE);
		}

		if (m.subTxt != null){
			m.subTxt.setVisibility(View.GONE);
		}

		if (m.icon != null){
			m.icon.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, including the first one after onCreate, so a fresh
		// response replaces the cached menu.
		getMenuConfig();
	}

	/**
	 * Runs both from cached JSON in onCreate and from the fresh response in onResume. Slots past
	 * the end of the list are hidden again and lose their click listener.
	 */
	private void initMentData(List<MenuModel> funTab2) {
		// bubbleSort changes the caller's list in place, so from here on funTab2 holds only
		// status-1 entries sorted by funOrder.
		bubbleSort(funTab2);
		int maxCount = 0;
		// There are 14 fixed slots, and any entries beyond that are ignored. For example, 20
		// enabled entries fill 14 slots, and 3 entries fill slots 0 to 2 while the rest are
		// hidden.
		if (funTab2.size() > menuViews.size()){
			maxCount = menuViews.size();
		}else {
			maxCount = funTab2.size();
		}

		for (int i=0; i<maxCount; i++){
			menuViews.get(i).txt.setText(funTab2.get(i).getFuncName());
			menuViews.get(i).icon.setBackground(getResources().getDrawable(getImageRid(funTab2.get(i).getFunCode())));
			menuViews.get(i).txt.setVisibility(View.VISIBLE);
			menuViews.get(i).icon.setVisibility(View.VISIBLE);
			// After bubbleSort every remaining entry has status 1, so isOpen comes out true for
			// every slot filled here.
			menuViews.get(i).isOpen = funTab2.get(i).getFunStatus() == 1 ? true : false;
			// Function codes not handled in getResquestCode fall back to 1001, so such an entry
			// opens appointment registration.
			menuViews.get(i).resquestCode = getResquestCode(funTab2.get(i).getFunCode());

			// The note line is shown only when the entry has notes; an empty note hides a line
			// left over from an earlier fill.
			if (menuViews.get(i).subTxt != null){
				if (TextUtils.isEmpty(funTab2.get(i).getFunNotes())){
					menuViews.get(i).subTxt.setVisibility(View.GONE);
				}else {
					menuViews.get(i).subTxt.setText(funTab2.get(i).getFunNotes());
					menuViews.get(i).subTxt.setVisibility(View.VISIBLE);
				}
			}

			// The listener copies the flag and code at fill time, so each refresh must install a
			// new one to pick up changed values.
			menuViews.get(i).lay.setOnClickListener(new ItemClickListener(menuViews.get(i).isOpen, menuViews.get(i).resquestCode));


		}
		// Slots beyond the new list length are cleared, e.g. when a refresh shrinks the menu from
		// five entries to three, slots 3 and 4 are emptied.
		for (int i = maxCount; i < menuViews.size(); i++) {
			hideView(menuViews.get(i));
			menuViews.get(i).lay.setOnClickListener(null);
		}

	}

	/**
	 * Holds its own copy of the slot's flag and request code; later changes to the MenuEntity do
	 * not reach an installed listener.
	 */
	class ItemClickListener implements View.OnClickListener {

		boolean isOpen;
		int resquestCode;

		public ItemClickListener(boolean isOpen, int resquestCode) {
			this.isOpen = isOpen;
			this.resquestCode = resquestCode;
		}

		@Override
		public void onClick(View v) {
			setOnClick(isOpen, resquestCode);
		}
	}

	//判断APP是否已安装
	public boolean checkApkExist(String packageName) {
		// Null or empty names return false without asking PackageManager; otherwise a successful
		// lookup counts as installed and NameNotFoundException as not installed.
		if ((packageName == null) || "".equals(packageName))
			return false;
		try {
			getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 8888, 9999, 4002 and 4004 open their pages directly. Any other OK result needs data to be non-null,
	 * because 1801 and the default path read extras from it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// These four codes come back from the family member picker (8888, 9999) or the login
		// screen (4002, 4004) started in setOnClick, and open their page without reading data.
		if (requestCode == 8888 && resultCode == RESULT_OK) {
			Intent i = new Intent();
			i.putExtra("title", "预交金");
			i.setClass(this, PerFeeWebViewActivity.class);
			startActivity(i);
		}else if (requestCode == 9999 && resultCode == RESULT_OK) {
			Intent i = new Intent();
			i.putExtra("title", "自助入院");
			i.setClass(this, SelfInWebViewActivity.class);
			startActivity(i);
		}else if (requestCode == 4002 && resultCode == RESULT_OK) {
			Intent i = new Intent(this, DrugListActivity.class);
			startActivity(i);
		}else if (requestCode == 4004 && resultCode == RESULT_OK) {
			Intent i = new Intent(this, PrescriptionRemindActivity.class);
			startActivity(i);
		}else if (resultCode == RESULT_OK) {

			// Code 1201 comes from function "010"; the dialog keeps the returned intent and
			// forwards it only after the user confirms.
			if (requestCode == 1201){
				// show the report notice before opening the function
				String report_notice = ((MyApp) this.getApplication())
						.getAppParam().getReport_notice();
				PickDialog dialog = new PickDialog(this, requestCode, data, report_notice);
				dialog.show();
			}else {
				// The picker's selected member; code 1801 reads it right away, so that path needs
				// this extra to be present.
				FamilyMemberDto history = (FamilyMemberDto) data.getSerializableExtra("FamilyMemberDto");
				if (requestCode == 1801){
					// launch the external com.wx.elekta app
					Intent intent = new Intent("android.intent.action.MAIN");
					// The selected member's hospital index is passed to the external app as its
					// user id.
					intent.putExtra("userId", history.getHospitalIndex());
					intent.putExtra("userHospVerifyCode", "YOUR_HOSP_VERIFY_CODE");
					intent.addCategory("android.intent.category.LAUNCHER");
					ComponentName cn = new ComponentName("com.wx.elekta", "com.wx.elekta.activity.LaunchActivity");
					intent.setComponent(cn);
					startActivity(intent);
				}else {
					// Every other code returned by the picker, e.g. 1701 for function "002", is
					// dispatched by CallFunctionControl together with the returned intent.
					CallFunctionControl call = new CallFunctionControl(this);
					call.CallActivity(requestCode, data);
				}
			}

		}

		// The superclass call runs for every result, including cancelled ones, after any branch
		// above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shows the report notice text and forwards the stored picker result to CallFunctionControl
	 * only when OK is tapped; if the dialog is closed any other way, the function is not opened.
	 */
	class PickDialog extends Dialog {
		private Context context;
		private String report_notice;
		private int requestCode;
		private Intent data;

		public PickDialog(Context context, int requestCode, Intent data, String report_notice) {
			super(context, R.style.blend_theme_dialog);
			this.context = context;
			this.data = data;
			this.report_notice = report_notice;
			this.requestCode = requestCode;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The layout is inflated with no parent and then set as the dialog content below.
			RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog2, null);
			Button dialog_ok_btn_txt = (Button) layout.findViewById(R.id.dialog_ok_btn_txt);
			TextView dialog_content_txt = (TextView) layout
					.findViewById(R.id.dialog_content_txt);
			dialog_content_txt.setText(report_notice);
			dialog_ok_btn_txt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The dialog is dismissed before the next screen starts, so it does not stay
					// behind it.
					dismiss();
					CallFunctionControl call = new CallFunctionControl(OutPageDynamicActivity.this);
					call.CallActivity(requestCode, data);
				}
			});
			setContentView(layout);
		}
	}

	private void initBar() {
		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText("门诊服务");
	}

	/**
	 * Maps three-digit function codes to the request codes that setOnClick routes on and that come
	 * back to onActivityResult, e.g. "011" gives 1801 and "018" gives 1206. Any code not listed,
	 * including null, keeps the default 1001.
	 */
	private int getResquestCode(String id){
		int ResquestCode = 1001;
		if ("001".equals(id)){
			ResquestCode = 1001;
		}else if ("002".equals(id)){
			ResquestCode = 1701;
		}else if ("003".equals(id)){
			ResquestCode = 1901;
		}else if ("004".equals(id)){
			ResquestCode = 8888;
		}else if ("005".equals(id)){
			ResquestCode = 9999;
		}else if ("006".equals(id)){
			ResquestCode = 1301;
		}else if ("007".equals(id)){
			ResquestCode = 1401;
		}else if ("008".equals(id)){
			ResquestCode = 1101;
		}else if ("009".equals(id)){
			ResquestCode = 1202;
		}else if ("010".equals(id)){
			ResquestCode = 1201;
		}else if ("011".equals(id)){
			ResquestCode = 1801;
		}else if ("012".equals(id)){
			ResquestCode = 1203;
		}else if ("013".equals(id)){
			ResquestCode = 6666;
		}else if ("014".equals(id)){
			ResquestCode = 2008;
		}else if ("018".equals(id)){
			ResquestCode = 1206;
		}else if ("022".equals(id)){
			ResquestCode = 4002;
		}else if ("024".equals(id)){
			ResquestCode = 4004;
		}else if ("025".equals(id)){
			ResquestCode = 4003;
		}
		return ResquestCode;
	}

	// every function currently uses the same icon
	private int getImageRid(String id){
		return R.drawable.new_uc_yygh;
	}

	private void getMenuConfig() {

		// sig is the MD5 of the app code joined with this timestamp, and the same timestamp is
		// sent beside it; the token parameter carries app.getToken() rather than the hashed app
		// code.
		String timeStamp = String.valueOf(AppUtil.GetTimeStamp());

		String token = AppUtil.getAppCode();

		String sig = EncryptAndDecrypt.MD5(token+timeStamp);

		RequestParams params = new RequestParams();
		params.put("sig",sig);
		params.put("timestamp",timeStamp);
		params.put("token",app.getToken());

		// The full URL is built from the app's server URL because this call does not add a base
		// URL.
		PalmhostpitalHttpClient.getNoBaseURl(app.getServerUrl() + "/Common/QueryAppModelNew", params, new JsonHttpResponseHandler() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				Gson g = new Gson();
				MenuResp data = g.fromJson(response.toString(), MenuResp.class);

				// Only message code 0 is cached and displayed; any other code, like a failed
				// request, leaves the current menu and cache as they are.
				if (data.getMsgCode() == 0){
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("tab2", response.toString());
					// commit writes synchronously, so the next onCreate reads this response.
					editor.commit();
					if (data.getData() != null && data.getData().getFunTab2() != null) {
						initMentData(data.getData().getFunTab2());
					}
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

			}

			@Override
			public void onFinish() {
			}
		});
	}

	/**
	 * Disabled entries only show a toast. Otherwise the request code picks the route: direct page,
	 * browser, login screen for a result, or the family member picker whose result ends in
	 * onActivityResult.
	 */
	private void setOnClick(boolean isOpen, int requestCode){
		if (!isOpen){
			ToastUtil.makeText(this, "此功能暂未开放，谢谢关注！").show();
			return;
		}

		if (requestCode == 1801){
			// With the app installed the picker is started under 1801 and onActivityResult
			// launches the app; without it a download page opens in the browser.
			if (checkApkExist("com.wx.elekta")){
				SelectFamilyMember.GotoFamilyMember(this, requestCode);
			}else {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse("http://openbox.mobilem.360.cn/qcms/view/t/detail?t=2&sid=3254677");
				intent.setData(content_url);
				startActivity(intent);
				return;
			}
		}else if (requestCode == 1206){
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse("https://www.zgylbx.com/index.php?m=content&c=index&a=lists&catid=116");
			intent.setData(content_url);
			startActivity(intent);
			return;
		}

		    else if (requestCode == 1001){//预约挂号
			Intent intent = new Intent(OutPageDynamicActivity.this, com.neusoft.healthcarebao.register.appointment.MainActivity.class);
			startActivity(intent);
		}
		else if (requestCode == 8888) {

			// Without login the member picker runs first and onActivityResult opens the same page
			// on OK; when logged in the page opens at once.
			if (!app.isLogin()) {
				SelectFamilyMember.GotoFamilyMember(OutPageDynamicActivity.this, requestCode);
			} else {
				Intent i = new Intent();
				i.putExtra("title", "预交金");
				i.setClass(OutPageDynamicActivity.this, PerFeeWebViewActivity.class);
				startActivity(i);
			}
		}else if (requestCode == 9999) {

			if (!app.isLogin()) {
				SelectFamilyMember.GotoFamilyMember(OutPageDynamicActivity.this, requestCode);
			} else {
				Intent i = new Intent();
				i.putExtra("title", "自助入院");
				i.setClass(OutPageDynamicActivity.this, SelfInWebViewActivity.class);
				startActivity(i);
			}
		}else if (requestCode == 6666){ //帮助用户
			Intent intent = new Intent(OutPageDynamicActivity.this, HelpUserActivity.class);
			startActivity(intent);
		}

		else if (requestCode == 4002){
			if (!app.isLogin())
			{
				Intent intent = new Intent(this, LoginActivity.class);
				// This entry requests login with code 4002. On an OK result
				// onActivityResult opens the drug list.
				startActivityForResult(intent, 4002);
			}else {
				Intent intent = new Intent(this, DrugListActivity.class);
				startActivity(intent);
			}
			return;
		}else if (requestCode == 4004){//药品提醒服务
			if (!app.isLogin())
			{
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, 4004);
			}else {
				Intent intent = new Intent(this, PrescriptionRemindActivity.class);
				startActivity(intent);
			}
			return;
		}

		else {
			// Every code not named above goes through the member picker, then through the
			// report-notice dialog for 1201 or CallFunctionControl in onActivityResult.
			SelectFamilyMember.GotoFamilyMember(OutPageDynamicActivity.this, requestCode);
		}
	}

	/**
	 * Changes the list in place, so it must support remove and set; Gson fills List fields with an
	 * ArrayList. The first pass removes each entry whose status is not 1, stepping i back so the
	 * element shifted into position i is checked too: statuses [1,0,0,1] leave two entries.
	 */
	public void bubbleSort(List<MenuModel> array) {

		for (int i = 0; i < array.size(); i++) {
			if (array.get(i).getFunStatus() != 1){
				array.remove(i);
				i--;
			}
		}

		// Ascending bubble sort by funOrder; swapping only on a strict greater-than keeps equal
		// orders in their original order. Orders [3,1,2]: pass 0 swaps to [1,3,2] then to [1,2,3].
		for (int i = 0; i < array.size() - 1; i++) {
			for (int j = 0; j < array.size() - 1 - i; j++) {
				if (array.get(j).getFunOrder() > array.get(j + 1).getFunOrder()) {
					MenuModel t = array.get(j);
					array.set(j, array.get(j + 1));
					array.set(j+1, t);
				}
			}
		}
	}
}
