/*
 * Forwards application creation and configuration changes to the QuataVanApi singleton;
 * attachBaseContext only calls the default implementation.
 */
package com.quatavan.android;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.quatavan.android.core.QuataVanApi;

public class YWApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the API receives a fully created application instance.
        QuataVanApi.getInstance().onAppCreate(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        QuataVanApi.getInstance().onConfiguration(newConfig);
    }

}
