/*
 * Blends two colors given as "#RRGGBBAA" strings by linear interpolation on each channel and
 * builds a string in the same layout. toHex zero-pads each channel so that every channel takes two
 * characters.
 */
package com.app.maskparty.widget2;

public final class ColorUtils {
    public static final ColorUtils INSTANCE = new ColorUtils();

    private ColorUtils() {}

    /**
     * A channel value from 0 to 255 always comes out as exactly two lowercase hex digits, for
     * example 5 becomes "05".
     */
    private String toHex(int value) {
        String hexString = Integer.toHexString(value);
        if (hexString.length() == 1) {
            hexString = "0" + hexString;
        }
        return hexString;
    }

    // Colors are "#RRGGBBAA"; each channel is interpolated linearly by fraction.
    public String interpolateColor(String startColor, String endColor, float fraction) {
        // Each input needs "#" and then eight hex digits. Alpha is read from index 7 to the end,
        // so a seven-character "#RRGGBB" makes parseInt throw.
        int startR = Integer.parseInt(startColor.substring(1, 3), 16);
        int startG = Integer.parseInt(startColor.substring(3, 5), 16);
        int startB = Integer.parseInt(startColor.substring(5, 7), 16);
        int startColorAlpha = Integer.parseInt(startColor.substring(7), 16);

        int endR = Integer.parseInt(endColor.substring(1, 3), 16);
        int endG = Integer.parseInt(endColor.substring(3, 5), 16);
        int endB = Integer.parseInt(endColor.substring(5, 7), 16);
        int endColorAlpha = Integer.parseInt(endColor.substring(7), 16);

        // Example: start channel 0x00, end 0xFF, fraction 0.5 gives round(127.5) = 128, written
        // "80". A channel stays within 0..255 only while fraction is within 0..1.
        int r = Math.round(startR + (endR - startR) * fraction);
        int g = Math.round(startG + (endG - startG) * fraction);
        int b = Math.round(startB + (endB - startB) * fraction);
        int a = Math.round(startColorAlpha + (endColorAlpha - startColorAlpha) * fraction);

        return "#" + toHex(r) + toHex(g) + toHex(b) + toHex(a);
    }
}
