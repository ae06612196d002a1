/*
 * Game entry Activity. After the framework's onCreate it notifies the Oasis SDK, then builds
 * GamePlatformSdk, whose constructor initialises the SDK, and registers it with PlatformHelper.
 */
package com.obsalio.x3dgame.lvzhou;

import android.content.Context;
import android.os.Bundle;

import com.oasissdk.common.OasisSDK;
import com.xzg.x3dgame.X3DGameActivity;
import com.xzg.x3dgame.lib.PlatformHelper;

public class MainActivity extends X3DGameActivity {

    private Context mContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OasisSDK.onCreate(this);
        PlatformHelper.init(new GamePlatformSdk(this), this);

    }
}
