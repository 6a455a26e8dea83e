/*
 * Declares the one callback through which every call reports its code, message and params.
 */
package com.lanvelor.fnsdk.core;

/**
 * The callback a host hands with a call; code 0 means success.
 */
public interface SsjjFNListener {
    void onCallback(int code, String msg, SsjjFNParams params);
}
