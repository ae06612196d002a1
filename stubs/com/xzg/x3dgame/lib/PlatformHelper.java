package com.xzg.x3dgame.lib;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the X3D engine's platform helper, which no registry serves: it holds the game's sdk
 * and keeps what the sdk hands back to the game, for tests to read.
 */
public class PlatformHelper {
    public static IQdSDKAbstract sdk;
    public static Activity activity;
    /** The last login's key/value pairs; emptied when the game is told to log in again. */
    public static final Map<String, String> login = new LinkedHashMap<String, String>();
    public static int relogins;

    public static void init(IQdSDKAbstract sdk, Activity activity) {
        PlatformHelper.sdk = sdk;
        PlatformHelper.activity = activity;
    }

    public static void loginResult(String[] message) {
        login.clear();
        for (int i = 0; i + 1 < message.length; i += 2) {
            login.put(message[i], message[i + 1]);
        }
    }

    public static void relogin() {
        login.clear();
        relogins++;
    }
}
