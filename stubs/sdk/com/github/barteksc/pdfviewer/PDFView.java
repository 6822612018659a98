/* Stand-in for the barteksc AndroidPdfViewer (its pdfium is served only with native libraries a
   JVM cannot load, and android.graphics.pdf.PdfRenderer does not run under Robolectric): only the
   members the code calls. A plain view: load() opens the file, counts its pages by reading the
   PDF's page objects (also those in Flate-compressed object streams), reports them to the
   listeners and shows the page position as text. Pages are not rendered and the outline is not
   read, so getTableOfContents() is empty. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class PDFView extends View {

    private static final String TAG = "PDFView";
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern STREAM = Pattern.compile("stream\\r?\\n");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int currentPage;
    private String message = "";

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return new ArrayList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(message, getWidth() / 2f, getHeight() / 2f, paint);
    }

    private void open(Configurator config) {
        byte[] data;
        try (InputStream in = "file".equals(config.uri.getScheme())
                ? new FileInputStream(config.uri.getPath())
                : getContext().getContentResolver().openInputStream(config.uri)) {
            data = readAll(in);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open " + config.uri, e);
            message = "无法打开文档";
            invalidate();
            return;
        }
        pageCount = countPages(data);
        currentPage = Math.max(0, Math.min(config.defaultPage, pageCount - 1));
        message = pageCount > 0 ? (currentPage + 1) + " / " + pageCount : "文档没有页面";
        invalidate();
        if (config.onLoadCompleteListener != null) {
            config.onLoadCompleteListener.loadComplete(pageCount);
        }
        if (config.onPageChangeListener != null && pageCount > 0) {
            config.onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Counts the page dictionaries of the file and of its Flate-compressed streams. */
    static int countPages(byte[] data) {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        int count = count(text);
        Matcher m = STREAM.matcher(text);
        while (m.find()) {
            int start = m.end();
            int end = text.indexOf("endstream", start);
            if (end < 0) {
                break;
            }
            int dict = text.lastIndexOf("<<", m.start());
            if (dict >= 0 && text.substring(dict, m.start()).contains("/FlateDecode")) {
                count += count(inflate(data, start, end - start));
            }
        }
        return count;
    }

    private static int count(String text) {
        int n = 0;
        Matcher m = PAGE.matcher(text);
        while (m.find()) {
            n++;
        }
        return n;
    }

    private static String inflate(byte[] data, int offset, int length) {
        Inflater inflater = new Inflater();
        inflater.setInput(data, offset, length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            // not a readable stream: nothing to count in it
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** Collects the options of one load(). */
    public class Configurator {
        private final Uri uri;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /** Annotations are not drawn by the stand-in. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        /** The stand-in shows one page position and has nothing to scroll. */
        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        /** Pages are not laid out by the stand-in. */
        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
            // Reads and counts the file on the calling thread, so the listeners run before load()
            // returns; the library decodes in a background task and reports later.
            open(this);
        }
    }
}
