/* Stand-in for the Tencent IM conversation manager (see V2TIMManager). */
package com.tencent.imsdk.v2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    private final V2TIMManager manager;

    V2TIMConversationManager(V2TIMManager manager) {
        this.manager = manager;
    }

    List<V2TIMConversation> parse(JsonArray array) {
        List<V2TIMConversation> list = new ArrayList<>();
        for (JsonElement element : array) {
            JsonObject json = element.getAsJsonObject();
            V2TIMConversation conversation = new V2TIMConversation();
            conversation.conversationID = json.get("conversationID").getAsString();
            conversation.userID = json.get("userID").getAsString();
            conversation.showName = json.get("showName").getAsString();
            conversation.faceUrl = json.get("faceUrl").getAsString();
            conversation.unreadCount = json.get("unreadCount").getAsInt();
            conversation.draftText = json.get("draftText").getAsString();
            conversation.lastMessage = new V2TIMMessage();
            conversation.lastMessage.apply(json.getAsJsonObject("lastMessage"), manager.getLoginUser());
            list.add(conversation);
        }
        return list;
    }

    /** nextSeq is the index to start from. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        // Downloads the whole list on every call and slices it locally: with 25 conversations,
        // nextSeq 20 and count 20 give items 20 to 24, a nextSeq of 25 and finished set.
        manager.run(() -> manager.call("conversations", new JsonObject()), result -> {
            List<V2TIMConversation> all = parse((JsonArray) result);
            int from = (int) Math.min(nextSeq, all.size());
            int to = Math.min(all.size(), from + count);
            callback.onSuccess(new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size()));
        }, callback::onError);
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        manager.run(() -> manager.call("conversations", new JsonObject()), result -> {
            for (V2TIMConversation conversation : parse((JsonArray) result)) {
                if (conversation.conversationID.equals(conversationID)) {
                    callback.onSuccess(conversation);
                    return;
                }
            }
            callback.onSuccess(null);
        }, callback::onError);
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        JsonObject request = new JsonObject();
        request.addProperty("conversationID", conversationID);
        request.addProperty("text", draftText == null ? "" : draftText);
        manager.run(() -> manager.call("draft", request), result -> callback.onSuccess(), callback::onError);
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        JsonObject request = new JsonObject();
        request.addProperty("conversationID", conversationID);
        manager.run(() -> manager.call("deleteConversation", request), result -> callback.onSuccess(), callback::onError);
    }
}
