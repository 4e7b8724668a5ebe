/* Stand-in for ShareTrace's install data (see ShareTrace). */
package cn.net.shoot.sharetracesdk;

/**
 * Only paramsData has a getter; channel is public.
 */
public class AppData {
    public String paramsData;
    public String channel;

    public AppData(String paramsData, String channel) {
        this.paramsData = paramsData;
        this.channel = channel;
    }

    public String getParamsData() {
        return paramsData;
    }

    @Override
    public String toString() {
        return "AppData{paramsData=" + paramsData + ", channel=" + channel + "}";
    }
}
