/*
 * Adapts the QuataVan channel callbacks to one of two SDK paths, chosen by the IS_STANDARD
 * parameter read in onInit: the static JoloSDK API or the JuLeManager singleton. All configuration
 * strings come from ParamsManager, which the constructor initialises if needed. Init, login,
 * logout and payment results arrive later through onActivityResult. There, signed extras are
 * checked with RsaSign against JOLO_PUBLIC_KEY before the base class success or failure callbacks
 * fire. onPayment first posts the order to the GET_ORDER_SIGN endpoint and starts the SDK payment
 * only once a signature returns. It also sends the userId and session captured at login, which
 * stay null until a login result has been received.
 */
package com.quatavan.android.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import okhttp3.Response;
import com.pelterel.sdk.JoloSDK;
import com.torvanex.JuLeManager;
import com.torvanex.Order;
import com.torvanex.ResultOrder;
import com.torvanex.RsaSign;
import com.yw.ParamsManager;
import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.event.YWHttpListener;
import com.quatavan.android.event.YWLifecycleListener;
import com.quatavan.android.utils.YWUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * SDK 渠道实现（JoloSDK / JuLeManager）
 */
public class LongMaoChannel extends QuataVanChannel implements YWLifecycleListener {

    static final String TAG = "SDK QUATAVAN";
    /**
     * Parameter key whose value replaces the sdk code passed to setSdkCode.
     */
    static final String FLAG = "flag";

    /**
     * Keys looked up in ParamsManager; IS_STANDARD goes through Boolean.parseBoolean, so only the
     * text "true" in any letter case selects the JoloSDK path.
     */
    static final String IS_STANDARD = "IS_STANDARD";
    static final String GET_ORDER_SIGN = "GET_ORDER_SIGN";
    static final String CP_GAME_CODE = "CP_GAME_CODE";
    static final String CP_NOTIFY_URL = "CP_NOTIFY_URL";
    static final String JOLO_PUBLIC_KEY = "JOLO_PUBLIC_KEY";

    private String gameCode;
    /**
     * Set in onInit; every later SDK call branches on it, so a call made before onInit takes the
     * JuLeManager branch because of the default false.
     */
    private boolean isStandard;

    /**
     * 是否 已经 初始化
     */
    private boolean isSdkInit;
    /**
     * 是否 隐私政策 弹框
     */
    private final boolean isShowPrivacy = true;

    /**
     * Refreshed from getActivity() in onProtocol, onInit and onLogin; logout, exit, payment and
     * the destroy check all use whatever value was stored last.
     */
    private Activity activity;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * session
     */
    private String session;

    private Dialog exitDialog;

    private QuataVanRole brsdkRole;
    /**
     * Holds the latest payment request; both the HTTP callback and onActivityResult report results
     * with whatever request this field holds at that moment.
     */
    private QuataVanPay brsdkPay;

    private boolean canLogin = true;

    private boolean needDoLogin=false;

    /**
     * Registers this instance as its own lifecycle listener and initialises ParamsManager once,
     * guarded by isInit.
     */
    public LongMaoChannel() {
        addOnLifecycleListener(this);
        if (!ParamsManager.getInstance().isInit()) {
            ParamsManager.getInstance().init(getContext());
        }
    }

    /**
     * Both incoming arguments are ignored: the code becomes the FLAG parameter and the name
     * becomes that value plus "_sdk", e.g. flag "abc" gives name "abc_sdk".
     */
    @Override
    public void setSdkCode(String sdkCode, String sdkName) {
        if (!ParamsManager.getInstance().isInit()) {
            Log.e(TAG, "setSdkCode init");
            ParamsManager.getInstance().init(getContext());
        }
        sdkCode = ParamsManager.getInstance().getStringParam(FLAG);
        Log.e(TAG, FLAG + ":" + sdkCode);
        super.setSdkCode(sdkCode, sdkCode + "_sdk");
    }

    /**
     * No dialog is shown here; the protocol step is reported as accepted at once.
     */
    @Override
    public void onProtocol() {
        Log.e(TAG, "onProtocol");
        activity = getActivity();
        onProtocolEnd(true);
    }

    /**
     * Init success is not reported here; onInitSuccess is called only when request code 1000
     * reaches onActivityResult. On the JuLeManager path this instance is also set as the manager's
     * listener.
     */
    @Override
    public void onInit(QuataVanState state) {
        Log.e(TAG, "init:" + state.toString());
        activity = getActivity();
        isStandard = Boolean.parseBoolean(ParamsManager.getInstance().getStringParam(IS_STANDARD));
        gameCode = ParamsManager.getInstance().getStringParam(CP_GAME_CODE);

        if(isStandard){
            JoloSDK.initJoloSDK(activity, gameCode,null,true);
        }else{
            JuLeManager.getInstance().setListener(this);
            JuLeManager.getInstance().initSDK(activity, gameCode,true);
        }
    }

