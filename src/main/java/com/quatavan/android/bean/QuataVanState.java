package com.quatavan.android.bean;

/**
 * The moment of a call, for the logs.
 */
public enum QuataVanState {
    INIT, CREATE_ROLE, ENTER_GAME, LEVEL_UP, LOGOUT
}
