/*
 * Read-only spot details that Gson fills as the nested spotDetail object of LiveDetail. Every
 * value, price and viewer count included, is kept as text, and absent fields stay null.
 */
package com.lanvovia.qhmcc.live.model;

/**
 * 景点详情：海报、类别、直播时长、观看人数、门票价格及购票地址、图片（逗号分隔）和介绍
 */
public class SpotDetail {

    private String image;
    private String category;
    private String duration;
    private String viewers;
    private String price;
    private String url;
    private String images;
    private String desc;

    public String getImage() {
        return image;
    }

    public String getCategory() {
        return category;
    }

    public String getDuration() {
        return duration;
    }

    public String getViewers() {
        return viewers;
    }

    public String getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public String getImages() {
        return images;
    }

    public String getDesc() {
        return desc;
    }
}
