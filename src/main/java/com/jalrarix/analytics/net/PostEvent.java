/*
 * Sends a session as JSON over HTTPS to every configured analytics host. post lazily sets up a TLS
 * socket factory, serializes the session once and calls httpPost for each host. httpPost streams
 * the body, then reads and decodes the response through readStream. A static block adds a default
 * host when none is configured.
 */
package com.jalrarix.analytics.net;

import android.os.Build;
import android.util.Log;

import com.jalrarix.analytics.AnalyticsConfig;
import com.jalrarix.analytics.pojo.Session;
import com.jalrarix.analytics.utils.IOUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PostEvent {
    private static final String TAG = "PostEvent";
    private static final boolean DEBUG = false;
    private static SSLSocketFactory sslSocketFactory;

    static {
        // Runs once at class load, before any request is made.
        disableConnectionReuseIfNecessary();

        if (AnalyticsConfig.getHosts() == null || AnalyticsConfig.getHosts().isEmpty()) {
            AnalyticsConfig.addHost("analytics.example");
        }
    }

    private static void initSSLSocketFactory() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Null arguments make the context use the platform's default key managers, trust
            // managers and random source.
            sslContext.init(null, null, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            // On failure the factory stays null, so the next post tries to create it again.
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

    }

    public static void post(Session session) {
        try {
            if (sslSocketFactory == null) {
                initSSLSocketFactory();
            }
            JSONObject respJson = session.toJSONObject();
            String body = NBSJSONObjectInstrumentation.toString(respJson, 1);
            for (String host : AnalyticsConfig.getHosts()) {
                // Every host receives the same body at the same fixed port and path.
                URL url = new URL("https", host, 443, "/data-web/rest/dataAcquisition/app");
                // A new stream is made for each host because httpPost reads it to the end.
                httpPost(url, IOUtils.toInputStream(body, "UTF-8"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("resource")
    private static void httpPost(URL url, InputStream in) {
        HttpsURLConnection connection = null;
        OutputStream out = null;
        InputStream content = null;
        try {
            connection = (HttpsURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            if (url.getProtocol().equalsIgnoreCase("https")) {
                connection.setSSLSocketFactory(sslSocketFactory);
            }
            connection.setDoOutput(true);
            // Chunk length 0 selects the default chunk size, so the body is streamed without being
            // buffered to work out its length.
            connection.setChunkedStreamingMode(0);
            connection.addRequestProperty("Content-Type", "application/json;charset=UTF-8");
            connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
            connection.addRequestProperty("Accept", "application/json;charset=UTF-8");
            connection.setRequestProperty("User-Agent", AnalyticsConfig.USER_AGENT);
            connection.setConnectTimeout(AnalyticsConfig.connTimeoutMs);
            connection.setReadTimeout(AnalyticsConfig.readTimeoutMs);
            out = connection.getOutputStream();
            IOUtils.copy(in, out);

            // Waits for the response status. If getInputStream then throws, for example on an
            // error status, the body is read from the error stream.
            connection.getResponseCode();
            try {
                content = new BufferedInputStream(connection.getInputStream());
            } catch (IOException e) {
                content = new BufferedInputStream(connection.getErrorStream());
            }
            String encoding = connection.getContentEncoding();
            // The response is decoded to match the gzip or deflate encoding requested in
            // Accept-Encoding; any other encoding is read as is.
            if ("gzip".equalsIgnoreCase(encoding)) {
                content = new GZIPInputStream(content);
            } else if ("deflate".equalsIgnoreCase(encoding)) {
                content = new InflaterInputStream(content);
            }
            readStream(content);
            content.close();
            out.close();
        } catch (Exception e) {
            Log.e(TAG, "PostError : " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (connection != null) {
                // Runs whether or not the request succeeds, so the connection is always released.
                connection.disconnect();
            }
        }
    }

    private static void readStream(InputStream in) throws IOException {
        String s = IOUtils.toString(in, "UTF-8");
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(s);
            // The result is checked, but the outcome is not used; only a body that can't be parsed
            // is reported, by printing it.
            json.getString("result").equals("10000");
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println(s);
        }
    }

    /**
     * Returns the gzip-compressed bytes, or null if compression throws. Closing a second time in
     * finally has no effect after a successful close.
     */
    static byte[] gzip(byte[] sb) {
        GZIPOutputStream gzos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            gzos = new GZIPOutputStream(baos);
            gzos.write(sb);
            gzos.flush();
            gzos.close();
            return baos.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            if (gzos != null) {
                try {
                    gzos.close();
                } catch (Exception e) {
                }
            }
        }
    }

    private static void disableConnectionReuseIfNecessary() {
        // Turn off HTTP keep-alive on platforms before API level 8
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }


}
