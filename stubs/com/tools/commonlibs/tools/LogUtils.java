// Stand-in for the maker's commonlibs (not served).
package com.tools.commonlibs.tools;

import android.util.Log;

public class LogUtils {
    public static void debug(String message) {
        Log.d("LogUtils", message);
    }
}
