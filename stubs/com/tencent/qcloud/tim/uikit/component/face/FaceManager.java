/*
 * Stand-in for TUIKit's emoji handling (see TUIKit): a small emoji table whose codes in a text are shown as
 * placeholder images (one solid circle each).
 */
package com.tencent.qcloud.tim.uikit.component.face;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class FaceManager {
    private static final List<Emoji> EMOJIS = new ArrayList<>();

    static {
        String[] codes = {"[微笑]", "[大笑]", "[害羞]", "[爱心]", "[哭泣]", "[生气]", "[惊讶]", "[再见]"};
        int[] colors = {0xFFFFC107, 0xFFFF9800, 0xFFF48FB1, 0xFFE53935, 0xFF42A5F5, 0xFFD32F2F, 0xFF7E57C2, 0xFF66BB6A};
        for (int i = 0; i < codes.length; i++) EMOJIS.add(new Emoji(codes[i], colors[i]));
    }

    private FaceManager() {
    }

    public static List<Emoji> getEmojiList() {
        return EMOJIS;
    }

    static Drawable icon(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setBounds(0, 0, 48, 48);
        return drawable;
    }

    public static boolean isFaceChar(String faceChar) {
        for (Emoji emoji : EMOJIS) if (emoji.getFilter().equals(faceChar)) return true;
        return false;
    }

    /** Sets the text with each known code as its image; typing keeps the cursor at the end of an edit field. */
    public static void handlerEmojiText(TextView view, String content, boolean typing) {
        if (content == null) content = "";
        SpannableStringBuilder text = new SpannableStringBuilder(content);
        for (Emoji emoji : EMOJIS) {
            int from = 0;
            int at;
            while ((at = content.indexOf(emoji.getFilter(), from)) >= 0) {
                text.setSpan(new ImageSpan(emoji.getIcon()), at, at + emoji.getFilter().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = at + emoji.getFilter().length();
            }
        }
        view.setText(text);
        if (view instanceof EditText) ((EditText) view).setSelection(text.length());
    }
}
