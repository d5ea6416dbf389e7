package com.pelterel.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Jolo SDK, a sign-in and billing service that can't be had here. Each call starts
 * JoloActivity for a result with the request code that the channel reads. Answers are signed with
 * PRIVATE_KEY, whose public half is the JOLO_PUBLIC_KEY setting; a pay answers unpaid unless a test
 * calls setPaid(true).
 */
public class JoloSDK {

    static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAOG0YVwIibi6nkDIp3/sQI6WtGKk0t10BmhfKlt65alwtZhGYHW71ialw5+RCNhDiiLoOxkX+Is+stbYUvCOFnoBf6wzk083exar/hkeFvxCcI2ykjcm8Qkr9ihgPqXrawgo3IVQqn4QpPnTjrRMx63gQBSzwbjelUNp39cfvxOHAgMBAAECgYBJnu3W+E37/JtcJFdGichw+kVym7LQW2UvrEMDve2lvEbvmZ0jKhbrWkyaAtPwvu8S/c8xGzmOKfBp1fwPzTkVC/0V9APvoR/MUVq9t1PtFPnAHiiQMqCGmT903bkjUIWTUGTV2G3NAlM3cb/uL8CwuEHE0wJxgvb5SK3uo9LAyQJBAPgq6jY3Pq8/Xy+V3Jn27aHvcg3t8fyZdfv95zqDYrRcyxDwPg3GQKWTPB3EndnD4Xalq5IHOkbk2DvXFcy9T1UCQQDo0/lc9hXojxjF41fzfVRNMV/Cw4u/JA2/Sq4umvPGFIcaMk7i8ryrE1k5ZUE90jnt0ZStYig1XVRrJ41jtT9rAkAbALhpW8uDUBbwW5McYaTruN0lLN3myV/wIml1kXQ9AdfKqQlngEnqekHRT2KJnmm6+j3X7tdlfWMV58pkc7jdAkEAnQlUGLJWZowVrms/iBhRQtt5dlkEKcC8kPhi8UZMA58W3MFv2bzVKiIbvQ2hanwf3FrOh/87lXrElJ2RzN2TzwJBALezNDw70zRzJolZGAYMFuFqvLXzoyV+prCCEZ5Tp/rMkkLQQK7+wytQULvlF9lm70NXuOIas9+ew5MA10vY6FY=";

    static final String REQUEST = "request";
    static final String ORDER = "order";

    static String gameCode;
    static boolean paid;

    public static void initJoloSDK(Activity activity, String gameCode, String channelCode, boolean showPrivacy) {
        JoloSDK.gameCode = gameCode;
        start(activity, 1000, null);
    }

    public static void loginAuto(Activity activity) {
        start(activity, 102, null);
    }

    public static void startPay(Activity activity, String order, String sign) {
        start(activity, 103, order);
    }

    public static void logout(Activity activity) {
        start(activity, 109, null);
    }

    public static void releaseJoloSDK() {
        gameCode = null;
    }

    public static boolean isInit() {
        return gameCode != null;
    }

    /**
     * For tests only: whether a pay answers paid.
     */
    public static void setPaid(boolean paid) {
        JoloSDK.paid = paid;
    }

    private static void start(Activity activity, int requestCode, String order) {
        Intent intent = new Intent(activity, JoloActivity.class);
        intent.putExtra(REQUEST, requestCode);
        intent.putExtra(ORDER, order);
        activity.startActivityForResult(intent, requestCode);
    }
}
