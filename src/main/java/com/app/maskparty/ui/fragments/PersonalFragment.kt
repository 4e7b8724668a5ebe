/*
 * Shows the signed-in user's profile screen. loadMine fetches the current user, stores it as the
 * UserEntity singleton and passes it to showUserInfo, which binds the fields, blurred background
 * and tag chips; it then may hand the user's notify entry to maybeShowNotifyPopup. initViews
 * registers one local broadcast receiver for two actions, drives the collapsing header animation,
 * wires the menu buttons and starts the share-link request and the first profile load. The
 * shouldRefresh flag limits initViews to one load, after which each onResume reloads the profile,
 * and onDestroy unregisters the receiver.
 */
package com.app.maskparty.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.BoolConstants
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.ApiService
import com.app.maskparty.api.LoadingTransformer
import com.app.maskparty.base.BaseBindingFragment
import com.app.maskparty.base.startFragmentActivity
import com.app.maskparty.databinding.FragmentPersonalBinding
import com.app.maskparty.entity.NotifyEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.media.ActivityResultHelper
import com.app.maskparty.prefs.UserPrefs
import com.app.maskparty.ui.ConversationActivity
import com.app.maskparty.ui.DebugActivity
import com.app.maskparty.ui.FeedBackActivity
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.LikeMeListActivity
import com.app.maskparty.ui.ModifyWxActivity
import com.app.maskparty.ui.MomentActivity
import com.app.maskparty.ui.MyEstimateActivity
import com.app.maskparty.ui.MyLikeActivity
import com.app.maskparty.ui.PersonalInfoInputActivity
import com.app.maskparty.ui.RechargeDiamondActivity
import com.app.maskparty.ui.RechargeVipActivity
import com.app.maskparty.ui.SettingActivity
import com.app.maskparty.ui.VerifyCenterActivity
import com.app.maskparty.ui.WebActivity
import com.app.maskparty.ui.dialog.RechargeVipDialog
import com.app.maskparty.ui.dialog.TipDialog
import com.app.maskparty.widget2.DialogUtils
import com.app.maskparty.widget2.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.json.JSONObject
import kotlin.math.abs

class PersonalFragment : BaseBindingFragment<FragmentPersonalBinding>(R.layout.fragment_personal) {
    private val binding get() = bindingView

    /**
     * Handles both local broadcasts registered in initViews: the admin-unread flag toggles a
     * badge, and the payment action reloads the profile.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.app.maskparty.ADMIN_UNREAD") {
                // The badge is only updated while the fragment reports itself visible to the user,
                // so a broadcast received while hidden is dropped rather than queued.
                if (userVisibleHint) {
                    intent.getBooleanExtra("showUnread", false).apply {
                        binding.unReadAdmin.visibility = if (this) View.VISIBLE else View.GONE
                    }
                }
            }
            // Reloading after payment refreshes the user data shown, such as VIP level or balances
            // returned by getMe.
            if (intent?.action == "com.app.maskparty.wepay") {
                ToastUtils.showToast("支付成功")
                loadMine()
            }
        }
    }

    /**
     * True until the first initViews load; after that, onResume takes over reloading.
     */
    private var shouldRefresh = true

