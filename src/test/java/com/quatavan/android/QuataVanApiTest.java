/*
 * Checks each QuataVanApi call through the channel created when the application started, with
 * results recorded by GameTest. The tests cover which activity init starts depending on
 * IS_STANDARD, login's signature check, the role and logout callbacks, the exit dialog, floating,
 * and what destroying the game does to Jolo. Tests that need SDK activities run them with
 * Host.runStarted.
 */
package com.quatavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Looper;

import com.pelterel.sdk.JoloSDK;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.platform.LongMaoChannel;
import com.yw.ParamsManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

public class QuataVanApiTest extends GameTest {

    /**
     * Peeks without removing, so a later Host.runStarted still runs the same activity; if none was
     * started, this throws a NullPointerException.
     */
    private String startedActivity() {
        return shadowOf(game).peekNextStartedActivityForResult().intent.getComponent().getClassName();
    }

    @Test
    public void appStartCreatesTheChannelWithItsSettings() {
        assertTrue(ParamsManager.getInstance().isInit());
        // Reads the application's private list of lifecycle callbacks; its first entry is expected
        // to be the channel itself, carrying the code taken from the settings.
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        assertEquals("longmao", ((LongMaoChannel) callbacks.get(0)).getSdkCode());
    }

    @Test
    public void standardInitCallsJoloOnTheGamesActivity() throws Exception {
        api.init(game, this);
        assertEquals("com.pelterel.sdk.JoloActivity", startedActivity());
        Host.runStarted(game);
        assertEquals(Arrays.asList("protocolEnd:true", "init"), results);
    }

    @Test
    public void nonStandardInitGoesThroughJuleActivity() throws Exception {
        setParam("IS_STANDARD", "false");
        api.init(game, this);
        assertEquals("com.torvanex.JuleActivity", startedActivity());
        Host.runStarted(game);
        assertEquals(Arrays.asList("protocolEnd:true", "init"), results);
    }

    @Test
    public void loginChecksJolosSignature() throws Exception {
        initAndLogin();
        // Index 2 comes after protocolEnd and init; the user id is expected as 36 lowercase hex
        // digits and dashes, the shape of a UUID string.
        assertTrue(results.get(2).matches("login:[0-9a-f-]{36}"));
    }

    @Test
    public void loginWithABadSignatureFails() throws Exception {
        // The key is changed before init, so the login answer is checked against a key it was not
        // signed with and should fail.
        setParam("JOLO_PUBLIC_KEY", otherPublicKey());
        initAndLogin();
        assertEquals("loginFailure", results.get(2));
    }

    @Test
    public void roleReportReachesTheGame() throws Exception {
        initAndLogin();
        QuataVanRole role = new QuataVanRole();
        role.setRoleId("r1");
        api.upRole(QuataVanState.ENTER_GAME, role);
        assertEquals("role:r1", results.get(3));
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        initAndLogin();
        api.logout(QuataVanState.LOGOUT);
        Host.runStarted(game);
        assertEquals("logout", results.get(3));
    }

    @Test
    public void exitCancelKeepsTheGameGoing() throws Exception {
        api.init(game, this);
        api.exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button is expected to cancel the exit: once the looper idles the dialog is
        // closed, and the game is not finishing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void floatingOnlyLogs() {
        api.floating(true);
        // Only the log under this tag shows that the call happened; results stays empty because no
        // callback reaches the game.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SDK QUATAVAN");
        assertEquals("onFloating", logs.get(logs.size() - 1).msg);
        assertTrue(results.isEmpty());
    }

    @Test
    public void destroyingTheGameAfterInitReleasesJolo() throws Exception {
        api.init(game, this);
        Host.runStarted(game);
        // A configuration change goes through the application first, and Jolo is expected to stay
        // initialised across it; only destroying the game activity is expected to release it.
        RuntimeEnvironment.getApplication().onConfigurationChanged(new Configuration());
        assertTrue(JoloSDK.isInit());
        controller.pause().stop().destroy();
        assertFalse(JoloSDK.isInit());
    }
}
