// Stand-in for the maker's commonlibs (not served).
package com.tools.commonlibs.common;

public enum NetType {
    TYPE_NONE, TYPE_WIFI, TYPE_MOBILE
}
