/*
 * Holds three public static int arrays of fixed values; arrays are mutable and shared by
 * reference, so an element written by one caller is seen by every other.
 */
package com.app.maskparty;

public final class ResourceIdArrays {
    public static final int[] CORNER_TEXT_VIEW = new int[] {
        2130968860,
        2130969342,
        2130969460,
        2130969586,
        2130969587
    };
    public static final int[] CUSTOM_CARD_VIEW = new int[] {
        2130968735,
        2130968736,
        2130968739,
        2130968740
    };
    public static final int[] ATTRS_THREE = new int[] {
        2130969355,
        2130969356,
        2130969357,
        2130969358,
        2130969359,
        2130969669,
        2130969681,
        2130969734,
        2130969735
    };
}
