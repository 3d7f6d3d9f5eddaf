/*
 * URL-encodes text with UTF-8 form encoding, so a space becomes '+'.
 */
package com.belvolix.shanhuu.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class EncodeUtils {
    public static String encodeString_UTF8(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
