// Stand-in for the maker's commonlibs library (not served): a Volley queue per running application;
// the system property api.base, when set, replaces each URL's scheme and host.
package com.tools.commonlibs.cache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.tools.commonlibs.common.BaseApplication;

public class RequestQueueManager {
    private static BaseApplication owner;
    private static RequestQueue queue;

    public static synchronized void addRequest(Request<?> request) {
        if (owner != BaseApplication.getInstance()) {
            owner = BaseApplication.getInstance();
            queue = Volley.newRequestQueue(owner, new HurlStack(url -> System.getProperty("api.base") == null
                    ? url : url.replaceFirst("^\\w+://[^/]+", System.getProperty("api.base"))));
        }
        queue.add(request);
    }
}
