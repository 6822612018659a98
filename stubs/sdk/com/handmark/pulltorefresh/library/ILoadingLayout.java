/* Stand-in for the handmark PullToRefresh library (com.handmark.pulltorefresh.library, not served
   by any registry): only the members the code calls. */
package com.handmark.pulltorefresh.library;

/** The labels of the header (pull from start) or footer (pull from end) of a PullToRefreshBase. */
public interface ILoadingLayout {

    /** Shown while pulling, before the pull is far enough to refresh. */
    void setPullLabel(CharSequence pullLabel);

    /** Shown while refreshing. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Shown while pulling far enough that letting go refreshes. */
    void setReleaseLabel(CharSequence releaseLabel);
}
