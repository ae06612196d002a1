package com.oasissdk.common;

import android.app.Application;

/**
 * Stand-in for the Oasis channel SDK's Application, which no registry serves: a plain Application.
 */
public class OasisApplication extends Application {
}
