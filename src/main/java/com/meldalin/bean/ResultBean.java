/*
 * Wraps a single string id, which is null when the reply carries none.
 */
package com.meldalin.bean;

/**
 * PK 结算的回复：id 为本局记录号
 */
public class ResultBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
