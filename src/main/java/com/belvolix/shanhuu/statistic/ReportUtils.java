/*
 * Sends a caught error to MobclickAgent analytics, using the application instance as the context.
 */
package com.belvolix.shanhuu.statistic;

import com.belvolix.shanhuu.common.AppContext;
import com.umeng.analytics.MobclickAgent;

public class ReportUtils {
    public static void reportError(Throwable error) {
        MobclickAgent.reportError(AppContext.getInstance(), error);
    }
}
