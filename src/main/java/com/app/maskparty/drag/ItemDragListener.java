/*
 * Callbacks for the start and end of dragging an item view.
 */
package com.app.maskparty.drag;

import android.view.View;

public interface ItemDragListener {

    void onItemDragStart(View viewHolder, int pos, int screen);

    void onItemDragEnd(View viewHolder, int from, int to);
}
