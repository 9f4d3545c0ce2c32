/*
 * Holds a category's code and display name, both fixed at construction; the code is text, so
 * compare "-1" and "-2" as strings.
 */
package com.lanvovia.qhmcc.db.dao;

import java.io.Serializable;

/**
 * 业务分类：service_class 表的一行；yDes 为分类编码（-1 查询类，-2 缴费类）
 */
public class ServiceClassEntity implements Serializable {

    private final String yDes;
    private final String yName;

    public ServiceClassEntity(String yDes, String yName) {
        this.yDes = yDes;
        this.yName = yName;
    }

    public String getYDes() {
        return yDes;
    }

    public String getYName() {
        return yName;
    }
}
