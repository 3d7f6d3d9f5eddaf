package com.belvolix.shanhuu.common;

import java.util.Locale;

public class Utility {
    // A count as text: above 999 in thousands with one decimal, as 1.2k.
    public static String IsMoreThousandNum(int num) {
        return num > 999 ? String.format(Locale.US, "%.1fk", num / 1000f) : String.valueOf(num);
    }
}
