/*
 * Both getters return the same value, one boxed; it is never null, because the constructor takes a
 * primitive long.
 */
package com.lanvovia.qhmcc.db.dao.localdb;

/**
 * 一次查询成功的时间
 */
public class BusinessRecord {

    private final Long updateTime;

    public BusinessRecord(long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public long getTimestamp() {
        return updateTime;
    }
}
