/*
 * Lets a patient pick booking slots for one or more examination requisitions on a calendar, then
 * submits the bookings. onCreate reads the launch extras and takes one of two paths. With no
 * yyDatas extra, it first posts a new requisition and parses the reply in pareData. With yyDatas,
 * it rebuilds the same requisition list from the passed objects in pareYYData. Both paths fill
 * appOutpatientObsReqDtoList, colorMap, titleMap and idStr, then initData fetches the schedule,
 * and pares groups the slots by date to mark the calendar. Tapping a marked date opens PDialog to
 * choose slots; the confirm button calls toYY, whose reply comes back through handler and ends in
 * payment, a result code or a retry.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.AppOutpatientObsReqDto;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.NotPayActivity;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.QueryClinicPayItemListVO;
import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.QueryPrescriptionItemListVO;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.DateUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.util.rsa.RSASignature;
import com.neusoft.healthcarebao.yyjc.wyydto.AppObsReqItemDto;
import com.neusoft.healthcarebao.yyjc.yyydto.AppResultAppAppointedPrintFormDto;
import com.neusoft.healthcarebao.yyjc.yyydto.YyyVO;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicDto;
import com.neusoft.healthcarebao.zszl.dto.CloudClinicSelectedDto;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.wxapi.WXPayEntryActivity;
import com.neusoft.widget.MyProgressDialog;
import com.neusoft.sysucc.app.patient.http.RetrofitUtils;

import hirondelle.date4j.DateTime;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约检查日历选择页面
 *
 */
