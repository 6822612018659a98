/*
 * Shows a PDF notice that is downloaded on every visit. onCreate binds the views, and initView
 * sets a folder under external storage and a file name before calling downloadDocument.
 * downloadDocument creates the folder if needed, deletes any earlier copy of the file and
 * downloads the server-adjusted URL into that file. When the download succeeds, the file is loaded
 * into the PDFView. This activity receives page-change and load-complete callbacks and keeps
 * pageNumber in step with the page being read. Download errors are shown as a toast, and the
 * waiting dialog is hidden when the download finishes.
 */
package com.neusoft.healthcarebao.newregistered;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.ext.HttpCallback;
import com.android.volley.ext.tools.HttpTools;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.http.RetrofitUtils;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.util.List;

public class OrderNoticeActivity extends HealthcarebaoActivity implements
    OnPageChangeListener,OnLoadCompleteListener{

  @BindView(R.id.lly_back)
  LinearLayout llyBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.lly_home)
  LinearLayout llyHome;
  @BindView(R.id.tv_notice)
  TextView tvNotice;
  @BindView(R.id.pdfView)
  PDFView pdfView;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.iv_home)
  ImageView ivHome;
  private File reportDocument;
  private String downloadPath;
  private String tempFileName;
  private int pageNumber = 0;
  /**
   * Not used directly: initView passes it through RetrofitUtils.applyServerSetting first.
   */
  private String URL = "http://newapp.hospital.example/S3/NoticeForPathology/NoticeForPathology.pdf";
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_notice);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    // The folder sits at the root of external storage. Both the delete step and the later file Uri
    // are built from this path plus tempFileName.
    downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/notice_recorder";
    tempFileName = "预约须知.pdf";
    downloadDocument(RetrofitUtils.applyServerSetting(URL));
  }

  //下载文档
  private void downloadDocument(String url) {
    //判断文件是否存在
    judgeAttachmentExist();

    HttpTools mHttpTools = new HttpTools(this);
    // The target path is the same downloadPath/tempFileName that judgeAttachmentExist has just
    // cleared, so the viewer reads only this download.
    mHttpTools.download(url, downloadPath + "/" + tempFileName, true, new HttpCallback() {
      @Override
      public void onStart() {
      }

      @Override
      public void onResult(String result) {
        Uri fileUri = Uri.parse("file://" + downloadPath + "/" + tempFileName);
        // Opens at pageNumber and reports page changes and load completion back to this activity.
        // It also adds a draggable scroll handle and 10 dp between pages.
        pdfView.fromUri(fileUri).defaultPage(pageNumber).onPageChange(OrderNoticeActivity.this)
            .enableAnnotationRendering(true).onLoad(OrderNoticeActivity.this)
            .scrollHandle(new DefaultScrollHandle(OrderNoticeActivity.this)).spacing(10) // in dp
            .load();
      }

      @Override
      public void onLoading(long count, long current) {
      }

      @Override
      public void onFinish() {
        hideWaitingDialog();
      }

      @Override
      public void onError(Exception e) {
        ToastUtil.showToast(OrderNoticeActivity.this, e.getMessage());
      }

      @Override
      public void onCancelled() {
      }
    });
  }

  //判断报告单附件文件是否存在
  private void judgeAttachmentExist() {
    // mkdirs also creates any missing parent folders. The old file is then deleted so a failed
    // download cannot leave a stale copy to be shown.
    File file = new File(downloadPath);
    if (!file.exists()) {
      file.mkdirs();
    }

    reportDocument = new File(downloadPath + "/" + tempFileName);
    if (reportDocument.exists()) {
      reportDocument.delete();
    }
  }

  @Override
  public void loadComplete(int nbPages) {
    printBookmarksTree(pdfView.getTableOfContents(), "-");
  }

  @Override
  public void onPageChanged(int page, int pageCount) {
    // The stored page is what defaultPage uses whenever the PDF is loaded into the view.
    pageNumber = page;
  }

  public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
    for (PdfDocument.Bookmark b : tree) {
      if (b.hasChildren()) {
        printBookmarksTree(b.getChildren(), sep + "-");
      }
    }
  }

  @OnClick(R.id.lly_back)
  public void onViewClicked() {
    // The back bar behaves like the system back key.
    onBackPressed();
  }
}
