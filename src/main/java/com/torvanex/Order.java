/*
 * Collects one pay order through setters and renders it as JSON with toJsonOrder. The setters only
 * store values; toJsonOrder is the only reader and builds a new string on each call, so changes
 * made after a call show up only in the next one.
 */
package com.torvanex;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The order handed to Jolo's pay screen; its keys are the params that the channel posts to the
 * order-signing server.
 */
public class Order {

    private String gameCode;
    private String gameName;
    private String gameOrderid;
    private String productID;
    private String productName;
    private String productDes;
    /**
     * The amount is text and is never checked or converted here.
     */
    private String amount;
    private String notifyUrl;
    private String usercode;
    /**
     * The JSON keys do not follow the field names: session becomes session_id, usercode becomes
     * user_code, and gameOrderid becomes game_order_id.
     */
    private String session;

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameOrderid(String gameOrderid) {
        this.gameOrderid = gameOrderid;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDes(String productDes) {
        this.productDes = productDes;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String toJsonOrder() {
        // LinkedHashMap keeps insertion order, and Android's JSONObject keeps the order of the map
        // it copies, so game_name comes out before game_code, as written below.
        Map<String, String> order = new LinkedHashMap<>();
        order.put("game_name", gameName);
        order.put("game_code", gameCode);
        order.put("game_order_id", gameOrderid);
        order.put("product_id", productID);
        order.put("product_name", productName);
        order.put("product_des", productDes);
        order.put("amount", amount);
        order.put("notify_url", notifyUrl);
        order.put("user_code", usercode);
        order.put("session_id", session);
        return new JSONObject(order).toString();
    }
}
