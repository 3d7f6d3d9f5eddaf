// Stand-in for the maker's commonlibs (not served).
package com.tools.commonlibs.tools;

import android.net.*;

import com.tools.commonlibs.common.*;

public class NetUtils {
    public static NetType checkNet() {
        NetworkInfo info = BaseApplication.getInstance().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (info == null || !info.isConnected())
            return NetType.TYPE_NONE;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.TYPE_WIFI : NetType.TYPE_MOBILE;
    }
}
