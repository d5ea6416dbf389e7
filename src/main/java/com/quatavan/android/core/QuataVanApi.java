/*
 * Keeps one QuataVanApi and one channel for the whole process and passes each game call straight
 * to that channel. onAppCreate must run first: channel stays null until it does, so every other
 * method would throw a NullPointerException. The channel's lifecycle listeners get activity
 * callbacks from the application, and the host forwards configuration changes and activity results
 * here by hand.
 */
package com.quatavan.android.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.event.YWLifecycleListener;
import com.quatavan.android.event.YWResultListener;
import com.quatavan.android.platform.LongMaoChannel;
import com.quatavan.android.platform.QuataVanChannel;

/**
 * What the game calls: the application creates the channel here, and each call is handed on to it.
 */
public class QuataVanApi {

    private static final QuataVanApi instance = new QuataVanApi();

    private Application application;
    private QuataVanChannel channel;

    public static QuataVanApi getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public void onAppCreate(Application application) {
        this.application = application;
        // The application is stored on the line before because the channel's base class reads it
        // through getApplication while the channel is being built; in the other order the
        // channel's context would stay null.
        channel = new LongMaoChannel();
        // The channel reads its own code from the settings.
        channel.setSdkCode(null, null);
        // Only listeners added before this loop runs are registered for activity callbacks, while
        // onConfiguration and onActivityResult read the list again on every call.
        for (YWLifecycleListener listener : channel.getLifecycleListeners()) {
            application.registerActivityLifecycleCallbacks(listener);
        }
    }

    /**
     * Configuration changes are not part of the activity callbacks, so the host has to pass them
     * here itself.
     */
    public void onConfiguration(Configuration newConfig) {
        for (YWLifecycleListener listener : channel.getLifecycleListeners()) {
            listener.onConfiguration(newConfig);
        }
    }

    /**
     * GameActivity calls this from its own onActivityResult, so every listener sees each result,
     * whatever its request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (YWLifecycleListener listener : channel.getLifecycleListeners()) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void init(Activity activity, YWResultListener listener) {
        channel.init(activity, listener);
    }

    public void login(boolean isChange) {
        channel.onLogin(isChange);
    }

    public void upRole(QuataVanState state, QuataVanRole role) {
        channel.onUpRole(state, role);
    }

    public void pay(QuataVanPay pay) {
        channel.onPayment(pay);
    }

    public void logout(QuataVanState state) {
        channel.onLogout(state);
    }

    public void exit() {
        channel.onExit();
    }

    public void floating(boolean show) {
        channel.onFloating(show);
    }
}
