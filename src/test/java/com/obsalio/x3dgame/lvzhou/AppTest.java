/*
 * Robolectric tests that start the app the way its manifest wires it. The launcher intent must
 * reach PermissionsActivity, which is expected to ask for storage access unless it is already
 * granted, then start MainActivity and finish, whichever way the player answers. MainActivity is
 * then expected to bring up the Oasis SDK and pass each lifecycle step to it. The tests compare
 * OasisSDK.calls, the ordered names of the calls the SDK received, against exact sequences.
 */
package com.obsalio.x3dgame.lvzhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.oasissdk.common.OasisSDK;
import com.xzg.x3dgame.lib.PlatformHelper;
import com.xzg.x3dgame.lib.SplashHelper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The app as its manifest joins it, from the launcher to the game screen. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * RuntimeEnvironment gives the Application the manifest names, so this cast fails every test
     * in the class if that is not GameApplication.
     */
    private final GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();

    @Before
    public void clear() {
        // The call list is static, so without this step calls left by an earlier test would come
        // before this test's calls and break the exact-list comparisons.
        OasisSDK.calls.clear();
    }

    /**
     * Resolves the launcher entry from the package manager instead of naming the class, so a
     * change to the manifest's launcher shows up here; setup() then drives the activity through
     * create, start and resume, when it is expected to ask for the permission.
     */
    private PermissionsActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PermissionsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
    }

    /**
     * Requires that the permission screen's last started intent targets MainActivity and that the
     * screen is finishing, then returns the intent so a test can build MainActivity from it.
     */
    private Intent mainIntent(Activity permissions) {
        Intent next = shadowOf(permissions).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(permissions.isFinishing());
        return next;
    }

    @Test
    public void appStart() {
        // The application is expected to put its handler on the main looper and to register itself
        // as both splash listeners.
        assertSame(Looper.getMainLooper(), GameApplication.getsHandler().getLooper());
        assertSame(app, SplashHelper.getInstance().showListener);
        assertSame(app, SplashHelper.getInstance().hideListener);
    }

    @Test
    public void permissionScreenAsksThenGoesOnWhenDenied() {
        PermissionsActivity activity = launch();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // Exactly one child under the content root, the permission layout shown while the screen
        // waits.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));

        // A denial must still lead on to the game screen.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        mainIntent(activity);
    }

    @Test
    public void permissionScreenGoesOnAtOnceWhenGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionsActivity activity = launch();
        // With the permission granted before launch, no request may be recorded at all.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        mainIntent(activity);
    }

    /** The README's start: the launcher, the permission granted, then the game screen. */
    @Test
    public void start() {
        System.out.println("app: " + app.getClass().getName());
        PermissionsActivity permissions = launch();
        System.out.println("launcher: " + permissions.getClass().getName());
        ShadowActivity.PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();
        System.out.println("asked for: " + Arrays.toString(request.requestedPermissions) + ", granted");
        permissions.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // MainActivity is built from the very intent the permission screen sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent(permissions)).setup().get();
        System.out.println("game screen: " + main.getClass().getName() + ", sdk calls " + OasisSDK.calls);
        String tag = ShadowLog.getLogsForTag("ditch_tag").get(0).msg;
        System.out.println("channel tag: " + tag);

        // The SDK records Success only for a non-zero app id and a non-empty key, so a missing
        // value would show here as fail.
        assertEquals(Arrays.asList("onCreate", "initInterface 1001 lvzhou-app-key Success", "onStart", "onResume"),
                OasisSDK.calls);
        assertEquals("lvzhou", tag);
        assertTrue(PlatformHelper.sdk instanceof GamePlatformSdk);
        assertSame(main, PlatformHelper.activity);
        assertTrue(OasisSDK.userListener != null);
    }

    @Test
    public void lifecycleReachesTheSdk() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // restart() runs onRestart and then onStart, yet the expected list shows only onStart
        // there, so the restart itself leaves no entry.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        Intent request = new Intent(app, PermissionsActivity.class);
        // Request code 7 delivered back through the shadow makes Android call onActivityResult,
        // which must reach the SDK once.
        controller.get().startActivityForResult(request, 7);
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("onCreate", "initInterface 1001 lvzhou-app-key Success", "onStart", "onResume",
                "onPause", "onStop", "onStart", "onResume", "onNewIntent", "onActivityResult", "onPause", "onStop",
                "onDestroy"), OasisSDK.calls);
    }
}
