/*
 * Holds one spot's live data in read-only fields that Gson fills by field name in
 * LiveDetailParser; only the tags have a setter.
 */
package com.lanvovia.qhmcc.live.model;

import java.util.List;

/**
 * 一个景点的直播：名称、评分、开放时间、副标题、预览图（逗号分隔）、直播地址、评论数、标签
 * （Pair：编号、名称）和景点详情
 */
public class LiveDetail {

    private String name;
    private String rating;
    private String time;
    private String subtitle;
    private String images;
    private String url;
    private String discussNumber;
    private SpotDetail spotDetail;
    /**
     * Transient, so Gson skips it; the parser fills it afterwards with Pair objects, and it stays
     * null if setTags is never called.
     */
    private transient List tags;

    public String getName() {
        return name;
    }

    public String getRating() {
        return rating;
    }

    public String getTime() {
        return time;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImages() {
        return images;
    }

    public String getUrl() {
        return url;
    }

    public String getDiscussNumber() {
        return discussNumber;
    }

    public SpotDetail getSpotDetail() {
        return spotDetail;
    }

    public List getTags() {
        return tags;
    }

    public void setTags(List tags) {
        this.tags = tags;
    }
}
