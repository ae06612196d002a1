package com.xzg.x3dgame.lib;

/**
 * Stand-in for the X3D engine's splash helper, which no registry serves: it keeps the listeners.
 */
public class SplashHelper {
    private static final SplashHelper instance = new SplashHelper();
    public onShowSplashListener showListener;
    public onHideSplashListener hideListener;

    public static SplashHelper getInstance() {
        return instance;
    }

    public void setOnShowSplashListener(onShowSplashListener listener) {
        showListener = listener;
    }

    public void setonHideSplashListener(onHideSplashListener listener) {
        hideListener = listener;
    }

    public interface onShowSplashListener {
        void showSplash();
    }

    public interface onHideSplashListener {
        void hideSplash();
    }
}
