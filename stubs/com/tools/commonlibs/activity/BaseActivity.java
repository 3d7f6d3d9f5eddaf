// Stand-in for the maker's commonlibs (not served).
package com.tools.commonlibs.activity;

import android.app.Activity;

public class BaseActivity extends Activity {
}
