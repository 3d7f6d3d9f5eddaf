package com.belvolix.shanhuu.common;

import com.tools.commonlibs.common.BaseApplication;

public class AppContext extends BaseApplication {
    public static AppContext getInstance() {
        return (AppContext) BaseApplication.getInstance();
    }
}
