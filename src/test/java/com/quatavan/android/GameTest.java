/*
 * Base for the SDK tests. Before each test a fresh GameActivity is built and resumed, and the test
 * object itself is the YWResultListener: each callback becomes a short string added to results, so
 * tests can compare outcomes by position. Helpers change manifest settings, make an RSA key that
 * does not match Jolo's, and run init plus login, including the activities these start. api is the
 * process-wide singleton, so every test uses the same channel.
 */
package com.quatavan.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.core.QuataVanApi;
import com.quatavan.android.event.YWResultListener;
import com.torvanex.Base64;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

/**
 * A game on the host that Robolectric starts from the manifest; the results it gets are recorded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest implements YWResultListener {

    final QuataVanApi api = QuataVanApi.getInstance();
    /**
     * After initAndLogin, index 0 is protocolEnd, 1 is init and 2 is login, so later results start
     * at index 3.
     */
    final List<String> results = new ArrayList<>();
    ActivityController<GameActivity> controller;
    GameActivity game;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
    }

    /**
     * Changes a setting, as a new manifest would.
     */
    static void setParam(String name, String value) {
        Application app = RuntimeEnvironment.getApplication();
        // Writes into the meta-data bundle that ParamsManager reads on every call, so the new
        // value applies from the next read.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(name, value);
    }

    /**
     * A key that Jolo's answers were not signed with.
     */
    static String otherPublicKey() throws Exception {
        // A newly generated 1024-bit key, X.509-encoded by getEncoded and then Base64-encoded;
        // anything Jolo signed will not verify against it.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return Base64.encode(generator.generateKeyPair().getPublic().getEncoded());
    }

    /**
     * Each runStarted call runs the activities the step before it started and hands back their
     * results, so the callbacks have arrived before the next step.
     */
    void initAndLogin() throws Exception {
        api.init(game, this);
        Host.runStarted(game);
        api.login(false);
        Host.runStarted(game);
    }

    @Override
    public void onProtocolEnd(boolean agreed) {
        results.add("protocolEnd:" + agreed);
    }

    @Override
    public void onInitSuccess() {
        results.add("init");
    }

    @Override
    public void onLoginSuccess(String userId) {
        results.add("login:" + userId);
    }

    @Override
    public void onLoginFailure(String message) {
        // The message is dropped so that tests can compare a fixed string.
        results.add("loginFailure");
    }

    @Override
    public void onUpRoleSuccess(QuataVanRole role) {
        results.add("role:" + role.getRoleId());
    }

    @Override
    public void onPaymentSuccess(QuataVanPay pay) {
        results.add("paySuccess:" + pay.getOrderNum());
    }

    @Override
    public void onPaymentFailure(QuataVanPay pay) {
        results.add("payFailure:" + pay.getOrderNum());
    }

    @Override
    public void onLogoutSuccess() {
        results.add("logout");
    }
}
