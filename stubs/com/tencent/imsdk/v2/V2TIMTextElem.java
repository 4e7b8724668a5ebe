/* Stand-in for a Tencent IM text element (see V2TIMMessage). */
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    String text;

    public String getText() {
        return text;
    }
}
