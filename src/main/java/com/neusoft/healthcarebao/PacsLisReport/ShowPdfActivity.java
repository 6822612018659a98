/*
 * Opens a local PDF file in a PDFView, with a title taken from the extras. If the path is empty or
 * the file does not exist, it shows a toast instead. When the deleteFile extra asks for it,
 * onDestroy deletes that file.
 */
package com.neusoft.healthcarebao.PacsLisReport;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;

import java.io.File;

/**
 * 显示下载到本地的 PDF 报告。extras："url" 本地文件路径，"name" 报告名称（标题），
 * "documentName" 服务端的文件名（没有报告名称时作标题），"deleteFile" 为 "deleteFile" 时离开本页即删除该文件。
 */
public class ShowPdfActivity extends HealthcarebaoActivity implements View.OnClickListener {

    private RelativeLayout backLayout;
    private TextView tvTitle;
    private PDFView pdfView;
    private String filePath;
    /**
     * True only when the extra is exactly the text "deleteFile"; any other value, or no extra at
     * all, keeps the file.
     */
    private boolean deleteFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pdf);
        backLayout = (RelativeLayout) findViewById(R.id.backLayout);
        backLayout.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        pdfView = (PDFView) findViewById(R.id.pdf_view);

        filePath = getIntent().getStringExtra("url");
        deleteFile = "deleteFile".equals(getIntent().getStringExtra("deleteFile"));
        String name = getIntent().getStringExtra("name");
        // An empty name counts as missing too, so it falls through to documentName and then to the
        // default title.
        if (TextUtils.isEmpty(name)) {
            name = getIntent().getStringExtra("documentName");
        }
        tvTitle.setText(TextUtils.isEmpty(name) ? "报告" : name);

        // Returning early leaves the viewer blank, but the title and the back bar still work.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            ToastUtil.showToast(this, "报告文件不存在");
            return;
        }
        // Opens on the first page, draws annotations and leaves a gap of 10 between pages.
        pdfView.fromUri(Uri.fromFile(new File(filePath))).defaultPage(0)
                .enableAnnotationRendering(true).spacing(10).load();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backLayout) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This also runs when the file was missing on open; the exists check covers that case.
        if (deleteFile && !TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
