// Stand-in for renyu CommonLibrary's OKHttpUtils: plain OkHttp GETs and downloads, callbacks on the main thread.
package com.renyu.commonlibrary.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OKHttpUtils {
    public interface RequestListener {
        void onStart();

        void onSuccess(String string);

        void onError();
    }

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private static Request request(String url, HashMap<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.addHeader(e.getKey(), e.getValue());
            }
        }
        return builder.build();
    }

    public Response syncGet(String url, HashMap<String, String> headers) throws IOException {
        return client.newCall(request(url, headers)).execute();
    }

    public void asyncGet(String url, HashMap<String, String> headers, RequestListener listener) {
        listener.onStart();
        client.newCall(request(url, headers)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(listener::onError);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    handler.post(listener::onError);
                    return;
                }
                String body = response.body().string();
                handler.post(() -> listener.onSuccess(body));
            }
        });
    }

    /**
     * Saves the file as dir/fileName, or under the last segment of the url's path when fileName is null;
     * onSuccess receives the saved file's path.
     */
    public void asyncDownload(String url, String dir, RequestListener listener, String fileName) {
        listener.onStart();
        List<String> segments = HttpUrl.get(url).pathSegments();
        File file = new File(dir, fileName != null ? fileName : segments.get(segments.size() - 1));
        client.newCall(request(url, null)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(listener::onError);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    file.getParentFile().mkdirs();
                    File part = new File(file.getPath() + ".part");
                    try (InputStream in = r.body().byteStream()) {
                        Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    handler.post(() -> listener.onSuccess(file.getPath()));
                } catch (IOException e) {
                    handler.post(listener::onError);
                }
            }
        });
    }
}
