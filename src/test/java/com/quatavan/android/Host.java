package com.quatavan.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part that Robolectric leaves to the caller: runs each activity that was started, and hands
 * the result of a finished one back to the activity that started it for a result, as Android does.
 */
public final class Host {

    public static void runStarted(Activity starter) throws ClassNotFoundException {
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(starter).getNextStartedActivityForResult()) != null) {
            Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, started.intent).setup();
            Activity activity = controller.get();
            runStarted(activity);
            if (activity.isFinishing()) {
                if (started.requestCode >= 0) {
                    shadowOf(starter).receiveResult(started.intent, shadowOf(activity).getResultCode(),
                            shadowOf(activity).getResultIntent());
                }
                controller.pause().stop().destroy();
            }
        }
    }
}
