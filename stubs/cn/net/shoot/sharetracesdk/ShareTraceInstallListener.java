/* Stand-in for ShareTrace's install listener (see ShareTrace). */
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData data);

    void onError(int code, String msg);
}
