/*
 * Plain bean for one comment, with a getter and a setter per field and no checks. Every value is
 * kept as text, including the time and the like count, so callers parse them themselves.
 */
package com.lanvovia.qhmcc.live.model;

/**
 * 一条评论：编号、景点、内容、时间、评论人号码、头像、图片（逗号分隔）和点赞数
 */
public class DiscussItem {

    private String pId;
    private String vId;
    private String content;
    private String createTime;
    private String ourPhoneNum;
    private String avatarUrl;
    /**
     * One string holds all the picture addresses; splitting it on commas is left to the code that
     * reads it.
     */
    private String picAddress;
    /**
     * The like count is stored as text, and nothing here makes sure it is numeric.
     */
    private String addGreate;

    public String getPId() {
        return pId;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public String getVId() {
        return vId;
    }

    public void setVId(String vId) {
        this.vId = vId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOurPhoneNum() {
        return ourPhoneNum;
    }

    public void setOurPhoneNum(String ourPhoneNum) {
        this.ourPhoneNum = ourPhoneNum;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPicAddress() {
        return picAddress;
    }

    public void setPicAddress(String picAddress) {
        this.picAddress = picAddress;
    }

    public String getAddGreate() {
        return addGreate;
    }

    public void setAddGreate(String addGreate) {
        this.addGreate = addGreate;
    }
}
