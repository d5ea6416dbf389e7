/*
 * Callbacks through which the game hears each channel outcome; QuataVanChannel forwards to them
 * one for one, and onInitSuccess can only follow an agreed onProtocolEnd.
 */
package com.quatavan.android.event;

import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;

/**
 * The game's listener for the channel's results.
 */
public interface YWResultListener {

    void onProtocolEnd(boolean agreed);

    void onInitSuccess();

    void onLoginSuccess(String userId);

    void onLoginFailure(String message);

    void onUpRoleSuccess(QuataVanRole role);

    void onPaymentSuccess(QuataVanPay pay);

    void onPaymentFailure(QuataVanPay pay);

    void onLogoutSuccess();
}
