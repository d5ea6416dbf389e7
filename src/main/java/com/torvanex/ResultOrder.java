package com.torvanex;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Jolo's answer to a pay (pay_resp_order); what it lacks or can't be read stays empty, with result code 0.
 */
public class ResultOrder {

    private JSONObject json = new JSONObject();

    public ResultOrder(String resultOrder) {
        try {
            json = new JSONObject(resultOrder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getRealAmount() {
        return json.optString("real_amount");
    }

    public int getResultCode() {
        return json.optInt("result_code");
    }

    public String getResultMsg() {
        return json.optString("result_msg");
    }
}
