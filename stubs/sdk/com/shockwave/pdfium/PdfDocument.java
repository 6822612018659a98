/* Stand-in for pdfium-android (served only with native libraries a JVM cannot load): only the
   members the code calls. */
package com.shockwave.pdfium;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {

    /** An entry of the document outline, with its sub-entries. */
    public static class Bookmark {
        /**
         * Here no outline fills this list, unlike the library.
         */
        private final List<Bookmark> children = new ArrayList<>();

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public List<Bookmark> getChildren() {
            return children;
        }
    }
}
