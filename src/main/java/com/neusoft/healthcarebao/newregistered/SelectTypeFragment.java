/*
 * Shows a list of entities fetched from the server, each tagged with the uppercase pinyin of its
 * name's first character, beside an index list of initials. onCreateView binds the views, then
 * initView builds both adapters and starts getData. On success, the response is appended to mDatas
 * and each item gets its pinyin. initListHeader then marks every item whose initial differs from
 * the previous item's and adds an index entry for it. Both lists are shared with their adapters
 * and changed in place, followed by a notify. Tapping an index entry scrolls the main list to that
 * item, and tapping an entity opens EntityDocListActivity with its name.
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
import com.neusoft.healthcarebao.newregistered.adapter.SelectTypeAdapter;
import com.neusoft.healthcarebao.newregistered.models.CharModel;
import com.neusoft.healthcarebao.newregistered.models.EntityModel;
import com.neusoft.healthcarebao.newregistered.models.QueryRegisiterWayListResp;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.MyProgressDialog;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The fragment keeps a Context passed to a non-default constructor; when recreated by the
 * framework it falls back to the hosting activity.
 */
@SuppressLint("ValidFragment")
public class SelectTypeFragment extends Fragment {

    /**
     * Set by showLoading when a request starts, and nulled by hideLoading once the dialog is
     * dismissed.
     */
    private MyProgressDialog progressDialog;
    private Context mContext;
    /**
     * Same instance handed to mAdapter, so the request callback fills it in place rather than
     * replacing it.
     */
    private ArrayList<EntityModel> mDatas;
    private SelectTypeAdapter mAdapter;
    private CharAdapter mCharAdapter;
    /**
     * Holds one entry per item flagged as a header in mDatas, with its initial letter and its
     * index in mDatas; shared with mCharAdapter.
     */
    private ArrayList<CharModel> mCharDatas;

    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.rcv_char)
    RecyclerView rcvChar;


    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Used when the framework re-creates the fragment; mContext stays null in that case.
     */
    public SelectTypeFragment() {
    }

    @SuppressLint("ValidFragment")
    public SelectTypeFragment(Context context) {
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_select_type, container, false);
        // Binding must happen before initView, which dereferences rcvList and rcvChar.
        unbinder = ButterKnife.bind(this, layout);
        initView();
        return layout;
    }

    private void initView() {
        mCharDatas = new ArrayList<>();
        mDatas = new ArrayList<>();
        mAdapter = new SelectTypeAdapter(getActivity(), mDatas);
        mAdapter.setOnRecyclerViewItemClickListener(new SelectTypeAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(SelectTypeAdapter adapter, int position) {
                Intent intent = new Intent(getActivity(), EntityDocListActivity.class);
                // The position indexes mDatas directly, because the adapter was built on that same
                // list.
                intent.putExtra("entityName", mDatas.get(position).getName());
                getActivity().startActivity(intent);
            }
        });
        rcvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvList.setAdapter(mAdapter);
        getData();

        mCharAdapter = new CharAdapter(getActivity(),mCharDatas);
        mCharAdapter.setOnRecyclerViewItemClickListener(new CharAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(CharAdapter adapter, int position) {
                // charPosition is the mDatas index of the first item with that initial, so the
                // main list jumps to the start of that group.
                rcvList.scrollToPosition(mCharDatas.get(position).getCharPosition());
            }
        });
        rcvChar.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvChar.setAdapter(mCharAdapter);

    }


    /**
     * 获取数据
     */
    private void getData() {
        //动态密码
        String timestemp = String.valueOf(AppUtil.GetTimeStamp());
        String tempToken = signTempToken(timestemp);
        RequestParams params = new RequestParams();
        params.put("appCode", AppUtil.getAppCode());
        params.put("sig", tempToken);
        params.put("timeStamp", timestemp);


        // The server base URL comes from the application object, which must be a MyApp. It is
        // taken from mContext when that was given and from the hosting activity otherwise.
        String postUrl = ((MyApp) (mContext != null ? mContext : getActivity()).getApplicationContext()).getServerUrl()
                + "/Register/QueryRegisiterWayList";
        PalmhostpitalHttpClient.getNoBaseURl(postUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The response can arrive after the activity has gone; in that case the data and
                // the toast are skipped.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                Gson g = new Gson();
                QueryRegisiterWayListResp queryReportObj = g.fromJson(response.toString(), QueryRegisiterWayListResp.class);
                // A msgCode of 0 means success. Any other code shows the server message with the
                // code appended directly after it.
                if (queryReportObj.getMsgCode() == 0) {
                    mDatas.addAll(queryReportObj.getData().getEntity());
                    for (EntityModel model : mDatas) {
                        // Only the first character is converted, so each name must be non-empty. A
                        // leading character without pinyin, such as A, is kept as is, giving A. A
                        // leading space gives an empty string, so the item becomes #.
                        String pinyin = StringToPinyin(model.getName().substring(0, 1));
                        if (TextUtils.isEmpty(pinyin)) {
                            model.setPinyin("#");
                        } else {
                            model.setPinyin(pinyin);
                        }

                    }
                    // Headers read every item's pinyin, so this step has to run after the loop and
                    // before the main list refresh.
                    initListHeader();
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), queryReportObj.getMsg() + queryReportObj.getMsgCode(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                ToastUtil.makeText(getActivity(), "获取数据失败").show();
            }

            @Override
            public void onFinish() {
                // onFinish follows both success and failure, so the dialog is hidden either way.
                hideLoading();
            }
        });
    }

    /**
     * The signature is the MD5 of the app code followed by the timestamp string. The same
     * timestamp is sent with it as timeStamp.
     */
    private String signTempToken(String timestemp) {
        String key = AppUtil.getAppCode();
        return EncryptAndDecrypt.MD5(key + timestemp);
    }

    /**
     * 开启进度条
     */
    private void showLoading() {
        progressDialog = MyProgressDialog.show(getActivity(), "请稍候...");
    }

    /**
     * 隐藏进度条
     */
    private void hideLoading() {
        // Dismisses the dialog only while it is showing, then drops the reference. Any exception
        // from dismiss is swallowed.
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        } catch (Exception et) {
            et.getMessage();
        }
    }


    /**
     * For each character with readings, appends the first reading in uppercase, without tone and
     * with ü written as v. Other characters are copied, except spaces. The result is trimmed. For
     * a character with several readings, only the first one counts.
     */
    public String StringToPinyin(String text) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            format.setVCharType(HanyuPinyinVCharType.WITH_V);
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            char temp = text.charAt(i);
            String[] py = null;
            try {
                py = PinyinHelper.toHanyuPinyinStringArray(temp, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // A null result means pinyin4j found no reading for the character.
            if (py != null) {
                result.append(py[0]);
            } else if (temp != ' ') {
                result.append(text.charAt(i));
            }

        }
        return result.toString().trim();
    }


    /**
     * Example: for pinyins AN, BAO, BEI and CHEN, items 0, 1 and 3 become headers, and mCharDatas
     * gets A at 0, B at 1 and C at 3. If the server order is not grouped by initial, the same
     * letter can appear more than once in the index.
     */
    private void initListHeader() {
        for (int i = 0; i < mDatas.size(); i++) {
            CharModel charModel = new CharModel();
            if (i == 0) {
                mDatas.get(i).setHeader(true);
                charModel.setCharName(mDatas.get(i).getPinyin().substring(0, 1));
                charModel.setCharPosition(i);
                mCharDatas.add(charModel);
            } else {
                String prePinyin = mDatas.get(i).getPinyin().substring(0, 1);
                // prePinyin holds item i's initial and curPinyin holds item i-1's. Only their
                // equality is tested, so the swapped names do not affect the result.
                String curPinyin = mDatas.get(i - 1).getPinyin().substring(0, 1);
                if (prePinyin.equals(curPinyin)) {

                    mDatas.get(i).setHeader(false);
                } else {
                    mDatas.get(i).setHeader(true);
                    charModel.setCharName(mDatas.get(i).getPinyin().substring(0, 1));
                    charModel.setCharPosition(i);
                    mCharDatas.add(charModel);
                }
            }
        }
        // Only the index adapter is refreshed here; the caller refreshes mAdapter.
        mCharAdapter.notifyDataSetChanged();
    }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Releases the bound RecyclerView references once the fragment's view is gone.
            unbinder.unbind();
        }
}
