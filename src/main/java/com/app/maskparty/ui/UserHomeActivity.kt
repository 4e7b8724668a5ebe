/*
 * Loads another user's profile with viewUser, keeps the returned user and permission, and draws
 * every section in show. show runs again after a rating is sent and after a WeChat unlock, so
 * every section it fills is reset first, never appended to. Like and chat go through
 * TalkViewModel; rating, moments, report and unlock open other screens or dialogs.
 */
package com.app.maskparty.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.R
import com.app.maskparty.api.ApiService
import com.app.maskparty.api.LoadingTransformer
import com.app.maskparty.api.RxExtensions.doInBackground
import com.app.maskparty.base.BaseActivity
import com.app.maskparty.databinding.UserProfileBinding
import com.app.maskparty.entity.Permission
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.ui.adapter.EstimateUserAdapter
import com.app.maskparty.ui.adapter.UserAlbumAdapter
import com.app.maskparty.ui.dialog.ReportUserDialog
import com.app.maskparty.ui.dialog.UnlockChatDialog
import com.app.maskparty.viewmodel.TalkViewModel

/**
 * A user's home page: profile, album, scores and tags; like, chat, rate, see the moments, unlock
 * the WeChat id, report or block. Opening it records a visit.
 */
class UserHomeActivity : BaseActivity<UserProfileBinding>(R.layout.activity_user_home, null) {
    /**
     * All three starters put the id under "userId", which is the only extra this screen reads.
     */
    companion object {
        @JvmStatic
        fun start(context: Context, userId: String) {
            context.startActivity(Intent(context, UserHomeActivity::class.java).putExtra("userId", userId))
        }

        @JvmStatic
        fun start(context: Context, user: UserEntity) = start(context, user.userId())

        @JvmStatic
        fun startWithUserId(context: Context, userId: String) = start(context, userId)
    }

    private val presenter = TalkViewModel()
    /**
     * Read from the intent on first use. A missing extra becomes an empty string.
     */
    private val userId by lazy { intent.getStringExtra("userId") ?: "" }
    /**
     * This stays a blank UserEntity until load returns, and show is not called before that.
     */
    private var user = UserEntity()
    /**
     * This stays null until load returns. unlockWechat does nothing while it is null.
     */
    private var permission: Permission? = null

    override fun initData() {
        bindingView.toolBar.setNavigationIcon(R.drawable.ic_global_back)
        bindingView.toolBar.setNavigationOnClickListener { finish() }
        bindingView.setPresenter(presenter)
        bindingView.rvAlbum.layoutManager = GridLayoutManager(this, 4)
        bindingView.rvEstimate.layoutManager = LinearLayoutManager(this)
        bindingView.tvFavorite.setOnClickListener { toggleLike() }
        bindingView.btnChat.setOnClickListener { startChat() }
        bindingView.tvEstimate.setOnClickListener {
            // Request code 1 is the one onActivityResult checks to reload the scores.
            startActivityForResult(Intent(this, EstimateUserActivity::class.java).putExtra("userId", userId), 1)
        }
        bindingView.btnMoment.setOnClickListener { MomentActivity.Companion.start(this, userId) }
        bindingView.btnMore.setOnClickListener {
            ReportUserDialog.newInstance(userId, true).show(supportFragmentManager, "report")
        }
        bindingView.layoutUserInfo.unlockLayout.setOnClickListener { unlockWechat() }
        load()
    }

    /** A sent rating comes back RESULT_OK: the page shows the new scores. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) load()
    }

    private fun load() {
        // The response replaces both user and permission, then show redraws the page from them.
        ApiService.holder.service.viewUser(userId).doInBackground()
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                user = it.data.user
                permission = it.data.permission
                show()
            }
    }

    private fun show() {
        bindingView.setUser(user)
        bindingView.layoutUserInfo.setUser(user)
        bindingView.executePendingBindings()
        // A new adapter over a copy of the album is built on every show.
        bindingView.rvAlbum.adapter = UserAlbumAdapter(user.album.toMutableList(), 1)
        bindingView.tvEmptyTip.visibility = if (user.album.isEmpty()) View.VISIBLE else View.GONE
        val estimate = user.received_estimate
        // The no-ratings tip shows when received_estimate is missing or its total is 0. Only a
        // total above 0 sets a new list adapter.
        bindingView.tvNoEstimate.visibility = if (estimate == null || estimate.total == 0) View.VISIBLE else View.GONE
        if (estimate != null && estimate.total > 0) {
            bindingView.rvEstimate.adapter = EstimateUserAdapter(estimate.parseScore(), 0, true)
        }
        // The tags are cleared first so that a second show, for example after an unlock, does not
        // add them twice.
        bindingView.tagLayout.removeAllViews()
        user.tags.forEach {
            // The tag view is inflated with the parent for layout params but not attached, and
            // addView attaches it.
            val tag = LayoutInflater.from(this).inflate(R.layout.layout_tag, bindingView.tagLayout, false) as TextView
            tag.text = it
            bindingView.tagLayout.addView(tag)
        }
        // The unlock row shows only while wx is null or empty, so a filled wx hides it.
        bindingView.layoutUserInfo.unlockLayout.visibility = if (user.wx.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun toggleLike() {
        LoadingTransformer.INSTANCE.applyIoSchedulers(presenter.requestChat(userId))
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                // The like state is flipped locally once the request succeeds. show does not set
                // it from user data.
                bindingView.tvFavorite.isSelected = !bindingView.tvFavorite.isSelected
            }
    }

    private fun startChat() {
        // The chat opens only if checkCanTalk emits. A missing wx is passed on as an empty string.
        LoadingTransformer.INSTANCE.applyIoSchedulers(presenter.checkCanTalk(this, user))
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe { ConversationActivity.start2(this, userId, user.username, user.wx ?: "") }
    }

    private fun unlockWechat() {
        // The local copy lets the nullable field be passed as non-null. With no permission loaded
        // yet, the tap is ignored.
        val permission = permission ?: return
        UnlockChatDialog.newInstance(user, UnlockChatDialog.UNLOCK_WECHAT, permission = permission).apply {
            setCallback(object : UnlockChatDialog.Callback {
                override fun onResult(wx: String) {
                    // The id is written into the current user and the page is redrawn, which hides
                    // the unlock row. If wx comes back "", the row stays visible.
                    user.wx = wx
                    show()
                }
            })
        }.show(supportFragmentManager, "unlock")
    }
}