    /**
     * Only opens the SDK login; user id and session come back through request code 102 in
     * onActivityResult, and onLoginSuccess is called there after the signature check.
     */
    @Override
    public void onLogin(boolean isChange) {
        Log.e(TAG, "onLogin canLogin:" + canLogin);
        activity = getActivity();
        needDoLogin=false;
        if(isStandard){
            JoloSDK.loginAuto(activity);
        }else{
            JuLeManager.getInstance().login(activity);
        }
    }

    /**
     * Null or empty strings become "无"; the two-argument overload substitutes the given default
     * instead.
     */
    private String fmtNull(String s) {
        return TextUtils.isEmpty(s) ? "无" : s;
    }

    private String fmtNull(String s, String defStr) {
        return TextUtils.isEmpty(s) ? defStr : s;
    }

    /**
     * No SDK call is made; the role is stored and success is reported straight away.
     */
    @Override
    public void onUpRole(QuataVanState state, QuataVanRole role) {
        Log.e(TAG, "onUpRole:" + role.toString());
        brsdkRole = role;

        String serverId = fmtNull(role.getServerId());
        String serverName = fmtNull(role.getServerName());
        String roleName = fmtNull(role.getRoleName());
        String roleId = fmtNull(role.getRoleId());
        String roleLevel = fmtNull(role.getRoleLevel(), "1");
        String diamond = fmtNull(role.getBalance(), "0");
        String viplevel = fmtNull(role.getVipLevel());
        String createTime = fmtNull(role.getCreateTime());

        onUpRoleSuccess(brsdkRole);
    }

    @Override
    public void onPayment(QuataVanPay pay) {
        Log.e(TAG, "onPayment:" + pay.toString());
        brsdkPay = pay;

        // The price string is passed unchanged as the amount, both in the Order and in the signing
        // request.
        String fee = pay.getProductPrice();
        String game_name = YWUtils.getAppName();
        String order_id = brsdkPay.getOrderNum();

        String productId = brsdkPay.getProductId();
        String productName = brsdkPay.getProductName();
        // A missing description falls back to the product name.
        String productDesc = fmtNull(brsdkPay.getProductDesc(), productName);

        String notifyUrl = ParamsManager.getInstance().getStringParam(CP_NOTIFY_URL);

        // This JSON is what the SDK receives along with the server signature; the POST below
        // repeats the same values under snake_case keys.
        Order order = new Order();
        order.setGameCode(gameCode);
        order.setGameName(game_name);
        order.setGameOrderid(order_id);
        order.setProductID(productId);
        order.setProductName(productName);
        order.setProductDes(productDesc);
        order.setAmount(fee);
        order.setNotifyUrl(notifyUrl);
        order.setUsercode(userId);
        order.setSession(session);
        final String orderStr = order.toJsonOrder();

        // 调用后台接口进行签名的获取
        Map<String,Object> params = new HashMap<>();
        params.put("game_name",game_name);
        params.put("game_code",gameCode);
        params.put("game_order_id",order_id);
        params.put("product_id",productId);
        params.put("product_name",productName);
        params.put("product_des",productDesc);
        params.put("amount",fee);
        params.put("notify_url",notifyUrl);
        params.put("user_code",userId);
        params.put("session_id",session);
        // Payment starts only when the response JSON has status 0; the signature is read from
        // "data". E.g. {"status":0,"message":"ok","data":"abc"} starts payment with sign "abc".
        // Any other status, or a parse error or missing field, falls through to onPaymentFailure.
        // Transport errors arrive in onFailure instead.
        YWUtils.httpPost(ParamsManager.getInstance().getStringParam(GET_ORDER_SIGN), params, new YWHttpListener(){
            @Override
            protected void onSuccess(Response response) throws Throwable {
                super.onSuccess(response);
                try {
                    String res = response.body().string();
                    JSONObject resJson = new JSONObject(res);
                    int status = resJson.getInt("status");
                    String msg = resJson.getString("message");

                    Log.e(TAG, "onPayment order : " + order_id);
                    Log.e(TAG, "onPayment get sign str : " + res);

                    if(status==0){
                        String sign = resJson.getString("data");
                        if(isStandard){
                            JoloSDK.startPay(activity, orderStr, sign);
                        }else{
                            JuLeManager.getInstance().pay(activity, orderStr, sign);
                        }
                        // Returning here skips the failure report below; every other way out of
                        // the try block counts as a failure.
                        return;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "get sign error", e);
                }
                // 获取签名失败
                onPaymentFailure(brsdkPay);
            }
            @Override
            protected void onFailure(Throwable t, String strMsg) {
                super.onFailure(t, strMsg);
                Log.e(TAG, "onPayment onFailure:"+strMsg);
                onPaymentFailure(brsdkPay);
            }
        });
    }

