/*
 * Shows one page of users for a list type taken from its arguments. Pages load from the ApiService
 * endpoint that matches the type, and the previous response's next_url goes back as the paging
 * keyword. Automatic loading is switched off: a load starts when LocationViewModel's city changes
 * or, for type 0 with no city yet, after a five-second animation on a location placeholder. No
 * network, or an unresolved city code "0", replaces the list with an empty view. A local refresh
 * broadcast scrolls the visible page to the top. For type 4, users with vip_level 0 and gender 1
 * get a recharge dialog on resume, on load and on item taps.
 */
package com.app.maskparty.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.ApiResult
import com.app.maskparty.api.ApiService
import com.app.maskparty.base.BaseListFragment
import com.app.maskparty.base.startFragmentActivity
import com.app.maskparty.entity.CityWrapper
import com.app.maskparty.entity.RequestUserList
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.entity.UserListEntity
import com.app.maskparty.ui.CityActivity
import com.app.maskparty.ui.UserHomeActivity
import com.app.maskparty.ui.adapter.UserCardAdapter
import com.app.maskparty.ui.dialog.RechargeVipDialog
import com.app.maskparty.viewmodel.FlaggedListViewModel
import com.app.maskparty.viewmodel.LocationViewModel
import com.app.maskparty.widget2.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.reactivex.rxjava3.core.Observable

class UserListFragment : BaseListFragment<UserEntity, ViewDataBinding>(), OnItemClickListener {

