/*
 * Downloads a URL to a file through one shared OkHttpClient. downloadFile queues the request and
 * returns the call at once. DownloadCallback then streams the body into a sibling file with a
 * .part suffix, reports progress after each chunk and renames that file onto the target once the
 * stream ends. An HTTP error status or any IO failure deletes the partial file and calls
 * onDownloadError; success calls onDownloadSuccess with the target path.
 */
package com.jalrarix.rent.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to a file in the background. The listener is called on the download thread.
 */
public class FileDownloadUtils {
    private static final FileDownloadUtils INSTANCE = new FileDownloadUtils();
    /**
     * One client serves every download, so all downloads share its connection pool and dispatcher.
     */
    private final OkHttpClient mClient = new OkHttpClient();

    public static FileDownloadUtils instance() {
        return INSTANCE;
    }

    /**
     * @return the call, to cancel the download
     */
    public Call downloadFile(String url, File file, FileDownloadListener listener) {
        Call call = mClient.newCall(new Request.Builder().url(url).build());
        call.enqueue(new DownloadCallback(file, listener));
        return call;
    }

    private static class DownloadCallback implements Callback {
        private final File mFile;
        private final FileDownloadListener mListener;

        DownloadCallback(File file, FileDownloadListener listener) {
            mFile = file;
            mListener = listener;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            mListener.onDownloadError();
        }

        @Override
        public void onResponse(Call call, Response response) {
            // Writing to a separate file means the target is replaced only by a fully read body.
            File part = new File(mFile.getPath() + ".part");
            // The body is closed on every path, including the throw for a failed HTTP status.
            try (ResponseBody body = response.body()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                mFile.getParentFile().mkdirs();
                long total = body.contentLength();
                long read = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        read += n;
                        // Example: 4096 of 16384 bytes read gives 25. When the server sends no
                        // length, contentLength is -1, so progress stays 0 while the byte count
                        // still grows.
                        mListener.onUpdateProgress(total > 0 ? (int) (read * 100 / total) : 0, read, total);
                    }
                }
                if (!part.renameTo(mFile)) {
                    throw new IOException("rename " + part);
                }
                mListener.onDownloadSuccess(mFile.getPath());
            } catch (IOException e) {
                part.delete();
                mListener.onDownloadError();
            }
        }
    }

    public interface FileDownloadListener {
        void onUpdateProgress(int progress, long bytesRead, long contentLength);

        void onDownloadSuccess(String filePath);

        void onDownloadError();
    }
}
