/*
 * Hosts the home screen: a ViewPager2 of UserListFragment pages whose tab titles depend on the
 * user's gender, plus a MagicIndicator tab strip that is given the same titles and the pager's
 * scroll events. It also shows a city label, a location prompt and a floating share icon.
 * initViews builds the titles list before handing it to both adapters, registers a local broadcast
 * receiver that onDestroy unregisters, and subscribes to LocationViewModel's city. onResume picks
 * which settings screen the location prompt opens. On return, onActivityResult re-checks
 * permission and GPS and either requests a location or resets LocationViewModel to its default.
 */
package com.app.maskparty.ui.fragments

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.base.BaseBindingFragment
import com.app.maskparty.base.startFragmentActivity
import com.app.maskparty.databinding.HomeBinding
import com.app.maskparty.entity.CityWrapper
import com.app.maskparty.entity.ShareEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.prefs.UserPrefs
import com.app.maskparty.ui.CityActivity
import com.app.maskparty.ui.WebActivity
import com.app.maskparty.ui.adapter.IndicatorAdapter
import com.app.maskparty.viewmodel.LocationViewModel
import com.bumptech.glide.Glide
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

class HomeFragment: BaseBindingFragment<HomeBinding>(R.layout.fragment_home) {

    /**
     * Maps each tab title to a UserListFragment type: "最近" 1, "VIP男士" 2, "女生" 3, "新人" 4, and any
     * other title, such as "推荐", 0. A page is chosen by its title rather than its position, so
     * reordering or removing titles changes which list each position shows.
     */
    class TitlePagerAdapter(private val titleList: ArrayList<String>,
                            parent: Fragment) : FragmentStateAdapter(parent) {
        override fun getItemCount(): Int {
            return titleList.size
        }

        override fun createFragment(position: Int): Fragment {
            return when(titleList[position]) {
                "最近" -> {
                    UserListFragment.newInstance(1)
                }
                "VIP男士" -> {
                    UserListFragment.newInstance(2)
                }
                "女生" -> {
                    UserListFragment.newInstance(3)
                }
                "新人" -> {
                    UserListFragment.newInstance(4)
                }
                else -> {
                    UserListFragment.newInstance(0)
                }
            }
        }
    }

