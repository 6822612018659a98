/*
 * Shows the logged-in user's notice messages for one patient in a list, and opens a web page for a
 * tapped notice. Loading runs in two stages through the view model. First, init asks for the
 * member list. The member-list observer then picks a current patient, binds the header, and asks
 * for that patient's messages, whose observer refills the list. items is the one list shared by
 * the adapter and the view model's dynamicItems, so it is cleared and refilled in place rather
 * than replaced. setCurrentPatient and refresh let the host restart either stage.
 */
package com.neusoft.sysucc.app.patient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.BaseWebActivity;
import com.neusoft.sysucc.app.patient.activitys.base.LoginActivity;
import com.neusoft.sysucc.app.patient.adapter.DynamicAdapter;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.base.BaseFragment;
import com.neusoft.sysucc.app.patient.databinding.FragmentDynamicBinding;
import com.neusoft.sysucc.app.patient.display.LogUtils;
import com.neusoft.sysucc.app.patient.display.PatientNoticeHelper;
import com.neusoft.sysucc.app.patient.display.UserSession;
import com.neusoft.sysucc.app.patient.http.BaseResponse;
import com.neusoft.sysucc.app.patient.model.DynamicItemModel;
import com.neusoft.sysucc.app.patient.model.PageReq;
import com.neusoft.sysucc.app.patient.model.PatientModel;
import com.neusoft.sysucc.app.patient.viewmodel.DynamicViewModel;
import com.neusoft.sysucc.app.patient.web.UrlParams;
import com.neusoft.sysucc.app.patient.weight.PatientHeader;
import com.neusoft.sysucc.app.patient.weight.CustomAlertDialog;

import java.util.ArrayList;

public class DynamicFragment extends BaseFragment {

    private FragmentDynamicBinding binding;
    private DynamicViewModel viewModel;

    /**
     * Same instance handed to the adapter and to viewModel.dynamicItems; replacing it with a new
     * list would leave both still showing the old one.
     */
    private ArrayList<DynamicItemModel> items = new ArrayList<>();
    /**
     * Patients from the last successful member-list reply; cleared before each refill so a new
     * reply never adds to old entries.
     */
    private ArrayList<PatientModel> patients = new ArrayList<>();
    private DynamicAdapter adapter;
    /**
     * Paging sent with every message request; init sets it once to page 1 with size 50, so only
     * the first 50 messages are asked for.
     */
    private PageReq pageRequest;

    /**
     * Patient whose messages are shown; null until a member list arrives or setCurrentPatient is
     * called, and loadMessageList does nothing while it is null.
     */
    private PatientModel currentPatient;

