/*
 * Shows every app version as an expandable list. The activity owns the versions list and hands
 * that same instance to AppVersionAdapter, so loaded data is written into it in place and the
 * adapter is then notified. Each row's expanded state lives in its AppVersionModel and is flipped
 * on click. initData shows a loading indicator and requests the full list; the LiveData observer
 * hides the indicator and then either fills the list or reports the error.
 */
package com.neusoft.sysucc.app.patient.activitys.mine;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.adapter.AppVersionAdapter;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityAppVersionBinding;
import com.neusoft.sysucc.app.patient.http.BaseResponse;
import com.neusoft.sysucc.app.patient.model.AppVersionModel;
import com.neusoft.sysucc.app.patient.viewmodel.AppVersionViewModel;

import java.util.ArrayList;

/**
 * 版本说明：历次版本及其更新内容（activity_app_version、AppVersionAdapter、AppVersionViewModel）
 */
public class AppVersionActivity extends BaseActivity {

    private ActivityAppVersionBinding binding;
    private AppVersionViewModel viewModel;
    /**
     * Shared by reference with the adapter, so it must be mutated and never reassigned, or the
     * adapter would keep showing the old list.
     */
    private final ArrayList<AppVersionModel> versions = new ArrayList<>();
    private AppVersionAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AppVersionActivity.class));
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_version);
        // initView and observeViewModels dereference binding and viewModel, so they rely on this
        // having run first.
        viewModel = getViewModel(AppVersionViewModel.class);
    }

    @Override
    protected void initView() {
        binding.titlebar.setTitle("版本说明");
        adapter = new AppVersionAdapter(this, versions);
        adapter.setListener(new AppVersionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AppVersionAdapter adapter, int position) {
                // 点击版本标题展开或收起更新内容
                AppVersionModel model = versions.get(position);
                // Only the tapped row is redrawn; the open flag is stored on the model in
                // versions, so it lasts as long as that list is kept.
                model.setOpen(!model.isOpen());
                adapter.notifyItemChanged(position);
            }
        });
        binding.rcvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvList.setAdapter(adapter);
    }

    @Override
    protected void observeViewModels() {
        viewModel.appVersionRequest.getAppVersionListLiveData().observe(this, new Observer<BaseResponse<ArrayList<AppVersionModel>>>() {
            @Override
            public void onChanged(BaseResponse<ArrayList<AppVersionModel>> response) {
                hideLoading();
                // Status 0 with non-null data counts as success; a status 0 response with null
                // data falls to the error branch and toasts its message.
                if (response.getStatus() == 0 && response.getData() != null) {
                    versions.clear();
                    versions.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // Appending "" turns a null message into the text "null" instead of handing
                    // null to showToast.
                    showToast(response.getMsg() + "");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // hideLoading runs in the observer for both outcomes, so each request made here is paired
        // with exactly one response.
        showLoading();
        // 不限最新一条：取全部版本
        viewModel.appVersionRequest.requestGetAppVersionList(null);
    }
}
