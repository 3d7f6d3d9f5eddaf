// Stand-in for the maker's commonlibs (not served).
package com.tools.commonlibs.tools;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
