/*
 * Holds a search keyword and its row id; the id is null until insert, when the DAO writes SQLite's
 * row id into it.
 */
package com.lanvovia.qhmcc.db.dao.localdb;

/**
 * 一条搜索记录
 */
public class HistoryRecord {

    private Long id;
    private String keyword;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
