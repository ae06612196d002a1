package com.oasissdk.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.oasissdk.model.LoginMessageinfo;
import com.oasissdk.model.PaymentInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Oasis channel SDK, a sign-in and billing service that no registry serves and
 * that is not rebuilt here. It keeps what reaches it for tests to read, signs in with a uid and
 * token made at the call, never takes a payment (it answers unpaid) and asks the player before an
 * exit.
 */
public class OasisSDK {
    /** The names of the calls that reached the SDK, in order. */
    public static final List<String> calls = new ArrayList<String>();
    /** Each setExtData report: its type, then the ten role values. */
    public static final List<String[]> reports = new ArrayList<String[]>();
    public static UserApiListenerInfo userListener;
    public static PaymentInfo lastPayment;

    public static void onCreate(Activity activity) { calls.add("onCreate"); }

    public static void onStart(Activity activity) { calls.add("onStart"); }

    public static void onResume(Activity activity) { calls.add("onResume"); }

    public static void onPause(Activity activity) { calls.add("onPause"); }

    public static void onStop(Activity activity) { calls.add("onStop"); }

    public static void onDestroy(Activity activity) { calls.add("onDestroy"); }

    public static void onNewIntent(Intent intent) { calls.add("onNewIntent"); }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }

    public static void initInterface(Activity activity, int appId, String appKey, InitListener listener) {
        boolean ok = appId != 0 && appKey != null && !appKey.isEmpty();
        calls.add("initInterface " + appId + " " + appKey + (ok ? " Success" : " fail"));
        if (ok) {
            listener.Success("init " + appId);
        } else {
            listener.fail("no app id or key");
        }
    }

    public static void setUserListener(UserApiListenerInfo listener) {
        userListener = listener;
    }

    public static void login(Activity activity, int appId, String appKey, ApiListenerInfo listener) {
        calls.add("login");
        listener.onSuccess(new LoginMessageinfo("success", "login " + appId, UUID.randomUUID().toString(),
                String.valueOf(System.currentTimeMillis() / 1000), UUID.randomUUID().toString(),
                UUID.randomUUID().toString()));
    }

    public static void payment(Activity activity, PaymentInfo info, ApiListenerInfo listener) {
        calls.add("payment");
        lastPayment = info;
        listener.onSuccess("unpaid " + info.productid);
    }

    public static void setExtData(Context context, String type, String roleId, String roleName, String roleLevel,
            String serverId, String serverIp, String bindGold, String vip, String party, String roleCreate,
            String roleUpdate) {
        reports.add(new String[] {type, roleId, roleName, roleLevel, serverId, serverIp, bindGold, vip, party,
                roleCreate, roleUpdate});
    }

    public static void exit(Activity activity, final ExitListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Yes", (dialog, which) -> listener.ExitSuccess("exit"))
                .setNegativeButton("No", (dialog, which) -> listener.fail("cancelled"))
                .show();
    }
}
