package com.oasissdk.common;

/**
 * Stand-in for the Oasis channel SDK's answer to login and payment.
 */
public class ApiListenerInfo {
    public void onSuccess(Object data) {
    }
}
