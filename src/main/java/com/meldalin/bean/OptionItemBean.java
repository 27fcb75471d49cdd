/*
 * Holds one fill-in item for the profile completion page as a pair of text fields with plain
 * getters and setters.
 */
package com.meldalin.bean;

/**
 * 完善信息页要显示的填写项：itemId 为填写项编号，itmeName 为名称
 */
public class OptionItemBean {

    private String itemId;
    /**
     * The spelling itmeName is carried into getItmeName() and setItmeName(), so renaming the field
     * changes those accessors for every caller.
     */
    private String itmeName;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItmeName() {
        return itmeName;
    }

    public void setItmeName(String itmeName) {
        this.itmeName = itmeName;
    }
}
