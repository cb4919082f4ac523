/*
 * Shows a PDF contract downloaded from a URL and caches it under the directory passed as dirPath.
 * The local file name is the MD5 hex string of the URL plus ".pdf", so opening the same URL again
 * skips the download and shows the cached file. Otherwise FileDownloadUtils writes to that file.
 * Its callbacks go back to the UI thread to hide the progress bar and then either load the PDF or
 * show a failure toast.
 */
package com.jalrarix.rent.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.jalrarix.rent.R;
import com.jalrarix.rent.utils.FileDownloadUtils;

import java.io.File;

/**
 * 查看电子合同：下载到 dirPath 后显示，已下载过的直接打开
 */
public class PDFActivity extends AppCompatActivity {

    @BindView(R.id.pdfView)
    PDFView pdfView;

    public static void openPDF(Context context, String url, String dirPath) {
        Intent intent = new Intent(context, PDFActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("dirPath", dirPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_nav_title)).setText("电子合同");
        findViewById(R.id.ib_nav_left).setOnClickListener(v -> finish());
        String url = getIntent().getStringExtra("url");
        File dir = new File(getIntent().getStringExtra("dirPath"));
        // Creates the cache directory if needed so the download has somewhere to write.
        dir.mkdirs();
        // Example: two opens of the same contract URL map to the same file name, so the second
        // open finds the file and returns early.
        File file = new File(dir, EncryptUtils.encryptMD5ToString(url) + ".pdf");
        if (file.exists()) {
            show(file);
            return;
        }
        FileDownloadUtils.instance().downloadFile(url, file, new FileDownloadUtils.FileDownloadListener() {
            @Override
            public void onUpdateProgress(int progress, long bytesRead, long contentLength) {
            }

            @Override
            public void onDownloadSuccess(String filePath) {
                // runOnUiThread keeps the view updates in show() on the main thread, whichever
                // thread runs the callback.
                runOnUiThread(() -> show(new File(filePath)));
            }

            @Override
            public void onDownloadError() {
                runOnUiThread(() -> {
                    findViewById(R.id.pb_pdf).setVisibility(View.GONE);
                    ToastUtils.showShort("合同加载失败");
                });
            }
        });
    }

    private void show(File file) {
        // The spinner is hidden on both the cached path and the downloaded path before rendering.
        findViewById(R.id.pb_pdf).setVisibility(View.GONE);
        pdfView.fromFile(file).load();
    }
}
