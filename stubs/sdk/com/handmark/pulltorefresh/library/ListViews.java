/* Stand-in for the handmark PullToRefresh library (com.handmark.pulltorefresh.library, not served
   by any registry): where a list stands, for the pull checks of the list wrappers. */
package com.handmark.pulltorefresh.library;

import android.view.View;
import android.widget.AbsListView;

final class ListViews {

    private ListViews() {
    }

    /** The first item is shown and its top is not scrolled off. */
    static boolean atStart(AbsListView list) {
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        View first = list.getChildAt(0);
        return list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
    }

    /** The last item is shown and its bottom is not scrolled off. */
    static boolean atEnd(AbsListView list) {
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() == list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
