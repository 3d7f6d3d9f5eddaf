/*
 * Counts one named analytics event through MobclickAgent for the given context.
 */
package com.belvolix.shanhuu.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMEventAnalyze {
    public static void countEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
