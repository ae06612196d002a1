package com.xzg.x3dgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.xzg.x3dgame.lib.PlatformHelper;

/**
 * Stand-in for the X3D engine's game activity, which no registry serves and which is not rebuilt
 * here: it shows a plain view and hands its lifecycle to the sdk that PlatformHelper holds.
 */
public class X3DGameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new View(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        PlatformHelper.sdk._QdonStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PlatformHelper.sdk._QdonRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatformHelper.sdk._QdonResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlatformHelper.sdk._QdonPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PlatformHelper.sdk._QdonStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlatformHelper.sdk._QdonDestory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PlatformHelper.sdk._QdonNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlatformHelper.sdk._QdonActivityResult(requestCode, resultCode, data);
    }
}