    /**
     * Both fields are assigned in initViews, and reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commonNavigatorAdapter: CommonNavigatorAdapter
    lateinit var commonNavigator: CommonNavigator

    /**
     * 悬浮窗口接受者
     */
    private val floatViewReceiver = object : BroadcastReceiver() {
        // Reacts only to the show-float action and only when the intent carries a ShareEntity
        // under "entity"; any other broadcast is ignored.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == "com.app.maskparty.SHOW_FLOAT_VIEW") {
                val share = intent.getParcelableExtra<ShareEntity>("entity")
                if (share != null) {
                    showShareFloat(share)
                }
            }
        }
    }

    /**
     * Uses request code 100, so onActivityResult re-checks location access when the user comes
     * back from the screen this intent opens.
     */
    private fun onLoginClick(view: View) {
        startActivityForResult(MaskApplication.getAppSettingsIntent(), 100)
    }

    /**
     * Opens the system location source settings with request code 101, which onActivityResult
     * handles the same way as 100.
     */
    private fun onLocationSettingsClick(view: View) {
        val intent = Intent()
        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        startActivityForResult(intent, 101)
    }

    private fun onCitySelectClick(view: View) {
        startFragmentActivity(this, CityActivity::class.java)
    }

    /**
     * Updates the label only for wrappers flagged fromIndex; a null city or city name shows "附近".
     */
    private fun onCityChanged(cityWrapper: CityWrapper?) {
        if (cityWrapper != null && cityWrapper.fromIndex) {
            bindingView.tvCity.text = cityWrapper?.city?.cityName ?: "附近"
        }
    }

    /**
     * entity.link is non-null here because showShareFloat attaches this handler only when the link
     * is neither null nor empty.
     */
    private fun onShareClick(entity: ShareEntity, view: View) {
        WebActivity.Companion.start(requireContext(), entity.link!!, "...")
    }

    /**
     * Both TitlePagerAdapter and IndicatorAdapter use this same list, so it must reach its final
     * contents before initViews builds them.
     */
    private val titles = arrayListOf("推荐", "最近", "新人")

    override fun initViews() {
        // 注册订阅通知
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(floatViewReceiver, IntentFilter("com.app.maskparty.SHOW_FLOAT_VIEW"))

        // For gender 2 the list becomes ["推荐","最近","VIP男士","女生"]: inserting at index 2 pushes "新人"
        // to index 3, which is then overwritten. When isShowWomanList is false, "女生" is removed
        // again and three tabs remain.
        if (UserEntity.getInstance().gender == 2) {
            titles.add(2, "VIP男士")
            titles[3] = "女生"

            if (!UserPrefs.instance.isShowWomanList) {
                titles.remove("女生")
            }
        }
        bindingView.viewPager.adapter = TitlePagerAdapter(titles, this)
        // Forwards every pager scroll event to the tab strip so its indicator follows swipes.
        bindingView.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                System.out.println("HomeFragment.onPageScrollStateChanged")
                bindingView.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                System.out.println("HomeFragment.onPageScrolled")
                bindingView.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                bindingView.magicIndicator.onPageSelected(position)
            }

        })

        commonNavigator = CommonNavigator(requireContext())
        commonNavigator.scrollPivotX = 0.25f
        commonNavigatorAdapter = IndicatorAdapter(titles, bindingView.viewPager)
        commonNavigator.adapter = commonNavigatorAdapter

        bindingView.magicIndicator.navigator = commonNavigator

        bindingView.tvCity.setOnClickListener(this::onCitySelectClick)

        // Observed with the fragment itself as lifecycle owner, so updates stop once the fragment
        // is destroyed.
        LocationViewModel.getCityWrapperLive().observe(this, this::onCityChanged)
    }

    /**
     * 刷新位置
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles both the permission path (100) and the location settings path (101). Location is
        // requested only when fine location permission is granted and the GPS provider is on;
        // otherwise the view model goes back to its default.
        if (requestCode == 100 || requestCode == 101) {
            val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGpsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && isGpsOn) {
                LocationViewModel.Companion.requestLocation(requireActivity(), false)
            } else {
                // 定位权限或定位功能未打开
                LocationViewModel.Companion.resetToDefault()
            }
        }
    }

    /**
     * Unregisters the receiver that initViews registered, so broadcasts no longer reach
     * showShareFloat after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 释放订阅通知
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(floatViewReceiver)
    }

    /**
     * 当前有不能获取定位的情况
     */
    override fun onResume() {
        super.onResume()

        // These checks run on every resume because the permission and GPS state can change while
        // the user is on another screen.
        val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        // 显示提示消息
        bindingView.tvOpenLocation.visibility = if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && isGpsOn) View.GONE else View.VISIBLE

        // 如果定位权限没有获取，就转到权限获取页面
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // A missing permission takes priority: when both permission and GPS are off, the
            // prompt opens the request-100 screen, and the GPS settings handler is set only when
            // permission is granted but GPS is off. When both are fine, the prompt is hidden and
            // keeps its earlier listener.
            bindingView.tvOpenLocation.setOnClickListener(this::onLoginClick)
        } else if (!isGpsOn) {
            // 需要打开定位功能
            bindingView.tvOpenLocation.setOnClickListener(this::onLocationSettingsClick)
        }
    }

    /**
     * Does nothing when there is no icon. With an icon but no link, the icon is shown but this
     * call adds no click handler.
     */
    fun showShareFloat(share: ShareEntity) {
        if (share.icon != null) {
            // 显示分享
            bindingView.ivFloat.visibility = View.VISIBLE
            Glide.with(this)
                .load(share.icon)
                .into(bindingView.ivFloat)

            val link = share.link
            if (!link.isNullOrEmpty()) {
                // 点击会有回调效果
                bindingView.ivFloat.setOnClickListener {
                    // 如果点击，则打开网络链接
                    onShareClick(share, it)
                }
            }
        }
    }
}
