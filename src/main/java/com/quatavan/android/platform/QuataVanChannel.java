/*
 * Abstract base for a channel. init stores the game's activity and listener, then calls the
 * subclass's onProtocol. The reporting methods hand each outcome to that listener. onProtocolEnd
 * joins the two: on agreement it goes on to onInit with INIT. The listener list is shared with
 * QuataVanApi, which registers its entries with the application and passes configuration changes
 * and activity results to them.
 */
package com.quatavan.android.platform;

import android.app.Activity;
import android.content.Context;

import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.core.QuataVanApi;
import com.quatavan.android.event.YWLifecycleListener;
import com.quatavan.android.event.YWResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a channel: the hooks that it implements, and the results that it hands on to the game.
 */
public abstract class QuataVanChannel {

    /**
     * getLifecycleListeners returns this list itself, not a copy; listeners added after
     * QuataVanApi.onAppCreate has registered them get no activity callbacks.
     */
    private final List<YWLifecycleListener> lifecycleListeners = new ArrayList<>();
    /**
     * Captured when the object is built, so QuataVanApi must already have stored the application,
     * or this stays null for the channel's whole life.
     */
    private final Context context = QuataVanApi.getInstance().getApplication();
    private Activity activity;
    private YWResultListener listener;
    private String sdkCode;
    private String sdkName;

    public void addOnLifecycleListener(YWLifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    public List<YWLifecycleListener> getLifecycleListeners() {
        return lifecycleListeners;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getSdkCode() {
        return sdkCode;
    }

    public void setSdkCode(String sdkCode, String sdkName) {
        this.sdkCode = sdkCode;
        this.sdkName = sdkName;
    }

    /**
     * Must run before any reporting method, since each of them calls listener and would throw a
     * NullPointerException while it is null.
     */
    public void init(Activity activity, YWResultListener listener) {
        this.activity = activity;
        this.listener = listener;
        onProtocol();
    }

    public abstract void onProtocol();

    public abstract void onInit(QuataVanState state);

    public abstract void onLogin(boolean isChange);

    public abstract void onUpRole(QuataVanState state, QuataVanRole role);

    public abstract void onPayment(QuataVanPay pay);

    public abstract void onLogout(QuataVanState state);

    public abstract void onExit();

    public abstract void onFloating(boolean show);

    /**
     * The game hears the answer first; a refusal stops here, so no onInit runs and no
     * onInitSuccess follows.
     */
    public void onProtocolEnd(boolean agreed) {
        listener.onProtocolEnd(agreed);
        if (agreed) {
            onInit(QuataVanState.INIT);
        }
    }

    public void onInitSuccess() {
        listener.onInitSuccess();
    }

    public void onLoginSuccess(String userId) {
        listener.onLoginSuccess(userId);
    }

    public void onLoginFailure(String message) {
        listener.onLoginFailure(message);
    }

    public void onUpRoleSuccess(QuataVanRole role) {
        listener.onUpRoleSuccess(role);
    }

    public void onPaymentSuccess(QuataVanPay pay) {
        listener.onPaymentSuccess(pay);
    }

    public void onPaymentFailure(QuataVanPay pay) {
        listener.onPaymentFailure(pay);
    }

    public void onLogoutSuccess() {
        listener.onLogoutSuccess();
    }
}
