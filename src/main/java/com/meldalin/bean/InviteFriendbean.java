/*
 * Holds the room made for a friend challenge: a room id, a picture and a url under data. Both
 * classes implement Serializable, so the whole object can travel as one serialized value.
 */
package com.meldalin.bean;

import java.io.Serializable;

/**
 * 邀请好友对战时建的房间（InviteFriend）
 */
public class InviteFriendbean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable as well: serializing the outer bean while data holds a
     * non-serializable object throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String roomId;
        private String headPicture;
        private String url;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getHeadPicture() {
            return headPicture;
        }

        public void setHeadPicture(String headPicture) {
            this.headPicture = headPicture;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
