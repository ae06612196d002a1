/*
 * Bridges the game framework's platform calls to the Oasis SDK. It reads the app id, key and
 * channel tag from string resources, initialises the SDK, forwards Activity lifecycle events, runs
 * login and payment, and reports role events. Login results and logouts flow back through
 * PlatformHelper. has_login and report_level decide which event _QdsetUserInfo reports, and the
 * role fields stored there feed later payment and report calls. A logout from either the SDK or
 * the game clears has_login, so the next role update reports entering the server again.
 */
package com.obsalio.x3dgame.lvzhou;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.oasissdk.common.ApiListenerInfo;
import com.oasissdk.common.ExitListener;
import com.oasissdk.common.InitListener;
import com.oasissdk.common.OasisSDK;
import com.oasissdk.common.UserApiListenerInfo;
import com.oasissdk.model.LoginMessageinfo;
import com.oasissdk.model.PaymentInfo;
import com.xzg.x3dgame.X3DGameActivity;
import com.xzg.x3dgame.lib.IQdSDKAbstract;
import com.xzg.x3dgame.lib.PlatformHelper;
import com.xzg.x3dgame.lib.X3dPreferenceManager;

public class GamePlatformSdk extends IQdSDKAbstract {
    private static final String         TAG                    = GamePlatformSdk.class.getName();
    private X3DGameActivity             mContext               = null;                       /*主Activity的上下文*/
    private String                      app_key                = "";
    private int                         app_id                 = 0;
    private String                      ditch_tag              = "";                         /* 渠道标签 */
    private int                         role_level             = 0;                          /* 用户等级 */
    private boolean                     has_login              = false;                      /* 是否登录 */
    private String                      uid                    = "";
    private int                         report_level;                                        /* 上次上报/传递的升级等级 */
    /**
     * Created on the first payment and then reused, so each payment call overwrites its fields.
     */
    private PaymentInfo paymentInfo = null;
    private String                      pre_key                = "";                         /* 缓存读写时的 key 前缀 */

    private String                      role_create            = "";
    private String                      role_update            = "";
    private String                      role_power             = "";
    private String                      role_online_time       = "";
    /**
     * role_vip, role_bind_gold and role_party start at "6" and are reset to it whenever
     * other_param does not carry exactly eight fields.
     */
    private String                      role_vip               = "6";
    private String                      role_bind_gold         = "6";
    private String                      role_party             = "6";
    private String                      role_server_open_day   = "6";


    public GamePlatformSdk(Activity activity) {
        this._Qdinit(activity);
    }

