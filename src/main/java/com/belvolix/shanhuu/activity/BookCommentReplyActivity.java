/*
 * Shows one book comment as a header and pages through its replies from the server in a list. The
 * comment arrives as a serialized intent extra, and its topic id keys every reply request. Each
 * resume clears the list, resets to page 1 and calls syncReply. syncReply parses the response,
 * appends replies to the list the adapter shares, and picks between the list, the empty view and
 * the error view. The adapter's load-more callback and the retry tap call syncReply again for the
 * page held in PAGE.
 */
package com.belvolix.shanhuu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvolix.shanhuu.R;
import com.belvolix.shanhuu.bean.BookCommentBean;
import com.belvolix.shanhuu.bean.ReplyBean;
import com.belvolix.shanhuu.common.CommonUtils;
import com.belvolix.shanhuu.common.Utility;
import com.belvolix.shanhuu.https.GetRequest;
import com.belvolix.shanhuu.https.ResponseHelper;
import com.belvolix.shanhuu.statistic.ReportUtils;
import com.belvolix.shanhuu.util.EncodeUtils;
import com.belvolix.shanhuu.util.ImageUtil;
import com.belvolix.shanhuu.util.UMEventAnalyze;
import com.belvolix.shanhuu.view.divider.HorizontalDividerItemDecoration;
import com.tools.commonlibs.activity.BaseActivity;
import com.tools.commonlibs.cache.RequestQueueManager;
import com.tools.commonlibs.common.NetType;
import com.tools.commonlibs.tools.DateUtils;
import com.tools.commonlibs.tools.LogUtils;
import com.tools.commonlibs.tools.NetUtils;
import com.tools.commonlibs.tools.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookCommentReplyActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private BookCommentBean bookCommentBean;
    private View commentNull;
    private View loadingError;
    private TextView tvCommentNull;
    private RecyclerView lvComment;
    private View ivWriteComment;
    private CommentAdapter adapterComment;
    /**
     * Number of replies asked for per request; a page that comes back exactly this full is taken
     * to mean more may follow.
     */
    private int PAGE_SIZE = 20;
    /**
     * 1-based page that the next syncReply call requests; it only goes up after a full page
     * arrives.
     */
    private int PAGE = 1;
    /**
     * The same list instance is handed to the adapter, so the replies syncReply appends to it show
     * up once the adapter is notified.
     */
    private List<ReplyBean> mCommentList = new ArrayList<>();
    /**
     * Set from the header comment; stays "0" when no comment was passed in.
     */
    private String topicId;
    private TextView title;
    private View ivBack;

    private LinearLayout linear_reply_top;
    private TextView reply_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData, which builds the adapter, runs here before onResume, so onResume can call
        // adapterComment without it being null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_comment);
        initView();
        initListener();
        initData();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        UMEventAnalyze.countEvent(this, "XS_J001");
        // Reloading from page 1 on every resume also picks up a reply posted in
        // WriteCommentActivity, since returning from it resumes this screen.
        mCommentList.clear();
        adapterComment.notifyDataSetChanged();
        PAGE = 1;
        syncReply();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_download_back);
        linear_reply_top = findViewById(R.id.linear_reply_top);
        reply_count = findViewById(R.id.reply_count);
        ivWriteComment = findViewById(R.id.iv_write_comment);
        title = findViewById(R.id.title);
        title.setText("评论详情");

        commentNull = findViewById(R.id.commont_null);
        loadingError = findViewById(R.id.loading_error);
        tvCommentNull = findViewById(R.id.tv_comment_null);
        tvCommentNull.setText(R.string.reply_no_count);
        lvComment = findViewById(R.id.lv_comment);
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        commentNull.setOnClickListener(this);
        loadingError.setOnClickListener(this);
        ivWriteComment.setOnClickListener(this);
    }


    private void initData() {
        // May be null; setTopCommentShow then does nothing and topicId falls back to "0" just
        // below.
        bookCommentBean = (BookCommentBean) getIntent().getSerializableExtra("bookCommentBean");
        setTopCommentShow();
        // Without a comment topicId is still null here, so requests use topic "0".
        if (StringUtils.isEmpty(topicId)) {
            topicId = "0";
        }

        lvComment.setLayoutManager(new LinearLayoutManager(this));
        lvComment.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.c09_divider_color))
                .sizeResId(R.dimen.divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build());

        adapterComment = new CommentAdapter(R.layout.item_comment_detail, mCommentList);
        adapterComment.setOnLoadMoreListener(this);
        adapterComment.openLoadAnimation(1);
        // Lets the adapter ask for more through onLoadMoreRequested while rows are shown in groups
        // of PAGE_SIZE.
        adapterComment.openLoadMore(PAGE_SIZE, true);
        View loadingView = getLayoutInflater().inflate(R.layout.custom_loading,
                (ViewGroup) lvComment.getParent(), false);
        adapterComment.setLoadingView(loadingView);
        lvComment.setAdapter(adapterComment);

    }

    /**
     * Fills the header with the comment's avatar, poster, time, optional title, content and
     * reply/view counts. It also copies the topic id, so it runs again after syncReply updates the
     * reply total.
     */
    public void setTopCommentShow() {
        if (bookCommentBean != null) {
            topicId = bookCommentBean.getTopicId() + "";
            linear_reply_top.setVisibility(View.VISIBLE);
            ImageView mReplyImgAvatar = findViewById(R.id.riv_detail_comment_avatar);
            TextView mReplyTxtNickName = findViewById(R.id.tv_comment_nickname);
            TextView mReplyTxtTitle = findViewById(R.id.tv_comment_title);
            TextView mReplyTxtContent = findViewById(R.id.tv_comment_content);
            TextView mReplyTxtTime = findViewById(R.id.tv_comment_time);
            TextView mReplyTxtReplyCount = findViewById(R.id.tv_comment_reply);
            ImageUtil.loadImage(getApplicationContext(), bookCommentBean.getIconUrl(),
                    mReplyImgAvatar, R.mipmap.usercenter_default_icon);
            mReplyTxtNickName.setText(bookCommentBean.getPoster());
            // Post time is in seconds; multiplying by the long literal 1000L gives milliseconds in
            // long arithmetic.
            mReplyTxtTime.setText(DateUtils.timeFormat(bookCommentBean.getPostTime() * 1000L));

            // An empty or missing title hides the title view rather than leaving a blank line.
            if (!TextUtils.isEmpty(bookCommentBean.getTitle())) {
                mReplyTxtTitle.setText(bookCommentBean.getTitle());
                mReplyTxtTitle.setVisibility(View.VISIBLE);
            } else
                mReplyTxtTitle.setVisibility(View.GONE);
            mReplyTxtContent.setText(bookCommentBean.getContent());
            mReplyTxtReplyCount.setText("回复 " + Utility.IsMoreThousandNum(bookCommentBean.getReplies()) + " \t 浏览 " + Utility.IsMoreThousandNum(bookCommentBean.getViews()));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_download_back:
                this.finish();
                break;
            case R.id.loading_error:
                // Retries from the current PAGE without clearing the list, so replies already
                // loaded stay.
                syncReply();
                break;
            case R.id.commont_null:
            case R.id.iv_write_comment:
                startWriteActivity();
                break;

        }
    }

    private void startWriteActivity() {
        Intent writeIntent = new Intent(this, WriteCommentActivity.class);
        // Book id is sent as a string, "0" when no comment was passed in.
        writeIntent.putExtra("bookid", (bookCommentBean == null ? 0 : bookCommentBean.getBookId()) + "");
        writeIntent.putExtra("topicId", topicId);
        // No result is read back; the reload in onResume shows any new reply.
        startActivityForResult(writeIntent, 0);
    }


    /**
     * Fetches page PAGE of replies for topicId and updates the list and the three views.
     */
    private void syncReply() {
        // With no network, only the error view shows and nothing is requested.
        if (NetUtils.checkNet() == NetType.TYPE_NONE) {
            loadingError.setVisibility(View.VISIBLE);
            commentNull.setVisibility(View.GONE);
            lvComment.setVisibility(View.GONE);
            return;
        }
        String sub = String.format("https://app.api.example/v1/replies?type=%s&topicId=%s&page=%d&pageSize=%d",
                "topic", EncodeUtils.encodeString_UTF8(topicId), PAGE, PAGE_SIZE);
        // Shared query arguments are appended after the page arguments.
        String mURL = sub + CommonUtils.getPublicGetArgs();
        GetRequest loadCmtRequest = new GetRequest(mURL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject resp) {
                        if (ResponseHelper.isSuccess(resp)) {
                            JSONObject vdata = ResponseHelper.getVdata(resp);
                            if (vdata != null) {
                                try {
                                    // getInt throws if "total" is missing; the catch below lets
                                    // the list still be parsed.
                                    int total = vdata.getInt("total");
                                    // A total of 0 leaves the header count and reply_count
                                    // unchanged.
                                    if (total > 0) {
                                        if (bookCommentBean != null)
                                            bookCommentBean.setReplies(total);
                                        setTopCommentShow();
                                        reply_count.setText("(" + total + ")");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                JSONArray jsonArray = vdata.optJSONArray("list");
                                if (jsonArray != null) {
                                    Type type = new TypeToken<ArrayList<ReplyBean>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    List<ReplyBean> beans = gson.fromJson(jsonArray.toString(), type);
                                    // Replies are appended, not replaced, because earlier pages
                                    // are already in mCommentList.
                                    if (beans != null && beans.size() > 0) {
                                        mCommentList.addAll(beans);
                                        // For example, 20 replies move PAGE from 1 to 2 and keep
                                        // load-more open; 7 replies close it, and PAGE stays put.
                                        if (beans.size() == PAGE_SIZE) {
                                            PAGE++;
                                            adapterComment.isNextLoad(true);
                                        } else {
                                            adapterComment.notifyDataChangedAfterLoadMore(false);
                                        }
                                    } else {
                                        adapterComment.notifyDataChangedAfterLoadMore(false);
                                    }
                                    adapterComment.notifyDataSetChanged();

                                    // Counts everything loaded so far, so an empty later page does
                                    // not hide replies already shown.
                                    if (adapterComment.getData().size() == 0) {
                                        commentNull.setVisibility(View.VISIBLE);
                                        lvComment.setVisibility(View.GONE);
                                    } else {
                                        commentNull.setVisibility(View.GONE);
                                        lvComment.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            // A response that is not a success is shown as the empty state rather
                            // than as the error view.
                            commentNull.setVisibility(View.VISIBLE);
                            lvComment.setVisibility(View.GONE);
                            String errDesc = resp.optString("errordesc");
                            LogUtils.debug("错误描述=" + errDesc);
                        }

                        // Any response that reaches this listener clears the error view, including
                        // one that is not a success.
                        loadingError.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures hide the list and empty view and show the retry view.
                loadingError.setVisibility(View.VISIBLE);
                commentNull.setVisibility(View.GONE);
                lvComment.setVisibility(View.GONE);
                ReportUtils.reportError(new Throwable(error.getMessage()));
                LogUtils.debug("网络错误");
            }
        });
        RequestQueueManager.addRequest(loadCmtRequest);
    }


    @Override
    public void onLoadMoreRequested() {
        syncReply();
    }

    /**
     * Binds each ReplyBean row to avatar, poster, time and text, all from the same row layout.
     */
    private class CommentAdapter extends BaseQuickAdapter<ReplyBean> {

        public CommentAdapter(int layoutResId, List<ReplyBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReplyBean item) {
            // A null entry leaves the recycled row's previous contents in place.
            if (item != null) {
                ImageView mImgAvatar = helper.getView(R.id.riv_detail_comment_avatar);
                ImageUtil.loadImage(mContext.getApplicationContext(), item.getIconUrl(),
                        mImgAvatar, R.mipmap.usercenter_default_icon);
                helper.setText(R.id.tv_comment_nickname, item.getPoster());
                // Same seconds-to-milliseconds conversion as in the header.
                helper.setText(R.id.tv_comment_time, DateUtils.timeFormat(item.getPostTime() * 1000L));
                helper.setText(R.id.tv_comment_content, item.getPostText());
            }
        }
    }

}
