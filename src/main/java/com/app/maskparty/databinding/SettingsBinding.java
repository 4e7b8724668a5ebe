/*
 * Binds a layout rooted in a ScrollView with sixteen ID-mapped views and no variables or binding
 * expressions, exposing them through SettingsBaseBinding. The public constructor has mapBindings
 * fill a seventeen-slot array from the ID table, the private constructor casts each slot and hands
 * them to the base constructor in its parameter order, and the dirty flags only report whether a
 * rebind is still pending.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class SettingsBinding extends SettingsBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each ID gets a slot from 1 to 16 in table order; slot 0 is the root ScrollView, so the
        // array passed to mapBindings needs seventeen entries.
        sViewsWithIds.put(R.id.btn_my_account, 1);
        sViewsWithIds.put(R.id.btn_black, 2);
        sViewsWithIds.put(R.id.btn_user_protocol, 3);
        sViewsWithIds.put(R.id.btn_private_protocol, 4);
        sViewsWithIds.put(R.id.visible_switch, 5);
        sViewsWithIds.put(R.id.protect_switch, 6);
        sViewsWithIds.put(R.id.fl_show_visible, 7);
        sViewsWithIds.put(R.id.tv_gone_tip, 8);
        sViewsWithIds.put(R.id.gone_switch, 9);
        sViewsWithIds.put(R.id.notify_switch, 10);
        sViewsWithIds.put(R.id.gesture_switch, 11);
        sViewsWithIds.put(R.id.message_switch, 12);
        sViewsWithIds.put(R.id.mail_list_switch, 13);
        sViewsWithIds.put(R.id.btn_unregister, 14);
        sViewsWithIds.put(R.id.tv_current_version, 15);
        sViewsWithIds.put(R.id.btn_logout, 16);
    }

    // views
    private final android.widget.ScrollView mboundView0;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = -1L;

    public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 17 must stay one above the highest slot in the table, or reading
        // bindings[16] in the private constructor would go out of bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked out of order to fit the base parameters: btn_black in slot 2 comes
        // first, btn_logout in slot 16 second and btn_my_account in slot 1 third, down to
        // visible_switch in slot 5 last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one dirty bit exists because nothing is bound; it marks that a pass is due and
            // is cleared by executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist to set, so every id is accepted, nothing is stored and true is
            // returned.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that invalidateAll uses keeps hasPendingBindings
            // consistent across threads.
            mDirtyFlags = 0;
        }
    }
}
