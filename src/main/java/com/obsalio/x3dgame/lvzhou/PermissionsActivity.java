/*
 * Launch step that asks for storage write permission in a full-screen landscape layout built by
 * PermissionHelper, then starts MainActivity and closes itself. Permission and activity results
 * from the system are passed on to PermissionHelper, which invokes the callback that ends this
 * step.
 */
package com.obsalio.x3dgame.lvzhou;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.xzg.x3dgame.lib.PermissionHelper;

public class PermissionsActivity extends Activity {
    private static String TAG = "PermissionsActivity";

    /** 需要申请的权限 */
    private String[] permissionCheckList = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /** 申请权限是否为必要权限列表 */
    private String[] permissionNecessaryList = new String[] {

    };

    /**
     * 创建权限申请界面并申请权限，流程结束后跳转到游戏主界面
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // requestWindowFeature must run before setContentView or Android throws; the fullscreen
        // flag is set on the same window before the layout is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //使用PermissionHelper.createPermissionLayout()直接创建Activity布局
        setContentView(PermissionHelper.createPermissionLayout(this));

        // The necessary list is empty, so no requested permission is registered as required.
        PermissionHelper.addPermissionNecessaryList(permissionNecessaryList);

        //使用PermissionHelper.requestPermissions()直接申请权限
        PermissionHelper.requestPermissions(this, permissionCheckList, new PermissionHelper.PermissionCallback() {
            @Override
            public void callback() {
                closePermissionsActivity();
            }
        });
    }

    /**
     * 权限申请回调，转交给PermissionHelper处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Activity结果回调，转交给PermissionHelper处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionHelper.onActivityResult(requestCode, resultCode, data);
    }

    /*启动游戏主界面并关闭PermissionsActivity*/
    public void closePermissionsActivity() {
        // Calling finish() after startActivity removes this screen from the back stack, so
        // pressing Back in the game does not return here.
        Intent intent = new Intent(PermissionsActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
