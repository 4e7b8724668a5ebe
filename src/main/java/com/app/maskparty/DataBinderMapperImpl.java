/*
 * Maps this module's Android layout resources to the ViewDataBinding subclasses that wrap them,
 * and maps a root view's tag string back to a layout id. getDataBinder turns an R.layout id into a
 * dense internal id from 1 to 67 through INTERNAL_LAYOUT_ID_LOOKUP, then picks createBindingPart1
 * or createBindingPart2 in blocks of 50; the chosen switch checks the view's tag and constructs
 * the binding. getLayoutId reads the reverse table in LayoutTagLookup, and convertBrIdToString
 * reads names from InnerBrLookup. All tables are static and filled once during class
 * initialization, so no call order is required.
 */
package com.app.maskparty;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.databinding.SexSelectBindingImpl;
import com.app.maskparty.databinding.VideoBindingImpl;
import com.app.maskparty.databinding.UserInfoBindingImpl;
import com.app.maskparty.databinding.EditImageListBindingImpl;
import com.app.maskparty.databinding.ProgressSwitcherBindingImpl;
import com.app.maskparty.databinding.FragmentAlbumPreviewNormalBindingImpl;
import com.app.maskparty.databinding.MomentBindingImpl;
import com.app.maskparty.databinding.MyContactBindingImpl;
import com.app.maskparty.databinding.UserProfileBindingImpl;
import com.app.maskparty.databinding.HomeBindingImpl;
import com.app.maskparty.databinding.ItemDeletableUserBindingImpl;
import com.app.maskparty.databinding.ContactListBindingImpl;
import com.app.maskparty.databinding.ActivityMyEstimateBinding;
import com.app.maskparty.databinding.ActivityVerifyCenterBinding;
import com.app.maskparty.databinding.ItemRechargeBannerBinding;
import com.app.maskparty.databinding.ActivityMyLikeBinding;
import com.app.maskparty.databinding.FragmentMessageBinding;
import com.app.maskparty.databinding.PriceItemBinding;
import com.app.maskparty.databinding.RequestCodeBinding;
import com.app.maskparty.databinding.ChatListItemBinding;
import com.app.maskparty.databinding.IndicatorPagerBinding;
import com.app.maskparty.databinding.RechargeCardBinding;
import com.app.maskparty.databinding.ScrollBinding;
import com.app.maskparty.databinding.PhotoJobBindingImpl;
import com.app.maskparty.databinding.NextStepDialogBindingImpl;
import com.app.maskparty.databinding.FragmentPersonalBindingImpl;
import com.app.maskparty.databinding.SayHiUserItemBindingImpl;
import com.app.maskparty.databinding.ScoreListBindingImpl;
import com.app.maskparty.databinding.ConfirmDialogBinding;
import com.app.maskparty.databinding.ScoreItemBinding;
import com.app.maskparty.databinding.UploadItemBinding;
import com.app.maskparty.databinding.GestureLockActivityBinding;
import com.app.maskparty.databinding.RechargeActivityBinding;
import com.app.maskparty.databinding.SayHiDialogBinding;
import com.app.maskparty.databinding.RatingItemBinding;
import com.app.maskparty.databinding.ImageItemBinding;
import com.app.maskparty.databinding.MainActivityBinding;
import com.app.maskparty.databinding.RechargeVipActivityBinding;
import com.app.maskparty.databinding.TitleItemBindingImpl;
import com.app.maskparty.databinding.AlbumItemBindingImpl;
import com.app.maskparty.databinding.PhoneInputBindingImpl;
import com.app.maskparty.databinding.MapActivityBindingImpl;
import com.app.maskparty.databinding.VipDialogBindingImpl;
import com.app.maskparty.databinding.ChatMessageBindingImpl;
import com.app.maskparty.databinding.UserCardBinding;
import com.app.maskparty.databinding.LoginBinding;
import com.app.maskparty.databinding.SettingsBinding;
import com.app.maskparty.databinding.CustomMessageBinding;
import com.app.maskparty.databinding.CityBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is a static field filled in a static initializer, so any
 * number of instances can be created and they all answer the same way. Each layout appears in
 * three places that must agree: a LAYOUT_ constant with its put into INTERNAL_LAYOUT_ID_LOOKUP, a
 * case in one of the createBindingPart methods, and a tag entry in LayoutTagLookup. A layout added
 * to only some of them makes getDataBinder return null or throw for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run densely from 1 to 67 with no gaps or repeats. The value 0 is kept free
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout
   * this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYALBUMPREVIEW = 1;

  private static final int LAYOUT_ACTIVITYAVATARUPLOAD = 2;

  private static final int LAYOUT_ACTIVITYCITY = 3;

  private static final int LAYOUT_ACTIVITYCODEVERIFY = 4;

  private static final int LAYOUT_ACTIVITYCONVERSATION = 5;

  private static final int LAYOUT_ACTIVITYDEBUG = 6;

  private static final int LAYOUT_ACTIVITYESTIMATEUSER = 7;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 8;

  private static final int LAYOUT_ACTIVITYGESTUREEDIT = 9;

  private static final int LAYOUT_ACTIVITYGESTURELOGIN = 10;

  private static final int LAYOUT_ACTIVITYHOME = 11;

  private static final int LAYOUT_ACTIVITYLOGINBYCODE = 12;

  private static final int LAYOUT_ACTIVITYLOGINUVERIFY = 13;

  private static final int LAYOUT_ACTIVITYMAP = 14;

  private static final int LAYOUT_ACTIVITYMODIFYWX = 15;

  private static final int LAYOUT_ACTIVITYMYACCOUNT = 16;

  private static final int LAYOUT_ACTIVITYMYESTIMATE = 17;

  private static final int LAYOUT_ACTIVITYMYLIKE = 18;

  private static final int LAYOUT_ACTIVITYPERFECTUSERINFO = 19;

  private static final int LAYOUT_ACTIVITYPERSONALINFOINPUT = 20;

  private static final int LAYOUT_ACTIVITYPHOTOUPLOAD = 21;

  private static final int LAYOUT_ACTIVITYPOSTMOMENT = 22;

  private static final int LAYOUT_ACTIVITYRECHARGEDIAMOND = 23;

  private static final int LAYOUT_ACTIVITYRECHARGEVIP = 24;

  private static final int LAYOUT_ACTIVITYSENDLOCATION = 25;

  private static final int LAYOUT_ACTIVITYSETTING = 26;

  private static final int LAYOUT_ACTIVITYSEXSELECT = 27;

  private static final int LAYOUT_ACTIVITYSPLASH = 28;

  private static final int LAYOUT_ACTIVITYUSERHOME = 29;

  private static final int LAYOUT_ACTIVITYVERIFYCENTER = 30;

  private static final int LAYOUT_ACTIVITYWEB = 31;

  private static final int LAYOUT_CONVERSATIONHEADER = 32;

  private static final int LAYOUT_DIALOGCHARMGIRLVERIFY = 33;

  private static final int LAYOUT_DIALOGCOPYWECHAT = 34;

  private static final int LAYOUT_DIALOGREALVERIFY = 35;

  private static final int LAYOUT_DIALOGSAYHI = 36;

  private static final int LAYOUT_DIALOGTIPCENTER = 37;

  private static final int LAYOUT_DIALOGUNLOCKCHAT = 38;

  private static final int LAYOUT_DIALOGVIPRECOMMEND = 39;

  private static final int LAYOUT_FRAGMENTALBUMPREVIEW = 40;

  private static final int LAYOUT_FRAGMENTALBUMPREVIEWNORMAL = 41;

  private static final int LAYOUT_FRAGMENTHOME = 42;

  private static final int LAYOUT_FRAGMENTINPUTPANEL = 43;

  private static final int LAYOUT_FRAGMENTMESSAGE = 44;

  private static final int LAYOUT_FRAGMENTMONENT = 45;

  private static final int LAYOUT_FRAGMENTPERSONAL = 46;

  private static final int LAYOUT_ITEMCONVERSATION = 47;

  private static final int LAYOUT_ITEMESTIMATE = 48;

  private static final int LAYOUT_ITEMESTIMATEUSER = 49;

  /**
   * Last id handled by createBindingPart1: (50 - 1) / 50 is 0, so ids 1 through 50 go to the first
   * switch.
   */
  private static final int LAYOUT_ITEMLOCATIONRESULT = 50;

  /**
   * First id handled by createBindingPart2: (51 - 1) / 50 is 1, so ids 51 through 100 would go to
   * the second switch, and 51 through 67 are used.
   */
  private static final int LAYOUT_ITEMMESSAGE = 51;

  private static final int LAYOUT_ITEMMESSAGETIP = 52;

  private static final int LAYOUT_ITEMMOMENT = 53;

  private static final int LAYOUT_ITEMMOMENTALBUM = 54;

  private static final int LAYOUT_ITEMMYLIKE = 55;

  private static final int LAYOUT_ITEMRECHARGEBANNER = 56;

  private static final int LAYOUT_ITEMRECHARGEDIAMOND = 57;

  private static final int LAYOUT_ITEMRECHARGEVIP = 58;

  private static final int LAYOUT_ITEMSAYHI = 59;

  private static final int LAYOUT_ITEMSAYHILIST = 60;

  private static final int LAYOUT_ITEMUPLOADADD = 61;

  private static final int LAYOUT_ITEMUPLOADPHOTO = 62;

  private static final int LAYOUT_ITEMUSER = 63;

  private static final int LAYOUT_ITEMUSERALBUMVIEW = 64;

  private static final int LAYOUT_LAYOUTHOTCITY = 65;

  private static final int LAYOUT_LAYOUTUSERINFO = 66;

  /**
   * Highest internal id. It equals the initial capacity 67 given to INTERNAL_LAYOUT_ID_LOOKUP and
   * to the tag map, one slot per layout. An id above 100 would give (id - 1) / 50 of 2 or more,
   * which no case in getDataBinder handles, so it would resolve to null.
   */
  private static final int LAYOUT_VIPRECOMMENDDIALOG = 67;

  /**
   * Keyed by the R.layout resource id, with the internal id above as the value. The capacity 67 is
   * only an initial size, and the array still grows if more keys are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each put pairs one R.layout id with its constant. If two layouts were given the same
    // constant, both would dispatch to the same case, and the tag check there would reject one of
    // them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_preview, LAYOUT_ACTIVITYALBUMPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_avatar_upload, LAYOUT_ACTIVITYAVATARUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city, LAYOUT_ACTIVITYCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_code_verify, LAYOUT_ACTIVITYCODEVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_conversation, LAYOUT_ACTIVITYCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_estimate_user, LAYOUT_ACTIVITYESTIMATEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gesture_edit, LAYOUT_ACTIVITYGESTUREEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gesture_login, LAYOUT_ACTIVITYGESTURELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_by_code, LAYOUT_ACTIVITYLOGINBYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_u_verify, LAYOUT_ACTIVITYLOGINUVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_wx, LAYOUT_ACTIVITYMODIFYWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_account, LAYOUT_ACTIVITYMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_estimate, LAYOUT_ACTIVITYMYESTIMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_like, LAYOUT_ACTIVITYMYLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_perfect_userinfo, LAYOUT_ACTIVITYPERFECTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info_input, LAYOUT_ACTIVITYPERSONALINFOINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_upload, LAYOUT_ACTIVITYPHOTOUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_moment, LAYOUT_ACTIVITYPOSTMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_diamond, LAYOUT_ACTIVITYRECHARGEDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_vip, LAYOUT_ACTIVITYRECHARGEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_location, LAYOUT_ACTIVITYSENDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sex_select, LAYOUT_ACTIVITYSEXSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_home, LAYOUT_ACTIVITYUSERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_center, LAYOUT_ACTIVITYVERIFYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_header, LAYOUT_CONVERSATIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_charm_girl_verify, LAYOUT_DIALOGCHARMGIRLVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_copy_wechat, LAYOUT_DIALOGCOPYWECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_real_verify, LAYOUT_DIALOGREALVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_say_hi, LAYOUT_DIALOGSAYHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tip_center, LAYOUT_DIALOGTIPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_chat, LAYOUT_DIALOGUNLOCKCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_recommend, LAYOUT_DIALOGVIPRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_preview, LAYOUT_FRAGMENTALBUMPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_preview_normal, LAYOUT_FRAGMENTALBUMPREVIEWNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_panel, LAYOUT_FRAGMENTINPUTPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monent, LAYOUT_FRAGMENTMONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation, LAYOUT_ITEMCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_estimate, LAYOUT_ITEMESTIMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_estimate_user, LAYOUT_ITEMESTIMATEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_location_result, LAYOUT_ITEMLOCATIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_tip, LAYOUT_ITEMMESSAGETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment, LAYOUT_ITEMMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_album, LAYOUT_ITEMMOMENTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_like, LAYOUT_ITEMMYLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_banner, LAYOUT_ITEMRECHARGEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_diamond, LAYOUT_ITEMRECHARGEDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_vip, LAYOUT_ITEMRECHARGEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_say_hi, LAYOUT_ITEMSAYHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_say_hi_list, LAYOUT_ITEMSAYHILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upload_add, LAYOUT_ITEMUPLOADADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upload_photo, LAYOUT_ITEMUPLOADPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user, LAYOUT_ITEMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_album_view, LAYOUT_ITEMUSERALBUMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hot_city, LAYOUT_LAYOUTHOTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_info, LAYOUT_LAYOUTUSERINFO);
    // Sixty-seven puts in all, one per constant from 1 to 67.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_recommend_dialog, LAYOUT_VIPRECOMMENDDIALOG);
  }

  /**
   * Builds the binding for internal ids 1 through 50. Each case accepts the view only when its tag
   * equals the exact string recorded for that layout in LayoutTagLookup, then constructs the
   * binding class over the given component and view. Otherwise it throws IllegalArgumentException
   * naming the layout and the tag it received. It is private and reached only through
   * getDataBinder, which has already rejected a null tag.
   */
  private final ViewDataBinding createBindingPart1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // An id outside 1 through 50 matches no case and falls through to the null return below.
    switch(internalId) {
      case  LAYOUT_ACTIVITYALBUMPREVIEW: {
        // equals is called on the literal, so a tag of another type, such as an Integer, is simply
        // unequal and leads to the exception below rather than a ClassCastException.
        if ("layout/activity_album_preview_0".equals(tag)) {
          return new com.app.maskparty.databinding.PagerBinding(component, view);
        }
        // Reached when the layout id is known but the root view carries a different tag. The
        // received tag is appended to the message so the mismatch can be traced.
        throw new IllegalArgumentException("The tag for activity_album_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAVATARUPLOAD: {
        if ("layout/activity_avatar_upload_0".equals(tag)) {
          return new com.app.maskparty.databinding.AvatarTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_avatar_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCITY: {
        if ("layout/activity_city_0".equals(tag)) {
          // The class built is chosen by this case, not by the layout's name: activity_city yields
          // ContactListBindingImpl. Renaming or replacing a binding class means changing the case
          // for every layout that uses it.
          return new ContactListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCODEVERIFY: {
        if ("layout/activity_code_verify_0".equals(tag)) {
          return new com.app.maskparty.databinding.CodeVerifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_code_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONVERSATION: {
        if ("layout/activity_conversation_0".equals(tag)) {
          return new com.app.maskparty.databinding.ChatInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEBUG: {
        if ("layout/activity_debug_0".equals(tag)) {
          return new ScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYESTIMATEUSER: {
        if ("layout/activity_estimate_user_0".equals(tag)) {
          // ScoreListBindingImpl is also built for fragment_input_panel, so a change to that class
          // affects both layouts.
          return new ScoreListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_estimate_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feed_back_0".equals(tag)) {
          // EditImageListBindingImpl is built for three layouts, activity_feed_back,
          // activity_modify_wx and activity_post_moment. Each case constructs its own new instance
          // over its own view.
          return new EditImageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGESTUREEDIT: {
        if ("layout/activity_gesture_edit_0".equals(tag)) {
          // GestureLockActivityBinding serves both activity_gesture_edit and the next case,
          // activity_gesture_login, so the root view of either layout goes through the same
          // constructor.
          return new GestureLockActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gesture_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGESTURELOGIN: {
        if ("layout/activity_gesture_login_0".equals(tag)) {
          return new GestureLockActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gesture_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new MainActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINBYCODE: {
        if ("layout/activity_login_by_code_0".equals(tag)) {
          return new PhoneInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_by_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINUVERIFY: {
        if ("layout/activity_login_u_verify_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_u_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAP: {
        if ("layout/activity_map_0".equals(tag)) {
          return new com.app.maskparty.databinding.MapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYWX: {
        if ("layout/activity_modify_wx_0".equals(tag)) {
          return new EditImageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_wx is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYACCOUNT: {
        if ("layout/activity_my_account_0".equals(tag)) {
          return new MyContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYESTIMATE: {
        if ("layout/activity_my_estimate_0".equals(tag)) {
          return new ActivityMyEstimateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_estimate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYLIKE: {
        if ("layout/activity_my_like_0".equals(tag)) {
          return new ActivityMyLikeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_like is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERFECTUSERINFO: {
        if ("layout/activity_perfect_userinfo_0".equals(tag)) {
          return new RequestCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_perfect_userinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALINFOINPUT: {
        if ("layout/activity_personal_info_input_0".equals(tag)) {
          return new PhotoJobBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_info_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOUPLOAD: {
        if ("layout/activity_photo_upload_0".equals(tag)) {
          return new com.app.maskparty.databinding.PhotoPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTMOMENT: {
        if ("layout/activity_post_moment_0".equals(tag)) {
          return new EditImageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_moment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGEDIAMOND: {
        if ("layout/activity_recharge_diamond_0".equals(tag)) {
          return new RechargeActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_diamond is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGEVIP: {
        if ("layout/activity_recharge_vip_0".equals(tag)) {
          return new RechargeVipActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDLOCATION: {
        if ("layout/activity_send_location_0".equals(tag)) {
          // activity_send_location is bound with MapActivityBindingImpl, while activity_map above
          // uses MapBinding, so the two layouts get different binding classes.
          return new MapActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEXSELECT: {
        if ("layout/activity_sex_select_0".equals(tag)) {
          return new SexSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sex_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ProgressSwitcherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERHOME: {
        if ("layout/activity_user_home_0".equals(tag)) {
          return new UserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYCENTER: {
        if ("layout/activity_verify_center_0".equals(tag)) {
          return new ActivityVerifyCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new com.app.maskparty.databinding.ActivityWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_CONVERSATIONHEADER: {
        if ("layout/conversation_header_0".equals(tag)) {
          return new ChatListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for conversation_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHARMGIRLVERIFY: {
        if ("layout/dialog_charm_girl_verify_0".equals(tag)) {
          return new NextStepDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_charm_girl_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOPYWECHAT: {
        if ("layout/dialog_copy_wechat_0".equals(tag)) {
          return new com.app.maskparty.databinding.TextCopyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_copy_wechat is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREALVERIFY: {
        if ("layout/dialog_real_verify_0".equals(tag)) {
          return new ConfirmDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_real_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAYHI: {
        if ("layout/dialog_say_hi_0".equals(tag)) {
          return new SayHiDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_say_hi is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIPCENTER: {
        if ("layout/dialog_tip_center_0".equals(tag)) {
          return new com.app.maskparty.databinding.ImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tip_center is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNLOCKCHAT: {
        if ("layout/dialog_unlock_chat_0".equals(tag)) {
          return new VipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPRECOMMEND: {
        if ("layout/dialog_vip_recommend_0".equals(tag)) {
          // dialog_vip_recommend and vip_recommend_dialog are separate layouts with separate
          // classes; this one builds RechargeBinding.
          return new com.app.maskparty.databinding.RechargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALBUMPREVIEW: {
        if ("layout/fragment_album_preview_0".equals(tag)) {
          // fragment_album_preview and fragment_album_preview_normal build different classes,
          // PhotoBinding here and FragmentAlbumPreviewNormalBindingImpl below.
          return new com.app.maskparty.databinding.PhotoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALBUMPREVIEWNORMAL: {
        if ("layout/fragment_album_preview_normal_0".equals(tag)) {
          return new FragmentAlbumPreviewNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album_preview_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINPUTPANEL: {
        if ("layout/fragment_input_panel_0".equals(tag)) {
          // Same class as activity_estimate_user above; only the tag string differs between the
          // two cases.
          return new ScoreListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_input_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONENT: {
        if ("layout/fragment_monent_0".equals(tag)) {
          return new IndicatorPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONAL: {
        if ("layout/fragment_personal_0".equals(tag)) {
          return new FragmentPersonalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONVERSATION: {
        if ("layout/item_conversation_0".equals(tag)) {
          return new com.app.maskparty.databinding.ItemConversationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMESTIMATE: {
        if ("layout/item_estimate_0".equals(tag)) {
          return new ScoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_estimate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMESTIMATEUSER: {
        if ("layout/item_estimate_user_0".equals(tag)) {
          return new RatingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_estimate_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOCATIONRESULT: {
        if ("layout/item_location_result_0".equals(tag)) {
          return new TitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_location_result is invalid. Received: " + tag);
      }
    }
    // Returned for an internal id with no case here; getDataBinder passes it on to its own caller
    // unchanged.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 through 67, with the same tag check and exception as
   * createBindingPart1. Splitting the cases by (id - 1) / 50 keeps each switch to at most 50
   * cases: the first holds 50 and this one 17.
   */
  private final ViewDataBinding createBindingPart2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every id here is above 50. An id from 68 to 100 added to the lookup without a case would
    // reach this switch and fall through to null.
    switch(internalId) {
      case  LAYOUT_ITEMMESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new ChatMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGETIP: {
        if ("layout/item_message_tip_0".equals(tag)) {
          return new CustomMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOMENT: {
        if ("layout/item_moment_0".equals(tag)) {
          return new MomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOMENTALBUM: {
        if ("layout/item_moment_album_0".equals(tag)) {
          return new VideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYLIKE: {
        if ("layout/item_my_like_0".equals(tag)) {
          return new ItemDeletableUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_like is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGEBANNER: {
        if ("layout/item_recharge_banner_0".equals(tag)) {
          return new ItemRechargeBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGEDIAMOND: {
        if ("layout/item_recharge_diamond_0".equals(tag)) {
          return new PriceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_diamond is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGEVIP: {
        if ("layout/item_recharge_vip_0".equals(tag)) {
          return new RechargeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAYHI: {
        if ("layout/item_say_hi_0".equals(tag)) {
          return new SayHiUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_say_hi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAYHILIST: {
        if ("layout/item_say_hi_list_0".equals(tag)) {
          // Written with its fully qualified name, as are several binding classes in both switches
          // that have no import above.
          return new com.app.maskparty.databinding.ItemSayHiListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_say_hi_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUPLOADADD: {
        if ("layout/item_upload_add_0".equals(tag)) {
          return new UploadItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upload_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUPLOADPHOTO: {
        if ("layout/item_upload_photo_0".equals(tag)) {
          // item_upload_photo yields ImageItemBinding, while item_upload_add above yields
          // UploadItemBinding, so the two upload items are bound by different classes.
          return new ImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upload_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSER: {
        if ("layout/item_user_0".equals(tag)) {
          return new UserCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERALBUMVIEW: {
        if ("layout/item_user_album_view_0".equals(tag)) {
          return new AlbumItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_album_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOTCITY: {
        if ("layout/layout_hot_city_0".equals(tag)) {
          return new CityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hot_city is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUSERINFO: {
        if ("layout/layout_user_info_0".equals(tag)) {
          // layout_user_info yields UserInfoBindingImpl, which is imported above and used only in
          // this case.
          return new UserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_VIPRECOMMENDDIALOG: {
        if ("layout/vip_recommend_dialog_0".equals(tag)) {
          // Separate from the dialog_vip_recommend case; this layout builds
          // VipRecommendDialogBinding.
          return new com.app.maskparty.databinding.VipRecommendDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_recommend_dialog is invalid. Received: " + tag);
      }
    }
    // Returned for any id that matches no case in this second block.
    return null;
  }

  /**
   * Returns three mappers from other modules, built new on each call, so that their layouts and
   * variable ids can be resolved alongside this module's. This method only lists them and does no
   * lookup itself.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity 3 matches the three adds below. Adding another dependency only makes
    // the list grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.refreshlayout.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a layout id and its inflated root view to a binding. The resource id is turned into
   * the internal id, a null tag is rejected, and (internal id - 1) / 50 picks the switch that
   * checks the tag and builds the object. Unknown layouts give null, while known layouts with a
   * missing or wrong tag throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a resource id that was never put, which is why internal ids
    // start at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive id is known. For 0 the view is not inspected at all, so an untagged view
    // from a layout outside this table gets a null result rather than an exception.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the chosen switch compares the same object that
      // was checked for null.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched against its expected tag string,
        // so this stops early with a RuntimeException instead of reaching the per-layout
        // IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division maps ids in blocks of 50: id 1 gives 0, id 50 gives 49 / 50 = 0, id 51
      // gives 50 / 50 = 1 and id 67 gives 66 / 50 = 1. Subtracting 1 is what keeps id 50 in the
      // first block. Without it, 50 / 50 would send id 50 to createBindingPart2, which has no case
      // for it.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return createBindingPart1(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingPart2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout id, or if the block number matched no case.
    return null;
  }

  /**
   * Variant for a layout whose root is given as several views. It looks up the layout the same way
   * and throws if the first view has no tag, but no layout in this mapper has a case here, so
   * every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array skips every check and goes straight to the null result.
    if(views != null && views.length > 0) {
      final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
        // Only views[0] is checked; the tags of the other views are not read.
        if(views[0].getTag() == null) { throw new RuntimeException("view must have a tag"); }
      }
    }
    return null;
  }

  /**
   * Returns the name stored for localId in InnerBrLookup: for example, 11 gives "user" and 0 gives
   * "_all". SparseArray.get returns null for any id outside 0 through 12.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }
  /**
   * Reverse of the tag check: turns a root view's tag string into its R.layout id, so
   * "layout/item_user_0" gives R.layout.item_user. Returns 0 for a null tag and for any tag not in
   * the map, so callers can treat 0 as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching LayoutTagLookup, so such a call does not cause that
    // nested class to be initialized.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    // The Integer from the map is unboxed only after the null check; unboxing a missing entry
    // directly would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeps the tag-to-layout map in its own nested class, so the JVM builds it on the first
   * getLayoutId call that reaches it, not when the outer mapper is loaded. Its keys must be the
   * same strings that the createBindingPart cases compare against; a tag present here but rejected
   * there, or the reverse, would make the two directions disagree.
   */
  private static class LayoutTagLookup {
    static final HashMap<String, Integer> tagToLayoutId;

    static {
      // The initial capacity is 67, one entry per layout. HashMap rounds it up to a power of two,
      // so the 67 puts below fit without a resize.
      tagToLayoutId = new HashMap<String, Integer>(67);
      // Each key is the tag string a layout's root view must carry, and each value is that
      // layout's R.layout id, the same id used as a key in INTERNAL_LAYOUT_ID_LOOKUP.
      tagToLayoutId.put("layout/activity_album_preview_0", R.layout.activity_album_preview);
      tagToLayoutId.put("layout/activity_avatar_upload_0", R.layout.activity_avatar_upload);
      tagToLayoutId.put("layout/activity_city_0", R.layout.activity_city);
      tagToLayoutId.put("layout/activity_code_verify_0", R.layout.activity_code_verify);
      tagToLayoutId.put("layout/activity_conversation_0", R.layout.activity_conversation);
      tagToLayoutId.put("layout/activity_debug_0", R.layout.activity_debug);
      tagToLayoutId.put("layout/activity_estimate_user_0", R.layout.activity_estimate_user);
      tagToLayoutId.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      tagToLayoutId.put("layout/activity_gesture_edit_0", R.layout.activity_gesture_edit);
      tagToLayoutId.put("layout/activity_gesture_login_0", R.layout.activity_gesture_login);
      tagToLayoutId.put("layout/activity_home_0", R.layout.activity_home);
      tagToLayoutId.put("layout/activity_login_by_code_0", R.layout.activity_login_by_code);
      tagToLayoutId.put("layout/activity_login_u_verify_0", R.layout.activity_login_u_verify);
      tagToLayoutId.put("layout/activity_map_0", R.layout.activity_map);
      tagToLayoutId.put("layout/activity_modify_wx_0", R.layout.activity_modify_wx);
      tagToLayoutId.put("layout/activity_my_account_0", R.layout.activity_my_account);
      tagToLayoutId.put("layout/activity_my_estimate_0", R.layout.activity_my_estimate);
      tagToLayoutId.put("layout/activity_my_like_0", R.layout.activity_my_like);
      tagToLayoutId.put("layout/activity_perfect_userinfo_0", R.layout.activity_perfect_userinfo);
      tagToLayoutId.put("layout/activity_personal_info_input_0", R.layout.activity_personal_info_input);
      tagToLayoutId.put("layout/activity_photo_upload_0", R.layout.activity_photo_upload);
      tagToLayoutId.put("layout/activity_post_moment_0", R.layout.activity_post_moment);
      tagToLayoutId.put("layout/activity_recharge_diamond_0", R.layout.activity_recharge_diamond);
      tagToLayoutId.put("layout/activity_recharge_vip_0", R.layout.activity_recharge_vip);
      tagToLayoutId.put("layout/activity_send_location_0", R.layout.activity_send_location);
      tagToLayoutId.put("layout/activity_setting_0", R.layout.activity_setting);
      tagToLayoutId.put("layout/activity_sex_select_0", R.layout.activity_sex_select);
      tagToLayoutId.put("layout/activity_splash_0", R.layout.activity_splash);
      tagToLayoutId.put("layout/activity_user_home_0", R.layout.activity_user_home);
      tagToLayoutId.put("layout/activity_verify_center_0", R.layout.activity_verify_center);
      tagToLayoutId.put("layout/activity_web_0", R.layout.activity_web);
      tagToLayoutId.put("layout/conversation_header_0", R.layout.conversation_header);
      tagToLayoutId.put("layout/dialog_charm_girl_verify_0", R.layout.dialog_charm_girl_verify);
      tagToLayoutId.put("layout/dialog_copy_wechat_0", R.layout.dialog_copy_wechat);
      tagToLayoutId.put("layout/dialog_real_verify_0", R.layout.dialog_real_verify);
      tagToLayoutId.put("layout/dialog_say_hi_0", R.layout.dialog_say_hi);
      tagToLayoutId.put("layout/dialog_tip_center_0", R.layout.dialog_tip_center);
      tagToLayoutId.put("layout/dialog_unlock_chat_0", R.layout.dialog_unlock_chat);
      tagToLayoutId.put("layout/dialog_vip_recommend_0", R.layout.dialog_vip_recommend);
      tagToLayoutId.put("layout/fragment_album_preview_0", R.layout.fragment_album_preview);
      tagToLayoutId.put("layout/fragment_album_preview_normal_0", R.layout.fragment_album_preview_normal);
      tagToLayoutId.put("layout/fragment_home_0", R.layout.fragment_home);
      tagToLayoutId.put("layout/fragment_input_panel_0", R.layout.fragment_input_panel);
      tagToLayoutId.put("layout/fragment_message_0", R.layout.fragment_message);
      tagToLayoutId.put("layout/fragment_monent_0", R.layout.fragment_monent);
      tagToLayoutId.put("layout/fragment_personal_0", R.layout.fragment_personal);
      tagToLayoutId.put("layout/item_conversation_0", R.layout.item_conversation);
      tagToLayoutId.put("layout/item_estimate_0", R.layout.item_estimate);
      tagToLayoutId.put("layout/item_estimate_user_0", R.layout.item_estimate_user);
      tagToLayoutId.put("layout/item_location_result_0", R.layout.item_location_result);
      tagToLayoutId.put("layout/item_message_0", R.layout.item_message);
      tagToLayoutId.put("layout/item_message_tip_0", R.layout.item_message_tip);
      tagToLayoutId.put("layout/item_moment_0", R.layout.item_moment);
      tagToLayoutId.put("layout/item_moment_album_0", R.layout.item_moment_album);
      tagToLayoutId.put("layout/item_my_like_0", R.layout.item_my_like);
      tagToLayoutId.put("layout/item_recharge_banner_0", R.layout.item_recharge_banner);
      tagToLayoutId.put("layout/item_recharge_diamond_0", R.layout.item_recharge_diamond);
      tagToLayoutId.put("layout/item_recharge_vip_0", R.layout.item_recharge_vip);
      tagToLayoutId.put("layout/item_say_hi_0", R.layout.item_say_hi);
      tagToLayoutId.put("layout/item_say_hi_list_0", R.layout.item_say_hi_list);
      tagToLayoutId.put("layout/item_upload_add_0", R.layout.item_upload_add);
      tagToLayoutId.put("layout/item_upload_photo_0", R.layout.item_upload_photo);
      tagToLayoutId.put("layout/item_user_0", R.layout.item_user);
      tagToLayoutId.put("layout/item_user_album_view_0", R.layout.item_user_album_view);
      tagToLayoutId.put("layout/layout_hot_city_0", R.layout.layout_hot_city);
      tagToLayoutId.put("layout/layout_user_info_0", R.layout.layout_user_info);
      // Sixty-seven entries in the same order as the internal ids. The order does not matter to
      // the map; what matters is that each tag and id pair matches.
      tagToLayoutId.put("layout/vip_recommend_dialog_0", R.layout.vip_recommend_dialog);
    }
  }
  /**
   * Maps small integer ids to binding variable names. A name's id is its position in the names
   * array, so the array order is the mapping. Like LayoutTagLookup, it is filled on first use,
   * when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity 13 matches the thirteen names below.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(13);
    static {
      // Reordering, inserting or removing a name shifts the id of every later name. For example,
      // inserting one after "album" would move "conversation" from 2 to 3.
      String[] names = {"_all", "album", "conversation", "count", "entity", "flag", "limit", "message",
          "moment", "presenter", "sayHiUser", "user", "viewModel"};
      // Puts each index from 0 to names.length - 1 with its name, so every id in that range has a
      // name and there are no gaps.
      for (int i = 0; i < names.length; i++) {
        sKeys.put(i, names[i]);
      }
    }
  }
}
