/*
 * Shows icon-and-title buttons and reports a tap as the tapped entry's int type to an
 * OnButtonClickListener. Taps are ignored while no listener is present. Entries are
 * InputButtonEntity values that compare equal by type, resId and title.
 */
package com.app.maskparty.ui.adapter;

import com.app.maskparty.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class InputButtonAdapter
        extends BaseQuickAdapter<InputButtonAdapter.InputButtonEntity, BaseViewHolder> {
    private OnButtonClickListener listener;

    public InputButtonAdapter() {
        super(R.layout.item_input_button, null);
        // The handler looks up the listener and the item when the tap happens, so it reports the
        // entry now at that position.
        setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.onClick(getItem(position).getType());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, InputButtonEntity item) {
        // resId is used directly as the image resource for the row's image view.
        holder.setImageResource(R.id.image, item.getResId());
        holder.setText(R.id.title, item.getTitle());
    }

    public static final class InputButtonEntity {
        private final int type;
        private final int resId;
        private final String title;

        public InputButtonEntity(int type, int resId, String title) {
            this.type = type;
            this.resId = resId;
            this.title = title;
        }

        public final int getResId() {
            return this.resId;
        }

        public final String getTitle() {
            return this.title;
        }

        public final int getType() {
            return this.type;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InputButtonEntity)) {
                return false;
            }
            InputButtonEntity inputButtonEntity = (InputButtonEntity) other;
            if (this.type != inputButtonEntity.type) {
                return false;
            }
            if (this.resId != inputButtonEntity.resId) {
                return false;
            }
            return java.util.Objects.equals(this.title, inputButtonEntity.title);
        }

        @Override
        public int hashCode() {
            // Combines the fields as (type*31 + resId)*31 + title hash. For example, type 1, resId
            // 2 and title "a" (hash 97) give (31+2)*31+97 = 1120.
            return (((this.type * 31) + this.resId) * 31) + this.title.hashCode();
        }

        @Override
        public String toString() {
            return "InputButtonEntity(type=" + this.type + ", resId=" + this.resId + ", title=" + this.title + ')';
        }

    }

    /**
     * Receives the type of the tapped entry, not its list position.
     */
    public interface OnButtonClickListener {
        void onClick(int type);

    }

}
