/*
 * A lazily created singleton forwards SDK actions to JuleActivity. initSDK, login, logout and pay
 * each start that activity with an intent whose FLAG extra selects the action, plus the extras
 * that action needs. It also holds the lifecycle listener that JuleActivity later calls with
 * activity results. The listener is kept through a weak reference, so once nothing else refers to
 * it, it can be collected and then reads as null.
 */
package com.torvanex;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quatavan.android.event.YWLifecycleListener;

import java.lang.ref.WeakReference;

public class JuLeManager {

    private static JuLeManager instance;
    private WeakReference<YWLifecycleListener> listener;

    /**
     * Synchronized so two threads making the first call at the same time cannot create two
     * instances.
     */
    public synchronized static JuLeManager getInstance() {
        if (instance == null) {
            instance = new JuLeManager();
        }
        return instance;
    }

    private JuLeManager() {

    }

    public void initSDK(Activity activity, String gameCode, boolean showPrivacy) {
        Intent intent = new Intent(activity, JuleActivity.class);
        intent.putExtra(JuleActivity.FLAG, JuleActivity.SDK_INIT);
        intent.putExtra(JuleActivity.GAME_CODE, gameCode);
        intent.putExtra(JuleActivity.SHOW_PRIVACY, showPrivacy);
        Log.e("SDK QUATAVAN", "startActivity initSDK");
        activity.startActivity(intent);
    }

    public void login(Activity activity) {
        Intent intent = new Intent(activity, JuleActivity.class);
        intent.putExtra(JuleActivity.FLAG, JuleActivity.SDK_LOGIN);
        Log.e("SDK QUATAVAN", "startActivity login");
        activity.startActivity(intent);
    }

    public void logout(Activity activity) {
        Intent intent = new Intent(activity, JuleActivity.class);
        intent.putExtra(JuleActivity.FLAG, JuleActivity.SDK_LOGOUT);
        Log.e("SDK QUATAVAN", "startActivity logout");
        activity.startActivity(intent);
    }

    public void pay(Activity activity, String order, String sign) {
        Intent intent = new Intent(activity, JuleActivity.class);
        intent.putExtra(JuleActivity.FLAG, JuleActivity.SDK_PAY);
        intent.putExtra(JuleActivity.ORDER, order);
        intent.putExtra(JuleActivity.SIGN, sign);
        Log.e("SDK QUATAVAN", "startActivity pay");
        activity.startActivity(intent);
    }

    public void setListener(YWLifecycleListener listener) {
        // Only a weak reference is held, so the caller must keep its own strong reference or later
        // results are logged and dropped.
        this.listener = new WeakReference<>(listener);
    }

    public YWLifecycleListener getListener() {
        // Null before setListener has been called, or after the listener has been garbage
        // collected.
        if (listener != null) {
            return listener.get();
        } else {
            return null;
        }
    }

}
