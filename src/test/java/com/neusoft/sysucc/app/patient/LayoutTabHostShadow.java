/*
 * Replaces Robolectric's TabActivity shadow so that getTabHost returns the TabHost in the
 * activity's layout under android.R.id.tabhost. It falls back to the parent shadow only when
 * findViewById finds none, for example before the content view is set.
 */
package com.neusoft.sysucc.app.patient;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabActivity;

/**
 * The test host's TabActivity: getTabHost() answers the layout's TabHost (android:id/tabhost), as
 * Android does, where Robolectric's own shadow answers a new detached one. Registered in
 * robolectric.properties.
 */
@Implements(TabActivity.class)
public class LayoutTabHostShadow extends ShadowTabActivity {
    @RealObject
    private TabActivity real;

    @Implementation
    @Override
    protected TabHost getTabHost() {
        TabHost host = real.findViewById(android.R.id.tabhost);
        return host != null ? host : super.getTabHost();
    }
}
