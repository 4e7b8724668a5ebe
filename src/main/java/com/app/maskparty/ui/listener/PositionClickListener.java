/*
 * Click listener fixed to one position, so a single callback can tell which item was clicked:
 * every click passes that position and the view to PositionClick.
 */
package com.app.maskparty.ui.listener;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class PositionClickListener implements View.OnClickListener {
    final PositionClickListener.PositionClick listener;
    final int position;

    @Override
    public void onClick(View v) {
        this.listener.onPositionClick(this.position, v);
    }

    public PositionClickListener(@NotNull PositionClickListener.PositionClick listener, int position) {
        this.listener = listener;
        this.position = position;

    }

    public interface PositionClick {
        void onPositionClick(int position, @NotNull View v);
    }
}
