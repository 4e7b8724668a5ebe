/* Stand-in for a Tencent IM custom element (see V2TIMMessage). */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    byte[] data;
    String description;

    public byte[] getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }
}
