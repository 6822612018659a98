/*
 * Base for the app's fragments. onCreateView captures the host activity and its intent extras and
 * builds the view through createView. It then runs observeData, observeViewModels, init and
 * initData in that order before returning the view. ViewModels come from a provider scoped to the
 * host activity, so fragments of one activity share instances. onReleaseResources runs in
 * onDestroy ahead of the superclass.
 */
package com.neusoft.sysucc.app.patient.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.neusoft.sysucc.app.patient.display.ToastUtil;

public abstract class BaseFragment extends Fragment {
    protected Activity activity;

    protected Bundle activityExtras;

    protected abstract void init();

    protected void initData() {
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected void observeData() {
    }

    protected void observeViewModels() {
    }

    protected void onReleaseResources() {
    }

    //该对象所在Activity的ViewModelProvider
    private ViewModelProvider viewModelProvider;

    /**
     * 获取全局的ViewModel对象
     */
    protected <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(requireActivity());
        }
        // The key is the class's binary name, so every fragment of the same activity that asks for
        // a class receives the same instance.
        return viewModelProvider.get(modelClass.getName(), modelClass);
    }

    @Override
    public Context getContext() {
        // Returns the activity captured in onCreateView; before that it falls back to the attached context.
        return activity != null ? activity : super.getContext();
    }

    protected void showToast(int msgId) {
        ToastUtil.show(activity, msgId);

    }

    protected void showToast(String msg) {
        ToastUtil.show(activity, msg);
    }

    public void launchActivity(Class clazz) {
        launchActivityWithOptions(clazz, null, null);
    }

    public void launchActivityWithExtras(Class clazz, Bundle datas) {
        launchActivityWithOptions(clazz, datas, null);
    }

    /**
     * activity is set in onCreateView, so this must be called after the view is created. options
     * may be null.
     */
    public void launchActivityWithOptions(Class clazz, Bundle datas, Bundle options) {
        Intent intent = new Intent();
        intent.setClass(activity, clazz);
        if (datas != null) {
            intent.putExtras(datas);
        }
        startActivity(intent, options);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // A null extras bundle is stored as is when the host's intent carried no extras.
        activityExtras = getActivity().getIntent().getExtras();
        View contentView = createView(inflater, container);
        // getView() is still null here because the view has not been returned yet. Use the view
        // from createView instead.
        observeData();
        observeViewModels();
        init();
        initData();
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, so resources are released while the fragment is still in
        // its pre-destroy state.
        onReleaseResources();
        super.onDestroy();
    }
}
