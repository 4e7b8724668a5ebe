/*
 * Shows a city picker and reports the chosen city through LocationViewModel.cityWrapperLive before
 * finishing. A header view holds the current-city label and a row of hot-city tags read as JSON
 * from the HOT_CITY config entry. Below it, every stored city appears sorted and grouped under
 * letter section rows. letterMap is filled while the hot cities and the sections are built, then
 * passed to the side index bar. Touching an index entry scrolls to the position stored for it.
 * Typing in the search box scrolls to the first city whose name contains the text.
 */
package com.app.maskparty.ui

import android.Manifest
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.app.maskparty.R
import com.app.maskparty.base.BaseActivity
import com.app.maskparty.databinding.CityBaseBinding
import com.app.maskparty.databinding.ContactListBinding
import com.app.maskparty.entity.City
import com.app.maskparty.entity.CitySectionEntity
import com.app.maskparty.entity.CityWrapper
import com.app.maskparty.prefs.DatabaseManager
import com.app.maskparty.viewmodel.LocationViewModel
import com.app.maskparty.widget.decoration.SectionItemDecoration
import com.app.maskparty.widget2.SystemUtils
import com.app.maskparty.widget2.ViewUtils
import com.app.maskparty.ui.view.SideIndexBar
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.tbruyelle.rxpermissions3.RxPermissions

class CityActivity : BaseActivity<ContactListBinding>(R.layout.activity_city, "城市") {
    val letterMap = LinkedHashMap<String, Int>()
    lateinit var hotCityBinding: CityBaseBinding
    lateinit var adapter: CityAdapter
    override fun initData() {
        bindingView.recyclerView.addItemDecoration(SectionItemDecoration.Builder(-99).build())

        hotCityBinding =
            DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_hot_city, null, false)
        //热门城市
        val json = DatabaseManager.session.sysConfigDao.load("HOT_CITY")?.value ?: ""
        // A missing config row gives an empty string, which Gson parses to null, so the list falls
        // back to empty and the whole hot-city block is hidden.
        val hotCity: List<City> = Gson().fromJson<List<City>>(json, HotCityListToken().type) ?: emptyList()
        // When hot cities exist, the "热" label maps to position 0, the header view itself, so
        // touching it scrolls back to the top.
        if (hotCity.isEmpty()) {
            hotCityBinding.hotCityText.visibility = View.GONE
            hotCityBinding.cityFlexLayout.visibility = View.GONE
        } else {
            //手动添加一个热的标签
            letterMap["热"] = 0
            for (city in hotCity) {
                // Entries whose cityCode is "0" get no tag.
                if (city.cityCode == "0") continue
                val cityView = LayoutInflater.from(this)
                    .inflate(R.layout.layout_tag, hotCityBinding.cityFlexLayout, false) as TextView
                cityView.text = city.cityName
                cityView.setTextColor(Color.WHITE)
                cityView.textSize = 15f
                val horizontal = ViewUtils.dpToPx(this, 8f)
                val vertical = ViewUtils.dpToPx(this, 3f)
                cityView.setPadding(
                    horizontal,
                    vertical,
                    horizontal,
                    vertical
                )
                cityView.setOnClickListener {
                    //选择了城市
                    LocationViewModel.cityWrapperLive.setValue(CityWrapper(city, true))
                    finish()
                }
                // Both -2 values are WRAP_CONTENT, so each tag is only as large as its padded
                // text.
                val layoutParams = FlexboxLayout.LayoutParams(-2, -2)
                layoutParams.leftMargin = ViewUtils.dpToPx(this, 10f)
                hotCityBinding.cityFlexLayout.addView(cityView, layoutParams)
            }
        }
        adapter = CityAdapter()
        val citys = DatabaseManager.session.cityDao.loadAll()
        // The comparator looks only at the first pinyin character, and sortWith is stable, so
        // cities that share a letter keep their database order.
        if (citys.size > 1) citys.sortWith(CityPinyinComparator())
        val sections = ArrayList<CitySectionEntity>()
        // A header entity with a null cityModel goes in wherever the first pinyin character
        // changes. For first characters B, B, C this gives [B header, city, city, C header, city].
        citys.forEachIndexed { index, city ->
            if (index != 0 && citys[index - 1].pinyin[0] == citys[index].pinyin[0])
                sections.add(CitySectionEntity(citys[index].pinyin[0], city))
            else {
                sections.add(CitySectionEntity(citys[index].pinyin[0], null))
                sections.add(CitySectionEntity(citys[index].pinyin[0], city))
                // This records the index of the letter's first city, one past its header entity.
                // With the header view at list position 0, that number is the list position of the
                // section header: for the example, B maps to 1 and C to 4.
                letterMap[citys[index].pinyin[0].toString()] = sections.size - 1
            }
        }
        adapter.setNewInstance(sections)
        adapter.addHeaderView(hotCityBinding.root)
        bindingView.recyclerView.adapter = adapter
        // The bar shows the keys in insertion order: "热" first if present, then the letters in
        // sorted order.
        bindingView.sideIndex.setIndex(letterMap.keys)

