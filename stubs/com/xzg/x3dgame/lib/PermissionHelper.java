package com.xzg.x3dgame.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the X3D engine's permission helper, which no registry serves: it asks Android for
 * the permissions not yet granted and ends the flow with the callback once they are answered,
 * asking again only for a necessary permission that was denied.
 */
public class PermissionHelper {
    private static final int REQUEST_CODE = 1;
    private static List<String> necessary = new ArrayList<String>();
    private static Activity activity;
    private static PermissionCallback callback;

    public interface PermissionCallback {
        void callback();
    }

    public static View createPermissionLayout(Activity activity) {
        return new FrameLayout(activity);
    }

    public static void addPermissionNecessaryList(String[] permissions) {
        necessary = Arrays.asList(permissions);
    }

    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        PermissionHelper.activity = activity;
        PermissionHelper.callback = callback;
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        ask(missing);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && necessary.contains(permissions[i])) {
                denied.add(permissions[i]);
            }
        }
        ask(denied);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void ask(List<String> permissions) {
        if (permissions.isEmpty()) {
            callback.callback();
        } else {
            activity.requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
