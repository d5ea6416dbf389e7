/*
 * A transparent activity runs one JoloSDK call chosen by the FLAG extra and relays the result
 * back. onCreate reads FLAG and that action's extras, which JuLeManager puts on the intent, then
 * calls the matching JoloSDK method with this activity. onActivityResult passes the result to the
 * listener registered on JuLeManager, if it is still reachable, and then finishes. The activity
 * therefore lives only until the first result comes back.
 */
package com.torvanex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.pelterel.sdk.JoloSDK;
import com.quatavan.android.event.YWLifecycleListener;

public class JuleActivity extends Activity {

    public static final String FLAG = "flag";

    public static final String ORDER = "order";
    public static final String SIGN = "joloordersign";
    public static final int SDK_PAY = 4;

    public static final int SDK_INIT = 1;
    public static final String GAME_CODE = "code";
    public static final String SHOW_PRIVACY = "showPrivacy";

    public static final int SDK_LOGIN = 2;

    public static final int SDK_LOGOUT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        // Transparent, so the game stays visible behind this activity.
        layout.setBackground(new ColorDrawable(Color.TRANSPARENT));
        setContentView(layout);
        Intent intent = getIntent();
        // A missing FLAG reads as 0, which matches no case, so no SDK call is made.
        int flag = intent.getIntExtra(FLAG, 0);
        switch (flag) {
            case SDK_INIT:
                String gameCode = intent.getStringExtra(GAME_CODE);
                boolean showPrivacy = intent.getBooleanExtra(SHOW_PRIVACY, false);
                JoloSDK.initJoloSDK(this, gameCode, null, showPrivacy);
                break;
            case SDK_LOGIN:
                JoloSDK.loginAuto(this);
                break;
            case SDK_LOGOUT:
                JoloSDK.logout(this);
                break;
            case SDK_PAY:
                // Missing extras arrive as null and are passed to startPay unchanged.
                String order = intent.getStringExtra(ORDER);
                String sign = intent.getStringExtra(SIGN);
                JoloSDK.startPay(this, order, sign);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The listener is fetched per result rather than cached, because the weak reference may
        // already be cleared.
        YWLifecycleListener listener = JuLeManager.getInstance().getListener();
        Log.e("SDK QUATAVAN", "onActivityResult, requestCode:" + requestCode + " -- resultCode:" + resultCode + " -- data:" + data);
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.e("SDK QUATAVAN", "listener is null, requestCode:" + requestCode + " -- resultCode:" + resultCode + " -- data:" + data);
        }
        // Finishes after every result, whether or not a listener received it, which returns
        // control to the calling screen.
        finish();
    }
}
