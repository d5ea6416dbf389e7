package com.quatavan.android.event;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Result of YWUtils.httpPost, on the main thread: a response reaches onSuccess; a failed call, or a throw
 * from onSuccess, reaches onFailure.
 */
public class YWHttpListener implements Callback {

    private final Handler handler = new Handler(Looper.getMainLooper());

    protected void onSuccess(Response response) throws Throwable {
        Log.i("YWHttp", "response " + response.code() + " from " + response.request().url());
    }

    protected void onFailure(Throwable t, String strMsg) {
        Log.e("YWHttp", "request failed: " + strMsg, t);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read here, off the main thread.
        final Response buffered = response.newBuilder().body(response.peekBody(Long.MAX_VALUE)).build();
        response.close();
        handler.post(() -> {
            try {
                onSuccess(buffered);
            } catch (Throwable t) {
                onFailure(t, t.getMessage());
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.post(() -> onFailure(e, e.getMessage()));
    }
}
