/*
 * Application class that, at start-up, creates a static Handler and registers itself with the
 * SplashHelper singleton for show and hide splash callbacks, both of which it leaves empty.
 */
package com.obsalio.x3dgame.lvzhou;

import android.content.Context;
import android.os.Handler;

import com.oasissdk.common.OasisApplication;
import com.xzg.x3dgame.lib.SplashHelper;

public class GameApplication extends OasisApplication implements SplashHelper.onShowSplashListener,
        SplashHelper.onHideSplashListener {
    private static Handler sHandler;
    private SplashHelper splashHelper = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate on the main thread, so the Handler posts to the main looper;
        // getsHandler returns null before this runs.
        sHandler = new Handler();
        splashHelper = SplashHelper.getInstance();
        splashHelper.setOnShowSplashListener(this);
        splashHelper.setonHideSplashListener(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void showSplash() {
    }

    @Override
    public void hideSplash() {
    }

    public static Handler getsHandler() {
        return sHandler;
    }
}
