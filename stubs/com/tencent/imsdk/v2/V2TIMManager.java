/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk needs its native library and Tencent's servers): a
 * client of the replacement backend's message store (server.ImService), reached at the address in the system
 * property "mask.api.url". After login it polls for new messages and read receipts and hands them to the
 * listeners on the main thread.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class V2TIMManager {
    public interface Call {
        Object run() throws Exception;
    }

    public interface ErrorCallback {
        void onError(int code, String desc);
    }

    /** Told about connection changes and new messages (TUIKit's event listener rides on it). */
    public interface SdkListener {
        void onConnected();

        void onUserSigExpired();

        void onNewMessage(V2TIMMessage message);
    }

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private final OkHttpClient http = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final List<SdkListener> sdkListeners = new ArrayList<>();
    private volatile String loginUser = "";
    private volatile String userSig = "";
    private volatile long seq;
    private volatile Thread poller;
    /** Per peer, the time up to which they have read this user's messages, from their read receipts. */
    private final java.util.Map<String, Long> peerReadTimes = new java.util.concurrent.ConcurrentHashMap<>();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void addSdkListener(SdkListener listener) {
        sdkListeners.add(listener);
    }

    public String getLoginUser() {
        return loginUser;
    }

    long peerReadTime(String userID) {
        return peerReadTimes.getOrDefault(userID, 0L);
    }

    public void login(String userID, String sig, V2TIMCallback callback) {
        run(() -> {
            loginUser = userID;
            userSig = sig;
            return call("poll", new JsonObject());
        }, result -> {
            seq = ((JsonObject) result).get("seq").getAsLong();
            startPolling();
            for (SdkListener listener : sdkListeners) listener.onConnected();
            callback.onSuccess();
        }, (code, desc) -> {
            // Every login failure, even an unreachable server, is announced to the listeners as an
            // expired signature, which the SDK reserves for a rejected one.
            loginUser = "";
            for (SdkListener listener : sdkListeners) listener.onUserSigExpired();
            callback.onError(code, desc);
        });
    }

    /**
     * Local only: no request reaches the server, and the callback always succeeds.
     */
    public void logout(V2TIMCallback callback) {
        loginUser = "";
        userSig = "";
        peerReadTimes.clear();
        Thread thread = poller;
        poller = null;
        if (thread != null) thread.interrupt();
        post(callback::onSuccess);
    }

    private void startPolling() {
        Thread thread = new Thread(() -> {
            while (poller == Thread.currentThread()) {
                try {
                    Thread.sleep(300);
                    JsonObject request = new JsonObject();
                    request.addProperty("afterSeq", seq);
                    JsonObject result = call("poll", request).getAsJsonObject();
                    seq = result.get("seq").getAsLong();
                    List<V2TIMMessage> messages = new ArrayList<>();
                    for (JsonElement json : result.getAsJsonArray("messages")) {
                        V2TIMMessage message = new V2TIMMessage();
                        message.apply(json.getAsJsonObject(), loginUser);
                        messages.add(message);
                    }
                    List<V2TIMMessageReceipt> receipts = new ArrayList<>();
                    for (JsonElement json : result.getAsJsonArray("receipts")) {
                        JsonObject receipt = json.getAsJsonObject();
                        receipts.add(new V2TIMMessageReceipt(receipt.get("userID").getAsString(), receipt.get("timestamp").getAsLong()));
                    }
                    if (!messages.isEmpty() || !receipts.isEmpty()) post(() -> dispatch(messages, receipts));
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    // the server is unreachable for now: try again on the next round
                }
            }
        }, "im-poller");
        thread.setDaemon(true);
        poller = thread;
        thread.start();
    }

    private void dispatch(List<V2TIMMessage> messages, List<V2TIMMessageReceipt> receipts) {
        for (V2TIMMessage message : messages) {
            for (V2TIMAdvancedMsgListener listener : messageManager.listeners) listener.onRecvNewMessage(message);
            for (SdkListener listener : sdkListeners) listener.onNewMessage(message);
        }
        for (V2TIMMessageReceipt receipt : receipts) peerReadTimes.merge(receipt.getUserID(), receipt.getTimestamp(), Math::max);
        if (!receipts.isEmpty()) {
            for (V2TIMAdvancedMsgListener listener : messageManager.listeners) listener.onRecvC2CReadReceipt(receipts);
        }
    }

    /** Runs call off the main thread and hands its result, or its failure, to the main thread. */
    void run(Call call, Consumer<Object> success, ErrorCallback failure) {
        executor.execute(() -> {
            try {
                Object result = call.run();
                post(() -> success.accept(result));
            } catch (ImException e) {
                post(() -> failure.onError(e.code, e.getMessage()));
            } catch (Exception e) {
                // Failures other than server errors, such as timeouts or unreadable replies, all
                // get code 6012, where the SDK uses distinct codes.
                post(() -> failure.onError(6012, String.valueOf(e.getMessage())));
            }
        });
    }

    static final class ImException extends Exception {
        final int code;

        ImException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    JsonElement call(String op, JsonObject request) throws Exception {
        if (loginUser.isEmpty()) throw new ImException(6014, "未登录");
        // The server address comes from a system property, not from an app ID given to the SDK at
        // init; without it every call fails.
        String base = System.getProperty("mask.api.url");
        if (base == null) throw new ImException(6012, "IM 服务不可用");
        request.addProperty("userID", loginUser);
        request.addProperty("userSig", userSig);
        Request httpRequest = new Request.Builder().url(base + "/im/" + op)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString())).build();
        try (Response response = http.newCall(httpRequest).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            JsonObject meta = reply.getAsJsonObject("meta");
            if (!meta.get("success").getAsBoolean()) {
                throw new ImException(meta.get("code").getAsInt(), meta.get("error_message").getAsString());
            }
            return reply.get("data");
        }
    }
}