    companion object UserListFragmentFactory {
        /**
         * listType reads the type lazily; HomeFragment passes 0 to 4 according to the tab title.
         */
        fun newInstance(type: Int): UserListFragment {
            val arg = Bundle()
            arg.putInt("type", type)
            val fragment = UserListFragment()
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     * 用户数据相关的viewModel
     */
    private val userViewModel: FlaggedListViewModel by lazy {
        // Scoped to this fragment and handed to UserCardAdapter in createAdapter.
        ViewModelProvider(this).get(FlaggedListViewModel::class.java)
    }

    // 0：推荐
    // 1：最近
    // 2：VIP男士
    // 3：女生
    // 4: 新人
    val listType: Int by lazy {
        // requireArguments throws if the fragment has no arguments bundle, and a bundle without
        // "type" yields 0.
        requireArguments().getInt("type")
    }

    /**
     * Besides returning the users, stores next_url in keyword so the next createObservable call
     * asks for the following page. The cast throws if result.data is not a UserListEntity.
     */
    private fun extractUsers(result: ApiResult<*>): List<UserEntity> {
        keyword = result.meta.next_url
        return (result.data as UserListEntity).users
    }

    /**
     * 监听地址变化
     */
    private fun onCityWrapperChanged(cityWrapper: CityWrapper?) {
        // Acts only when a city wrapper is set and the change is either null or comes from the
        // index. Network type 0 keeps pull-down enabled with a network error empty view so the
        // user can retry. Otherwise the list refreshes, unless the city-code "0" case below
        // applies.
        if (LocationViewModel.cityWrapperLive.value != null && (cityWrapper == null || cityWrapper.fromIndex)) {
            val network = NetworkUtils.INSTANCE.getNetworkType(requireContext())
            if (network == 0) {
                // 需要重新加载
                refreshLayout.setPullDownRefreshEnable(true)

                adapter.setEmptyView(R.layout.layout_list_net_error_empty)
            } else {
                // 如果未设置地址，并且城市代码为“0”，则显示需要手动选择当前地址
                val city = LocationViewModel.cityWrapperLive.value
                // The location tip can appear only while cityLive has no value; once cityLive is
                // set, the wrapper's code is not checked.
                if (city != null && LocationViewModel.cityLive.value == null) {
                    if (city.city!!.cityCode == "0") {
                        refreshLayout.setPullDownRefreshEnable(false)

                        // Clearing the data first makes the tip show even when users from an
                        // earlier city were listed, and disabling pull-down stops a refresh from
                        // running with that code.
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                        adapter.setEmptyView(R.layout.layout_location_tip)

                        adapter.emptyLayout?.apply {
                            val selectCity = this.findViewById<TextView>(R.id.btn_select_city)
                            selectCity?.setOnClickListener {
                                onSelectCityClicked(it)
                            }
                        }

                        return
                    }
                }

                refreshLayout.setPullDownRefreshEnable(true)
                refreshLayout.beginRefreshing()
            }
        }
    }

    private fun onSelectCityClicked(view: View) {
        startFragmentActivity(this, CityActivity::class.java)
    }

    /**
     * 监听首页刷新通知
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        // Only the page whose userVisibleHint is true and that shows data scrolls to the top;
        // hidden pages and pages showing an empty view ignore the broadcast.
        override fun onReceive(context: Context?, intent: Intent?) {
            System.out.println("UserListFragment.onReceive")
            if (intent != null && intent.action == "com.app.maskparty.HOME_LIST_REFRESH") {
                if (userVisibleHint && !adapter.hasEmptyView()) {
                    recyclerView.smoothScrollToPosition(0)
                }
            }
        }
    }

    /**
     * 重写此方法，避免自动加载
     */
    override fun autoRefresh() {

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // For type 4, a user with vip_level 0 and gender 1 gets the recharge dialog (argument 5)
        // instead of opening the tapped profile.
        if (listType == 4 && UserEntity.getInstance().vip_level == 0 && UserEntity.getInstance().gender == 1) {
            RechargeVipDialog.newInstance(5).show(childFragmentManager, "recharge-dialog")
            return
        }

        val userEntity = adapter.getItem(position) as UserEntity
        UserHomeActivity.startWithUserId(requireContext(), userEntity.userId())
    }

    override fun initViews() {
        super.initViews()

        setupLoadMore(true)

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(refreshReceiver, IntentFilter("com.app.maskparty.HOME_LIST_REFRESH"))

        // Observed with viewLifecycleOwner, so a recreated view gets a new observer and the old
        // one stops with the old view.
        LocationViewModel.cityWrapperLive.observe(viewLifecycleOwner, {
            onCityWrapperChanged(it)
        })

        // Only type 0 waits for location this way. The pin moves 30 px on a CycleInterpolator of 5
        // cycles over 5000 ms, one cycle per second. The end action then calls the base
        // autoRefresh, which this class otherwise suppresses.
        if (LocationViewModel.cityWrapperLive.value == null && listType == 0) {
            adapter.setEmptyView(R.layout.layout_location_loading)
            val emptyView = adapter.emptyLayout!!


            emptyView.findViewById<View>(R.id.ivLocation)!!.animate()
                .translationY(30f)
                .setInterpolator(CycleInterpolator(5f))
                .setDuration(5000)
                .withEndAction {
                    super.autoRefresh()
                }
                .start()
        }
    }

    override fun createAdapter(): BaseQuickAdapter<UserEntity, *> {
        // The adapter is told whether the current user has gender 1.
        val boy = UserEntity.getInstance().gender == 1
        val adapter = UserCardAdapter(userViewModel, boy)
        adapter.setOnItemClickListener(this)

        return adapter
    }

    override fun createObservable(): Observable<List<UserEntity>> {
        // 如果是新人列表
        if (keyword != null && listType == 4 && userVisibleHint) {
            if (UserEntity.getInstance().vip_level == 0 && UserEntity.getInstance().gender == 1) {
                RechargeVipDialog.newInstance(2).show(childFragmentManager, "recharge-dialog")
            }
        }

        // Missing coordinates are sent as "0.0", and a missing city is sent as a null city_id.
        val request = RequestUserList(
            LocationViewModel.longitudeLive.value?.toString() ?: "0.0",
            LocationViewModel.latitudeLive.value?.toString() ?: "0.0",
            city_id = LocationViewModel.cityWrapperLive.value?.city?.cityCode,
            show_image = "1"
        )

        // 显示列表
        val listObserver = when (listType) {
            // Type 0 and any unknown type fall through to getNearbyUsers; every call passes
            // keyword as the page cursor.
            1 -> ApiService.holder.service.getNearbyDist(request, keyword)
            2 -> ApiService.holder.service.getVipUsers(request, keyword)
            3 -> ApiService.holder.service.getGirlUsers(request, keyword)
            4 -> ApiService.holder.service.newUser(request, keyword)
            else -> ApiService.holder.service.getNearbyUsers(request, keyword)
        }

        return listObserver.map {
            extractUsers(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in initViews.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(refreshReceiver)
    }

    override fun onResume() {
        super.onResume()

        // Uses the same condition as createObservable but without the keyword check, so the type 4
        // dialog (argument 2) appears each time the visible page resumes.
        if (listType == 4 && userVisibleHint && UserEntity.getInstance().vip_level == 0 && UserEntity.getInstance().gender == 1) {
            RechargeVipDialog.newInstance(2).show(childFragmentManager, "recharge-dialog")
        }
    }
}
