/*
 * Typed holder for a user profile screen. It covers an app bar with avatar, background, username,
 * gender, VIP mark and last-seen text; album and estimate lists with their empty and count labels;
 * chat, moment and more buttons; and an included user-info layout bound through its own
 * UserInfoBinding. A concrete binding passes the cast views to the constructor. The abstract
 * setUser and setPresenter store the UserEntity shown and the TalkViewModel used for album clicks.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.viewmodel.TalkViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class UserProfileBinding extends ViewDataBinding {
  /**
   * Read when bindings run to fill the profile views.
   */
  protected UserEntity user;

  /**
   * In the concrete binding this is read only in onPositionClick, never while binding views.
   */
  protected TalkViewModel presenter;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final TextView tvEstimate;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final TextView tvEstimateCount;

  @NonNull
  public final TextView tvLastSeen;

  @NonNull
  public final Button btnMoment;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvNoEstimate;

  @NonNull
  public final RecyclerView rvEstimate;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final Toolbar toolBar;

  /**
   * The included user-info layout's own binding; the concrete binding invalidates and executes it
   * along with this one.
   */
  @NonNull
  public final UserInfoBinding layoutUserInfo;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ImageView ivVip;

  protected UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvGender, RecyclerView rvAlbum, AppBarLayout appBar, ImageView ivAvatar,
      ImageView ivBackground, Button btnChat, TextView tvEstimate, TextView tvFavorite,
      ImageButton btnMore, CollapsingToolbarLayout collapsingToolbarLayout,
      TextView tvEstimateCount, TextView tvLastSeen, TextView tvGallery, Button btnMoment,
      TextView tvEmptyTip, TextView tvNoEstimate, RecyclerView rvEstimate,
      NestedScrollView scrollView, View space, LinearLayout tagLayout, Toolbar toolBar,
      UserInfoBinding layoutUserInfo, TextView tvUsername, ImageView ivVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGender = tvGender;
    this.rvAlbum = rvAlbum;
    this.appBar = appBar;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.btnChat = btnChat;
    this.tvEstimate = tvEstimate;
    this.tvFavorite = tvFavorite;
    this.btnMore = btnMore;
    this.tvEstimateCount = tvEstimateCount;
    this.tvLastSeen = tvLastSeen;
    this.btnMoment = btnMoment;
    this.tvEmptyTip = tvEmptyTip;
    this.tvNoEstimate = tvNoEstimate;
    this.rvEstimate = rvEstimate;
    this.tagLayout = tagLayout;
    this.toolBar = toolBar;
    this.layoutUserInfo = layoutUserInfo;
    this.tvUsername = tvUsername;
    this.ivVip = ivVip;
  }

  /**
   * Implementations store the user and request a rebind so the profile views refresh.
   */
  public abstract void setUser(@Nullable UserEntity user);

  /**
   * Implementations store the presenter and request a rebind.
   */
  public abstract void setPresenter(@Nullable TalkViewModel presenter);
}
