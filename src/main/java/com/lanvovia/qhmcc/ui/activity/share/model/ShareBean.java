/*
 * Parcelable holder of share content, so it can be put into an Intent or a Bundle and rebuilt on
 * the other side.
 */
package com.lanvovia.qhmcc.ui.activity.share.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享的内容；callBack 为分享后通知网页的 js 函数名
 */
public class ShareBean implements Parcelable {

    private String title;
    private String subTitle;
    private String url;
    private String imageUrl;
    private String content;
    private String callBack;
    private String shareId;

    /**
     * Leaves every field null; setters exist only for title, url and content.
     */
    public ShareBean() {
    }

    public ShareBean(String title, String subTitle, String url, String imageUrl, String content, String callBack,
            String shareId) {
        this.title = title;
        this.subTitle = subTitle;
        this.url = url;
        this.imageUrl = imageUrl;
        this.content = content;
        this.callBack = callBack;
        this.shareId = shareId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCallBack() {
        return callBack;
    }

    public String getShareId() {
        return shareId;
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All seven strings go out as one array in a fixed order; createFromParcel reads indexes 0
        // to 6 in that same order, so adding a field means changing both places.
        dest.writeStringArray(new String[]{title, subTitle, url, imageUrl, content, callBack, shareId});
    }

    /**
     * Parcel finds the rebuilder through this public static final field named CREATOR.
     */
    public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel source) {
            // Reads back the array written by writeToParcel; null entries stay null.
            String[] v = source.createStringArray();
            return new ShareBean(v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
        }

        @Override
        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };
}
