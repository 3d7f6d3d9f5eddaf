// Stand-in for the maker's commonlibs library (not served).
package com.tools.commonlibs.tools;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tools.commonlibs.common.BaseApplication;
import com.tools.commonlibs.common.NetType;

public class NetUtils {
    public static NetType checkNet() {
        NetworkInfo info = BaseApplication.getInstance().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (info == null || !info.isConnected())
            return NetType.TYPE_NONE;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.TYPE_WIFI : NetType.TYPE_MOBILE;
    }
}
