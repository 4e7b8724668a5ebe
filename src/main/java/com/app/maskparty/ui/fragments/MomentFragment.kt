/*
 * Builds a two-page feed screen from a ViewPager2 of MomentListFragment pages, a MagicIndicator
 * tab strip and a button that opens PostMomentActivity for a result. The pager and the indicator
 * are wired in both directions. Page scroll and selection events are forwarded to the indicator,
 * and the indicator's adapter is given the pager itself. When the posting screen returns
 * RESULT_OK, every list page held by the child fragment manager is refreshed.
 */
package com.app.maskparty.ui.fragments

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.app.maskparty.R
import com.app.maskparty.base.BaseBindingFragment
import com.app.maskparty.databinding.IndicatorPagerBaseBinding
import com.app.maskparty.prefs.UserPrefs
import com.app.maskparty.ui.PostMomentActivity
import com.app.maskparty.ui.adapter.IndicatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * The moments tab: the latest and the nearby feeds (nearby first when the config says so) and the
 * button that posts a moment.
 */
class MomentFragment : BaseBindingFragment<IndicatorPagerBaseBinding>(R.layout.fragment_monent) {

    override fun initViews() {
        // List types of MomentListFragment: 0 all moments, 1 nearby.
        val types = if (UserPrefs.instance.isMomentNearbyFirst) listOf(1, 0) else listOf(0, 1)
        // Titles are mapped from types, so they stay aligned with the pages by index: with nearby
        // first the tabs read 附近 then 最新.
        val titles = types.map { if (it == 0) "最新" else "附近" }
        // A FragmentStateAdapter built on this fragment keeps its pages in childFragmentManager,
        // which is where onActivityResult later looks for them.
        bindingView.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = types.size

            override fun createFragment(position: Int): Fragment = MomentListFragment.newInstance(types[position])
        }
        bindingView.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                bindingView.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                bindingView.magicIndicator.onPageSelected(position)
            }
        })
        val navigator = CommonNavigator(requireContext())
        navigator.adapter = IndicatorAdapter(titles, bindingView.pager)
        bindingView.magicIndicator.navigator = navigator
        bindingView.addButton.setOnClickListener {
            // Request code 1 is the value onActivityResult checks, so the two must be changed
            // together.
            startActivityForResult(Intent(requireContext(), PostMomentActivity::class.java), 1)
        }
    }

    /** A posted moment comes back RESULT_OK: the feeds load again, so it shows. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Pages that have not been created yet are not in the child fragment manager, so they
            // are skipped here.
            childFragmentManager.fragments.filterIsInstance<MomentListFragment>().forEach { it.autoRefresh() }
        }
    }
}
