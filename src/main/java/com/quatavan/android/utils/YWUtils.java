/*
 * Static helpers for the SDK: the app label, an emptiness test and an asynchronous form POST over
 * one shared client.
 */
package com.quatavan.android.utils;

import android.content.Context;

import com.quatavan.android.core.QuataVanApi;
import com.quatavan.android.event.YWHttpListener;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class YWUtils {

    /**
     * A single OkHttpClient for all posts, so its connection pool and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * The application's label.
     */
    public static String getAppName() {
        Context context = QuataVanApi.getInstance().getApplication();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean isNotEmpty(Object object) {
        // A non-empty string such as " " counts as not empty, and so does any non-text object,
        // such as the number 0.
        return object != null && !(object instanceof CharSequence && ((CharSequence) object).length() == 0);
    }

    /**
     * Posts the params as a form, leaving out those without a value; the listener gets the answer.
     */
    public static void httpPost(String url, Map<String, Object> params, YWHttpListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() != null) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        // enqueue returns at once; OkHttp calls the listener on its own thread, and YWHttpListener
        // moves the result to the main thread.
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(listener);
    }
}
