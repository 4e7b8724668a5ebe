/*
 * Binds one user card. It turns the user's tags into chips, binds the user and the showActions
 * flag, and fills a nested small-album list from viewModel.buildFlaggedList. The name colour
 * depends on online status, and LoadMoreModule lets the list page in more users.
 */
package com.app.maskparty.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.app.maskparty.R
import com.app.maskparty.databinding.ItemUserBinding
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.viewmodel.FlaggedListViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule

class UserCardAdapter(val viewModel: FlaggedListViewModel,private val showActions:Boolean) :
    BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.item_user), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UserEntity) {
        val binding = DataBindingUtil.bind<ItemUserBinding>(holder.itemView)!!
        // Holders are recycled, so chips left from the previous user must be cleared before new
        // ones are added.
        binding.tagsLayout.removeAllViews()
        // gender is set from the tags as they are read, so an age tag only sees a gender tag that
        // comes before it. With tags ["女","25岁"] the age chip gets the female icon; with
        // ["25岁","女"] and item.gender 1 it gets the male icon.
        var gender = 0;
        item.tags.forEach {
            val tagView = LayoutInflater.from(context).inflate(R.layout.layout_tag_radius, binding.tagsLayout, false) as TextView
            tagView.text = it
            if (it == "男") {
                gender = 1
            } else if (it == "女") {
                gender = 2
            }
            // Only an age tag, one containing "岁", gets a gender icon; female wins if either
            // item.gender or the tag-derived gender is 2.
            if (it.contains("岁")) {
                if (item.gender==2||gender==2) {
                    tagView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gender_female, 0, 0, 0)
                } else {
                    tagView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gender_male, 0, 0, 0)
                }
            } else {
                tagView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            // The gender tags only feed the icon choice and are never shown as chips.
            if (it == "男" || it == "女") {
            } else {
                binding.tagsLayout.addView(tagView)
            }
        }
        binding.setUser(item)
        binding.setFlag(showActions)
        binding.executePendingBindings()
        // A new nested adapter is built on every bind, so the strip always shows this user's
        // media.
        val adapter = AlbumSmallAdapter()
        val albums = viewModel.buildFlaggedList(item.videos, item.images)
        adapter.setNewInstance(albums)
        binding.recyclerView.adapter = adapter;
        // Only an exact "在线" value turns the name green; any other value, including null, makes it
        // grey.
        if (item.last_seen_on_f == "在线") {
            binding.nameText.setTextColor(Color.parseColor("#5FCB8C"))
        } else {
            binding.nameText.setTextColor(Color.parseColor("#999999"))
        }
    }
}
