/*
 * Reads a whole file from the app's assets into a String, copying it in 1024-byte chunks and
 * decoding it with the platform default charset.
 */
package com.obsalio.x3dgame.lvzhou;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {
    public static String getStringFromAsset(Context context, String assetName) {
        AssetManager assetManager = context.getAssets();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            InputStream is = assetManager.open(assetName);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            is.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable asset yields an empty string, so callers cannot tell this
            // case apart from an empty file.
            return "";
        }
        return baos.toString();
    }
}
