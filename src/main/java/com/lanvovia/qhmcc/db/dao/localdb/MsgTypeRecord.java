/*
 * Holds one type's id, display name and order; order is boxed and may be null, so null-check it
 * before unboxing or comparing.
 */
package com.lanvovia.qhmcc.db.dao.localdb;

/**
 * 一种消息类型；order 为最近收到该类消息的时间
 */
public class MsgTypeRecord {

    private String typeId;
    private String name;
    private Long order;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(Long order) {
        this.order = order;
    }
}
