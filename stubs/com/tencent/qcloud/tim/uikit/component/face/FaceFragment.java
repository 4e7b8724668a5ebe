/* Stand-in for TUIKit's emoji panel (see FaceManager): a grid of the emojis and a delete key. */
package com.tencent.qcloud.tim.uikit.component.face;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class FaceFragment extends Fragment {
    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);

        /**
         * Never called here, since the panel holds only the built-in emoji table, without TUIKit's
         * custom face groups.
         */
        void onCustomFaceClick(int groupIndex, Emoji emoji);
    }

    private OnEmojiClickListener listener;

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(requireContext());
        grid.setColumnCount(4);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (Emoji emoji : FaceManager.getEmojiList()) {
            ImageView icon = new ImageView(requireContext());
            icon.setImageDrawable(emoji.getIcon());
            icon.setContentDescription(emoji.getFilter());
            icon.setOnClickListener(v -> {
                if (listener != null) listener.onEmojiClick(emoji);
            });
            grid.addView(icon, new ViewGroup.LayoutParams(size, size));
        }
        TextView delete = new TextView(requireContext());
        delete.setText("⌫");
        delete.setContentDescription("delete");
        delete.setOnClickListener(v -> {
            if (listener != null) listener.onEmojiDelete();
        });
        grid.addView(delete, new ViewGroup.LayoutParams(size, size));
        return grid;
    }
}
