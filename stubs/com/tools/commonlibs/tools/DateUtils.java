// Stand-in for the maker's commonlibs (not served).
package com.tools.commonlibs.tools;

import java.text.SimpleDateFormat;
import java.util.*;

public class DateUtils {
    public static String timeFormat(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}
