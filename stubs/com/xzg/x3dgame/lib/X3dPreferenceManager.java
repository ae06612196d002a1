package com.xzg.x3dgame.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the X3D engine's preference store, which no registry serves: the SharedPreferences
 * file of the given name.
 */
public class X3dPreferenceManager {
    private final SharedPreferences preferences;

    public X3dPreferenceManager(String name, Context context) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
