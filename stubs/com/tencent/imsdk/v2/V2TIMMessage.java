/*
 * Stand-in for a Tencent IM message (see V2TIMManager): built locally by the message manager or read from the
 * replacement server's JSON.
 */
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

import java.util.Base64;

public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;

    /** The message's inner record, as the SDK keeps it. */
    public static class Message {
        private int messageStatus = V2TIM_MSG_STATUS_SENDING;

        public int getMessageStatus() {
            return messageStatus;
        }

        public void setMessageStatus(int messageStatus) {
            this.messageStatus = messageStatus;
        }
    }

    private final Message message = new Message();
    String msgID = "";
    long seq;
    String sender = "";
    String userID = "";
    String faceUrl = "";
    String nickName = "";
    long timestamp = System.currentTimeMillis() / 1000;
    boolean peerRead;
    int elemType;
    V2TIMTextElem textElem;
    V2TIMImageElem imageElem;
    V2TIMVideoElem videoElem;
    V2TIMLocationElem locationElem;
    V2TIMCustomElem customElem;

    public Message getMessage() {
        return message;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** For a one-to-one message, the other party. */
    public String getUserID() {
        return userID;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return message.messageStatus;
    }

    public boolean isSelf() {
        return sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    /** Read by the peer: so stored, or sent before the peer's last read receipt. */
    public boolean isPeerRead() {
        return peerRead || (isSelf() && timestamp <= V2TIMManager.getInstance().peerReadTime(userID));
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMVideoElem getVideoElem() {
        return videoElem;
    }

    public V2TIMLocationElem getLocationElem() {
        return locationElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    /** The element as the server stores it. */
    JsonObject elemJson() {
        JsonObject elem = new JsonObject();
        elem.addProperty("elemType", elemType);
        if (textElem != null) elem.addProperty("text", textElem.text);
        if (imageElem != null && !imageElem.imageList.isEmpty()) elem.addProperty("url", imageElem.imageList.get(0).getUrl());
        if (locationElem != null) {
            elem.addProperty("desc", locationElem.desc);
            elem.addProperty("longitude", locationElem.longitude);
            elem.addProperty("latitude", locationElem.latitude);
        }
        if (videoElem != null) {
            elem.addProperty("videoUrl", videoElem.videoUrl);
            elem.addProperty("snapshotUrl", videoElem.snapshotUrl);
            elem.addProperty("duration", videoElem.duration);
        }
        if (customElem != null) {
            elem.addProperty("data", customElem.data == null ? "" : Base64.getEncoder().encodeToString(customElem.data));
            elem.addProperty("description", customElem.description);
        }
        return elem;
    }

    /** Takes what the server stored: ids, time, read state, the element and the sender's face. */
    void apply(JsonObject json, String me) {
        msgID = str(json, "msgID");
        seq = json.has("seq") ? json.get("seq").getAsLong() : 0;
        sender = str(json, "from");
        userID = sender.equals(me) ? str(json, "to") : sender;
        faceUrl = str(json, "faceUrl");
        nickName = str(json, "nickName");
        timestamp = json.has("timestamp") ? json.get("timestamp").getAsLong() : timestamp;
        peerRead = json.has("peerRead") && json.get("peerRead").getAsBoolean();
        elemType = json.has("elemType") ? json.get("elemType").getAsInt() : V2TIM_ELEM_TYPE_NONE;
        switch (elemType) {
            case V2TIM_ELEM_TYPE_TEXT:
                textElem = new V2TIMTextElem();
                textElem.text = str(json, "text");
                break;
            case V2TIM_ELEM_TYPE_IMAGE:
                imageElem = new V2TIMImageElem();
                String url = str(json, "url");
                // All three image sizes point at the one stored URL, while the real SDK gives a
                // separate original, thumbnail and large image.
                imageElem.imageList.add(new V2TIMImageElem.V2TIMImage(V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN, url));
                imageElem.imageList.add(new V2TIMImageElem.V2TIMImage(V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB, url));
                imageElem.imageList.add(new V2TIMImageElem.V2TIMImage(V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE, url));
                break;
            case V2TIM_ELEM_TYPE_LOCATION:
                locationElem = new V2TIMLocationElem();
                locationElem.desc = str(json, "desc");
                locationElem.longitude = json.get("longitude").getAsDouble();
                locationElem.latitude = json.get("latitude").getAsDouble();
                break;
            case V2TIM_ELEM_TYPE_VIDEO:
                videoElem = new V2TIMVideoElem();
                videoElem.videoUrl = str(json, "videoUrl");
                videoElem.snapshotUrl = str(json, "snapshotUrl");
                videoElem.duration = json.has("duration") ? json.get("duration").getAsInt() : 0;
                break;
            case V2TIM_ELEM_TYPE_CUSTOM:
                customElem = new V2TIMCustomElem();
                customElem.data = Base64.getDecoder().decode(str(json, "data"));
                customElem.description = str(json, "description");
                break;
            default:
                break;
        }
        message.messageStatus = V2TIM_MSG_STATUS_SEND_SUCC;
    }

    private static String str(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }
}
