package com.xzg.x3dgame.lib;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the X3D engine's platform interface, which no registry serves: the calls the game
 * makes to its channel sdk.
 */
public abstract class IQdSDKAbstract {
    public abstract void _Qdinit(Activity activity);

    public abstract void _QdonStart();

    public abstract void _QdonRestart();

    public abstract void _QdonResume();

    public abstract void _QdonDestory();

    public abstract void _QdonStop();

    public abstract void _QdonNewIntent(Intent intent);

    public abstract void _QdonActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void _QdonPause();

    public abstract void _QdshowDialog(String str, String str2);

    public abstract void _QddoSdkQuit(Runnable runable);

    public abstract void _Qdexit();

    public abstract boolean _QdisSdkQuit();

    public abstract void _QdCallSdkFuncFromLua(String func, String param, String callback);

    public abstract void _QdopenLogin();

    public abstract void _QdopenUserPanel();

    public abstract void _Qdlogout(String str);

    public abstract void _QdopenPay(String orderNo, int price, int rmb, int coin, int serverId, int roleId,
            String serverName, String roleName, String description, String extra, float coinrate,
            String currencyname, String callbackUrl, String webCallbackUrl, String sign_old, String sign);

    public abstract void _QdopenYYBLogin(int type);

    public abstract void _QdsetUserInfo(int sdkid, int serverid, int roleid, String servername, String serverpassport,
            String serverip, String rolename, int role_level, String other_param);
}
