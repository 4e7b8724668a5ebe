/*
 * Holds typed references to the views of one screen layout and the bindable UserEntity that drives
 * them. FragmentPersonalBindingImpl takes each view out of its binding slot array and hands it to
 * this constructor, then fills the views from the user during its binding passes. The public view
 * fields are final and set once in the constructor, so screen code wires listeners on them
 * directly. The user field changes only through setUser, which the subclass implements to mark the
 * binding dirty and request a rebind.
 */
package com.app.maskparty.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.widget.CornerTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Concrete behaviour lives in FragmentPersonalBindingImpl. This abstract type only fixes which
 * views are exposed and the setUser contract, so callers can depend on it without knowing the slot
 * layout.
 */
public abstract class FragmentPersonalBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView bgAvatar;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final LinearLayout btnLikeMe;

  @NonNull
  public final Button btnMineScore;

  @NonNull
  public final Button btnModifyWechat;

  @NonNull
  public final Button btnModifyWechatOppo;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final LinearLayout btnMyDiamond;

  @NonNull
  public final LinearLayout btnMyLike;

  @NonNull
  public final Button btnMyMoment;



  @NonNull
  public final Button btnQuestionFeedback;

  /**
   * FragmentPersonalBindingImpl sets its text to one of two fixed labels, chosen by whether
   * user.vip_level is above zero.
   */
  @NonNull
  public final TextView btnVip;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final Button btnVerify;



  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout numLayout;

  @NonNull
  public final RelativeLayout onlineServiceLayout;



  @NonNull
  public final LinearLayout shareLinkLayout;

  @NonNull
  public final FlexboxLayout tagLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CornerTextView unReadAdmin;


  /**
   * Its text comes from user.getUsername() on each binding pass.
   */
  @NonNull
  public final TextView username;

  /**
   * Its visibility follows user.vip_level: VISIBLE above zero, GONE otherwise. The expire-time
   * text gets the same value, so the two views show and hide together.
   */
  @NonNull
  public final ImageView vipIcon;

  /**
   * executeBindings copies this into a local before reading, so one pass takes every getter from
   * the same object even if setUser runs meanwhile.
   */
  @Bindable
  protected UserEntity user;

  /**
   * The parameter order must match the casts by slot index in FragmentPersonalBindingImpl's
   * private constructor. Shifting one parameter would assign a view to the wrong field or fail its
   * cast at construction.
   */
  protected FragmentPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppBarLayout appBar, ImageView avatar, ImageView bgAvatar,
                                ImageButton btnEdit, LinearLayout btnLikeMe, Button btnMineScore,
                                Button btnModifyWechat, Button btnModifyWechatOppo,
                                ImageButton btnMore, LinearLayout btnMyDiamond, LinearLayout btnMyLike,
                                Button btnMyMoment, Button btnOnlineService, Button btnQuestionFeedback,
                                TextView btnVip, Button btnSetting, Button btnVerify,
                                CollapsingToolbarLayout collapsingToolbarLayout,
                                LinearLayout nameLayout, LinearLayout numLayout,
                                RelativeLayout onlineServiceLayout,  NestedScrollView scrollView,
                                LinearLayout shareLinkLayout, FlexboxLayout tagLayout, Toolbar toolBar,
                                CornerTextView unReadAdmin,
                                TextView username, ImageView vipIcon,
                                CardView vipLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.avatar = avatar;
    this.bgAvatar = bgAvatar;
    this.btnEdit = btnEdit;
    this.btnLikeMe = btnLikeMe;
    this.btnMineScore = btnMineScore;
    this.btnModifyWechat = btnModifyWechat;
    this.btnModifyWechatOppo = btnModifyWechatOppo;
    this.btnMore = btnMore;
    this.btnMyDiamond = btnMyDiamond;
    this.btnMyLike = btnMyLike;
    this.btnMyMoment = btnMyMoment;
    this.btnQuestionFeedback = btnQuestionFeedback;
    this.btnVip = btnVip;
    this.btnSetting = btnSetting;
    this.btnVerify = btnVerify;
    this.nameLayout = nameLayout;
    this.numLayout = numLayout;
    this.onlineServiceLayout = onlineServiceLayout;
    this.shareLinkLayout = shareLinkLayout;
    this.tagLayout = tagLayout;
    this.toolBar = toolBar;
    this.unReadAdmin = unReadAdmin;
    this.username = username;
    this.vipIcon = vipIcon;
  }

  /**
   * Null is allowed. In FragmentPersonalBindingImpl a null user shows zero counters and hides the vip
   * and cert views.
   */
  public abstract void setUser(@Nullable com.app.maskparty.entity.UserEntity user);
}
