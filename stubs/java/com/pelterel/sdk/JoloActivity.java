/*
 * Builds the answer from the request extra and finishes at once with RESULT_OK. Request 102 gives
 * random user and session ids, signed with PRIVATE_KEY. Request 103 gives a signed pay result
 * whose amount is taken from the order, or "0" if the order can't be parsed. Any other request
 * gets an empty Intent.
 */
package com.pelterel.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torvanex.RsaSign;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Jolo SDK's screen: answers the request at once with the extras the channel reads.
 */
public class JoloActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        Map<String, Object> answer = new LinkedHashMap<>();
        switch (getIntent().getIntExtra(JoloSDK.REQUEST, 0)) {
            case 102:
                String userId = UUID.randomUUID().toString();
                String session = UUID.randomUUID().toString();
                answer.put("user_id", userId);
                answer.put("user_session", session);
                answer.put("game_code", JoloSDK.gameCode);
                String account = new JSONObject(answer).toString();
                data.putExtra("user_id", userId);
                data.putExtra("user_session", session);
                data.putExtra("signature_string", account);
                data.putExtra("game_signature", RsaSign.sign(account, JoloSDK.PRIVATE_KEY));
                break;
            case 103:
                try {
                    answer.put("real_amount", new JSONObject(getIntent().getStringExtra(JoloSDK.ORDER)).optString("amount"));
                } catch (JSONException e) {
                    answer.put("real_amount", "0");
                }
                answer.put("result_code", JoloSDK.paid ? 200 : 402);
                answer.put("result_msg", JoloSDK.paid ? "paid" : "unpaid");
                String order = new JSONObject(answer).toString();
                data.putExtra("pay_resp_order", order);
                data.putExtra("pay_resp_sign", RsaSign.sign(order, JoloSDK.PRIVATE_KEY));
                break;
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
