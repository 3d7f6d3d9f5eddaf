// Stand-in for the maker's commonlibs (not served); api.base replaces each URL's scheme and host.
package com.tools.commonlibs.cache;

import com.android.volley.*;
import com.android.volley.toolbox.*;
import com.tools.commonlibs.common.BaseApplication;

public class RequestQueueManager {
    private static BaseApplication owner;
    private static RequestQueue queue;

    public static void addRequest(Request<?> request) {
        if (owner != BaseApplication.getInstance()) {
            owner = BaseApplication.getInstance();
            queue = Volley.newRequestQueue(owner, new HurlStack(
                    url -> url.replaceFirst("^\\w+://[^/]+", System.getProperty("api.base", "$0"))));
        }
        queue.add(request);
    }
}
