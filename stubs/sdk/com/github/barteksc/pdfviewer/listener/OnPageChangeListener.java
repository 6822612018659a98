/* Stand-in for the barteksc AndroidPdfViewer (its pdfium is served only with native libraries a
   JVM cannot load): only the members the code calls. */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    /** Called when the shown page changes; page counts from 0. */
    void onPageChanged(int page, int pageCount);
}
