/*
 * Robolectric tests of the reply screen against a loopback ReplyServer. Each test starts a server
 * and points the api.base property at it, so the stubbed request queue sends app traffic there.
 * Each test then opens BookCommentReplyActivity through open, which blocks until the empty view,
 * the error view or a first list row shows. The assertions pin down the visible texts, the retry
 * and write flows, and paging.
 */
package com.belvolix.shanhuu;

import static com.belvolix.shanhuu.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.*;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.belvolix.shanhuu.activity.*;
import com.belvolix.shanhuu.bean.BookCommentBean;
import com.belvolix.shanhuu.common.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.*;
import java.time.Duration;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import server.ReplyServer;

@RunWith(RobolectricTestRunner.class)
public class BookCommentReplyActivityTest {
    ReplyServer server;

    // Opens the screen on a comment of the topic (or none) and waits for the answer.
    static ActivityController<BookCommentReplyActivity> open(Integer topicId) throws InterruptedException {
        // Gson accepts these unquoted keys. The fixed values give the header poster Ann, replies
        // 1234 (expected as "1.2k") and views 999. postTime is in seconds and is expected to show
        // in UTC as the time string asserted below.
        BookCommentBean comment = topicId == null ? null : new Gson().fromJson("{bookId:7,topicId:" + topicId
                + ",poster:Ann,postTime:1700000000,replies:1234,views:999}", BookCommentBean.class);
        ActivityController<BookCommentReplyActivity> controller = Robolectric.buildActivity(BookCommentReplyActivity.class,
                new Intent().putExtra("bookCommentBean", comment));
        Activity screen = controller.setup().get();
        // Any one of the three end states counts as the first load having finished, whether it
        // succeeded, failed or came back empty.
        await(() -> shown(screen, commont_null) || shown(screen, loading_error) || screen.<RecyclerView>findViewById(lv_comment).getChildCount() > 0);
        return controller;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            // 500 rounds of at least 10 ms each make a screen that never settles fail after about
            // five seconds instead of hanging.
            assertTrue("timed out", i < 500);
            Thread.sleep(10);
            // Volley posts its responses to the main looper, which Robolectric keeps paused.
            // idleFor advances that looper's clock and runs the callbacks that are due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Joins the text of each TextView id with a trailing ';', giving strings such as "Ann;" that
     * the assertions compare whole.
     */
    static String texts(View view, int... ids) {
        String texts = "";
        for (int id : ids)
            texts += ((TextView) view.findViewById(id)).getText() + ";";
        return texts;
    }

    @Before
    public void startServer() throws Exception {
        // Post times are formatted in the default time zone, so fixing it to UTC keeps the
        // expected time string stable on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Port 0 lets the system pick a free port, which base() then reports.
        server = new ReplyServer(0);
        System.setProperty("api.base", server.base());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheCommentThenTheErrorViewThatRetriesAndTheEmptyViewThatOpensTheWriteScreen() throws Exception {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo active = network.getActiveNetworkInfo();
        // With no active network, the first load is expected to show the error view and hide the
        // list.
        shadowOf(network).setActiveNetworkInfo(null);
        Activity screen = open(3).get();
        assertTrue(shown(screen, loading_error) && !shown(screen, lv_comment));
        shadowOf(network).setActiveNetworkInfo(active);
        // Tapping the error view after the network returns must retry the load. The retry is
        // expected to end on the empty view with the error view gone.
        screen.findViewById(loading_error).performClick();
        await(() -> shown(screen, commont_null) && !shown(screen, loading_error));
        // The header must show the title, the bean's poster, its time in UTC, and 1234 replies
        // shortened to 1.2k beside 999 views, separated by a tab.
        assertEquals("评论详情;Ann;2023-11-14 22:13;回复 1.2k \t 浏览 999;暂无回复，快来抢沙发;", texts(screen.getWindow().getDecorView(),
                title, tv_comment_nickname, tv_comment_time, tv_comment_reply, tv_comment_null));
        assertFalse(shown(screen, tv_comment_title) || shown(screen, lv_comment));
        // The empty view must start another activity.
        screen.findViewById(commont_null).performClick();
        assertNotNull(shadowOf(screen).getNextStartedActivity());
        // Back must finish the screen. A screen opened with a null bean must still let the write
        // icon start an activity.
        screen.findViewById(iv_download_back).performClick();
        Activity bare = open(null).get();
        bare.findViewById(iv_write_comment).performClick();
        assertTrue(screen.isFinishing() && shadowOf(bare).getNextStartedActivity() != null);
    }

    @Test
    public void showsAWrittenReplyFirstOnReturnAndTheNextPageAtTheEndUntilAShortPage() throws Exception {
        // Seventeen replies are posted straight to the server for topic 1. With the one written
        // through the UI, that makes 18, so the later count of 21 relies on three replies already
        // stored for the topic.
        for (int i = 0; i < 17; i++) {
            URLConnection post = new URL(server.base() + "/v1/replies?type=topic").openConnection();
            post.setDoOutput(true);
            post.getOutputStream().write(("{topicId:1,content:r" + i + "}").getBytes());
            // Reading the response is what sends the POST and waits for it to finish.
            post.getInputStream().close();
        }
        ActivityController<BookCommentReplyActivity> controller = open(1);
        Activity screen = controller.get();
        screen.findViewById(iv_write_comment).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The bean's int bookId 7 must reach the write screen as the string "7".
        assertEquals("7", intent.getStringExtra("bookid"));
        Activity write = Robolectric.buildActivity(WriteCommentActivity.class, intent).setup().get();
        // Sending empty text must only show the empty-content toast and keep the screen open.
        write.findViewById(btn_send).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(et_content)).setText("写得好");
        write.findViewById(btn_send).performClick();
        // The write screen finishes only once the server answers with errorcode 0.
        await(write::isFinishing);
        // Pausing then resuming mimics coming back from the write screen. The new reply must then
        // come first, and both counts must read 21.
        controller.pause().resume();
        RecyclerView rows = screen.findViewById(lv_comment);
        rows.scrollBy(0, 300);
        await(() -> rows.getChildCount() > 0 && texts(rows.getChildAt(0), tv_comment_content).equals("写得好;"));
        assertEquals("(21);回复 21 \t 浏览 999;", texts(screen.findViewById(linear_reply_top), reply_count, tv_comment_reply));
        // Reaching the end binds the trailing loading row, which asks the adapter's listener for
        // the next page. The data must then grow to 21 rows.
        rows.scrollToPosition(20);
        await(() -> ((BaseQuickAdapter<?>) rows.getAdapter()).getData().size() == 21);
        // An item count equal to the data size means no loading row remains after the short page.
        assertEquals(21, rows.getAdapter().getItemCount());
        // The avatar in a row near the end must end up as the server's image, checked through a
        // fixed top-left pixel color.
        ImageView avatar = rows.getChildAt(rows.getChildCount() - 2).findViewById(riv_detail_comment_avatar);
        await(() -> ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(0, 0) == 0xFF3A7BD5);
    }

    @Test
    public void versionGoesWithEveryRequest() {
        // The suffix must carry the app's version name, which the test build is expected to report
        // as 1.0.
        assertEquals("&version=1.0", CommonUtils.getPublicGetArgs());
    }
}
