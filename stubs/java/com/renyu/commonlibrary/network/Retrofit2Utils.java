// Stand-in for renyu CommonLibrary's Retrofit2Utils: builds the app's Retrofit instances and the
// transformers that unwrap {result, message, data} answers.
package com.renyu.commonlibrary.network;

import com.renyu.commonlibrary.network.params.EmptyResponse;
import com.renyu.commonlibrary.network.params.NetworkException;
import com.renyu.commonlibrary.network.params.Response;
import com.renyu.commonlibrary.network.params.ResponseList;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Retrofit2Utils {
    private static Retrofit2Utils instance;
    private static Retrofit baseRetrofit;
    private static Retrofit imageRetrofit;

    private final String baseUrl;
    private OkHttpClient baseClient;
    private OkHttpClient imageClient;

    private Retrofit2Utils(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static synchronized Retrofit2Utils getInstance(String baseUrl) {
        if (instance == null) {
            instance = new Retrofit2Utils(baseUrl);
        }
        return instance;
    }

    public void addBaseOKHttpClient(OkHttpClient client) {
        baseClient = client;
    }

    public void baseBuild() {
        baseRetrofit = build(baseClient);
    }

    public void addImageOKHttpClient(OkHttpClient client) {
        imageClient = client;
    }

    public void imageBuild() {
        imageRetrofit = build(imageClient);
    }

    private Retrofit build(OkHttpClient client) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static Retrofit getBaseRetrofit() {
        return baseRetrofit;
    }

    public static Retrofit getImageRetrofit() {
        return imageRetrofit;
    }

    public static <T> ObservableTransformer<Response<T>, T> background() {
        return upstream -> upstream.flatMap(response -> response.getResult() == 1
                ? Observable.just(response.getData())
                : Observable.<T>error(new NetworkException(response.getResult(), response.getMessage())))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<ResponseList<T>, List<T>> backgroundList() {
        return upstream -> upstream.flatMap(response -> response.getResult() == 1
                ? Observable.just(response.getData())
                : Observable.<List<T>>error(new NetworkException(response.getResult(), response.getMessage())))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<ResponseList<T>, EmptyResponse> asyncEmptyBackground() {
        return upstream -> upstream.flatMap(response -> {
            if (response.getResult() != 1) {
                return Observable.<EmptyResponse>error(new NetworkException(response.getResult(), response.getMessage()));
            }
            EmptyResponse empty = new EmptyResponse();
            empty.setMessage(response.getMessage());
            return Observable.just(empty);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
