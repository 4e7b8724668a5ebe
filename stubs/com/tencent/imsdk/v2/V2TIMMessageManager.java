/* Stand-in for the Tencent IM message manager (see V2TIMManager): builds, sends and pages one-to-one messages. */
package com.tencent.imsdk.v2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final V2TIMManager manager;

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    private V2TIMMessage local(int elemType) {
        V2TIMMessage message = new V2TIMMessage();
        message.sender = manager.getLoginUser();
        message.elemType = elemType;
        return message;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = local(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        message.textElem = new V2TIMTextElem();
        message.textElem.text = text;
        return message;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage message = local(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        message.imageElem = new V2TIMImageElem();
        message.imageElem.path = imagePath;
        return message;
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        V2TIMMessage message = local(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION);
        message.locationElem = new V2TIMLocationElem();
        message.locationElem.desc = desc;
        message.locationElem.longitude = longitude;
        message.locationElem.latitude = latitude;
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description) {
        V2TIMMessage message = local(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        message.customElem = new V2TIMCustomElem();
        message.customElem.data = data;
        message.customElem.description = description;
        return message;
    }

    /** Sends to receiver (one-to-one; groupID unused). An image is uploaded first; the message then takes the server's id and time. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              Object offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // The priority, onlineUserOnly and offlinePushInfo arguments are ignored here, while the
        // real SDK uses them for delivery and offline push.
        message.userID = receiver;
        manager.run(() -> {
            JsonObject elem = message.elemJson();
            if (message.imageElem != null && message.imageElem.path != null) {
                JsonObject upload = new JsonObject();
                upload.addProperty("data", Base64.getEncoder().encodeToString(Files.readAllBytes(new File(message.imageElem.path).toPath())));
                String url = manager.call("upload", upload).getAsJsonObject().get("url").getAsString();
                elem.addProperty("url", url);
            }
            JsonObject request = new JsonObject();
            request.addProperty("to", receiver);
            request.add("elem", elem);
            JsonObject stored = manager.call("send", request).getAsJsonObject();
            message.seq = stored.get("seq").getAsLong(); // here, before a history call queued behind it reads it as an anchor
            return stored;
        }, stored -> {
            message.apply((JsonObject) stored, manager.getLoginUser());
            // Progress is reported only once, as 100, after the server has stored the message; the
            // real SDK reports upload progress while it sends.
            callback.onProgress(100);
            callback.onSuccess(message);
        }, (code, desc) -> {
            message.getMessage().setMessageStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
            callback.onError(code, desc);
        });
        return message.msgID;
    }

    /** Up to count messages of the pair older than lastMsg (the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        JsonObject request = new JsonObject();
        request.addProperty("peer", userID);
        request.addProperty("count", count);
        manager.run(() -> {
            // read on the IM thread, after any send queued before this call has given lastMsg its seq
            request.addProperty("beforeSeq", lastMsg == null ? 0 : lastMsg.seq);
            return manager.call("history", request);
        }, result -> {
            List<V2TIMMessage> list = new ArrayList<>();
            for (JsonElement json : (JsonArray) result) {
                V2TIMMessage message = new V2TIMMessage();
                message.apply(json.getAsJsonObject(), manager.getLoginUser());
                list.add(message);
            }
            callback.onSuccess(list);
        }, callback::onError);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        JsonObject request = new JsonObject();
        request.addProperty("peer", userID);
        manager.run(() -> manager.call("read", request), result -> callback.onSuccess(), callback::onError);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }
}
