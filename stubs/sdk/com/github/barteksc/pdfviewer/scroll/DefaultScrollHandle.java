/* Stand-in for the barteksc AndroidPdfViewer (its pdfium is served only with native libraries a
   JVM cannot load): only the members the code calls. The stand-in view shows one page position
   and has nothing to scroll, so the handle only keeps its context. */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

/**
 * A plain class here; the library's handle is a view.
 */
public class DefaultScrollHandle {

    private final Context context;

    public DefaultScrollHandle(Context context) {
        this.context = context;
    }
}
