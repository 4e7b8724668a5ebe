package com.app.maskparty.ui

import android.Manifest
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.ApiService
import com.app.maskparty.api.RxExtensions.doInBackground
import com.app.maskparty.base.BaseActivity
import com.app.maskparty.databinding.MainActivityBinding
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.prefs.UserPrefs
import com.app.maskparty.ui.dialog.SayHiDialog
import com.app.maskparty.ui.fragments.HomeFragment
import com.app.maskparty.ui.fragments.MessageFragment
import com.app.maskparty.ui.fragments.MomentFragment
import com.app.maskparty.ui.fragments.PersonalFragment
import com.app.maskparty.viewmodel.LocationViewModel
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import timber.log.Timber

/**
 * The main screen: home, moments, messages and me as bottom tabs. On start it locates the user,
 * connects the IM and shows the server's say-hi recommendation.
 */
class HomeActivity : BaseActivity<MainActivityBinding>(R.layout.activity_home, null) {
    /** The tab shown now: 0 home, 1 moments, 2 messages, 3 me. */
    var currentIndex = 0
        private set

    private val tabs = listOf(R.id.nav_home, R.id.nav_moment, R.id.nav_message, R.id.nav_mine)

    override fun initData() {
        val pager = bindingView.pager
        pager.isUserInputEnabled = false
        // Every tab is created up front, so the me tab loads the profile (and its notify) at once.
        pager.offscreenPageLimit = tabs.size - 1
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HomeFragment()
                1 -> MomentFragment()
                2 -> MessageFragment()
                else -> PersonalFragment()
            }
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
                bindingView.bottomNav.menu.findItem(tabs[position]).isChecked = true
            }
        })
        bindingView.bottomNav.menu.findItem(R.id.nav_moment).isVisible = UserPrefs.instance.isShowMoment
        bindingView.bottomNav.setOnNavigationItemSelectedListener {
            pager.setCurrentItem(tabs.indexOf(it.itemId), false)
            true
        }
        // Tapping home or moments again takes the visible list back to its top.
        bindingView.bottomNav.setOnNavigationItemReselectedListener {
            if (it.itemId == R.id.nav_home) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.app.maskparty.HOME_LIST_REFRESH"))
            } else if (it.itemId == R.id.nav_moment) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.app.maskparty.MOMENT_LIST_REFRESH"))
            }
        }
        requestLocation()
        loginIm()
        loadNotify()
        syncPushId()
    }

    /** Tells the backend this device's push client id (stored by the push service), so pushes reach the user. */
    private fun syncPushId() {
        val cid = UserPrefs.instance.getGetuiCid()
        if (cid.isEmpty()) return
        ApiService.holder.service.syncGetuiCid(cid, "android").doInBackground()
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({ }, { Timber.e(it) })
    }

    /** The user lists wait for a city: located when allowed, else the default ("附近"). */
    private fun requestLocation() {
        RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION)
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe { granted ->
                if (granted) LocationViewModel.Companion.requestLocation(this, true)
                else LocationViewModel.Companion.resetToDefault()
            }
    }

    /** Signs in to the IM with the user's id and the sign the backend gives for it. */
    private fun loginIm() {
        MaskApplication.initIm(this).subscribe({ }, { Timber.e(it) })
        ApiService.holder.service.getTimSign().doInBackground()
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({
                V2TIMManager.getInstance().login(UserEntity.getInstance().userId(), it.data.sign ?: "", object : V2TIMCallback {
                    override fun onSuccess() {
                        Timber.d("IM login ok")
                    }

                    override fun onError(code: Int, desc: String?) {
                        Timber.e("IM login failed: %d %s", code, desc)
                    }
                })
            }, { Timber.e(it) })
    }

    /** A say-hi recommendation from the server opens the say-hi dialog. */
    private fun loadNotify() {
        ApiService.holder.service.getNotify().doInBackground()
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({
                val notify = it.data.notify
                if (it.data.type == 1 && notify != null && !notify.users.isNullOrEmpty()) {
                    SayHiDialog.Companion.newInstance(notify).show(supportFragmentManager, "say-hi")
                }
            }, { Timber.e(it) })
    }
}
