/* Stand-in for a Tencent IM video element (see V2TIMMessage). */
package com.tencent.imsdk.v2;

public class V2TIMVideoElem {
    int duration;
    String videoUrl;
    String snapshotUrl;

    public int getDuration() {
        return duration;
    }

    /**
     * Both getters answer at once with the stored URL and never call onError, while the real SDK
     * fetches the URL and can fail.
     */
    public void getSnapshotUrl(V2TIMValueCallback<String> callback) {
        V2TIMManager.post(() -> callback.onSuccess(snapshotUrl));
    }

    public void getVideoUrl(V2TIMValueCallback<String> callback) {
        V2TIMManager.post(() -> callback.onSuccess(videoUrl));
    }
}
