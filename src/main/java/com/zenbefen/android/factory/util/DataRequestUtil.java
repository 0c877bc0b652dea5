/*
 * Sends form POST requests on a cached thread pool and posts each outcome to the main thread. A
 * 2xx response body goes to SuccessResponseListener. Anything else, such as another status with
 * its body or the text of an exception, goes to ErrorResponseListener.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests off the main thread and hands each answer to its listener on the main thread.
 */
public class DataRequestUtil {
    private static DataRequestUtil instance;
    /**
     * A cached pool runs each request on an idle thread or a new one, so requests do not queue
     * behind each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so both listeners run on the UI thread and may update views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created once, lazily; synchronized so that concurrent first calls get the same object.
     */
    public static synchronized DataRequestUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DataRequestUtil();
        }
        return instance;
    }

    /**
     * Posts the params as a form to the url.
     */
    public void post(final String url, final SuccessResponseListener success, final ErrorResponseListener error,
                     final HashMap<String, Object> params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String answer;
                boolean ok = false;
                try {
                    StringBuilder form = new StringBuilder();
                    // For example, {a: 1, b: "x y"} becomes "a=1&b=x+y", since URLEncoder turns a
                    // space into "+". A null value is sent as "null", and the pair order follows
                    // the HashMap.
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        if (form.length() > 0) {
                            form.append('&');
                        }
                        form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // A 15-second limit applies to each of connect and read; a timeout ends in the
                    // catch block and so on the error path.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    // Turning on output makes HttpURLConnection send a POST.
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    int code = conn.getResponseCode();
                    // Any status from 200 to 299 counts as success; for example, a 404 becomes the
                    // error text "HTTP 404 " followed by the body.
                    ok = code >= 200 && code < 300;
                    // getErrorStream can be null, and in that case the body stays "".
                    InputStream in = ok ? conn.getInputStream() : conn.getErrorStream();
                    String body = "";
                    if (in != null) {
                        body = Util.readAll(in);
                        in.close();
                    }
                    answer = ok ? body : "HTTP " + code + " " + body;
                    conn.disconnect();
                } catch (Exception e) {
                    // A bad url, a refused connection, a null params map or a timeout all end
                    // here, and the exception's text is sent on as the message.
                    answer = e.toString();
                }
                // These locals are final copies, so the Runnable posted to the main thread can
                // read them.
                final boolean succeeded = ok;
                final String result = answer;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener for whichever outcome happens must not be null.
                        if (succeeded) {
                            success.successResponse(result);
                        } else {
                            error.errorResponse(result);
                        }
                    }
                });
            }
        });
    }

    public interface SuccessResponseListener {
        void successResponse(String response);
    }

    public interface ErrorResponseListener {
        void errorResponse(String error);
    }
}
