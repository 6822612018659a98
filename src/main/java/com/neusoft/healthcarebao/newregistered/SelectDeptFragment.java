/*
 * Shows the departments as an alphabetically grouped list beside an index of initial letters, and
 * opens the next booking screen when a department is tapped. When the view is created, the
 * fragment fetches the departments and turns each name into an uppercase pinyin key. It then sorts
 * by that key, marks the first row of each initial as a header, and records those positions for
 * the index. Requests are signed with an MD5 of the app code plus a timestamp, and each one shows
 * the progress dialog from start to finish. One department first shows a consent notice and looks
 * up its doctors only after the user agrees.
 */
package com.neusoft.healthcarebao.newregistered;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.neusoft.healthcarebao.EncryptAndDecrypt;
import com.neusoft.healthcarebao.MyApp;
import com.neusoft.healthcarebao.cloudclinic.PalmhostpitalHttpClient;
import com.neusoft.healthcarebao.network.http.JsonHttpResponseHandler;
import com.neusoft.healthcarebao.network.http.RequestParams;
import com.neusoft.healthcarebao.newregistered.adapter.CharAdapter;
import com.neusoft.healthcarebao.newregistered.adapter.SelectDeptAdapter;
import com.neusoft.healthcarebao.newregistered.models.CharModel;
import com.neusoft.healthcarebao.newregistered.models.DeptModel;
import com.neusoft.healthcarebao.newregistered.models.NoticeResp;
import com.neusoft.healthcarebao.newregistered.models.QueryRegisiterWayListResp;
import com.neusoft.healthcarebao.newregistered.models.SearchDocListResp;
import com.neusoft.healthcarebao.newregistered.models.SearchDocModel;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.apache.http.Header;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * Lint's ValidFragment check is silenced because of the constructor that takes a Context. When the
 * fragment is rebuilt through the empty constructor, onAttach supplies mContext instead.
 */
