/*
 * Shortens counts above 999 to one-decimal thousands: 1234 gives "1.2k", while 999 stays "999".
 */
package com.belvolix.shanhuu.common;

import java.util.Locale;

public class Utility {
    public static String IsMoreThousandNum(int num) {
        return num > 999 ? String.format(Locale.US, "%.1fk", num / 1000f) : String.valueOf(num);
    }
}
