/* Stand-in for the barteksc AndroidPdfViewer (its pdfium is served only with native libraries a
   JVM cannot load): only the members the code calls. */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {

    /** Called once the document is opened, with its number of pages. */
    void loadComplete(int nbPages);
}