@SuppressLint({"SimpleDateFormat", "HandlerLeak"}) public class ZxzxDateActivity
    extends FragmentActivity implements View.OnClickListener{
  
  // Path suffixes joined to myApp.getServerUrl() for schedule calls; setChecked uses the appoint
  // one.
  private String CLOUDCLINIC_QUERYMACHINESCHEDULELIST = "CloudClinic/QueryMachineScheduleList";
  private String CLOUDCLINIC_APPOINTMACHINE = "CloudClinic/AppointMachine";

  // Shared generator for the 1–100 RandomNum header of both signed POSTs.
  private static final SecureRandom RANDOM = new SecureRandom();

  private ListView sqd_list;
  private TextView ks_name_txt;
  private TextView xm_name_txt;
  private TextView money_txt;
  private TextView tv_zxzx_sqd_doct;
  private TextView tv_zxzx_sqd_dept;
  private Button ok_btn_txt;
  private Button cancel_btn_txt;
  private TextView help_txt;
  private ImageView backBtn;

  // Returned as the "position" extra when setChecked succeeds.
  private int position;

  private SQDAdapter sQDAdapter;
  
  private MyApp myApp;

  // Computed once at construction. It must stay declared above sig, because sig's initializer
  // reads it and Java forbids that forward reference.
  String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
  // MD5 of the app code plus timeStamp, sent with timeStamp in setChecked's request.
  String sig = signTempToken(timeStamp);

  private String cardNoId;

  // Created in initFragment, which must run before the listener is attached and before any
  // setHasDataDate or refreshView call.
  private CaldroidFragmentNew caldroidFragment;
  // Parses the dateData and countData keys and formats tapped dates back to keys, so its pattern
  // must match the server's appointDate strings.
  private SimpleDateFormat formatter;
  private Calendar cal;
  // Date key ("yyyy-MM-dd") to the distinct requisition colours that have at least one slot that
  // day, in first-seen order; it drives the coloured marks on the calendar.
  private HashMap<String, List<Integer>> countData;
  // Date key to every schedule slot on that day across all requisitions; PDialog receives one
  // day's list.
  private HashMap<String, ArrayList<ZxzxDateVO>> dateData;
  private ArrayList<ZxzxDateTotalVO> totalData;
  private MyProgressDialog progressDialog;
  
  // One colour per requisition, taken by its position in the list. Where the position is used
  // directly, it must stay below this array's length (five), or the lookup throws
  // ArrayIndexOutOfBoundsException.
  private int[] colorArray = new int[] {
      0xFFFF0000,0xFFB15BFF,0xFF00E3E3,0xFF8CEA00,0xFF0066FF,
  };
  
  // Schedule query endpoint; initData calls it with the comma-joined requisition ids.
  private String url = "https://booking.hospital.example:9012/api/Booking/QuerySchedul";
  private String newYYUrl = "https://booking.hospital.example:9012/api/Booking/Appoint";
  private String updateYYUrl = "https://booking.hospital.example:9012/api/Booking/AppointUpdate";
  // Endpoint used by toYY, set to newYYUrl or updateYYUrl by pareData, pareYYData and the booking
  // reply. When several requisitions are parsed, the last one assigned decides.
  private String yyUrl;
  
  // Parses each requisition's appointDate when setSelectedColor marks chosen days.
  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
  
  
  // One entry per requisition, in reply order. SQDAdapter shows this same list, and PDialog and
  // the booking reply change its entries in place.
  private List<AppOutpatientObsReqDto> appOutpatientObsReqDtoList = new ArrayList<>();
  
  // Requisition id to its colour; pares unboxes the value, so every idReq in the schedule reply
  // must already be registered here.
  private Map<String,Integer> colorMap = new HashMap<>();
  // Requisition id to its comma-joined item names, used as group titles in PDialog.
  private Map<String,String> titleMap = new HashMap<>();
  
  private QueryClinicPayItemListVO queryClinicPayItemListVO;
  private CloudClinicDto cloudClinicDto;
  private FamilyMemberDto familyMemberDto;
  private List<QueryPrescriptionItemListVO> queryPrescriptionItemList;
  // Comma-joined MoOrder values of the non-additional prescription items, built by PostData and
  // passed to payment.
  private String orderItem;
  private String orderItemId;

  // Calendar callbacks; only date taps do anything.
  CaldroidListener listener = new CaldroidListener() {

      @Override
      public void onSelectDate(Date date, View view) {
        //只有有数据的日期才可以
        HashMap<DateTime, DateTime> d = (HashMap<DateTime, DateTime>) caldroidFragment.getCaldroidData().get("_text_has_data_for_datetime");
        // Opens the dialog only for dates that setHasDataDate marked, so dateData holds a list for
        // the formatted key.
        if(d.containsValue(CalendarHelper.convertDateToDateTime(date))) {
          String cDate = formatter.format(date);
          PDialog pDialog = new PDialog(dateData.get(cDate),cDate);
          pDialog.show();
        }
        
      }

      @Override
      public void onChangeMonth(int month, int year) {
       
      }

      @Override
      public void onLongClickDate(Date date, View view) {
       
      }

      @Override
      public void onCaldroidViewCreated() {
       
      }

  };

  // Launch extra, false by default; after a successful rebooking it decides between the unpaid-fee
  // prompt and returning result 101.
  private boolean hasNotPay;

  /**
   * 签名Token的MD5加密
   */
  private String signTempToken(String timeStamp) {
    String token = AppUtil.getAppCode();
    String beforeMd5 = token + timeStamp;
    return EncryptAndDecrypt.MD5(beforeMd5);
  }

  // Builds the views, then picks the flow. initFragment must come before setCaldroidListener, and
  // getData must fill yyDatas before the branch reads it.
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_schedule_new);
    ks_name_txt = (TextView) findViewById(R.id.ks_name_txt);
    xm_name_txt = (TextView) findViewById(R.id.xm_name_txt);
    help_txt = (TextView) findViewById(R.id.help_txt);
    help_txt.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(ZxzxDateActivity.this,ZxzxDateHelpActivity.class);
        ZxzxDateActivity.this.startActivity(intent);
      }
    });
    ok_btn_txt = (Button) findViewById(R.id.ok_btn_txt);
    ok_btn_txt.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        toYY();
      }
    });
    cancel_btn_txt = (Button) findViewById(R.id.cancel_btn_txt);
    sqd_list = (ListView) findViewById(R.id.sqd_list);
    money_txt = (TextView) findViewById(R.id.money_txt);

    dateData = new HashMap<String, ArrayList<ZxzxDateVO>>();
    totalData = new ArrayList<ZxzxDateTotalVO>();
    countData = new HashMap<String, List<Integer>>();
    myApp = (MyApp) getApplication();
    backBtn = (ImageView) findViewById(R.id.cloud_back);
    backBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ZxzxDateActivity.this.finish();
      }
    });
    // Adds the calendar fragment, restoring its saved state on recreation.
    initFragment(savedInstanceState);
    getData();
    caldroidFragment.setCaldroidListener(listener);
    tv_zxzx_sqd_dept = (TextView) findViewById(R.id.tv_zxzx_sqd_dept);
    tv_zxzx_sqd_doct = (TextView) findViewById(R.id.tv_zxzx_sqd_doct);
    
    
    // No yyDatas means a new online-clinic booking: the doctor and department come from the
    // payment item, and a requisition is created first.
    if (yyDatas == null) {
      cancel_btn_txt.setText("去支付");
      ok_btn_txt.setText("去支付");
      tv_zxzx_sqd_dept.setText(queryClinicPayItemListVO.getOrderDeptName());
      tv_zxzx_sqd_doct.setText(queryClinicPayItemListVO.getOrderDocName());
      PostData();
    } else {
      cancel_btn_txt.setText("确认预约");
      ok_btn_txt.setText("确认预约");
      tv_zxzx_sqd_dept.setText(yyDatas.get(0).getAppOutpatientObsReqDto().getReqDeptName());
      tv_zxzx_sqd_doct.setText(yyDatas.get(0).getAppOutpatientObsReqDto().getReqDocName());
      pareYYData();
    }
    
  }

  // Builds one JSON object per requisition that has a chosen slot and posts them together on a
  // worker thread. Requisitions without a chosen slot are left out of the array.
  private void toYY() {
    JSONArray array = new JSONArray();
    try {
      for (AppOutpatientObsReqDto dto : appOutpatientObsReqDtoList) {
        // One requisition with no changes left aborts the whole submission before anything is
        // sent.
        if ("0".equals(dto.getAppointChangedSurplusNum())) {
          ToastUtil.show(this, "您已预约5次，无法再进行预约");
          return;
        }
        if (dto.getZxzxDateVO() != null) {
          JSONObject obj = new JSONObject();
          obj.put("ReqId", dto.getZxzxDateVO().getIdReq());
          obj.put("Id", dto.getZxzxDateVO().getId());
          obj.put("Note", "");
          obj.put("OperatorCode", "app");
          obj.put("PatientId", familyMemberDto.getHospitalIndex());
          obj.put("OperatorName", familyMemberDto.getHospitalIndex());
          // cloudClinicDto is only read from the intent on the new-booking path, so null here
          // means a rebooking, and the requisition's own department code is used.
          if (cloudClinicDto == null) {
            Log.e("ZxzxDate",
                "cloudClinicDto == null");
            obj.put("DeptCode", dto.getReqDeptCode());
            obj.put("ExecDeptCode", dto.getExecDeptCode());
            Log.e("ZxzxDate", "预约检查 ExecDeptCode ： " + dto.getExecDeptCode());
          } else {
            Log.e("ZxzxDate",
                "cloudClinicDto = " + cloudClinicDto);
            obj.put("DeptCode", queryClinicPayItemListVO.getDeptCode());
            obj.put("ExecDeptCode", dto.getExecDeptCode());
            Log.e("ZxzxDate", "网上就诊 ExecDeptCode ： " + dto.getExecDeptCode());
          }
          // Updates must name the date being replaced, taken from the booking loaded at start.
          if (yyUrl.contains("AppointUpdate")) {
            obj.put("AppAppointedDate", dto.getOldAppointDate());
          }
          obj.put("MoOrders", dto.getMoOrders());
          obj.put("ResGroupId", dto.getZxzxDateVO().getResGroupID());
          array.put(obj);
        }
      }
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
    // The dialog is dismissed by handler message 1 or 2 from HttpPostYY.
    showLoading();
    new Thread() {

      @Override
      public void run() {
        HttpPostYY(yyUrl, array);
      }
      
    }.start();
  }
  
  // Builds the requisition body from the visit, the patient and the prescription items, then posts
  // it off the main thread. The reply arrives as handler message 4.
  private void PostData() {
    final JSONObject object = new JSONObject();
    JSONObject OutPatientInfoTO = new JSONObject();
    try {
      OutPatientInfoTO.put("MedicalSerialNo", cloudClinicDto.getVisitUid());
      OutPatientInfoTO.put("PatientName", cloudClinicDto.getPatientName());
      OutPatientInfoTO.put("SexCode", familyMemberDto.getGenderType());
      OutPatientInfoTO.put("Age", DateUtil.BirthToAge(String.valueOf(familyMemberDto.getDateOfBirth())));
      OutPatientInfoTO.put("Birthday", DateTimeUtil.getDateTimeText1(familyMemberDto.getDateOfBirth()));
      OutPatientInfoTO.put("PayType", "自费");
      OutPatientInfoTO.put("PhoneNo", familyMemberDto.getTel());
      OutPatientInfoTO.put("HomeAddress", familyMemberDto.getAddress());
      object.put("ChiefComplaint", "");
      object.put("MedicalSerialNo", cloudClinicDto.getVisitUid());
      object.put("IcCardNo", familyMemberDto.getCardNo());
      object.put("ReqDocCode", cloudClinicDto.getDocId());
      object.put("ReqDocName", cloudClinicDto.getDocName());
      object.put("ReqDeptCode", queryClinicPayItemListVO.getDeptCode());
      object.put("ReqDeptName", cloudClinicDto.getDeptName());
      object.put("OperatorCode", cloudClinicDto.getDocId());
      object.put("OperatorName", cloudClinicDto.getDocName());
      object.put("ImageNo", familyMemberDto.getHospitalIndex());
      final JSONArray ObsReqItemsTOs = new JSONArray();
      StringBuffer sb = new StringBuffer();
      for (QueryPrescriptionItemListVO vo : queryPrescriptionItemList) {
        JSONObject jb = new JSONObject();
        Log.e("json", "-----------" + vo.getIsAdditional());
        // Only items whose isAdditional is "0" go into the requisition and into orderItem.
        if ("0".equals(vo.getIsAdditional())) {
          jb.put("MoOrder", vo.getMoOrder());
          sb.append(vo.getMoOrder());
          sb.append(",");
          jb.put("ItemCode", vo.getOrderItemId());
          jb.put("CombNo", vo.getCombNo());
          jb.put("Price", vo.getOwnCost());
          jb.put("ExecHisDeptCode", vo.getExecDeptId());
          jb.put("ExecHisDeptName", vo.getExecDeptName());
          // Overwritten by each included item, so the last one's card number is the one sent.
          OutPatientInfoTO.put("ClinicCardNo", vo.getCliniCardNo());
          ObsReqItemsTOs.put(jb);
        }
      }
      orderItem = sb.toString();
      // Drops the trailing comma: "m1,m2," becomes "m1,m2". An empty string stays empty.
      if (!TextUtils.isEmpty(orderItem)) {
        orderItem = orderItem.substring(0, orderItem.length() - 1);
      }
      object.put("ObsReqItemsTOs", ObsReqItemsTOs);
      object.put("OutPatientInfoTO", OutPatientInfoTO);
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
    showLoading();
    new Thread(new Runnable() {
      
      @Override
      public void run() {
        HttpPostData("https://booking.hospital.example:9012/api/Booking/SaveOutpatientRequisition", object);
      }
    }).start();
  }

  /**
   * 提交申请单
   */
  private void HttpPostData(String uri, JSONObject obj) {
    try {
      
      HttpClient httpclient = new DefaultHttpClient();
      
      HttpPost httppost = new HttpPost(RetrofitUtils.applyServerSetting(uri));
      
      httppost.addHeader("Authorization", "Bearer " + MyApp.access_token);
      httppost.addHeader("UserName", "user@hospital.example");

      SimpleDateFormat sdfmat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      String TimeStamp = sdfmat.format(new Date());
      httppost.addHeader("TimeStamp", TimeStamp);

      int x = RANDOM.nextInt(100) + 1;
      String RandomNum = String.valueOf(x);
      httppost.addHeader("RandomNum", RandomNum);

      // Text signed with the private key: the user name, token, timestamp, random number and an
      // empty fifth field, each in double quotes and joined by "|". It must match the headers sent
      // above.
      String content = "\"user@hospital.example\"|\"" + MyApp.access_token + "\"|\"" + TimeStamp + "\"|\""
          + RandomNum + "\"|\"\"";
      String Sign = RSASignature.sign(content, MyApp.privatekey);
      httppost.addHeader("Sign", Sign);

      httppost.addHeader("Content-Type", "application/json");
      httppost.addHeader("User-Agent", "imgfornote");

      Log.e("json", "obj==========" + obj.toString());
      StringEntity se = new StringEntity(obj.toString(), "utf-8");
      httppost.setEntity(se);

      HttpResponse response = httpclient.execute(httppost);
      // The status code is not checked; any body, error pages included, goes to message 4 and the
      // JSON parse.
      response.getStatusLine().getStatusCode();
      String rev = EntityUtils.toString(response.getEntity());
      Log.e("json", "开立json----------" + rev);
      Message msg = new Message();
      msg.what = 4;
      msg.obj = rev;
      handler.sendMessage(msg);
    } catch (ClientProtocolException e) {
      handler.sendEmptyMessage(1);
    } catch (IOException e) {
      handler.sendEmptyMessage(1);
    } catch (Exception e) {
      handler.sendEmptyMessage(1);
    }
  }
  
  // Same signed POST as HttpPostData but for the booking array; the body goes out as message 2.
  private void HttpPostYY(String uri, JSONArray obj) {
    try {
      HttpClient httpclient = new DefaultHttpClient();
      HttpPost httppost = new HttpPost(RetrofitUtils.applyServerSetting(uri));
      
      httppost.addHeader("Authorization", "Bearer " + MyApp.access_token);
      httppost.addHeader("UserName", "user@hospital.example");

      SimpleDateFormat sdfmat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      String TimeStamp = sdfmat.format(new Date());
      httppost.addHeader("TimeStamp", TimeStamp);

      int x = RANDOM.nextInt(100) + 1;
      String RandomNum = String.valueOf(x);
      httppost.addHeader("RandomNum", RandomNum);

      String content = "\"user@hospital.example\"|\"" + MyApp.access_token + "\"|\"" + TimeStamp + "\"|\""
          + RandomNum + "\"|\"\"";
      String Sign = RSASignature.sign(content, MyApp.privatekey);
      httppost.addHeader("Sign", Sign);

      httppost.addHeader("Content-Type", "application/json");
      httppost.addHeader("User-Agent", "imgfornote");

      Log.e("json", "yyobj==========" + obj.toString());
      StringEntity se = new StringEntity(obj.toString(), "utf-8");
      httppost.setEntity(se);

      HttpResponse response = httpclient.execute(httppost);
      response.getStatusLine().getStatusCode();
      String rev = EntityUtils.toString(response.getEntity());
      Log.e("json", "yy" + "----------" + rev);
      Message msg = new Message();
      msg.what = 2;
      msg.obj = rev;
      handler.sendMessage(msg);
    } catch (ClientProtocolException e) {
      handler.sendEmptyMessage(1);
    } catch (IOException e) {
      handler.sendEmptyMessage(1);
    } catch (Exception e) {
      handler.sendEmptyMessage(1);
    }
  }

  // Created on the main thread, so it runs the worker threads' results there. Code 0 is a success
  // toast, 1 a failure, 2 the booking reply and 4 the requisition reply.
  @SuppressLint("HandlerLeak") private Handler handler = new Handler() {

    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
      case 0:
        ToastUtil.makeText(ZxzxDateActivity.this, "预约成功，请前去支付").show();
        break;
      case 1:
        hideLoading();
        ToastUtil.makeText(ZxzxDateActivity.this, "预约失败").show();
        break;
      case 2:
        hideLoading();
        String yyData = (String) msg.obj;
        try {
          JSONObject obj = new JSONObject(yyData);
          
          // msgCode "0" means the request was accepted, but each item can still fail on its own.
          if ("0".equals(obj.getString("msgCode"))) {
            JSONObject obj1 = obj.getJSONObject("data");
            boolean b = false;
            if (obj1.has("appAppointedPrintFormItemList")) {
              JSONArray array = obj1.getJSONArray("appAppointedPrintFormItemList");
              for (int i = 0; i < array.length(); i ++) {
                JSONObject obj2 = array.getJSONObject(i);
                // errorCode "1" clears the chosen slot of the matching requisition, so it shows
                // empty and has to be picked again.
                if ("1".equals(obj2.getString("errorCode"))) {
                  b = true;
                  for (AppOutpatientObsReqDto dto : appOutpatientObsReqDtoList) {
                    if (dto.getZxzxDateVO() != null
                        && dto.getZxzxDateVO().getIdReq().equals(obj2.getString("idReq"))) {
                      dto.setTime("");
                      dto.setZxzxDateVO(null);
                    }
                  }
                } else if ("0".equals(obj2.getString("errorCode"))) {
                  // The server now holds a booking, so later submissions go to the update endpoint.
                  yyUrl = updateYYUrl;
                }
              }
            }
            // Any item failure keeps the user on the page. Success needs every listed item to
            // pass, or no item list at all.
            if (b) {
              sQDAdapter.notifyDataSetChanged();
              Toast.makeText(ZxzxDateActivity.this, "预约失败", Toast.LENGTH_SHORT).show();
            } else {
              // Rebooking ends with the unpaid prompt or result 101; a new booking goes on to
              // payment.
              if (yyDatas != null) {
                if (hasNotPay) {
                  new PickDialog1(ZxzxDateActivity.this).show();
                } else {
                  setResult(101);
                  finish();
                }
              } else {
                toPay();
              }
            }
          } else {
            if(TextUtils.isEmpty(obj.getString("msg"))) {
              Toast.makeText(ZxzxDateActivity.this, "预约失败", Toast.LENGTH_SHORT).show();
            } else {
              Toast.makeText(ZxzxDateActivity.this, obj.getString("msg")
                  , Toast.LENGTH_SHORT).show();
              Log.e("ZxzxDate", obj.getString("msg"));
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case 4:
        hideLoading();
        String klData = (String) msg.obj;
        pareData(klData);
        break;

      default:
        break;
      }
    }
  };

  // Turns the requisition reply into list entries. Each element's "appOutpatientObsReqDto" gives
  // the ids and codes, "appObsReqItemDtoList" gives names and MoOrders, and
  // "appAppointedPrintFormDto" gives any booking already held. The list adapter is set and the
  // schedule query starts after every element is parsed.
  private void pareData(String rev) {
    try {
      JSONObject object = new JSONObject(rev);
      object.getString("msgCode");
      object.getString("msg");
      JSONArray array = object.getJSONArray("data");
      Log.e("ZxzxDate", "array length:" + array.length());
      StringBuffer sbId = new StringBuffer();
      for (int i = 0; i < array.length(); i ++) {
        JSONObject obj1 = array.getJSONObject(i).getJSONObject("appOutpatientObsReqDto");
        AppOutpatientObsReqDto dto = new AppOutpatientObsReqDto();
        
        JSONArray array1 = array.getJSONObject(i).getJSONArray("appObsReqItemDtoList");
        JSONArray jsonarray = new JSONArray();
        StringBuffer sbname = new StringBuffer();
        // Names "A","B" give title "A,B" after the trailing comma is cut, and MoOrders becomes
        // ["m1","m2"].
        for (int j = 0; j < array1.length(); j ++) {
          JSONObject obj2 = array1.getJSONObject(j);
          sbname.append(obj2.getString("obsItemName"));
          sbname.append(",");
          jsonarray.put(obj2.getString("moOrder"));
        }
        dto.setMoOrders(jsonarray);
        
        String nameStr = sbname.toString();
        if (!TextUtils.isEmpty(nameStr)) {
          nameStr = nameStr.substring(0, nameStr.length()-1);
          dto.setTitle(nameStr);
        }
        dto.setTitle(nameStr.toString());
        titleMap.put(obj1.getString("id"), nameStr.toString());
        sbId.append(obj1.getString("id"));
        sbId.append(",");
        dto.setId(obj1.getString("id"));
        dto.setExecHisDeptCode(obj1.getString("execHisDeptCode"));
        dto.setExecDeptCode(obj1.getString("execDeptCode"));
        dto.setReqDeptCode(obj1.getString("reqDeptCode"));
        dto.setReqDocName(obj1.getString("reqDocName"));
        dto.setReqDocCode(obj1.getString("reqDocCode"));
        dto.setAppointChangedSurplusNum(obj1.getString("appointChangedSurplusNum"));
        
        // Colour is chosen by position in the reply. Colours repeat after the last entry of colorArray.
        colorMap.put(obj1.getString("id"), colorArray[i % colorArray.length]);
        dto.setColor(colorArray[i % colorArray.length]);
        // A missing or null booking form means nothing is held yet, so the create endpoint is
        // used.
        if (!array.getJSONObject(i).has("appAppointedPrintFormDto")) {
          yyUrl = newYYUrl;
        } else {
          if (array.getJSONObject(i).isNull("appAppointedPrintFormDto")) {
            yyUrl = newYYUrl;
          } else {
            JSONArray yyArray = array.getJSONObject(i).getJSONObject("appAppointedPrintFormDto").getJSONArray("appAppointedPrintFormItemList");
            if (yyArray == null) {
              yyUrl = newYYUrl;
            } else {
              yyUrl = updateYYUrl;
              for (int j = 0; j < yyArray.length(); j ++) {
                JSONObject o2 = yyArray.getJSONObject(j);
                // Only a booked item with errorCode "0" for this requisition fills its time, as
                // date plus period name, and the old date later sent with updates.
                if (obj1.getString("id").equals(o2.getString("idReq")) &&
                    "0".equals(o2.getString("errorCode"))) {
                  dto.setTime(o2.getString("appointDate") + " " + o2.getString("periodName"));
                  dto.setAppointDate(o2.getString("appointDate"));
                  dto.setOldAppointDate(o2.getString("appointDate"));
                }
              }
            }
          }
        }
        
        appOutpatientObsReqDtoList.add(dto);
      }
      // Ids "11","12" give "11,12", the idReqStr parameter of the schedule query.
      idStr = sbId.toString();
      if (!TextUtils.isEmpty(sbId)) {
        idStr = idStr.substring(0, idStr.length()-1);
      }
      sQDAdapter = new SQDAdapter(appOutpatientObsReqDtoList);
      sqd_list.setAdapter(sQDAdapter);
      
      initData();
      
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
  
  private List<YyyVO> yyDatas;

  private String idStr;
  
  // Builds the same entries as pareData from objects passed by the caller, with no network
  // request. Each YyyVO needs at least one resource group, whose first dept code becomes the
  // executing department.
  private void pareYYData() {
    StringBuffer sbId = new StringBuffer();
    for (YyyVO vo : yyDatas) {
      AppOutpatientObsReqDto appOutpatientObsReqDto = vo.getAppOutpatientObsReqDto();
      AppOutpatientObsReqDto dto = new AppOutpatientObsReqDto();
      
      List<AppObsReqItemDto> appObsReqItemDtoList = vo.getAppObsReqItems();
      StringBuffer sbname = new StringBuffer();
      JSONArray jsonarray = new JSONArray();
      for (int j = 0; j < appObsReqItemDtoList.size(); j ++) {
        AppObsReqItemDto dto1 = appObsReqItemDtoList.get(j);
        sbname.append(dto1.getObsItemName());
        sbname.append(",");
        jsonarray.put(dto1.getMoOrder());
      }
      dto.setMoOrders(jsonarray);
      
      String nameStr = sbname.toString();
      if (!TextUtils.isEmpty(nameStr)) {
        nameStr = nameStr.substring(0, nameStr.length()-1);
        dto.setTitle(nameStr);
      }
      dto.setTitle(nameStr.toString());
      titleMap.put(appOutpatientObsReqDto.getId(), nameStr.toString());
      sbId.append(appOutpatientObsReqDto.getId());
      sbId.append(",");
      dto.setId(appOutpatientObsReqDto.getId());
      dto.setExecHisDeptCode(appOutpatientObsReqDto.getExecHisDeptCode());
      dto.setExecDeptCode(vo.getAppResourceGroupDtos().get(0).getDeptCode());
      dto.setReqDeptCode(appOutpatientObsReqDto.getReqDeptCode());
      dto.setReqDocName(appOutpatientObsReqDto.getReqDocName());
      dto.setReqDocCode(appOutpatientObsReqDto.getReqDocCode());
      
      // Position in yyDatas picks the colour.
      colorMap.put(appOutpatientObsReqDto.getId(), colorArray[yyDatas.indexOf(vo)]);
      dto.setColor(colorArray[yyDatas.indexOf(vo)]);
      
      if (vo.getAppResultAppAppointedPrintFormDto() == null) {
        yyUrl = newYYUrl;
      } else {
        AppResultAppAppointedPrintFormDto appResultAppAppointedPrintFormDto = 
            vo.getAppResultAppAppointedPrintFormDto();
        if (appResultAppAppointedPrintFormDto == null) {
          yyUrl = newYYUrl;
        } else {
          yyUrl = updateYYUrl;
          dto.setAppointDate(appResultAppAppointedPrintFormDto.getAppointDate());
          String startTime = null;
          String endTime = null;
          // The date prefix is cut from the start and end times so the label reads the date once,
          // then the start time, "~", and the end time.
          if (appResultAppAppointedPrintFormDto.getStartTime().contains(appResultAppAppointedPrintFormDto.getAppointDate())) {
            startTime = appResultAppAppointedPrintFormDto.getStartTime().replace(appResultAppAppointedPrintFormDto.getAppointDate(), "");
          }
          if (appResultAppAppointedPrintFormDto.getEndTime().contains(appResultAppAppointedPrintFormDto.getAppointDate())) {
            endTime = appResultAppAppointedPrintFormDto.getEndTime().replace(appResultAppAppointedPrintFormDto.getAppointDate(), "");
          }
          
          dto.setTime(appResultAppAppointedPrintFormDto.getAppointDate()+" "+startTime + "~" + endTime);
          dto.setAppointDate(appResultAppAppointedPrintFormDto.getAppointDate());
          dto.setOldAppointDate(appResultAppAppointedPrintFormDto.getAppointDate());
        }
      }
      
      appOutpatientObsReqDtoList.add(dto);
    }
    
    idStr = sbId.toString();
    if (!TextUtils.isEmpty(sbId)) {
      idStr = idStr.substring(0, idStr.length()-1);
    }
    sQDAdapter = new SQDAdapter(appOutpatientObsReqDtoList);
    sqd_list.setAdapter(sQDAdapter);
    
    initData();
  }
  
  // Replaces the field, so only the latest dialog can be dismissed by hideLoading.
  private void showLoading() {
    progressDialog = MyProgressDialog.show(ZxzxDateActivity.this, "请稍候...");
  }

  // Errors are only logged, because dismissal can come after the window is gone.
  private void hideLoading() {
    try {
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
        progressDialog = null;
      }
    } catch (Exception et) {
      Log.e("", "e" + et);
    }
  }

  /**
   * 获取数据
   */
  private void getData() {
    familyMemberDto = (FamilyMemberDto) getIntent().getSerializableExtra("FamilyMemberDto");
    hasNotPay = getIntent().getBooleanExtra("hasNotPay", false);
    yyDatas = (List<YyyVO>) getIntent().getSerializableExtra("yyDatas");
    if (yyDatas == null) {
      cloudClinicDto = (CloudClinicDto) getIntent().getSerializableExtra("CloudClinicDto");
      queryClinicPayItemListVO =
          (QueryClinicPayItemListVO) getIntent().getSerializableExtra("QueryClinicPayItemListVO");
      queryPrescriptionItemList = (List<QueryPrescriptionItemListVO>) getIntent().getSerializableExtra("QueryPrescriptionItemList");
    }
  }

  /**
   * 查询可预约的排班
   */
  private void initData() {
    showLoading();
    RequestParams params = new RequestParams();
    params.put("idReqStr", idStr);
    PalmhostpitalHttpClient.getNoBaseURl(url, params,
        new JsonHttpResponseHandler() {
          @Override public void onStart() {
          }

          @Override public void onSuccess(int statusCode, Header[] headers,
              JSONObject response) {
            pares(response);
          }

          @Override public void onFailure(int statusCode, Header[] headers,
              String responseString, Throwable throwable) {
            ToastUtil.makeText(ZxzxDateActivity.this, "获取数据失败").show();
          }

          @Override public void onFailure(int statusCode, Header[] headers,
              Throwable throwable, JSONObject errorResponse) {
            ToastUtil.makeText(ZxzxDateActivity.this, "获取数据失败").show();
          }

          @Override public void onFinish() {
            hideLoading();
          }
        });
  }

  

  /**
   * 解析排班数据
   * @param response
   */
  protected void pares(JSONObject response) {
    try {
      JSONArray jsonArray = response.getJSONArray("data");
      for (int i = 0; i < jsonArray.length(); i ++) {
        JSONObject obj1 = jsonArray.getJSONObject(i);
        String IdReq = obj1.getString("idReq");
        int color = colorMap.get(IdReq);
        JSONArray AppAppointmentPlanItemDtoList = obj1.getJSONArray("appAppointmentPlanItemDtoList");
        for (int j = 0; j < AppAppointmentPlanItemDtoList.length(); j ++) {
          ArrayList<ZxzxDateVO> list = new ArrayList<ZxzxDateVO>();
          JSONObject obj2 = AppAppointmentPlanItemDtoList.getJSONObject(j);
          
          ZxzxDateVO zxzxDateVO = new ZxzxDateVO();
          zxzxDateVO.setIdReq(IdReq);
          zxzxDateVO.setId(obj2.getString("id"));
          zxzxDateVO.setResGroupID(obj2.getString("resGroupID"));
          String AppointDate = obj2.getString("appointDate");
          zxzxDateVO.setAppointDate(AppointDate);
          zxzxDateVO.setAppointPeriodName(obj2.getString("appointPeriodName"));
          zxzxDateVO.setStartTime(obj2.getString("startTime"));
          zxzxDateVO.setEndTime(obj2.getString("endTime"));
          zxzxDateVO.setProvideServiceMark(obj2.getString("provideServiceMark"));
          zxzxDateVO.setProvideCount(obj2.getString("provideCount"));
          zxzxDateVO.setUseCount(obj2.getString("useCount"));
          zxzxDateVO.setCounter(obj2.getString("counter"));
          zxzxDateVO.setEndCount(obj2.getString("endCount"));
          zxzxDateVO.setIsAllocateLimit(obj2.getString("isAllocateLimit"));
          zxzxDateVO.setAllocateLimitCount(obj2.getString("allocateLimitCount"));
          zxzxDateVO.setIsRecommend(obj2.getString("isRecommend"));
          zxzxDateVO.setIsAppointTimeFull(obj2.getString("isAppointTimeFull"));
          zxzxDateVO.setInAppointCount(obj2.getString("inAppointCount"));
          zxzxDateVO.setOutAppointCount(obj2.getString("outAppointCount"));
          
          // Copies the day's earlier slots into the new list before adding this one, so the map
          // entry keeps growing.
          if (dateData.containsKey(AppointDate)) {
            list.addAll(dateData.get(AppointDate));
            if (!countData.get(AppointDate).contains(color)) {
              countData.get(AppointDate).add(color);
            }
          } else {
            List<Integer> colorList = new ArrayList<Integer>();
            colorList.add(color);
            countData.put(AppointDate, colorList);
          }
          list.add(zxzxDateVO);
          dateData.put(AppointDate, list);
        }
      }
      
      setCaloidData();

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  // Marks every date that has slots with its colours, then draws the chosen days on top.
  private void setCaloidData() {
    Iterator<Map.Entry<String, List<Integer>>> entries = countData.entrySet().iterator();
    while (entries.hasNext()) {
      Map.Entry<String, List<Integer>> entry = entries.next();
      try {
        caldroidFragment.setHasDataDate(formatter.parse(entry.getKey()), entry.getValue());
        caldroidFragment.refreshView();
      } catch (ParseException e) {
        e.printStackTrace();
      }
      
    }
    setSelectedColor();
  }

  // Clears old selection marks first, so a changed date loses its highlight before the current
  // appointDate values are drawn.
  private void setSelectedColor() {
    caldroidFragment.clearSelectTextForDate();
    for (AppOutpatientObsReqDto vo : appOutpatientObsReqDtoList) {
      if (!TextUtils.isEmpty(vo.getAppointDate())) {
        try {
          caldroidFragment.setSelectTextForDate(R.drawable.click_s_bg, sdf.parse(vo.getAppointDate().toString()));
        } catch (ParseException e) {
          e.printStackTrace();
        }
      }
    }
    caldroidFragment.refreshView();
  }

  // Calendar.MONTH counts from zero, so one is added for a 1–12 month. Saved state is used instead
  // of these arguments on recreation.
  private void initFragment(Bundle savedInstanceState) {
    formatter = new SimpleDateFormat("yyyy-MM-dd");
    caldroidFragment = new CaldroidFragmentNew();
    cal = Calendar.getInstance();

    if (savedInstanceState != null) {
      caldroidFragment.restoreStatesFromKey(savedInstanceState,
          "CALDROID_SAVED_STATE");
    } else {
      Bundle args = new Bundle();
      args.putInt("month", cal.get(Calendar.MONTH) + 1);
      args.putInt("year", cal.get(Calendar.YEAR));
      args.putBoolean("enableSwipe", true);
      args.putBoolean("sixWeeksInCalendar", true);

      caldroidFragment.setArguments(args);
    }

    FragmentTransaction t = getSupportFragmentManager().beginTransaction();
    t.replace(R.id.panelContent, caldroidFragment);
    t.commit();
  }

  // Stores the calendar state under the key initFragment restores from.
  @Override protected void onSaveInstanceState(Bundle outState) {
    if (caldroidFragment != null) {
      caldroidFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
    }
  }


  @Override protected void onDestroy() {
    super.onDestroy();
  }
  

  @Override public void onBackPressed() {
    super.onBackPressed();
    ZxzxDateActivity.this.finish();
  }
  
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    default:
      break;
    }
  }
  
  // Slot picker for one day. Slots are grouped by requisition into an expandable list, and on
  // confirm the choices are copied into appOutpatientObsReqDtoList.
  class PDialog extends Dialog {
    private String title;
    private String content;
    private Context context;
    private ArrayList<ZxzxDateVO> data;
    private ListViewAdapter treeViewAdapter;
    private String dateTxt;

    public PDialog(ArrayList<ZxzxDateVO> data,String dateTxt) {
      super(ZxzxDateActivity.this, R.style.blend_theme_dialog);
      this.data = data;
      this.dateTxt = dateTxt;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      
      LayoutInflater inflater = LayoutInflater.from(ZxzxDateActivity.this);
      LinearLayout layout =
          (LinearLayout) inflater.inflate(R.layout.zxzx_date_dialog, null);
      ExpandableListView dialog_content_txt = (ExpandableListView) layout.findViewById(R.id.dialog_content_txt);
      Button left = (Button) layout.findViewById(R.id.dialog_ok_btn_txt);
      Button dialog_ok_btn_txt1 = (Button) layout.findViewById(R.id.dialog_ok_btn_txt1);
      TextView date_txt = (TextView) layout.findViewById(R.id.date_txt);
      date_txt.setText(dateTxt);
      Button right = (Button) layout.findViewById(R.id.dialog_cancel_btn_txt);
      right.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          PDialog.this.dismiss();
        }
      });
      // A selection sets a requisition's date, slot and time label; a cancellation then clears
      // them, so cancel wins when both exist.
      left.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          PDialog.this.dismiss();
          Map<String, ZxzxDateVO> selectData = treeViewAdapter.getSelectData();
          Map<String, ZxzxDateVO> cancelData = treeViewAdapter.getCancelData();
          boolean b = true;
          for (AppOutpatientObsReqDto dto : appOutpatientObsReqDtoList) {
            ZxzxDateVO vo = selectData.get(dto.getId());
            ZxzxDateVO vo1 = cancelData.get(dto.getId());
            if (vo != null) {
              dto.setAppointDate(selectData.get(dto.getId()).getAppointDate());
              dto.setZxzxDateVO(vo);
              dto.setTime(selectData.get(dto.getId()).getAppointDate() + " " + selectData.get(dto.getId()).getAppointPeriodName());
            }
            if (vo1 != null) {
              dto.setZxzxDateVO(null);
              dto.setTime(null);
            }
            // The submit button shows only when every requisition has a time label; otherwise the
            // other button shows.
            if (TextUtils.isEmpty(dto.getTime())) {
              b = false;
            }
          }
          
          sQDAdapter.notifyDataSetChanged();
          if (b) {
            ok_btn_txt.setVisibility(View.VISIBLE);
            cancel_btn_txt.setVisibility(View.GONE);
          } else {
            ok_btn_txt.setVisibility(View.GONE);
            cancel_btn_txt.setVisibility(View.VISIBLE);
          }
          setSelectedColor();
        }
      });
      this.setContentView(layout);
      
      // Groups the day's slots by requisition id, one expandable group per requisition.
      Map<String, List<ZxzxDateVO>> map = new HashMap<>();
      for (ZxzxDateVO vo : data) {
        String idReq = vo.getIdReq();
        if (map.containsKey(idReq)) {
          map.get(idReq).add(vo);
        } else {
          List<ZxzxDateVO> list = new ArrayList<>();
          list.add(vo);
          map.put(idReq, list);
        }
      }
      
      treeViewAdapter = new ListViewAdapter(ZxzxDateActivity.this, 18, left,dialog_ok_btn_txt1,new boolean[map.size()]);
      List<ListViewAdapter.TreeNode> treeNode1 = treeViewAdapter.GetTreeNode();
      Iterator<Map.Entry<String, List<ZxzxDateVO>>> entries = map.entrySet().iterator();
      Map<String, ZxzxDateVO> selectData = new HashMap<>();
      while (entries.hasNext()) {
        ListViewAdapter.TreeNode node = 
            new ListViewAdapter.TreeNode();
        Map.Entry<String, List<ZxzxDateVO>> entry = entries.next();
        node.parent = titleMap.get(entry.getKey());
        List<ZxzxDateVO> datas = entry.getValue();
        for (int i = 0; i < datas.size(); i ++) {
          datas.get(i).setSelect(false);
          for (AppOutpatientObsReqDto dto : appOutpatientObsReqDtoList) {
            // A slot counts as already chosen only if both its id and its requisition id match,
            // since the same slot id may appear under several requisitions.
            if (dto.getZxzxDateVO() != null  
                && datas.get(i).getId().equals(dto.getZxzxDateVO().getId())
                && datas.get(i).getIdReq().equals(dto.getZxzxDateVO().getIdReq())) {
                datas.get(i).setSelect(true);
                selectData.put(datas.get(i).getIdReq(), datas.get(i));
            }
          }
        }
        node.childs.addAll(datas);
        treeNode1.add(node);
      }
      treeViewAdapter.setSelectData(selectData);
      treeViewAdapter.UpdateTreeNode(treeNode1);
      dialog_content_txt.setAdapter(treeViewAdapter);
      
      // Expands groups 0 to map.size()-1, so every group opens with its slots visible.
      for (int i = 0; i < map.size(); i ++) {
        dialog_content_txt.expandGroup(i);
      }
    }
    
    /**
     * Books the slot at mposition through the appoint endpoint with the token and signature
     * fields. On msgCode "0" it returns result 1001 with the position and start time; any other
     * reply or failure sends handler message 1.
     */
    private void setChecked(final int mposition) {
      showLoading();
      RequestParams params = new RequestParams();
      params.put("token", myApp.getToken());
      params.put("sig", sig);
      params.put("timestamp", timeStamp);
      params.put("cardId", cardNoId);
      params.put("scheduleId", data.get(mposition).getId());
      PalmhostpitalHttpClient.getNoBaseURl(myApp.getServerUrl() + "/" + CLOUDCLINIC_APPOINTMACHINE, params,
          new JsonHttpResponseHandler() {
            @Override public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                JSONObject response) {
              try {
                String state = response.getString("msgCode");
                if ("0".equals(state)) {
                  Intent intent = new Intent();
                  intent.putExtra("position", position);
                  intent.putExtra("time", data.get(mposition).getStartTime());
                  setResult(1001, intent);
                  ZxzxDateActivity.this.finish();
                } else {
                  handler.sendEmptyMessage(1);
                }
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                String responseString, Throwable throwable) {
              handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                Throwable throwable, JSONObject errorResponse) {
              handler.sendEmptyMessage(1);
            }

            @Override
            public void onFinish() {
              hideLoading();
            }
          });
    }
    
  }

  // Yes/no confirmation whose yes button submits the bookings through toYY.
  class PickDialog extends Dialog {
    private Context context;
    private Intent data;

    public PickDialog(Context context) {
      super(context, R.style.blend_theme_dialog);
      this.context = context;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LayoutInflater inflater = LayoutInflater.from(context);
      LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog6, null);
      Button dialog_ok_btn_txt = (Button) layout.findViewById(R.id.dialog_ok_btn_txt);
      Button dialog_cancel_btn_txt = (Button) layout.findViewById(R.id.dialog_cancel_btn_txt);
      TextView dialog_content_txt = (TextView) layout.findViewById(R.id.dialog_content_txt);
      TextView dialog_title_txt = (TextView) layout.findViewById(R.id.dialog_title_txt);
      dialog_ok_btn_txt.setText("是");
      dialog_cancel_btn_txt.setText("否");
      dialog_title_txt.setText("确认预约");
      dialog_content_txt.setText("预约完成请去“已预约”里核实您的预约信息。是否确认预约?");
      dialog_ok_btn_txt.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          PickDialog.this.dismiss();
            toYY();
        }
      });
      dialog_cancel_btn_txt.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          PickDialog.this.dismiss();
        }
      });
      this.setContentView(layout);
    }
  }
  
  // Shown when a rebooking succeeds but fees are unpaid. One button opens the unpaid-orders page
  // and closes this one; the other returns result 101.
  class PickDialog1 extends Dialog {
    private Context context;
    private Intent data;

    public PickDialog1(Context context) {
      super(context, R.style.blend_theme_dialog);
      this.context = context;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LayoutInflater inflater = LayoutInflater.from(context);
      LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog6, null);
      Button dialog_ok_btn_txt = (Button) layout.findViewById(R.id.dialog_ok_btn_txt);
      Button dialog_cancel_btn_txt = (Button) layout.findViewById(R.id.dialog_cancel_btn_txt);
      TextView dialog_content_txt = (TextView) layout.findViewById(R.id.dialog_content_txt);
      TextView dialog_title_txt = (TextView) layout.findViewById(R.id.dialog_title_txt);
      dialog_ok_btn_txt.setText("立即交费");
      dialog_cancel_btn_txt.setText("查看预约信息");
      dialog_title_txt.setText("提示");
      dialog_content_txt.setText("系统检测到您还未交费，您的预约占位信息暂保留30分钟，过时取消该次预约占位，请在“待支付”内尽快交费完成预约！");
      dialog_ok_btn_txt.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          PickDialog1.this.dismiss();
          Intent intent = new Intent(ZxzxDateActivity.this, NotPayActivity.class);
          intent.putExtra("paymentFlag", "order_not_pay");
          intent.putExtra("FamilyMemberDto", familyMemberDto);
          startActivity(intent);
          ZxzxDateActivity.this.finish();
        }
      });
      dialog_cancel_btn_txt.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          PickDialog1.this.dismiss();
          setResult(101);
          finish();
        }
      });
      this.setContentView(layout);
    }
  }
  
  // Single-choice list of slots, showing the period name per row. The checked array has one flag
  // per item.
  class WZListAdapter extends BaseAdapter {
    private List<ZxzxDateVO> items;
    private Context mContext;
    private boolean[] checked;
    Button left;
    Button right;
    class ViewHolder {
      TextView ks_name_txt;
      CheckBox checkbox;
      TextView xm_name_txt;
      TextView money_txt;
    }

    public WZListAdapter(Context context, List<ZxzxDateVO> items,Button left,Button right) {
      this.items = items;
      mContext = context;
      this.left = left;
      this.right = right;
      checked = new boolean[items.size()];
    }

    /**
     * Returns the first checked index, or 0 when none is checked, so 0 also covers the empty case.
     */
    public int getChecked() {
      for (int i = 0; i < checked.length; i ++) {
        if (checked[i]) {
          return i;
        }
      }
      return 0;
    }

    @Override public int getCount() {
      return items.size();
    }

    @Override public ZxzxDateVO getItem(int position) {
      return items.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup p) {
      ViewHolder holder;
      if (convertView == null) {
        holder = new ViewHolder();
        convertView =
            LayoutInflater.from(mContext).inflate(R.layout.zxzx_date_item, null);
        holder.ks_name_txt = (TextView) convertView.findViewById(R.id.ks_name_txt);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      ZxzxDateVO item = getItem(position);
      if (item != null) {
        holder.ks_name_txt.setText(item.getAppointPeriodName());
      }

      return convertView;
    }

    private class CheckBoxListener implements View.OnClickListener {
      private int position;

      public CheckBoxListener(int position) {
        this.position = position;
      }

      /**
       * Tapping the checked row only shows a toast; any other row becomes the only checked one and
       * swaps the two buttons' visibility.
       */
      @Override public void onClick(View v) {
        if (checked[position]) {
          ToastUtil.makeText(mContext, "您已经预约过该时间").show();
        } else {
          for (int i = 0; i < checked.length; i ++) {
            if (i == position) {
              checked[i] = true;
            } else {
              checked[i] = false;
            }
          }
          left.setVisibility(View.VISIBLE);
          right.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
      }
    }
  }

  // Shows each requisition's title, time label and colour. It holds the activity's list itself, so
  // in-place edits appear after notifyDataSetChanged.
  class SQDAdapter extends BaseAdapter {
    List<AppOutpatientObsReqDto> reqDtoList;
    
    public SQDAdapter(List<AppOutpatientObsReqDto> appOutpatientObsReqDtoList) {
      this.reqDtoList = appOutpatientObsReqDtoList;
    }
    
    @Override public int getCount() {
      return reqDtoList.size();
    }

    @Override public Object getItem(int position) {
      return reqDtoList.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      if (convertView == null) {
        holder = new ViewHolder();
        convertView = LayoutInflater.from(ZxzxDateActivity.this).inflate(R.layout.sqd_item, null);
        holder.txt1 = (TextView) convertView.findViewById(R.id.ks_name_txt);
        holder.txt2 = (TextView) convertView.findViewById(R.id.xm_name_txt);
        holder.txt3 = (TextView) convertView.findViewById(R.id.money_txt);
        holder.color_txt = (TextView) convertView.findViewById(R.id.color_txt);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      AppOutpatientObsReqDto dto = reqDtoList.get(position);
      holder.txt2.setText(dto.getTime());
      holder.color_txt.setBackgroundColor(dto.getColor());
      holder.txt1.setText(dto.getTitle());
      return convertView;
    }
    
    class ViewHolder {
      TextView txt1;
      TextView txt2;
      TextView txt3;
      TextView color_txt;
    }
  }

  // Opens payment for the new-booking path and closes this page. The pay deadline is the app's
  // system time plus 1800000 ms (30 minutes). The selected registration point and schedule must be
  // set in CloudClinicSelectedDto.
  protected void toPay() {
    Intent intent = new Intent(this, WXPayEntryActivity.class);
    intent.putExtra("patientName",cloudClinicDto.getPatientName());
    intent.putExtra("prescriptionId", queryClinicPayItemListVO.getId());
    intent.putExtra("execDeptName", cloudClinicDto.getDeptName());
    intent.putExtra("orderItemId", orderItem);
    intent.putExtra("title", "预约检查检验支付");
    intent.putExtra("totalFee", queryClinicPayItemListVO.getTotalCost());
    intent.putExtra("cardNoId", familyMemberDto.getCardNoId());
    intent.putExtra("cloudClinicFlag", "1");
    intent.putExtra("pet_notice_flag", true);
    intent.putExtra("regPointId", CloudClinicSelectedDto.getRegPointDto().getId());
    intent.putExtra("cardNo", familyMemberDto.getCardNo());
    Bundle bundle = new Bundle();
    bundle.putString("totalFee", queryClinicPayItemListVO.getTotalCost());
    bundle.putString("regDate", CloudClinicSelectedDto.getScheduleDto().getDateShow());
    bundle.putString("patientName", cloudClinicDto.getPatientName());
    intent.putExtra("contextData", bundle);
    intent.putExtra("FamilyMemberDto", familyMemberDto);
    intent.putExtra("hint", "请在尽快支付，谢谢！");
    intent.putExtra("timeLimited", myApp.getAppParam().getSystemTime()+1800000L);
    intent.putExtra("callBackActivityFullName",
        "com.neusoft.healthcarebao.cloudclinic.ZxzxPayResultActivity");
    startActivity(intent);
    finish();
  }
}
