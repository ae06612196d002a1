package com.oasissdk.common;

/**
 * Stand-in for the Oasis channel SDK's answer to OasisSDK.initInterface.
 */
public interface InitListener {
    void Success(String message);

    void fail(String message);
}