    /**
     * Decides off the main thread whether a notification popup is due, then shows TipDialog on the
     * main thread only when the decision is true.
     */
    private fun maybeShowNotifyPopup(notify: NotifyEntity) {
        // The stored list holds entries of the form userId-notifyId; a match means this user has
        // already seen this notification, so no popup.
        val notifyList = UserPrefs.instance.notifyList.split(",")
        // Runs on the io scheduler because the Glide download below blocks the thread until the
        // image is fetched.
        Observable.just(notify).subscribeOn(Schedulers.io()).map {
            if (requireActivity() is HomeActivity) {
                if (!notifyList.contains(UserEntity.getInstance().id.toString() + "-" + notify.id)) {
                    val content = notify.content

                    // A null content becomes an empty JSON object, which has no image key, so the
                    // chain falls through to false.
                    val json = JSONObject(content?: "{}")
                    if (json.has("image")) {
                        val path = notify.content
                        // Only show the popup once the image has been downloaded
                        Glide.with(requireContext())
                            .downloadOnly()
                            .load(JSONObject(path?: "{}").optString("image"))
                            .submit().get()

                        // Even with the image ready, the popup is only allowed when HomeActivity's
                        // current tab index is 0 or 1.
                        return@map when ((requireActivity() as HomeActivity).currentIndex) {
                            0, 1 -> true
                            else -> false
                        }
                    }
                }
            }
            false
        }.observeOn(AndroidSchedulers.mainThread())
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
            if (it) {
                TipDialog.Companion.newInstance(notify).show(childFragmentManager, "tip-dialog")
            }
        }
    }

    /**
     * Binds the user to the layout, loads a blurred copy of the avatar as the header background,
     * and rebuilds the tag chips.
     */
    private fun showUserInfo(me: UserEntity) {
        binding.setUser(me)
        // A fixed query suffix is appended to the avatar URL; the blur_error image is used both
        // while loading and on failure.
        Glide.with(this).load(me.avatar_url + "?imageMogr2/blur/10x40")
            .placeholder(R.mipmap.blur_error)
            .error(R.mipmap.blur_error)
            .into(binding.bgAvatar)
        // Removes every flex item except the last, so the trailing child is kept and old tags from
        // a previous load are cleared.
        binding.tagLayout.removeViews(0, binding.tagLayout.flexItemCount - 1)
        // Tags and gender come from the singleton rather than the me parameter, which is why
        // loadMine sets the singleton first.
        UserEntity.getInstance().tags.filterNotNull().forEach {
            val tagView =
                LayoutInflater.from(requireContext()).inflate(R.layout.layout_tag, binding.tagLayout, false) as TextView
            tagView.text = it
            // A tag containing the age character gets a gender icon: gender 1 gives the male icon,
            // any other value the female one.
            if (it.contains("岁")) {
                if (UserEntity.getInstance().gender == 1) {
                    tagView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_gender_male,
                        0,
                        0,
                        0
                    )
                } else {
                    tagView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_gender_female,
                        0,
                        0,
                        0
                    )
                }
            }
            // Plain gender tags are inflated but never added. Inserting at index 0 reverses order:
            // tags [a, b] end up as b, a, then the kept trailing view.
            if (it != "男" && it != "女") {
               binding.tagLayout.addView(tagView, 0)
            }

        }
    }

    override fun initViews() {
        applyStatusBarPadding(binding.toolBar)

        // The same receiver is registered twice, once per action; the single unregister in
        // onDestroy removes both registrations.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(actionReceiver, IntentFilter("com.app.maskparty.wepay"))

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            actionReceiver, IntentFilter("com.app.maskparty.ADMIN_UNREAD")
        )

        if (!BoolConstants.SWITCH_WECHAT) {
            binding.btnModifyWechat.visibility = View.GONE
            binding.btnModifyWechatOppo.visibility = View.VISIBLE
        } else {
            binding.btnModifyWechat.visibility = View.VISIBLE
            binding.btnModifyWechatOppo.visibility = View.GONE
        }


        if (MaskApplication.isEnabled()) {
            if ("huawei" == "oppo") {
                binding.btnModifyWechat.visibility = View.GONE
                binding.btnModifyWechatOppo.visibility = View.GONE
            }
        }


        // fraction is how far the bar has collapsed, 0 expanded to 1 collapsed. With
        // totalScrollRange 600 and offset -300, fraction is 0.5, so the avatar moves down 0.3
        // times 150dp and scales to 1.6 - 0.5 * 1.5 = 0.85.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val fraction = 1.0f * abs(verticalOffset) / appBarLayout.totalScrollRange
            binding.bgAvatar.translationY = verticalOffset.toFloat() / 1.1f
            // The floors keep the expanded state as the baseline: at fraction 0, fl = 0.2 and fl1
            // = 0.4, giving avatar translationY 0, scale 1.0, username scale 1.0 and nameLayout
            // translationX 0.
            val fl = fraction.coerceAtLeast(0.2f)
            val fl1 = fraction.coerceAtLeast(0.4f)
            binding.avatar.translationY = fl.minus(0.2f).times(
                UIUtil.dip2px(requireContext(), 150.0)
            )
            // fl1 is capped at 0.8 here, so the avatar never shrinks below 1.6 - 1.2 = 0.4.
            binding.avatar.scaleX = 1.6f - fl1.coerceAtMost(0.8f).times(1.5f)
            binding.avatar.scaleY = 1.6f - fl1.coerceAtMost(0.8f).times(1.5f)
            binding.avatar.translationX = fl1.minus(0.2f).times(
                -UIUtil.dip2px(requireContext(), 26.0)
            )
            binding.username.scaleX = 1.2f - fl1.div(2.0f)
            binding.username.scaleY = 1.2f - fl1.div(2.0f)
            binding.nameLayout.translationX = fl1.minus(0.4f).times(
                -UIUtil.dip2px(requireContext(), 95.0)
            )
            binding.nameLayout.translationY = fl.minus(0.2f).times(
                UIUtil.dip2px(requireContext(), 160.0)
            )
            // Both alphas are 1.0 when expanded; tags reach 0 at fl1 of about 0.73 and the number
            // row at 0.9, so tags fade out first.
            binding.tagLayout.alpha = 2.2f - fl1.times(3)
            binding.numLayout.alpha = 1.8f - fl1.times(2.0f)
        })


        binding.avatar.setOnClickListener {
            startFragmentActivity(PersonalInfoInputActivity::class.java)
        }
        binding.btnEdit.setOnClickListener {
            startFragmentActivity(PersonalInfoInputActivity::class.java)
        }
        binding.btnMyLike.setOnClickListener {
            startFragmentActivity(MyLikeActivity::class.java)
        }
        binding.btnLikeMe.setOnClickListener {
            startFragmentActivity(LikeMeListActivity::class.java)
        }
        binding.btnMyDiamond.setOnClickListener {
            // Waits for the recharge screen's result and reloads the profile only when it reports
            // success.
            ActivityResultHelper.factory.fromFragment(this).startActivity(RechargeDiamondActivity::class.java)
                .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                .subscribe {
                    if (it.isOk)
                        loadMine()
                }
        }

        binding.btnVip.setOnClickListener {
            // A user with vip_level 0 gets the recharge dialog; any other level opens the VIP
            // screen and reloads on a successful result.
            if (UserEntity.getInstance().vip_level == 0) {
                RechargeVipDialog.newInstance(3).show(childFragmentManager, "recharge-dialog")
            } else {
                ActivityResultHelper.factory.fromFragment(this).startActivity(RechargeVipActivity::class.java)
                    .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                    .subscribe {
                        if (it.isOk)
                            loadMine()
                    }
            }
        }

        binding.btnVerify.setOnClickListener {
            // Certified users only get a message dialog instead of reopening the verification
            // center.
            if (UserEntity.getInstance().isCert()) {
                DialogUtils.INSTANCE.showMessageDialog(requireContext(), null, "您已认证，无需再认证", null, "确定", true, null, null)
            } else
                startFragmentActivity(VerifyCenterActivity::class.java)
        }


        binding.btnModifyWechat.visibility = if (!BoolConstants.SWITCH_WECHAT) View.GONE else View.VISIBLE

        binding.btnModifyWechat.setOnClickListener {
            startFragmentActivity(ModifyWxActivity::class.java)
        }

        binding.btnModifyWechatOppo.setOnClickListener {
            startFragmentActivity(ModifyWxActivity::class.java)
        }



        binding.btnMyMoment.setOnClickListener {
            startFragmentActivity(MomentActivity::class.java)
        }
        binding.btnMineScore.setOnClickListener {
            startFragmentActivity(MyEstimateActivity::class.java)
        }
        binding.btnQuestionFeedback.setOnClickListener {
            startFragmentActivity(FeedBackActivity::class.java)
        }
        binding.onlineServiceLayout.setOnClickListener {
            ConversationActivity.start2(requireActivity(), UserPrefs.instance.helperAccount, "在线客服", "")
        }
        // With no helper account stored, the online service entry is hidden, since the
        // conversation would have no target.
        if (UserPrefs.instance.helperAccount.isEmpty()) {
            binding.onlineServiceLayout.visibility = View.GONE
        }
        binding.btnSetting.setOnClickListener {
            startFragmentActivity(SettingActivity::class.java)
        }

        binding.btnMore.setOnClickListener {
            startFragmentActivity(DebugActivity::class.java)
        }
        // The share link is requested on every initViews call, independent of shouldRefresh.
        fetchShareLink()
        if (shouldRefresh) {
            loadMine()
            shouldRefresh = false
        }
    }

    private fun fetchShareLink() {
        // Does nothing unless the response is ok and carries a non-empty link, so the layout stays
        // in its layout-defined state otherwise.
        LoadingTransformer.INSTANCE.applyIoSchedulers(ApiService.holder.service.getSharedLink()).autoDispose(this, Lifecycle.Event.ON_DESTROY).subscribe {
            if (it.isOk()) {
                if (it.data?.link.isNullOrEmpty()) return@subscribe

                binding.shareLinkLayout.visibility = View.VISIBLE // 显示布局
                // The click handler captures this response, so it opens the link fetched here, not
                // a later one.
                binding.shareLinkLayout.setOnClickListener { _ ->
                    if (it.data?.link.isNullOrEmpty()) return@setOnClickListener

                    WebActivity.Companion.start(requireContext(), it.data?.link ?: "", "...")
                }

                // 发送悬浮窗广播
                val intent = Intent("com.app.maskparty.SHOW_FLOAT_VIEW")
                // The whole response data is attached as the entity extra for whoever listens for
                // the float view action.
                intent.putExtra("entity", it.data)
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
            }
        }
    }


    /**
     * Fetches the current user; on a failed response nothing is updated or shown.
     */
    private fun loadMine() {
        LoadingTransformer.INSTANCE.applyIoSchedulers(ApiService.holder.service.getMe()).autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                if (it.isOk()) {
                    // Assigned before showUserInfo, which reads tags and gender from
                    // UserEntity.getInstance().
                    UserEntity.setInstance(it.data!!.me)
                    showUserInfo(it.data!!.me)
                    // The popup check only runs when the returned user carries a notify entry.
                    if ((it.data)?.me?.notify != null)
                        maybeShowNotifyPopup((it.data)?.me?.notify!!)
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters in onDestroy to match the registrations made in initViews.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(actionReceiver)
    }
    override fun onResume() {
        super.onResume()
        // Skipped until initViews has done its first load; afterwards every resume refreshes the
        // profile.
        if (!shouldRefresh) {
            loadMine()
        }
    }
}
