/*
 * An OkHttp interceptor that stamps each request with version, access-token, user-token and debug
 * headers, and adds a city query parameter to GET requests that lack one. It reads the whole
 * response body as JSON without consuming it. On code -996 it fetches a new access token with a
 * signed synchronous GET, stores it in AppConfig and resends the request with refreshed headers.
 * On -14 it clears the stored user token. Whenever stamping, sending or parsing throws, it closes
 * any first response and sends the request again.
 */
package com.jalrarix.rent.utils;

import android.util.Log;

import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.params.NetworkConfig;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renyu.commonlibrary.network.OKHttpHelper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;

@NBSInstrumented
public class TokenInterceptor implements Interceptor {

    /**
     * Every Log call in this class runs only when DEBUG is true.
     */
    private static boolean DEBUG = false;
    private static final String TAG = "Rent_Net";
    /**
     * Sent as the "debug" header on stamped requests, on retried requests and on the token fetch.
     */
    private static final String DEBUG_VALUE = "0";

    private String getReqMethodName(String reqMethodName) {
        String result = null;

        if (reqMethodName.contains("/") && reqMethodName.contains("?")) {
            result = " method=[" + reqMethodName.substring(reqMethodName.lastIndexOf("/") + 1, reqMethodName.indexOf("?")) + "] ";
        } else {
            if (reqMethodName.contains("/")) {
                result = "md=[" + reqMethodName.substring(reqMethodName.indexOf("/"), reqMethodName.length()) + "]->";
            } else {
                result = reqMethodName;
            }
        }

        return result;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        try {
            // request is replaced here so that the fallback proceed at the end resends the stamped
            // request. If addBaseParams throws, the unstamped original is sent instead.
            request = addBaseParams(chain);

            if (DEBUG) {
                Log.d(TAG, "Req->" + getReqMethodName(request.url().toString()) + request.tag() + "\nheaders:" + request.headers());
            }

            //处理响应返回，先捕获一次返回内容（检测是否为996）
            response = chain.proceed(request);

            String result = null;

            // A null body returns the response untouched. Otherwise, getBodyString reads a
            // buffered clone, so the caller can still read the full body.
            if (response.body() != null) {
                // Buffer the entire body.
                result = getBodyString(response);

                if (DEBUG) {
                    Log.d(TAG, "Rsp->:" + getReqMethodName(request.url().toString()) + "\nData:" + unicodeToString(result));
                }

                // A body that is not JSON, or has no "code", throws here. Control then reaches the
                // final proceed, which closes this response and resends the request built above.
                int retCode = NBSJSONObjectInstrumentation.init(result).getInt("code");
                if (retCode == -996) {

                    // One seconds-based timestamp is shared by the signed string and the URL, so
                    // the signature covers the same value the server receives.
                    long timeNow = System.currentTimeMillis() / 1000;
                    // Only the MD5 of this string is sent, as the signature parameter; its fields
                    // match those placed in the URL below.
                    String tokenkey = "app_id=YOUR_APP_ID&app_secret=YOUR_APP_SECRET&device_id=" + com.renyu.commonlibrary.commonutils.Utils.getUniquePsuedoID()
                            + "&rand_str=abcdefghijklmn&timestamp=" + timeNow;

                    String urlToken = NetworkConfig.URL_Host + "58bf98c1dcb63?city=nj" + "&timestamp=" + timeNow + "&app_id=YOUR_APP_ID"
                            + "&rand_str=abcdefghijklmn&signature=" + com.renyu.commonlibrary.commonutils.Utils.getMD5(tokenkey) + "&device_id=" + com.renyu.commonlibrary.commonutils.Utils.getUniquePsuedoID();

                    // The token fetch carries only version and debug headers, not the stale
                    // tokens.
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("version", "v1.0");
                    headers.put("debug", DEBUG_VALUE);

                    // 同步请求，请求到Token之后，重新访问原始接口
                    Response responseToken = OKHttpHelper.getInstance().getOkHttpUtils().syncGet(urlToken, headers);
                    // The body is read first and then closed, because reading a clone leaves the
                    // source open.
                    String resultToken = getBodyString(responseToken);
                    responseToken.body().close();

                    if (DEBUG) {
                        Log.e(TAG, "Rsp_996->:" + resultToken);
                    }

                    // Code 1 means the refresh succeeded. The access token is read from
                    // data.access_token and stored before the retry reads it back through
                    // AppConfig.
                    if (NBSJSONObjectInstrumentation.init(resultToken).getInt("code") == 1) {
                        String access_token = NBSJSONObjectInstrumentation.init(resultToken).getJSONObject("data").getString("access_token");
                        AppConfig.getInstance().putAccessToken(access_token);

                        //创建新的Request，重新请求
                        response.body().close();
                        // The -996 response body was closed just above, so only the retried
                        // response reaches the caller.
                        return createNewResponse(chain, request);
                    } else {
                        // If the refresh fails, the caller gets the original -996 response, whose
                        // body is still readable.
                        return response;
                    }
                } else if (retCode == -14) {
                    // 清除Token
                    AppConfig.getInstance().deleteUserTokenToken();
                }

            }

            // Reached for every code except a successful -996 refresh, including -14 after the
            // user token was cleared.
            return response;
        } catch (IOException ioe) {
            // These catches only print the exception; control falls through to the resend below.
            ioe.printStackTrace();
        } catch (JSONException je) {
            je.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The first response is closed before the same chain proceeds again.
        if (response != null && response.body() != null) {
            response.body().close();
        }
        // An IOException from this second send is not caught and goes to the caller.
        return chain.proceed(request);
    }

    private Response createNewResponse(Chain chain, Request request) throws IOException {
        // The headers are removed before being added again because addHeader appends, and
        // otherwise the stale token values would stay next to the new ones.
        Request newReq = request.newBuilder()
                .removeHeader("user-token")
                .removeHeader("access-token")
                .removeHeader("version")
                .removeHeader("debug")
                .addHeader("version", "v1.0")
                .addHeader("access-token", AppConfig.getInstance().getAccessToken())
                .addHeader("user-token", AppConfig.getInstance().getUserTokenToken())
                .addHeader("debug", DEBUG_VALUE)
                .build();


        if (DEBUG) {
            Log.d(TAG, "Req New->" + getReqMethodName(newReq.url().toString()) + newReq.tag() + "\nheaders:" + newReq.headers());
        }

        Response response = chain.proceed(newReq);

        if (DEBUG) {
            // Reading the body for the log uses a buffered clone, so the returned response keeps
            // its full body.
            String result = getBodyString(response);
            Log.d(TAG, "Rsp New->:" + getReqMethodName(newReq.url().toString()) + "\nData:" + result);
        }

        return response;
    }

    private Request addBaseParams(Chain chain) {
        // This uses chain.request() rather than a request passed in, so the stamping always starts
        // from the incoming request.
        Request original = chain.request();

        HttpUrl originalUrl;
        // For example, GET /list?x=1 becomes /list?x=1&city=<saved city>. POST requests and URLs
        // that already have a city parameter keep their URL.
        if (!original.url().queryParameterNames().contains("city") && original.method().equals("GET")) {
            originalUrl = original.url().newBuilder()
                    .addQueryParameter("city", LocationUtils.readCity().getCity())
                    .build();
        } else {
            originalUrl = original.url().newBuilder()
                    .build();
        }
        // addHeader appends, so headers with these names that are already on the original request
        // stay next to these.
        Request request = original.newBuilder()
                .addHeader("version", "v1.0")
                .addHeader("access-token", AppConfig.getInstance().getAccessToken())
                .addHeader("user-token", AppConfig.getInstance().getUserTokenToken())
                .addHeader("debug", DEBUG_VALUE)
                .url(originalUrl)
                .build();

        return request;
    }

    private String getBodyString(Response response) throws IOException {
        ResponseBody body = response.body();
        BufferedSource source = body.source();
        // This loads the whole body into the source's buffer. Reading a clone of that buffer
        // leaves the buffer itself unconsumed for later readers.
        source.request(Long.MAX_VALUE); // request the entire body.
        Buffer buffer = source.buffer();
        Charset UTF8 = Charset.forName("UTF-8");
        MediaType contentType = body.contentType();
        if (contentType != null) {
            contentType.charset(UTF8);
        }
        // The text is decoded as UTF-8.
        return buffer.clone().readString(UTF8);
    }

    private String unicodeToString(String str) {
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(str);
        char ch;
        while (matcher.find()) {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            str = str.replace(matcher.group(1), ch + "");
        }
        return str;
    }
}
