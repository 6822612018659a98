/*
 * Binds SelectDeptTypeActivity to its header, tab labels, search bar, underline views and
 * ViewPager. It sends taps on six views (the department, type and recommend tabs, the search area,
 * the back area and the notice) to the single onViewClicked(View) handler, which receives the
 * tapped view. Each clickable view is also kept in a private field so unbind can detach its
 * listener. The binding must be built after the content view exists, and unbind clears both the
 * activity's fields and the listeners, once only.
 */
package com.neusoft.healthcarebao.newregistered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neusoft.sysucc.app.patient.R;

public class SelectDeptTypeActivity_ViewBinding implements Unbinder {
    /**
     * These are private copies of the six clickable views, used only by unbind. The activity's own
     * fields are nulled separately.
     */
    private SelectDeptTypeActivity target;
    private View viewLlyBack;
    private View viewLlySearch;
    private View viewTvDept;
    private View viewTvType;
    private View viewTvRecommend;
    private View viewTvNotice;

    @UiThread
    public SelectDeptTypeActivity_ViewBinding(SelectDeptTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectDeptTypeActivity_ViewBinding(final SelectDeptTypeActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // For views that are both a field and a click target, the view is found once untyped and
        // then cast to the field type. The listener and the field therefore refer to the same
        // instance.
        view = Utils.findRequiredView(source, R.id.tv_dept, "field 'tvDept' and method 'onViewClicked'");
        target.tvDept = Utils.castView(view, R.id.tv_dept, "field 'tvDept'", TextView.class);
        viewTvDept = view;
        // The handler gets p0, the tapped view, so onViewClicked can tell the six sources apart by
        // id. All six listeners have this same shape.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        viewTvType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onViewClicked'");
        target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
        viewTvRecommend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivSearch and ivSearchFocus are bound as LinearLayout, so the layout views with these ids
        // must be LinearLayouts or subclasses, or the typed lookup throws.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", LinearLayout.class);
        target.ivSearchFocus = Utils.findRequiredViewAsType(source, R.id.iv_search_focus, "field 'ivSearchFocus'", LinearLayout.class);
        // The three underline views are bound as plain View, so any view type in the layout is
        // accepted for them.
        target.vDept = Utils.findRequiredViewAsType(source, R.id.v_dept, "field 'vDept'", View.class);
        target.vType = Utils.findRequiredViewAsType(source, R.id.v_type, "field 'vType'", View.class);
        target.vRecommend = Utils.findRequiredViewAsType(source, R.id.v_recommend, "field 'vRecommend'", View.class);
        view = Utils.findRequiredView(source, R.id.lly_search, "field 'llySearch' and method 'onViewClicked'");
        target.llySearch = Utils.castView(view, R.id.lly_search, "field 'llySearch'", LinearLayout.class);
        viewLlySearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
        target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
        viewLlyBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
        target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        viewTvNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field mViewPager binds to the id vp_fragment. The two names differ, so search by the
        // id when editing the layout.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDeptTypeActivity target = this.target;
        // Without this guard, a second call would reach viewLlyBack.setOnClickListener after that
        // field was set to null and fail with a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvDept = null;
        target.tvType = null;
        target.tvRecommend = null;
        target.etSearch = null;
        target.ivSearch = null;
        target.ivSearchFocus = null;
        target.vDept = null;
        target.vType = null;
        target.vRecommend = null;
        target.llySearch = null;
        target.llyBack = null;
        target.tvNotice = null;
        target.mViewPager = null;

        // Each listener is removed before its view reference is dropped, so no view keeps an
        // anonymous listener that captures the activity. The order among the six views does not
        // matter.
        viewLlyBack.setOnClickListener(null);
        viewLlyBack = null;

        viewLlySearch.setOnClickListener(null);
        viewLlySearch = null;

        viewTvDept.setOnClickListener(null);
        viewTvDept = null;

        viewTvType.setOnClickListener(null);
        viewTvType = null;

        viewTvRecommend.setOnClickListener(null);
        viewTvRecommend = null;

        viewTvNotice.setOnClickListener(null);
        viewTvNotice = null;
    }
}
