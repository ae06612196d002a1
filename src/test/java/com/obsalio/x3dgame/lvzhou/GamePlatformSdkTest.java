/*
 * Drives the game's platform calls through the sdk that MainActivity installs in PlatformHelper.
 * Each test then reads what reached OasisSDK (role reports, the last payment, the user listener)
 * and what came back to PlatformHelper (login pairs, relogin count). The tests pin when role
 * reports go out: createRole for a role new on a server, enterServer on entering, and levelUp only
 * for a higher level.
 */
package com.obsalio.x3dgame.lvzhou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.oasissdk.common.OasisSDK;
import com.oasissdk.model.PaymentInfo;
import com.xzg.x3dgame.lib.IQdSDKAbstract;
import com.xzg.x3dgame.lib.PlatformHelper;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The game's platform calls, through GamePlatformSdk as MainActivity creates it. */
@RunWith(RobolectricTestRunner.class)
public class GamePlatformSdkTest {
    private MainActivity activity;
    private IQdSDKAbstract sdk;

    @Before
    public void start() {
        // The counter is static and would otherwise carry counts from earlier tests.
        PlatformHelper.relogins = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sdk = PlatformHelper.sdk;
    }

    /** Reports the role and answers the types of the reports it made. */
    private List<String> role(int serverId, int roleId, int level, String otherParam) {
        // Clearing first limits the answer to this one call; the server name is s plus the server
        // id.
        OasisSDK.reports.clear();
        sdk._QdsetUserInfo(1, serverId, roleId, "s" + serverId, "pass", "127.0.0.1", "hero", level, otherParam);
        List<String> types = new ArrayList<String>();
        for (String[] report : OasisSDK.reports) {
            types.add(report[0]);
        }
        return types;
    }

    @Test
    public void login() {
        sdk._QdopenLogin();
        assertEquals(Arrays.asList("appid", "uid", "token", "time", "sessid", "appkey"),
                new ArrayList<String>(PlatformHelper.login.keySet()));
        assertEquals("1001", PlatformHelper.login.get("appid"));
        assertEquals("lvzhou-app-key", PlatformHelper.login.get("appkey"));
        String uid = PlatformHelper.login.get("uid");
        // The SDK makes a new uid at each login, so the second login must replace the first.
        sdk._QdopenLogin();
        assertNotEquals(uid, PlatformHelper.login.get("uid"));
    }

    @Test
    public void logoutFromTheGameAndFromTheSdk() {
        sdk._QdopenLogin();
        assertEquals(Arrays.asList("createRole", "enterServer"), role(5, 1001, 1, "1_2_3_4"));
        // A game logout clears the login pairs and counts one relogin; reporting the same role
        // again then gives only enterServer.
        sdk._Qdlogout("");
        assertEquals(1, PlatformHelper.relogins);
        assertTrue(PlatformHelper.login.isEmpty());
        assertEquals(Arrays.asList("enterServer"), role(5, 1001, 1, "1_2_3_4"));
        // A logout started by the SDK arrives through the registered listener and also counts a
        // relogin; a level rise to 2 afterwards gives enterServer, not levelUp.
        OasisSDK.userListener.onLogout(null);
        assertEquals(2, PlatformHelper.relogins);
        assertEquals(Arrays.asList("enterServer"), role(5, 1001, 2, "1_2_3_4"));
    }

    @Test
    public void payIsAnsweredUnpaid() {
        sdk._QdsetUserInfo(1, 3, 1001, "s3", "pass", "127.0.0.1", "hero", 7, "1_2_3_4");
        sdk._QdopenPay("order-9", 600, 6, 60, 3, 1001, "s3", "hero", "60 gems", "gems", 10f, "gem",
                "http://127.0.0.1/cb", "http://127.0.0.1/web", "old", "sign");
        PaymentInfo info = OasisSDK.lastPayment;
        assertEquals(1001, info.appid);
        // Traced from the call: amount 6 is the rmb argument, not price 600 or coin 60; billno is
        // the callback URL; extrainfo is server id, role id and callback URL joined by _;
        // rolelevel 7 comes from the earlier user info; uid is empty because no login ran.
        assertArrayEquals(new String[] {"lvzhou-app-key", "lvzhou", "6", "order-9", "http://127.0.0.1/cb",
                "3_1001_http://127.0.0.1/cb", "gems", "", "1001", "hero", "7", "3", ""}, new String[] {info.appKey,
                info.agent, info.amount, info.productid, info.billno, info.extrainfo, info.subject, info.istest,
                info.roleid, info.rolename, info.rolelevel, info.serverid, info.uid});
        assertTrue(ShadowLog.getLogsForTag("kk").get(0).msg.endsWith("unpaid order-9"));
    }

    @Test
    public void roleReports() {
        assertEquals(Arrays.asList("createRole", "enterServer"), role(5, 1001, 1, "c_u_p_o"));
        // With only four parts, roleCreate is c and roleUpdate is u, while bindGold, vip and party
        // come out as 6.
        assertArrayEquals(new String[] {"enterServer", "1001", "hero", "1", "5", "127.0.0.1", "6", "6", "6", "c", "u"},
                OasisSDK.reports.get(1));
        // The same role, server and level again sends nothing.
        assertEquals(Arrays.asList(), role(5, 1001, 1, "c_u_p_o"));
        assertEquals(Arrays.asList("levelUp"), role(5, 1001, 3, "c_u_p_o_v_g_y_z"));
        // With eight parts, bindGold takes the sixth part g, vip the fifth v and party the seventh
        // y.
        assertArrayEquals(new String[] {"levelUp", "1001", "hero", "3", "5", "127.0.0.1", "g", "v", "y", "c", "u"},
                OasisSDK.reports.get(0));
        // A lower level, 2 after 3, sends nothing.
        assertEquals(Arrays.asList(), role(5, 1001, 2, "c_u_p_o"));

        sdk._Qdlogout("");
        assertEquals(Arrays.asList("enterServer"), role(5, 1001, 1, "c_u_p_o"));
        sdk._Qdlogout("");
        // After a logout a role on another server, 6, counts as new and gets createRole again.
        assertEquals(Arrays.asList("createRole", "enterServer"), role(6, 1001, 1, "c_u_p_o"));
    }

    @Test
    public void quitAsksThePlayer() {
        sdk._QddoSdkQuit(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs anything the click posted before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        final int[] exitStatus = {-1};
        // System.exit would end the test JVM, so this manager passes every permission check but
        // records the exit status and throws instead.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            sdk._QddoSdkQuit(null);
            // Yes is expected to finish the activity and exit with status 0; the thrown exception
            // lands in the catch, and fail runs only if no exit came.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            fail("the process was not ended");
        } catch (SecurityException expected) {
            assertEquals(0, exitStatus[0]);
            assertTrue(activity.isFinishing());
        } finally {
            System.setSecurityManager(null);
        }
    }
}