    /**
     * The arguments bundle stays empty; the fragment takes its data from the session and the view
     * model instead.
     */
    public static DynamicFragment newInstance() {
        DynamicFragment fragment = new DynamicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dynamic, container, false);
        // With the activity as lifecycle owner, LiveData bound in the layout updates while the
        // activity is active.
        binding.setLifecycleOwner(getActivity());
        viewModel = getViewModel(DynamicViewModel.class);
        // Set before binding so the layout holds the shared list from the start, even while it is
        // still empty.
        viewModel.dynamicItems.setValue(items);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        adapter = new DynamicAdapter(getActivity(), items);
        adapter.setItemClickListener(new DynamicAdapter.DynamicItemClickListener() {
            @Override
            public void onItemClick(DynamicAdapter adapter, int position) {
                openNoticeDetail(position);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        pageRequest = new PageReq();
        pageRequest.setPageNum(1);
        pageRequest.setPageSize(50);
        // Without a logged-in session nothing is requested, and the list stays empty until refresh
        // is called.
        if (UserSession.isLoggedIn()) {
            loadMemberList();
        }
    }

    @Override
    protected void observeData() {
        viewModel.memberListRequest.getMemberListLiveData().observe(getActivity(), new Observer<BaseResponse<ArrayList<PatientModel>>>() {
            @Override
            public void onChanged(BaseResponse<ArrayList<PatientModel>> response) {
                // Status 0 counts as success; any other status shows the server message as a toast
                // and leaves patients, header and list as they were.
                if (response.getStatus() == 0) {
                    patients.clear();
                    // A null data field is treated like an empty list, which leads to the
                    // add-patient prompt.
                    if (response.getData() != null) {
                        patients.addAll(response.getData());
                    }
                    // The header is made visible only on this path; bindPatientHeader then picks
                    // the patient and starts the message request.
                    if (patients != null && patients.size() > 0) {
                        binding.patientHeader.setVisibility(View.VISIBLE);
                        bindPatientHeader();
                    } else {
                        showAddPatientDialog();
                    }

                } else {
                    showToast("" + response.getMsg());

                }
            }
        });
        viewModel.messageListRequest.getMessageLiveData().observe(getActivity(), new Observer<BaseResponse<ArrayList<DynamicItemModel>>>() {
            @Override
            public void onChanged(BaseResponse<ArrayList<DynamicItemModel>> response) {
                ((BaseActivity) getActivity()).hideLoading();
                if (response.getStatus() == 0) {
                    // The shared list is refilled in place, so the adapter needs
                    // notifyDataSetChanged, and setting the same list again makes the LiveData
                    // re-notify its observers.
                    items.clear();
                    items.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                    viewModel.dynamicItems.setValue(items);
                } else {
                    showToast("" + response.getMsg());
                }
            }
        });
    }

    /**
     * Shown when a member list comes back empty. It cannot be dismissed by cancelling, so the user
     * must choose a button. The positive button opens the card-binding web page when logged in,
     * and the login screen otherwise.
     */
    private void showAddPatientDialog() {
        new CustomAlertDialog(getActivity()).builder().setCancelable(false)
                .setTitle("温馨提示").setMsg("当前账户暂无就诊人\n是否确认添加？").setPositiveButton("去添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.isLoggedIn()) {
                    String url = "https://portal.hospital.example/patientManager/cardBind" + UrlParams.getQuery();
                    BaseWebActivity.startWithUrl(getActivity(), url);
                } else {
                    LoginActivity.startForResultFromMain(getActivity());
                }
            }
        })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * index is an adapter position into items. The type is matched by exact string comparison
     * against fixed code groups, and several codes share one page: for example, a notice of type
     * 010301 or 010302 opens the same waiting page.
     */
    private void openNoticeDetail(int index) {
        DynamicItemModel item = items.get(index);
        String noticeType = item.getNoticeType();
        // Each notice type opens its own web page; other types open nothing
        if (noticeType.equals("010001") || noticeType.equals("010101") || noticeType.equals("010201")
                || noticeType.equals("010203") || noticeType.equals("010202")
                || noticeType.equals("010205") || noticeType.equals("010206")) {
            // This page also gets the item's clinic code as clinicNo and its getRegPointId value
            // as schemaId.
            String url = "https://portal.hospital.example/appointRecords/details" + UrlParams.getQuery() + "&clinicNo=" + item.getClinicCode()+"&schemaId="+item.getRegPointId();
            BaseWebActivity.startWithUrl(getActivity(), url);
        } else if (noticeType.equals("010301") || noticeType.equals("010302")) {
            String url = "https://portal.hospital.example/waitingInfo" + UrlParams.getQuery();
            BaseWebActivity.startWithUrl(getActivity(), url);
        } else if (noticeType.equals("010501") || noticeType.equals("010703")
                || noticeType.equals("030401") || noticeType.equals("030403")) {
            String url = "https://portal.hospital.example/outPatientPay/outPatientPayHome" + UrlParams.getQuery();
            BaseWebActivity.startWithUrl(getActivity(), url);
        } else if (noticeType.equals("010602") || noticeType.equals("030402")) {
            String url = "https://portal.hospital.example/mzPayRecordList" + UrlParams.getQuery();
            BaseWebActivity.startWithUrl(getActivity(), url);
        } else if (noticeType.equals("010402")) {
            String url = "https://portal.hospital.example/medicalList" + UrlParams.getQuery();
            BaseWebActivity.startWithUrl(getActivity(), url);
        } else if (noticeType.equals("030501")) {
            String url = "https://portal.hospital.example/outPatientPay/checkGuidelines" + UrlParams.getQuery();
            BaseWebActivity.startWithUrl(getActivity(), url);
        } else if (noticeType.equals("010802") || noticeType.equals("020501")) {
            String url = "https://portal.hospital.example/report" + UrlParams.getQuery();
            BaseWebActivity.startWithUrl(getActivity(), url);
        } else if (noticeType.equals("030001")) {
            String url = "https://portal.hospital.example/cloudRecord" + UrlParams.getQuery();
            BaseWebActivity.startWithUrl(getActivity(), url);
        } else if (noticeType.equals("030201") || noticeType.equals("030202")
                || noticeType.equals("030203") || noticeType.equals("030204")
                || noticeType.equals("030101") || noticeType.equals("030302")
                || noticeType.equals("030303")) {

            // Carries the same clinicNo and schemaId parameters as the first branch, but on the
            // record-detail page.
            String url = "https://portal.hospital.example/cloudRecordDetail" + UrlParams.getQuery() + "&clinicNo=" + item.getClinicCode()+"&schemaId="+item.getRegPointId();
            BaseWebActivity.startWithUrl(getActivity(), url);
        }

    }

    private void loadMemberList() {
        // Passes null to the request; the reply arrives through the member-list observer set up in
        // observeData.
        viewModel.memberListRequest.requestGetMenberList(null);
    }

    private void loadMessageList() {
        // Results arrive through the message observer; with no current patient no request is made.
        if (currentPatient != null) {
            viewModel.messageListRequest.requestGetMessageList(currentPatient.getPatientId(), pageRequest);
        }
    }

    /**
     * Picks the default patient with PatientNoticeHelper, shows it in the header and loads its
     * messages. Tapping the header opens the change-patient web page for a result with request
     * code 9001.
     */
    private void bindPatientHeader() {
        currentPatient = PatientNoticeHelper.selectDefaultPatient(patients);
        binding.patientHeader.setDefaultPatient(currentPatient);
        binding.patientHeader.setListener(new PatientHeader.OnHeaderClickListener() {
            @Override
            public void onHeaderClick() {
                String url = "https://portal.hospital.example/changePatient" + UrlParams.getQuery();
                BaseWebActivity.startWithUrlForResult(getActivity(), url, 9001);
            }
        });
        loadMessageList();
    }



    /**
     * Lets the host switch patients without refetching members: it redoes the header binding for
     * the given patient and reloads messages, leaving patients untouched. binding must already
     * exist, so it may only be called after createView.
     */
    public void setCurrentPatient(PatientModel patient) {
        this.currentPatient = patient;
        binding.patientHeader.setDefaultPatient(currentPatient);
        binding.patientHeader.setListener(new PatientHeader.OnHeaderClickListener() {
            @Override
            public void onHeaderClick() {
                String url = "https://portal.hospital.example/changePatient" + UrlParams.getQuery();
                BaseWebActivity.startWithUrlForResult(getActivity(), url, 9001);
            }
        });
        loadMessageList();
    }

    /**
     * Restarts from the first stage, so a successful reply reselects the default patient through
     * bindPatientHeader and reloads its messages.
     */
    public void refresh() {
        loadMemberList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            LogUtils.d("DynamicFragment   isVisibleToUser   true");
            if (!UserSession.isLoggedIn()) {
                LoginActivity.startForResultFromMain(getActivity());
            }
        }
    }
}