    /**
     * Uses the stored activity; the outcome is reported later through request code 109.
     */
    @Override
    public void onLogout(QuataVanState state) {
        Log.e(TAG, "onLogout:" + state.toString());
        if(isStandard){
            JoloSDK.logout(activity);
        }else{
            JuLeManager.getInstance().logout(activity);
        }

    }

    @Override
    public void onExit() {
        Log.e(TAG, "onExit");
        // Keeps a single exit dialog: a call while one is showing does nothing.
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        exitDialog = builder.setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The button labelled "取消" only dismisses; clearing the field lets
                                // the next onExit build a fresh dialog.
                                exitDialog.dismiss();
                                exitDialog = null;
                            }
                        })
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击确定 退出游戏
                        dialog.dismiss();
                        exitDialog = null;
                        // Finishes the activity and then ends the whole process with
                        // System.exit(0).
                        activity.finish();
                        System.exit(0);
                    }
                })
                .create();
        exitDialog.show();
    }

    @Override
    public void onFloating(boolean show) {
        // Floating-window requests are only logged.
        Log.e(TAG, "onFloating");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Releases JoloSDK only for the activity stored here, and only after request code 1000 has
        // set isSdkInit.
        if (activity == this.activity && YWUtils.isNotEmpty(activity) && isSdkInit){
            JoloSDK.releaseJoloSDK();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "resultCode:" + resultCode + " -- requestCode:" + requestCode + " -- data:" + data);
        // Request codes 1000, 102 and 103 are handled only with RESULT_OK and non-null data.
        // Request code 109 is let through with any result code, because its branch decides on
        // resultCode itself. Everything else goes to the else block.
        if ((resultCode == Activity.RESULT_OK && data != null) || requestCode == 109) {
            switch (requestCode) {
                case 1000:
                    Log.i(TAG, "init success");
                    isSdkInit=true;
                    onInitSuccess();
                    break;
                case 102: {
                    //登录成功
                    userId = data.getStringExtra("user_id");
                    session = data.getStringExtra("user_session");
                    String signature_string = data.getStringExtra("signature_string");
                    String sign = data.getStringExtra("game_signature");
                    Log.i(TAG, "login success userId:"+userId + " -- account:"+signature_string);
                    //判断验证是否通过
                    if (RsaSign.doCheck(signature_string, sign, ParamsManager.getInstance().getStringParam(JOLO_PUBLIC_KEY))) {
                        Log.i(TAG, "check login sign success");
                        canLogin = false;
                        onLoginSuccess(userId);
                    } else {
                        Log.i(TAG, "check login sign failed");
                        canLogin = true;
                        onLoginFailure("签名校验成功，用户不合法");
                    }
                }
                break;
                case 103: {
                    //支付结果
                    String sign = data.getStringExtra("pay_resp_sign");
                    String resporder = data.getStringExtra("pay_resp_order");
                    //判断验证是否通过
                    if (RsaSign.doCheck(resporder, sign, ParamsManager.getInstance().getStringParam(JOLO_PUBLIC_KEY))) {
                        // Parsed only from the verified string; result code 200 counts as success
                        // and any other code as failure.
                        ResultOrder order = new ResultOrder(resporder);
                        String amount = order.getRealAmount();
                        int resultcode = order.getResultCode();
                        String resultmsg = order.getResultMsg();
                        Log.i(TAG, "amount = " + amount);
                        Log.i(TAG, "resultcode = " + resultcode);
                        Log.i(TAG, "resultmsg = " + resultmsg);
                        if(resultcode==200){
                            onPaymentSuccess(brsdkPay);
                        }else{
                            onPaymentFailure(brsdkPay);
                        }
                    } else {
                        Log.i(TAG, "pay sing failed");
                        onPaymentFailure(brsdkPay);
                    }
                }
                break;
                // data may be null in this branch. RESULT_OK is treated as logout: the session is
                // cleared and canLogin is reset. RESULT_CANCELED reports login success again with
                // the stored userId. Any other result code does nothing.
                case 109:
                    //登录/登出结果
                    if (resultCode == Activity.RESULT_OK) {
                        //登出成功
                        session = "";
                        canLogin = true;
                        onLogoutSuccess();
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        //登录成功
                        onLoginSuccess(userId);
                    }

                    break;
            }
        }else{
            // Only request code 103 is handled here, as a payment failure; other codes without
            // RESULT_OK or data are dropped.
            switch (requestCode) {
                case 103:
                    Log.i(TAG, "pay cancel");
                    onPaymentFailure(brsdkPay);
                    break;
            }
        }
    }

    /**
     * Apart from destruction, no activity lifecycle events are acted on by this channel.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onConfiguration(Configuration newConfig) {
    }

    private void channelToast(String s) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
