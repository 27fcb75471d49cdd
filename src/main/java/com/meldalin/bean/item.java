/*
 * Holds one member row for a picker: id, nickname and avatar as Strings, plus two boolean flags
 * that callers change through the setters.
 */
package com.meldalin.bean;

/**
 * 圈子成员列表的一项（添加成员、设置管理员、转让圈主）
 * ischeck 是否选中，isshowhied 是否可选（已是成员的不可选）
 */
public class item {

    private String id;
    private String nickname;
    private String headPicture;
    private boolean ischeck;
    private boolean isshowhied;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPicture() {
        return headPicture;
    }

    public void setHeadPicture(String headPicture) {
        this.headPicture = headPicture;
    }

    /**
     * Both flags default to false, so a newly built row starts with neither set.
     */
    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public boolean isshowhied() {
        return isshowhied;
    }

    public void setIsshowhied(boolean isshowhied) {
        this.isshowhied = isshowhied;
    }
}
