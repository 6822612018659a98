package com.neusoft.sysucc.app.patient.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * 所有页面 ViewModel 的基类，由 BaseActivity/BaseFragment 的 ViewModelProvider 默认工厂创建。
 */
public class BaseViewModel extends ViewModel {
}
