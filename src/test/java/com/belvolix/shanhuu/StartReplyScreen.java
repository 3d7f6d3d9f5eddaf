/*
 * Runs as a test only to print the reply screen. It reuses the other test's server setup and open,
 * then walks the view tree depth first, printing each TextView's text. The h3000dp qualifier gives
 * a very tall window, so more list rows are laid out and therefore printed.
 */
package com.belvolix.shanhuu;

import android.view.*;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The start: prints the reply screen for topic -Dtopic (default 1) against the server stand-in.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class StartReplyScreen {
    @Test
    public void start() throws Exception {
        BookCommentReplyActivityTest test = new BookCommentReplyActivityTest();
        test.startServer();
        print(BookCommentReplyActivityTest.open(Integer.getInteger("topic", 1)).get().getWindow().getDecorView());
        test.stopServer();
    }

    static void print(View view) {
        if (view instanceof TextView)
            System.out.println(((TextView) view).getText());
        // The root is printed even when hidden. Only children are filtered by visibility, so a
        // hidden child drops its whole subtree.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE)
                print(((ViewGroup) view).getChildAt(i));
    }
}
