package com.oasissdk.common;

/**
 * Stand-in for the Oasis channel SDK's answer to OasisSDK.exit.
 */
public interface ExitListener {
    void ExitSuccess(String message);

    void fail(String message);
}
