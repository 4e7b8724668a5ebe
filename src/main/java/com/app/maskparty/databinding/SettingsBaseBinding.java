/*
 * Exposes one layout's six buttons, six switches plus visibleSwitch, a FrameLayout and two text
 * views as final, non-null fields so callers reach them without lookups. The subclass takes each
 * view from its mapped binding array and passes all sixteen through the protected constructor,
 * whose parameters are grouped by type with visibleSwitch last; any new view needs a field, a
 * parameter and an assignment here, plus a matching slot in the subclass.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button blackButton;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final Button myAccountButton;

  @NonNull
  public final Button privateProtocolButton;

  @NonNull
  public final Button unregisterButton;

  @NonNull
  public final Button userProtocolButton;

  @NonNull
  public final FrameLayout showVisibleLayout;

  @NonNull
  public final SwitchCompat gestureSwitch;

  @NonNull
  public final SwitchCompat goneSwitch;

  @NonNull
  public final SwitchCompat mailListSwitch;

  @NonNull
  public final SwitchCompat messageSwitch;

  @NonNull
  public final SwitchCompat notifySwitch;

  @NonNull
  public final SwitchCompat protectSwitch;

  @NonNull
  public final TextView currentVersionText;

  @NonNull
  public final TextView goneTipText;

  @NonNull
  public final SwitchCompat visibleSwitch;

  /**
   * Arguments of the same type are interchangeable to the compiler, so the subclass must match
   * each slot to the right parameter; swapping two SwitchCompat arguments would compile and wire
   * the wrong switch to the field.
   */
  protected SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button blackButton, Button logoutButton, Button myAccountButton, Button privateProtocolButton,
      Button unregisterButton, Button userProtocolButton, FrameLayout showVisibleLayout,
      SwitchCompat gestureSwitch, SwitchCompat goneSwitch, SwitchCompat mailListSwitch,
      SwitchCompat messageSwitch, SwitchCompat notifySwitch, SwitchCompat protectSwitch,
      TextView currentVersionText, TextView goneTipText, SwitchCompat visibleSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blackButton = blackButton;
    this.logoutButton = logoutButton;
    this.myAccountButton = myAccountButton;
    this.privateProtocolButton = privateProtocolButton;
    this.unregisterButton = unregisterButton;
    this.userProtocolButton = userProtocolButton;
    this.showVisibleLayout = showVisibleLayout;
    this.gestureSwitch = gestureSwitch;
    this.goneSwitch = goneSwitch;
    this.mailListSwitch = mailListSwitch;
    this.messageSwitch = messageSwitch;
    this.notifySwitch = notifySwitch;
    this.protectSwitch = protectSwitch;
    this.currentVersionText = currentVersionText;
    this.goneTipText = goneTipText;
    this.visibleSwitch = visibleSwitch;
  }
}
