/*
 * Payment tests against a local order-signing stub, started before each test and stopped after it.
 * pay() requests payment, waits for the asynchronous post, runs any pay screen that was started
 * and returns the last result string. The tests vary the paid flag, the IS_STANDARD setting,
 * login, the server and the public key, and expect success only for a paid order whose answer
 * checks against Jolo's key.
 */
package com.quatavan.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pelterel.sdk.JoloSDK;
import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.stub.OrderSignServer;
import com.yw.ParamsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class PaymentTest extends GameTest {

    private OrderSignServer server;

    @Before
    public void startServer() throws Exception {
        server = new OrderSignServer(ParamsManager.getInstance().getStringParam("GET_ORDER_SIGN"));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
        // The paid flag is set through a static method, so it is reset here to keep it from
        // carrying over into the next test.
        JoloSDK.setPaid(false);
    }

    /**
     * Pays, and waits for the order-signing server's answer to start Jolo's pay screen or fail.
     */
    private void requestPay() throws Exception {
        QuataVanPay pay = new QuataVanPay();
        pay.setOrderNum("o1");
        pay.setProductId("gold");
        pay.setProductName("100 gold");
        pay.setProductPrice("6.00");
        api.pay(pay);
        // Stops once a pay screen was started for a result, once the last result is a pay
        // callback, or after 500 rounds of 10 ms. results is never empty here because init has
        // already added entries; an empty list would make get(-1) throw.
        for (int i = 0; i < 500 && shadowOf(game).peekNextStartedActivityForResult() == null
                && !results.get(results.size() - 1).startsWith("pay"); i++) {
            Thread.sleep(10);
            // Idling the main looper runs the callbacks that the HTTP listener posted.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String pay() throws Exception {
        requestPay();
        Host.runStarted(game);
        return results.get(results.size() - 1);
    }

    @Test
    public void paidOrderSucceedsOnTheStandardPath() throws Exception {
        initAndLogin();
        JoloSDK.setPaid(true);
        assertEquals("paySuccess:o1", pay());
    }

    @Test
    public void paidOrderSucceedsThroughJuleActivity() throws Exception {
        setParam("IS_STANDARD", "false");
        initAndLogin();
        JoloSDK.setPaid(true);
        assertEquals("paySuccess:o1", pay());
    }

    @Test
    public void unpaidAnswerFails() throws Exception {
        initAndLogin();
        assertEquals("payFailure:o1", pay());
    }

    /**
     * Without a login, the stub is expected to refuse the order, so no pay screen starts and the
     * failure callback comes back.
     */
    @Test
    public void payBeforeLoginIsRefusedByTheServer() throws Exception {
        api.init(game, this);
        Host.runStarted(game);
        assertEquals("payFailure:o1", pay());
    }

    @Test
    public void serverThatDoesNotAnswerFails() throws Exception {
        initAndLogin();
        // With the server down the post fails, and that failure is expected to reach the game as a
        // payment failure.
        server.stop();
        assertEquals("payFailure:o1", pay());
    }

    @Test
    public void payAnswerWithAWrongSignatureFails() throws Exception {
        initAndLogin();
        JoloSDK.setPaid(true);
        // The key is changed after login, so only the pay answer is checked against the foreign
        // key.
        setParam("JOLO_PUBLIC_KEY", otherPublicKey());
        assertEquals("payFailure:o1", pay());
    }

    @Test
    public void cancelledPayFails() throws Exception {
        initAndLogin();
        requestPay();
        // Instead of running the pay screen, the test answers it with RESULT_CANCELED and no data.
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        shadowOf(game).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals("payFailure:o1", results.get(results.size() - 1));
    }
}
