/*
 * Stand-in for SuspensionIndexBar's indexed row (com.mcxtzhang.indexlib, not served). The index
 * bar fills the pinyin of getTarget() and the index tag (its first letter, A-Z, else "#") of each
 * row that isNeedToPinyin(); other rows keep the tag they were given.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

public abstract class BaseIndexPinyinBean implements ISuspensionInterface {
    private String baseIndexTag;
    private String baseIndexPinyin;

    /** The text that is indexed, such as a name. */
    public abstract String getTarget();

    public boolean isNeedToPinyin() {
        return true;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String tag) {
        this.baseIndexTag = tag;
        return this;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String pinyin) {
        this.baseIndexPinyin = pinyin;
        return this;
    }
}
