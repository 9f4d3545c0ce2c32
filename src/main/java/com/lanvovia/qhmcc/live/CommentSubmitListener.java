/*
 * Sends a new comment or a reply for a spot. It checks the text, builds jsonParam from a template,
 * and adds the selected photos as file parts. It then shows the loading dialog and posts to
 * RequestSender.getUrl(), and CommentSubmitHandler receives the outcome through CommentCallback.
 */
package com.lanvovia.qhmcc.live;

import android.view.View;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.live.callback.CommentCallback;
import com.lanvovia.qhmcc.live.upload.UploadFile;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.net.cookie.UrlCookieStore;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.FileNotFoundException;

/**
 * 提交评论（或对 p_id 那条评论的回复）：内容为 jsonParam，所选图片作为文件一并上传
 */
class CommentSubmitListener implements View.OnClickListener {

    private final CommentActivity activity;

    CommentSubmitListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed first, so text of only spaces counts as empty and is refused.
        String content = activity.commentEdit.getText().toString().trim();
        if (content.isEmpty()) {
            activity.showMessage(activity.getString(R.string.comment_empty_live));
            return;
        }
        RequestParams params = new RequestParams();
        // The three values follow the template's markers in order: spotId for @1, the p_id extra
        // for @2 (getStringExtra gives null when the intent has none), and the content for @3.
        params.put("jsonParam", NetworkUtils.buildParams("[{\"dynamicURI\":\"/spotVideo\",\"dynamicParameter\":{\"method\":\"addSportViewDiscuss\","
                + "\"v_id\":\"@1\",\"p_id\":\"@2\",\"content\":\"@3\"},\"dynamicDataNodeName\":\"addDiscuss_node\"}]",
                activity.spotId, activity.getIntent().getStringExtra("p_id"), content));
        // If any selected photo file is missing, the whole submit stops here, before the dialog
        // shows, so nothing is posted.
        try {
            for (UploadFile file : activity.toPictureArray(activity.photoList)) {
                params.put(file.getName(), file.getFile(), file.getContentType(), file.getFileName());
            }
        } catch (FileNotFoundException e) {
            activity.showMessage(activity.getString(R.string.photo_missing_live));
            return;
        }
        activity.progressDialog2.show();
        AsyncHttpClient client = new AsyncHttpClient();
        // The post uses the cookies held by UrlCookieStore.getInstance() rather than an empty
        // store.
        client.setCookieStore(UrlCookieStore.getInstance());
        client.post(activity, RequestSender.getUrl(), params, new CommentCallback(new CommentSubmitHandler(activity)));
    }
}
