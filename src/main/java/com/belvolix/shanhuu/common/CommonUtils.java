/*
 * Query suffix for requests: "&version=" plus the URL-encoded version name, or empty when there is
 * none.
 */
package com.belvolix.shanhuu.common;

import com.belvolix.shanhuu.util.*;

public class CommonUtils {
    public static String getPublicGetArgs() {
        String version = Utils.getAppVersionName();
        return version == null ? "" : "&version=" + EncodeUtils.encodeString_UTF8(version);
    }
}
