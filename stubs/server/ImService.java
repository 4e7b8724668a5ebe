/*
 * Replacement backend (see MaskServer): the message store behind the IM stand-in (com.tencent.imsdk.v2 in
 * stubs/), in place of Tencent's IM servers. One-to-one messages are kept per pair of users with read state,
 * drafts and deleted conversations; a client polls for what was sent to it. Every call but login carries the
 * user's id and the sign that getTimSign gave it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ImService {
    private final MaskServer server;
    private long seq;
    private final List<JsonObject> receipts = new ArrayList<>();

    ImService(MaskServer server) {
        this.server = server;
    }

    /** A text element, for messages the server itself sends (say-hi). */
    public static JsonObject text(String text) {
        JsonObject elem = new JsonObject();
        elem.addProperty("elemType", 1);
        elem.addProperty("text", text);
        return elem;
    }

    JsonElement handle(String op, JsonObject r) {
        String me = MaskServer.str(r, "userID");
        if (!server.timSign(me).equals(MaskServer.str(r, "userSig"))) throw new MaskServer.ApiError(6206, "UserSig 校验失败");
        server.user(me);
        synchronized (this) {
            switch (op) {
                case "login":
                    return new JsonObject();
                case "send":
                    return deliver(me, MaskServer.str(r, "to"), r.getAsJsonObject("elem"));
                case "history":
                    return history(me, MaskServer.str(r, "peer"), MaskServer.integer(r, "count", 20), (long) MaskServer.number(r, "beforeSeq"));
                case "poll":
                    return poll(me, (long) MaskServer.number(r, "afterSeq"));
                case "read":
                    return read(me, MaskServer.str(r, "peer"));
                case "conversations":
                    return conversations(me);
                case "draft":
                    server.store.drafts.put(me + "/" + MaskServer.str(r, "conversationID"), MaskServer.str(r, "text"));
                    return new JsonObject();
                case "upload":
                    return upload(MaskServer.str(r, "data"));
                case "deleteConversation":
                    server.store.deletedConversations.add(me + "/" + MaskServer.str(r, "conversationID"));
                    return new JsonObject();
                default:
                    throw new MaskServer.ApiError(404, "unknown IM call " + op);
            }
        }
    }

    /** Stores a message from one user to another; it reaches the receiver on its next poll. */
    public synchronized JsonObject deliver(String from, String to, JsonObject elem) {
        server.user(to);
        JsonObject message = elem.deepCopy();
        message.addProperty("msgID", "m" + (++seq));
        message.addProperty("seq", seq);
        message.addProperty("from", from);
        message.addProperty("to", to);
        message.addProperty("timestamp", System.currentTimeMillis() / 1000);
        message.addProperty("peerRead", false);
        JsonObject sender = server.store.users.get(from);
        message.addProperty("faceUrl", sender == null ? "" : MaskServer.str(sender, "avatar_url"));
        message.addProperty("nickName", sender == null ? from : MaskServer.str(sender, "username"));
        server.store.messages.add(message);
        server.store.deletedConversations.remove(from + "/c2c_" + to);
        server.store.deletedConversations.remove(to + "/c2c_" + from);
        return message;
    }

    /** A picture sent in a chat, kept with the other files. */
    private JsonObject upload(String base64) {
        byte[] bytes = java.util.Base64.getDecoder().decode(base64);
        String key = "im/" + Integer.toHexString(java.util.Arrays.hashCode(bytes)) + "_" + (++seq);
        server.store.files.put(key, bytes);
        JsonObject result = new JsonObject();
        result.addProperty("url", server.url() + "/files/" + key);
        return result;
    }

    private static boolean between(JsonObject m, String a, String b) {
        String from = MaskServer.str(m, "from");
        String to = MaskServer.str(m, "to");
        return from.equals(a) && to.equals(b) || from.equals(b) && to.equals(a);
    }

    /** Messages of the pair older than beforeSeq (0 = the newest), newest first. */
    private JsonArray history(String me, String peer, int count, long beforeSeq) {
        JsonArray page = new JsonArray();
        List<JsonObject> messages = server.store.messages;
        for (int i = messages.size() - 1; i >= 0 && page.size() < count; i--) {
            JsonObject m = messages.get(i);
            if (between(m, me, peer) && (beforeSeq <= 0 || MaskServer.number(m, "seq") < beforeSeq)) page.add(m);
        }
        return page;
    }

    private JsonObject poll(String me, long afterSeq) {
        JsonArray messages = new JsonArray();
        for (JsonObject m : server.store.messages) {
            if (MaskServer.str(m, "to").equals(me) && MaskServer.number(m, "seq") > afterSeq) messages.add(m);
        }
        JsonArray mine = new JsonArray();
        for (JsonObject receipt : receipts) {
            if (MaskServer.str(receipt, "to").equals(me) && MaskServer.number(receipt, "seq") > afterSeq) mine.add(receipt);
        }
        JsonObject result = new JsonObject();
        result.add("messages", messages);
        result.add("receipts", mine);
        result.addProperty("seq", seq);
        return result;
    }

    /** The user has read what the peer sent: the messages are marked and the peer gets a receipt. */
    public synchronized JsonObject read(String me, String peer) {
        boolean changed = false;
        for (JsonObject m : server.store.messages) {
            if (MaskServer.str(m, "from").equals(peer) && MaskServer.str(m, "to").equals(me) && !m.get("peerRead").getAsBoolean()) {
                m.addProperty("peerRead", true);
                changed = true;
            }
        }
        if (changed) {
            JsonObject receipt = new JsonObject();
            receipt.addProperty("seq", ++seq);
            receipt.addProperty("to", peer);
            receipt.addProperty("userID", me);
            receipt.addProperty("timestamp", System.currentTimeMillis() / 1000);
            receipts.add(receipt);
        }
        return new JsonObject();
    }

    /** The user's conversations, latest first: the peer's name and avatar, last message, unread count, draft. */
    private JsonArray conversations(String me) {
        Map<String, JsonObject> byPeer = new LinkedHashMap<>();
        List<JsonObject> messages = server.store.messages;
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i);
            String peer;
            if (MaskServer.str(m, "from").equals(me)) peer = MaskServer.str(m, "to");
            else if (MaskServer.str(m, "to").equals(me)) peer = MaskServer.str(m, "from");
            else continue;
            String id = "c2c_" + peer;
            if (server.store.deletedConversations.contains(me + "/" + id)) continue;
            JsonObject conversation = byPeer.get(peer);
            if (conversation == null) {
                JsonObject user = server.store.users.get(peer);
                conversation = new JsonObject();
                conversation.addProperty("conversationID", id);
                conversation.addProperty("userID", peer);
                conversation.addProperty("showName", user == null ? peer : MaskServer.str(user, "username"));
                conversation.addProperty("faceUrl", user == null ? "" : MaskServer.str(user, "avatar_url"));
                conversation.addProperty("unreadCount", 0);
                conversation.add("lastMessage", m);
                String draft = server.store.drafts.getOrDefault(me + "/" + id, "");
                conversation.addProperty("draftText", draft);
                byPeer.put(peer, conversation);
            }
            if (MaskServer.str(m, "to").equals(me) && !m.get("peerRead").getAsBoolean()) {
                conversation.addProperty("unreadCount", conversation.get("unreadCount").getAsInt() + 1);
            }
        }
        JsonArray list = new JsonArray();
        byPeer.values().forEach(list::add);
        return list;
    }
}
