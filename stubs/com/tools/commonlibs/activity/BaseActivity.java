// Stand-in for the maker's commonlibs library (not served).
package com.tools.commonlibs.activity;

import android.app.Activity;

public class BaseActivity extends Activity {
}