        //选择了字母索引
        bindingView.sideIndex.setOnIndexTouchedChangedListener(object :
            SideIndexBar.OnIndexTouchedChangedListener {
            override fun onIndexChanged(index: String, position: Int) {
                (bindingView.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    letterMap[index]!!,
                    0
                )
                SystemUtils.vibrate(this@CityActivity, 50L, 50)
            }
        })

        //请求定位权限，订阅在页面销毁时解除
        val permissionRequest = RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION)
        val subscribeProxy =
            permissionRequest.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
        // The location request runs only when the permission is granted. Otherwise the label keeps
        // its fallback text.
        subscribeProxy.subscribe { if (it) LocationViewModel.Companion.requestLocation(this@CityActivity, false) }
        //当前所在城市
        LocationViewModel.cityLive.observe(this) {
            hotCityBinding.currentCityText.text = it?.cityName ?: "附近"
        }
        //选择当前城市
        hotCityBinding.currentCityText.setOnClickListener {
            // Only a located city can be chosen; the fallback label has none behind it.
            if (LocationViewModel.cityLive.value != null) {
                LocationViewModel.cityWrapperLive.setValue(
                    CityWrapper(
                        LocationViewModel.cityLive.value,
                        true
                    )
                )
                finish()
            }
        }
        //搜索业务
        bindingView.etSearch.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Clearing the text only hides the clear button; the list stays where it is.
                if (s==null||s.isEmpty()) bindingView.btnEditClear.visibility=View.GONE
                else {
                    bindingView.btnEditClear.visibility=View.VISIBLE
                    val str=s.toString()
                    // Header entities are skipped because their cityModel is null. The match is a
                    // plain substring test on cityName.
                    val position=adapter.data.indexOfFirst { entity -> entity.cityModel != null && entity.cityModel!!.cityName.contains(str) }
                    // With no match, the list is not scrolled.
                    if (position>-1) {
                        (bindingView.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            position,
                            0
                        )
                    }

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        bindingView.btnEditClear.setOnClickListener {
            // Clearing the editable fires afterTextChanged with empty text, which hides this
            // button, before the list jumps back to the top.
            bindingView.etSearch.editableText.clear()
            bindingView.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Section entities are drawn with item_city_section through convertHeader, and city entities
     * with item_city through convert, which expects a non-null cityModel.
     */
    inner class CityAdapter : BaseSectionQuickAdapter<CitySectionEntity, BaseViewHolder>(
        R.layout.item_city_section, R.layout.item_city, null
    ), OnItemClickListener {
        init {
            // The adapter handles its own row clicks so it can reach the activity's finish().
            setOnItemClickListener(this)
        }

        override fun convertHeader(helper: BaseViewHolder, item: CitySectionEntity) {
            helper.setText(R.id.letter, item.letter.toString())
        }

        override fun convert(holder: BaseViewHolder, item: CitySectionEntity) {
            holder.setText(R.id.name, item.cityModel!!.cityName)
        }

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            try {
                val model =
                    getItem(position).cityModel
                // On a section row the model is null and the !! throws. The catch swallows it, so
                // tapping a letter header does nothing.
                LocationViewModel.cityWrapperLive.setValue(CityWrapper(model!!, true))
                finish()
            } catch (e: Exception) {

            }
        }
    }
}