    @Override
    public void _Qdinit(Activity acitivty) {
        // The cast requires the host Activity to be an X3DGameActivity. A missing string resource
        // makes getIdentifier return 0 and getString throw, and xzg_app_id must hold a decimal
        // integer or parseInt throws.
        mContext = (X3DGameActivity) acitivty;
        app_id = Integer.parseInt(mContext.getString(mContext.getResources().getIdentifier("xzg_app_id", "string", mContext.getPackageName())));
        app_key = mContext.getString(mContext.getResources().getIdentifier("xzg_app_key", "string", mContext.getPackageName()));
        ditch_tag = mContext.getString(mContext.getResources().getIdentifier("xzg_ditch_tag", "string", mContext.getPackageName()));
        Log.e("ditch_tag", ditch_tag);
        InitListener initListner = new InitListener() {
            @Override
            public void Success(String message) {
                Log.e(TAG, "success: " + message);

            }

            @Override
            public void fail(String message) {
                Log.e(TAG, "fail: " + message);
            }
        };
        // Init results are only logged; no flag records whether initialisation succeeded.
        OasisSDK.initInterface(mContext, app_id, app_key, initListner);
        // The SDK's logout callback does the same as _Qdlogout: it clears the login flag and asks
        // the game to log in again.
        OasisSDK.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object data) {
                super.onLogout(data);
                has_login = false;
                PlatformHelper.relogin();
            }
        });
    }

    @Override
    public void _QdonStart() {
        OasisSDK.onStart(mContext);//至少在Activity的onStart方法中进行声明
    }

    @Override
    public void _QdonRestart() {
    }

    @Override
    public void _QdonResume() {
        OasisSDK.onResume(mContext);//至少在Activity的onResume方法中进行声明
    }

    /**
     * 最后一次退出游戏时就会执行到此处
     */
    @Override
    public void _QdonDestory() {
        OasisSDK.onDestroy(mContext);
    }

    @Override
    public void _QdonStop() {
        OasisSDK.onStop(mContext);//至少在Activity的onStop方法中进行声明
    }

    @Override
    public void _QdonNewIntent(Intent intent) {
        OasisSDK.onNewIntent(intent);
    }

    @Override
    public void _QdonActivityResult(int requestCode, int resultCode, Intent data) {
        OasisSDK.onActivityResult(mContext, requestCode, resultCode, data);
    }

    @Override
    public void _QdonPause() {
        OasisSDK.onPause(mContext);//至少在Activity的onPause方法中进行声明
    }

    @Override
    public void _QdshowDialog(String str, String str2) {
    }

    @Override
    public void _QddoSdkQuit(Runnable runable) {
        // On a confirmed exit the Activity is finished and the process is ended with
        // System.exit(0); a failed exit does nothing.
        OasisSDK.exit(mContext, new ExitListener() {
            @Override
            public void ExitSuccess(String message) {
                mContext.finish();
                System.exit(0);
            }

            @Override
            public void fail(String message) {
            }
        });
    }

    @Override
    public void _Qdexit() {
    }

    @Override
    public boolean _QdisSdkQuit() {
        return true;
    }

    @Override
    public void _QdCallSdkFuncFromLua(String func, String param, String callback) {
    }

    @Override
    public void _QdopenLogin() {
        // On success the SDK's data is cast to LoginMessageinfo, and its fields go to
        // PlatformHelper.loginResult as a flat array of alternating keys and values: appid, uid,
        // token, time, sessid, appkey. Null data is ignored.
        OasisSDK.login(mContext, app_id, app_key, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {

                    LoginMessageinfo messageinfo = (LoginMessageinfo) data;
                    String result = messageinfo.getResult();
                    String msg = messageinfo.getMsg();
                    String gametoken = messageinfo.getGametoken();
                    String time = messageinfo.getTime();
                    uid = messageinfo.getUid();
                    String sessid = messageinfo.getSessid();
                    Log.i("kk", "登录结果:" + result + "|msg" + msg + "|time" + time + "|uid" + uid);
                    String[] message = {"appid", String.valueOf(app_id), "uid", uid, "token", gametoken, "time", time, "sessid", sessid, "appkey", app_key};
                    PlatformHelper.loginResult(message);
                }
            }
        });
    }

    @Override
    public void _QdopenUserPanel() {
    }

    @Override
    public void _Qdlogout(String str) {
        has_login = false;
        PlatformHelper.relogin();
    }

    @Override
    public void _QdopenPay(String orderNo, int price, int rmb, int coin, int serverId, int roleId, String serverName, String roleName, String description, String extra, float coinrate, String currencyname, String callbackUrl, String webCallbackUrl, String sign_old, String sign) {
        // The amount comes from rmb, the product id from orderNo and the bill number from
        // callbackUrl. extrainfo joins server, role and callback URL with underscores, so serverId
        // 3 and roleId 42 give "3_42_" followed by callbackUrl. The role level is whatever the
        // last _QdsetUserInfo stored, or 0 before any call.
        if (paymentInfo == null) {
            paymentInfo = new PaymentInfo();
        }
        paymentInfo.setAppid( app_id);
        paymentInfo.setAppKey(app_key);
        paymentInfo.setAgent(ditch_tag);
        paymentInfo.setAmount(rmb+"");
        paymentInfo.setProductid(orderNo);
        paymentInfo.setBillno(callbackUrl);
        paymentInfo.setExtrainfo(serverId+"_"+roleId+"_"+callbackUrl);
        paymentInfo.setSubject(extra);
        paymentInfo.setIstest("");
        paymentInfo.setRoleid(roleId+"");
        paymentInfo.setRolename(roleName);
        paymentInfo.setRolelevel(role_level+"" );
        paymentInfo.setServerid(serverId+"");
        paymentInfo.setUid("");
        // The payment callback only logs the returned data.
        OasisSDK.payment(mContext, paymentInfo, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (data != null) {
                    Log.i("kk", "充值界面关闭" + data.toString());
                }
            }
        });
    }

    @Override
    public void _QdopenYYBLogin(int type) {
    }

    @Override
    public void _QdsetUserInfo(int sdkid, int serverid, int roleid, String servername, String serverpassport, String serverip, String rolename, int role_level, String other_param) {


        // The parameter role_level shadows the field, so this line stores it for later payments;
        // the rest of the method uses the parameter.
        this.role_level = role_level;

        // other_param must hold at least four underscore-separated fields (create, update, power
        // and online time) or indexing throws. With exactly eight, such as
        // "100_200_5000_60_3_10_7_x", it takes vip 3, bind gold 10 and party 7; any other count
        // resets these to "6".
        String[] role_param = other_param.split("_");
        role_create = role_param[0];
        role_update = role_param[1];
        role_power = role_param[2];
        role_online_time = role_param[3];
        if (role_param.length == 8) {
            role_vip = role_param[4];
            role_bind_gold = role_param[5];
            role_party = role_param[6];
        } else {
            role_vip = "6";
            role_bind_gold = "6";
            role_party = "6";
        }

        // Preferences are scoped per server and role, so server 5 and role 42 use "5_42" and the
        // create flag persists for that role only.
        pre_key = serverid + "_" + roleid;
        X3dPreferenceManager preference_role = new X3dPreferenceManager(pre_key, mContext);
        // The first update after a login reports enterServer. Once per role it is preceded by
        // createRole, when the level is 1 and the stored create_tag is still 0. Later updates
        // report levelUp only when the level exceeds the last reported one: after entering at
        // level 10, updates at 12, 12 and 11 report one levelUp at 12.
        if (has_login == false) {
            has_login = true;
            report_level = role_level;

            int create_tag = preference_role.getInt("create_tag", 0);
            if (this.role_level == 1 && create_tag == 0) {
                preference_role.putInt("create_tag", 1);
                OasisSDK.setExtData(mContext, "createRole", roleid+"", rolename, role_level+"", serverid+"", serverip, role_bind_gold,
                        role_vip, role_party, role_create, role_update);
                Log.e("report", "游戏上报：创角");


            }
            //游戏内自行上报进入服务器，切换账号的标识
            OasisSDK.setExtData(mContext, "enterServer", roleid+"", rolename, role_level+"", serverid+"", serverip, role_bind_gold,
                    role_vip, role_party, role_create, role_update);
        } else {
            //上报升级信息 游戏内自行上报升级的标识
            if (role_level > report_level) {
                report_level = role_level;
                OasisSDK.setExtData(mContext, "levelUp", roleid+"", rolename, role_level+"", serverid+"", serverip, role_bind_gold,
                        role_vip, role_party, role_create, role_update);
            }
        }
    }
}
