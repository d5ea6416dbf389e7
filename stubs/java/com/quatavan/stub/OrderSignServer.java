/*
 * Binds the JDK HTTP server to localhost on the given URL's port and routes that URL's path to
 * sign. sign reads the url-encoded form body and skips any pair that has no "=". Every answer from
 * sign is HTTP 200. If several params are missing, the message names the last one in PARAMS order.
 * The signing key is a new 1024-bit RSA pair made for each instance, and only its private half is
 * kept.
 */
package com.quatavan.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torvanex.Base64;
import com.torvanex.Order;
import com.torvanex.RsaSign;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the game's order-signing server (the GET_ORDER_SIGN setting), on the JDK's HTTP server.
 * From the posted form it builds the order with com.torvanex.Order, signs it with RsaSign and a key of
 * its own, and answers {"status":0,"message":...,"data":sign}; a missing or empty param gives status 1.
 */
public class OrderSignServer {

    private static final String[] PARAMS = {"game_name", "game_code", "game_order_id", "product_id",
            "product_name", "product_des", "amount", "notify_url", "user_code", "session_id"};

    private final HttpServer server;
    private final String privateKey;

    public OrderSignServer(String url) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        privateKey = Base64.encode(generator.generateKeyPair().getPrivate().getEncoded());
        URL u = new URL(url);
        server = HttpServer.create(new InetSocketAddress("localhost", u.getPort()), 0);
        server.createContext(u.getPath(), this::sign);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void sign(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String name : PARAMS) {
            if (params.get(name) == null || params.get(name).isEmpty()) {
                answer.put("status", 1);
                answer.put("message", "missing " + name);
            }
        }
        if (answer.isEmpty()) {
            Order order = new Order();
            order.setGameCode(params.get("game_code"));
            order.setGameName(params.get("game_name"));
            order.setGameOrderid(params.get("game_order_id"));
            order.setProductID(params.get("product_id"));
            order.setProductName(params.get("product_name"));
            order.setProductDes(params.get("product_des"));
            order.setAmount(params.get("amount"));
            order.setNotifyUrl(params.get("notify_url"));
            order.setUsercode(params.get("user_code"));
            order.setSession(params.get("session_id"));
            answer.put("status", 0);
            answer.put("message", "ok");
            answer.put("data", RsaSign.sign(order.toJsonOrder(), privateKey));
        }
        byte[] body = new JSONObject(answer).toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
