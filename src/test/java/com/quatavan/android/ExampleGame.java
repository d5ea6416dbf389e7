/*
 * Walkthrough, not a check: it starts the order-signing stub, builds the game activity, and then
 * goes through init, login, role report, pay, logout and exit, printing each result. Robolectric
 * does not run the activities that the SDK starts, so Host.runStarted is called after each step
 * that may start one. Nothing is asserted; the results only go to standard output.
 */
package com.quatavan.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.core.QuataVanApi;
import com.quatavan.android.event.YWResultListener;
import com.quatavan.stub.OrderSignServer;
import com.yw.ParamsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The example, run with mvn -B test -Dtest=ExampleGame: a game that goes through each job once.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /**
     * Set by either payment callback on the main thread and read by the wait loop, which stops
     * once it is true.
     */
    private boolean payAnswered;

    @Test
    public void play() throws Exception {
        // The stub runs at the GET_ORDER_SIGN setting and is stopped only after the pay step.
        OrderSignServer server = new OrderSignServer(ParamsManager.getInstance().getStringParam("GET_ORDER_SIGN"));
        server.start();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        QuataVanApi api = QuataVanApi.getInstance();

        api.init(game, new YWResultListener() {
            public void onProtocolEnd(boolean agreed) { System.out.println("privacy: " + agreed); }
            public void onInitSuccess() { System.out.println("init"); }
            public void onLoginSuccess(String userId) { System.out.println("login: " + userId); }
            public void onLoginFailure(String message) { System.out.println("login failed: " + message); }
            public void onUpRoleSuccess(QuataVanRole role) { System.out.println("role: " + role.getRoleName()); }
            public void onPaymentSuccess(QuataVanPay pay) { payAnswered = true; System.out.println("paid: " + pay.getOrderNum()); }
            public void onPaymentFailure(QuataVanPay pay) { payAnswered = true; System.out.println("not paid: " + pay.getOrderNum()); }
            public void onLogoutSuccess() { System.out.println("logout"); }
        });
        // Agreement and init happen in activities started by init; runStarted runs them and hands
        // their results back to the game.
        Host.runStarted(game);
        api.login(false);
        Host.runStarted(game);

        QuataVanRole role = new QuataVanRole();
        role.setRoleName("hero");
        api.upRole(QuataVanState.ENTER_GAME, role);

        QuataVanPay pay = new QuataVanPay();
        pay.setOrderNum("order-1");
        pay.setProductId("gold");
        pay.setProductName("60 gold");
        pay.setProductPrice("6.00");
        api.pay(pay);
        // Waits at most 500 rounds of 10 ms, about 5 seconds. The post is answered on an OkHttp
        // thread, so each round sleeps, then idles the main looper to run posted callbacks, then
        // runs any pay screen that was started. With no answer, the loop simply ends.
        for (int i = 0; i < 500 && !payAnswered; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            Host.runStarted(game);
        }
        server.stop();

        api.logout(QuataVanState.LOGOUT);
        Host.runStarted(game);

        api.exit();
        // Clicks the exit dialog's positive button; the printout then shows whether the game is
        // finishing, and QuataVanApiTest expects it not to be.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        System.out.println("exit cancelled, game finishing: " + game.isFinishing());
    }
}
