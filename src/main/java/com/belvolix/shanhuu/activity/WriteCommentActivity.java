/*
 * Lets the user post a reply to a topic. The send button passes the trimmed text to send, which
 * shows a toast when the text is empty. Otherwise send POSTs a JSON body holding the intent's
 * bookid and topicId extras plus the text. If the response's errorcode is 0, the screen returns
 * RESULT_OK to its caller and closes. Any other errorcode shows the server's errordesc in a toast,
 * and a network error is only reported to analytics.
 */
package com.belvolix.shanhuu.activity;

import android.os.Bundle;
import android.widget.*;

import com.android.volley.toolbox.JsonObjectRequest;
import com.belvolix.shanhuu.R;
import com.belvolix.shanhuu.common.CommonUtils;
import com.belvolix.shanhuu.https.ResponseHelper;
import com.belvolix.shanhuu.statistic.ReportUtils;
import com.tools.commonlibs.activity.BaseActivity;
import com.tools.commonlibs.cache.RequestQueueManager;

import org.json.JSONObject;

import java.util.Map;

public class WriteCommentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_comment);
        EditText etContent = findViewById(R.id.et_content);
        findViewById(R.id.btn_send).setOnClickListener(v -> send(etContent.getText().toString().trim()));
    }

    private void send(String content) {
        if (content.isEmpty()) {
            Toast.makeText(this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Map.of throws NullPointerException on a null value, so a missing bookid or topicId extra
        // fails here before any request is sent.
        JSONObject body = new JSONObject(Map.of("bookid", getIntent().getStringExtra("bookid"),
                "topicId", getIntent().getStringExtra("topicId"), "content", content));
        RequestQueueManager.addRequest(new JsonObjectRequest(JsonObjectRequest.Method.POST,
                "https://app.api.example/v1/replies?type=topic" + CommonUtils.getPublicGetArgs(), body, resp -> {
            if (ResponseHelper.isSuccess(resp)) {
                setResult(RESULT_OK);
                finish();
            } else
                Toast.makeText(this, resp.optString("errordesc"), Toast.LENGTH_SHORT).show();
        }, error -> ReportUtils.reportError(new Throwable(error.getMessage()))));
    }
}