@SuppressLint("ValidFragment")
public class SelectDeptFragment extends Fragment {
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.rcv_char)
    RecyclerView rcvChar;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so it exists only
     * while the view does.
     */
    Unbinder unbinder;

    public SelectDeptFragment() {
    }

    @SuppressLint("ValidFragment")
    public SelectDeptFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills mContext only when none came through the constructor, so a Context passed at
        // construction wins.
        if (mContext == null) {
            mContext = context;
        }
    }

    private SelectDeptAdapter mAdapter;
    private CharAdapter mCharAdapter;
    /**
     * mDatas backs the department adapter and mCharDatas backs the letter index. Both are created
     * in initView and changed in place, so the adapters, which hold these same list objects, pick
     * up changes after notifyDataSetChanged.
     */
    private ArrayList<DeptModel> mDatas;
    private ArrayList<CharModel> mCharDatas;
    private MyProgressDialog progressDialog;
    private Context mContext;
    /**
     * Caches the consent notice text after the first successful fetch, so later taps on that
     * department show it without another request.
     */
    private String blhzNotice;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_select_dept, container, false);

        // Binding must happen before initView, because initView uses rcvList and rcvChar.
        unbinder = ButterKnife.bind(this, layout);
        initView();
        return layout;
    }

    private void initView() {
        mCharDatas = new ArrayList<>();
        mDatas = new ArrayList<>();
        // The adapter is given mDatas itself, so rows appear only once getData fills that list and
        // notifies the adapter.
        mAdapter = new SelectDeptAdapter(getActivity(), mDatas);
        mAdapter.setOnRecyclerViewItemClickListener(new SelectDeptAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(SelectDeptAdapter adapter, int position) {
                String deptId=mDatas.get(position).getId();
                String deptName=mDatas.get(position).getName();
                //病理会诊
                if(!TextUtils.isEmpty(deptId)&&"51C1".equals(deptId)){
                    //获取提示
                    if(TextUtils.isEmpty(blhzNotice)){
                        GetBLHZNotices(deptId,deptName);
                    }else {
                        //显示
                       showBLHZNotice(blhzNotice,deptId,deptName);
                    }
                }else {
                    DeptModel deptModel = (DeptModel) mDatas.get(position);
                    Intent intent = new Intent(getActivity(), SelectDocByDayActivity.class);
                    intent.putExtra("deptId", deptModel.getId());
                    intent.putExtra("deptName", deptModel.getName());
                    getActivity().startActivity(intent);
                }
            }
        });
        rcvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvList.setAdapter(mAdapter);
        // getData only starts the request. Pinyin keys, sorting, headers and the letter index are
        // all built in its success callback.
        getData();
        mCharAdapter = new CharAdapter(getActivity(), mCharDatas);
        mCharAdapter.setOnRecyclerViewItemClickListener(new CharAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(CharAdapter adapter, int position) {
                // Each index entry stores the list position of the first department with that
                // initial, so a tap jumps the department list to the start of that group.
                rcvList.scrollToPosition(mCharDatas.get(position).getCharPosition());
            }
        });

        rcvChar.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvChar.setAdapter(mCharAdapter);
    }

    private void getData() {

        // The same timestamp string is both signed and sent, so the server can recompute sig from
        // appCode and timeStamp.
        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("appCode", AppUtil.getAppCode());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);
        String url=((MyApp)mContext.getApplicationContext()).getServerUrl() + "/Register/QueryRegisiterWayList";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
                // Drops the response if the hosting activity is gone, since the code below updates
                // adapters and shows toasts.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                Gson g = new Gson();
                QueryRegisiterWayListResp resp = g.fromJson(response.toString(), QueryRegisiterWayListResp.class);
                if (resp.getMsgCode() == 0) {
                    // Appends to the list; the keys are computed and the list sorted only after
                    // this point.
                    mDatas.addAll(resp.getData().getDept());

                    // 为每个科室生成用于排序的拼音
                    for (DeptModel model : mDatas) {
                        // A name starting with an ASCII letter uses just that letter as its key;
                        // for example, "CT室" gets "C".
                        if (isChar(model.getName())) {
                            model.setPinyin(model.getName().substring(0, 1));
                        } else {
                            // Other names become full uppercase pinyin without tones; for example,
                            // "外科" gives "WAIKE".
                            String code = StringToPinyin(model.getName());

                            //以“膀胱”开头的科室固定按PANGGUANG排序
                            if(model.getName().substring(0, 2).equals("膀胱")){
                                code="PANGGUANG";
                            }
                            if (!TextUtils.isEmpty(code))
                            {
                                model.setPinyin(code);
                            }
                            else
                            {
                                // An empty key becomes "#", which PinyinComparator places after
                                // every other key.
                                model.setPinyin("#");
                            }
                        }
                    }
                    // Sorting must come before initListHeader, which forms groups by comparing
                    // each key's first letter with the previous row's.
                    Collections.sort(mDatas, new PinyinComparator());
                    initListHeader();
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The server message is shown with the numeric code appended directly after
                    // it.
                    Toast.makeText(getActivity(), resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                ToastUtil.makeText(getActivity(), "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void Comparator(ArrayList<DeptModel> list) {
        Comparator cmp = Collator.getInstance(Locale.CHINA);//设置用中国
        Collections.sort(list, cmp);
    }

    /**
     * 签名函数
     *
     * @param TempToken 时间戳
     * @return 签名
     */
    private String signTempToken(String TempToken) {
        String appCode = AppUtil.getAppCode();
        // The signature is MD5 over the app code followed by the timestamp string, with no
        // separator.
        return EncryptAndDecrypt.MD5(appCode + TempToken);
    }

    /**
     * 显示loading框
     */
    private void showLoading() {
        progressDialog = MyProgressDialog.show(getActivity(), "请稍候...");
    }

    /**
     * 隐藏loading框
     */
    private void hideLoading() {
        try {
            // Dismisses only a showing dialog and then nulls the field, so repeated calls do
            // nothing. Any exception from dismiss is caught and ignored.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception et) {
            et.getMessage();
        }
    }

    public String StringToPinyin(String src)
    {

        StringBuilder sBuilder=new StringBuilder();

        // Each character is converted on its own and only its first pinyin reading is kept.
        // Characters without pinyin are copied as they are, except spaces, which are dropped.
        for (int i = 0; i < src.length(); i++) {
            HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
            defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
            defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            char c = src.charAt(i);

            String[] pinyinArray = null;
            try {
                pinyinArray = PinyinHelper.toHanyuPinyinStringArray(c, defaultFormat);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyinArray != null && pinyinArray.length > 0) {
                sBuilder.append(pinyinArray[0]);
            }
            else
            {
                if(c!=' ')
                    sBuilder.append(src.charAt(i));
            }
        }
        // trim removes only whitespace other than spaces that copied characters left at either
        // end.
        return sBuilder.toString().trim();
    }



    /**
     * 按拼音首字母为列表分组，并记录每组首字母及其位置
     */
    private void initListHeader() {
        // Example: the sorted keys "ERBIHOU", "ERKE", "FUKE" mark rows 0 and 2 as headers and add
        // the index entries E at 0 and F at 2.
        for (int i = 0; i < mDatas.size(); i++) {
            CharModel charModel =new CharModel();
            // The first row always starts a group.
            if (i == 0) {
                mDatas.get(i).setHeader(true);
                charModel.setCharName(mDatas.get(i).getPinyin().substring(0, 1));
                charModel.setCharPosition(i);
                mCharDatas.add(charModel);
            } else {
                String str= mDatas.get(i).getPinyin().substring(0, 1);
                String str1= mDatas.get(i - 1).getPinyin().substring(0, 1);
                // A row sharing the previous row's initial continues its group and gets no index
                // entry.
                if (str.equals(str1)) {
                    mDatas.get(i).setHeader(false);
                } else {
                    mDatas.get(i).setHeader(true);
                    charModel.setCharName(mDatas.get(i).getPinyin().substring(0, 1));
                    charModel.setCharPosition(i);
                    mCharDatas.add(charModel);
                }
            }
        }

        // Entries are only ever appended here, so after one load the index holds one entry per
        // group.
        mCharAdapter.notifyDataSetChanged();
    }

    /**
     * 判断是否为英文字母
     */
    public static boolean isChar(String s){
        // Checks only the first character against ASCII A–Z (65–90) and a–z (97–122). Anything
        // outside those ranges, including Chinese characters, returns false.
        int c = (int)s.charAt(0);
        return (c >= 65 && c <= 90) || (c >= 97 && c <= 122);
    }

    /**
     * 按拼音对科室进行排序的Comparator
     *
     */
    class PinyinComparator implements Comparator<DeptModel> {
        @Override
        public int compare(DeptModel o1, DeptModel o2) {
            // The key "@" is forced before all others and "#" after them. Remaining keys compare
            // as plain Java strings, which for uppercase pinyin gives alphabetical order.
            if (o1.getPinyin().equals("@")
                    || o2.getPinyin().equals("#")) {
                return -1;
            } else if (o1.getPinyin().equals("#")
                    || o2.getPinyin().equals("@")) {
                return 1;
            } else {
                return o1.getPinyin().compareTo(o2.getPinyin());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The Unbinder throws if it is called a second time.
        unbinder.unbind();
    }

    /**
     * Fetches one department's doctors after consent and uses only the first doctor to decide
     * whether online booking is offered.
     */
    private void getDocData(String deptId,String deptName) {

        String timeStamp = String.valueOf(AppUtil.GetTimeStamp());
        String sig = signTempToken(timeStamp);
        RequestParams params = new RequestParams();
        params.put("appCode", AppUtil.getAppCode());
        params.put("sig", sig);
        params.put("timeStamp", timeStamp);
        // The parameter key is depId here, unlike the deptId extras used elsewhere.
        params.put("depId", deptId);
        String url=((MyApp)mContext.getApplicationContext()).getServerUrl() + "/Register/QueryDoctorList";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                Gson g = new Gson();
                SearchDocListResp resp = g.fromJson(response.toString(), SearchDocListResp.class);
                if (resp.getMsgCode() == 0) {
                    ArrayList<SearchDocModel>mDocData=resp.getData();
                    if(mDocData!=null&&mDocData.size()>0){
                        SearchDocModel doc=mDocData.get(0);
                        // Online booking counts as available when is4Online is any non-empty value
                        // other than "0". In that case DocScheduleActivity opens with that
                        // doctor's id and department id, plus the department name from the tap.
                        if (!TextUtils.isEmpty(doc.getIs4Online()) && !"0".equals(doc.getIs4Online())) {
                            Intent intent = new Intent(getActivity(), DocScheduleActivity.class);
                            intent.putExtra("docId", doc.getId());
                            intent.putExtra("deptId",doc.getDeptId());
                            intent.putExtra("deptName", deptName);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "该医生仅现场挂号", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        // A null or empty doctor list is reported as no schedule for the
                        // department.
                        Toast.makeText(getActivity(), "该科室暂无排班", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), resp.getMsg() + resp.getMsgCode(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                // Unlike the success path, this checks only that the fragment still has an
                // activity.
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.makeText(getActivity(), "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 病理会诊告知信息
     */
    private void showBLHZNotice(String mNotice,String deptId,String deptName){
        // Nothing is shown once the activity is finishing, since the dialog needs a live window.
        if(getActivity()==null||getActivity().isFinishing())
            return;
        // The notice is parsed as HTML, then handed to the dialog through string concatenation,
        // which keeps only the plain text.
        Spanned span = Html.fromHtml(mNotice);
        new AlertDialog(getActivity())
                .builder()
                .setTitle("院际病理会诊知情同意书")
                .setMsgGravuty(3)
                .setMsg( ""+span)
                .setPositiveButton("同意", new View.OnClickListener() {
                    // Only agreement continues to the doctor lookup; the negative button just
                    // returns and the dialog closes.
                    @Override
                    public void onClick(View v) {
                        //继续
                        getDocData(deptId,deptName);
                    }
                }).setPositiveable(false)
                .setNegativeButton("不同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        }).show();
    }

    /**
     * 查询院际病理会诊通知信息
     * @param deptId
     * @param deptName
     */
    private void GetBLHZNotices(final String deptId,final String deptName) {
        final RequestParams params = new RequestParams();
        // The notice is requested by this fixed id, and its text is read back from the
        // AuthInfoForPathology field of the response data.
        params.put("noticeId","AuthInfoForPathology");
        // The server URL comes from AppUtil.app here, while the other requests read it from
        // mContext's application.
        String url=AppUtil.app.getServerUrl() + "/Register/GetNotices";
        PalmhostpitalHttpClient.getNoBaseURl(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
                Gson g = new Gson();
                NoticeResp resp = g.fromJson(response.toString(), NoticeResp.class);
                if (resp.getMsgCode() == 0) {
                    // Stored before the notice is shown so later taps reuse it. A failed or
                    // non-zero response leaves the cache empty, so the next tap fetches again.
                    blhzNotice=resp.getData().getAuthInfoForPathology();

                    //显示
                    showBLHZNotice(blhzNotice,deptId,deptName);
                } else {
                    Toast.makeText(getActivity(), ""+resp.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                ToastUtil.makeText(getActivity(), "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
