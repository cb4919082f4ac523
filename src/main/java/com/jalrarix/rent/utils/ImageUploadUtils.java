/*
 * Picks and uploads images. pickIntent asks for any openable image, saveImage copies the picked
 * content into a temp file in the cache, and upload sends a list of paths one at a time. concatMap
 * keeps the uploads in order and never runs two together, so the collected list matches the input
 * order, and each address also reaches uploaded as it arrives. The finished list is delivered on
 * the main thread.
 */
package com.jalrarix.rent.utils;

import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.NetworkConfig;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 依次上传本地图片，已是网络地址的原样保留；uploaded 收到每一张得到的地址
 */
public class ImageUploadUtils {

    public static Intent pickIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
    }

    /**
     * 把选中的图片复制到缓存目录，返回本地路径
     */
    public static String saveImage(Context context, Uri uri) throws IOException {
        // Each call makes a new, uniquely named file; the .jpg suffix is the same whatever type
        // was picked.
        File file = File.createTempFile("pick_", ".jpg", context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }

    public static Observable<ArrayList<String>> upload(List<String> paths, Consumer<String> uploaded) {
        RetrofitImpl impl = Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl.class);
        return Observable.fromIterable(paths)
                .concatMap(path -> {
                    // Paths that start with http pass through without a request, so one list may
                    // mix remote addresses with local files.
                    if (path.startsWith("http")) {
                        return Observable.just(path);
                    }
                    File file = new File(path);
                    return impl.uploadImage(NetworkConfig.URL_Image_Upload,
                            MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)))
                            .compose(Retrofit2Utils.<String>background());
                })
                .doOnNext(uploaded)
                .collect(ArrayList<String>::new, ArrayList::add)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }
}
