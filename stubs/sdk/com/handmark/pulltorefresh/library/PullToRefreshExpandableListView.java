/* Stand-in for the handmark PullToRefresh library (com.handmark.pulltorefresh.library, not served
   by any registry): only the members the code calls. An ExpandableListView that can be pulled to
   refresh. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context) {
        // No attributes or id here; the library passes the attributes on and sets
        // android.R.id.list.
        return new ExpandableListView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return ListViews.atStart(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return ListViews.atEnd(getRefreshableView());
    }
}
