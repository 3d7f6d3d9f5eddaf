/*
 * Application class of the app; adds nothing to BaseApplication.
 */
package com.belvolix.shanhuu.common;

import com.tools.commonlibs.common.BaseApplication;

public class AppContext extends BaseApplication {
}
