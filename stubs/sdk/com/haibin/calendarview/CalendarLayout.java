/* Stand-in for the haibin CalendarView library (com.haibin.calendarview, not served by any
 * registry): the vertical container that holds a CalendarView above its content (the library lets
 * the content shrink the month to one week; here the month always shows in full). */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
