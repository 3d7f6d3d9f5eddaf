/*
 * Reads the installed app's version name through the application context's PackageManager,
 * returning null if lookup fails.
 */
package com.belvolix.shanhuu.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.belvolix.shanhuu.common.AppContext;

public class Utils {
    /**
     * Any exception, including a missing package, is logged and turns into a null result, so
     * callers must handle null.
     */
    public static String getAppVersionName() {
        String version = null;
        try {
            PackageManager packageManager = AppContext.getInstance().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(AppContext.getInstance().getPackageName(),
                    0);
            version = packageInfo.versionName;
            Log.d("VersionInfo", "version=" + version);
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return version;
    }

}
