/*
 * Singleton that, once init has given it a Context, looks up one manifest meta-data entry per call
 * and returns it as text. isInit tells callers whether that Context is set, since getStringParam
 * needs it.
 */
package com.yw;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The settings: the application's meta-data in the manifest, read as strings.
 */
public class ParamsManager {

    private static final ParamsManager instance = new ParamsManager();

    private Context context;

    public static ParamsManager getInstance() {
        return instance;
    }

    public boolean isInit() {
        return context != null;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Reads the meta-data again on each call, so a changed value is seen at once. A missing bundle
     * or key gives null, and numbers and booleans come back through String.valueOf.
     */
    public String getStringParam(String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
