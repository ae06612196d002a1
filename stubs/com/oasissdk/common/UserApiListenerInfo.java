package com.oasissdk.common;

/**
 * Stand-in for the Oasis channel SDK's user listener, told when the SDK itself logs the user out.
 */
public class UserApiListenerInfo {
    public void onLogout(Object data) {
    }
}
