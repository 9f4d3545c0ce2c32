/*
 * Gathers every figure of the user summary into one object whose slots are all ItemBean subtypes,
 * so each slot has the same title, note, value, unit, image and jump fields. The subtypes add no
 * members; they only give each slot its own type. Besides the items, it carries a message count,
 * an end time as text, and two floats, LLBFB and HFBFB. An item's image URL is the only value that
 * can change once the object exists.
 */
package com.lanvovia.qhmcc.bean.response;

import java.io.Serializable;

/**
 * MyHandler.queryDataInfo: the user strip of Home, the Mine header and the resident notification. Every figure is an ItemBean.
 */
public class UserInfoResponse implements Serializable {
    /**
     * Every object field starts null and stays null when the answer omits that slot, so null-check
     * each getter's result before use.
     */
    private UserInfoBean userInfo;
    private PicUrlBean picUrl;
    private StarLevelBean starLevel;
    private QianndaoBean qianndao;
    private FirstItemBean firstItem;
    private SecondItemBean secondItem;
    private ThirdItemBean thirdItem;
    private FourthItemBean fourthItem;
    private IndexUserLevelBean indexUserLevel;
    /**
     * This field is a primitive, so a missing count reads 0 rather than null. LLBFB and HFBFB
     * behave the same way and read 0.0.
     */
    private int msgCount;
    /**
     * firstNotice and secondNotice share one type, as do the four banner fields below, so code
     * written for a NoticeBean or a BannerItemBean works for either slot.
     */
    private NoticeBean firstNotice;
    private NoticeBean secondNotice;
    private String endTime;
    private BannerItemBean topFLow;
    private BannerItemBean botomFLow;
    private BannerItemBean totalBill;
    private BannerItemBean botomBill;
    private float LLBFB;
    private float HFBFB;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public PicUrlBean getPicUrl() {
        return picUrl;
    }

    public StarLevelBean getStarLevel() {
        return starLevel;
    }

    public QianndaoBean getQianndao() {
        return qianndao;
    }

    public FirstItemBean getFirstItem() {
        return firstItem;
    }

    public SecondItemBean getSecondItem() {
        return secondItem;
    }

    public ThirdItemBean getThirdItem() {
        return thirdItem;
    }

    public FourthItemBean getFourthItem() {
        return fourthItem;
    }

    public IndexUserLevelBean getIndexUserLevel() {
        return indexUserLevel;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public NoticeBean getFirstNotice() {
        return firstNotice;
    }

    public NoticeBean getSecondNotice() {
        return secondNotice;
    }

    public String getEndTime() {
        return endTime;
    }

    public BannerItemBean getTopFLow() {
        return topFLow;
    }

    public BannerItemBean getBotomFLow() {
        return botomFLow;
    }

    public BannerItemBean getTotalBill() {
        return totalBill;
    }

    public BannerItemBean getBotomBill() {
        return botomBill;
    }

    public float getLLBFB() {
        return LLBFB;
    }

    public float getHFBFB() {
        return HFBFB;
    }

    /** A figure: its title, note, value and unit, and its jump. */
    public static class ItemBean implements Serializable {
        private String title;
        private String note;
        /**
         * The value is kept as text, not a number, so it shows exactly as received; parse it
         * before doing arithmetic.
         */
        private String data;
        private String unit;
        private String imageUrl;
        private String jumpType;
        private String jumpUrl;
        /**
         * Like the value, this flag is text and must be compared as a string.
         */
        private String isLogin;

        public String getTitle() {
            return title;
        }

        public String getNote() {
            return note;
        }

        public String getData() {
            return data;
        }

        public String getUnit() {
            return unit;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * This is the only setter of ItemBean and every slot type inherits it, so the image is the
         * one field of any figure that callers may replace.
         */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getIsLogin() {
            return isLogin;
        }
    }

    /** The month's spend. */
    public static class FirstItemBean extends ItemBean {
    }

    /** The balance. */
    public static class SecondItemBean extends ItemBean {
    }

    /** The data left. */
    public static class ThirdItemBean extends ItemBean {
    }

    /** The points. */
    public static class FourthItemBean extends ItemBean {
    }

    /** The user's number. */
    public static class UserInfoBean extends ItemBean {
    }

    /** The star level. */
    public static class StarLevelBean extends ItemBean {
    }

    /** The avatar. */
    public static class PicUrlBean extends ItemBean {
    }

    /** The sign-in entry. */
    public static class QianndaoBean extends ItemBean {
    }

    /** The level shown on the Home tab. */
    public static class IndexUserLevelBean extends ItemBean {
    }

    /** A figure of the resident notification. */
    public static class NoticeBean extends ItemBean {
    }

    /** A figure of the Home banner. */
    public static class BannerItemBean extends ItemBean {
    }
}
