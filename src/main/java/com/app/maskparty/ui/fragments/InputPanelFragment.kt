/*
 * Shows three input buttons in a RecyclerView and reports the tapped button's type number (1, 2 or
 * 3) to one callback that the owner sets with setItemClickListener. The fragment registers itself
 * as the adapter's item click listener, and onItemClick forwards the entry's type to that
 * callback. Taps that arrive before a callback is set are dropped.
 */
package com.app.maskparty.ui.fragments

import android.os.Bundle
import android.view.View
import com.app.maskparty.R
import com.app.maskparty.base.BaseBindingFragment
import com.app.maskparty.databinding.ListBinding
import com.app.maskparty.ui.adapter.InputButtonAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 输入面板
 */
class InputPanelFragment : BaseBindingFragment<ListBinding>(R.layout.fragment_input_panel),
        OnItemClickListener {

    companion object InputPanelFragmentFactory {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): InputPanelFragment {
            val args = Bundle()
            val fragment = InputPanelFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var adapter: InputButtonAdapter

    /**
     * The cast holds because initViews fills the adapter only with InputButtonEntity entries.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.getItem(position) as InputButtonAdapter.InputButtonEntity
        itemClickListener?.let {
            it(data.type)
        }
    }

    override fun initViews() {
        // The adapter and its entries are created only on the first call; a recreated view gets
        // the same adapter.
        if (!this::adapter.isInitialized) {
            adapter = InputButtonAdapter()
            adapter.setList(
                listOf(
                    InputButtonAdapter.InputButtonEntity(
                        1,
                        R.drawable.ic_pic,
                        "照片"
                    ),
                    InputButtonAdapter.InputButtonEntity(
                        2,
                        R.drawable.ic_add_photo,
                        "拍照"
                    ),
                    InputButtonAdapter.InputButtonEntity(3, R.drawable.ic_location, "位置"),
                )
            )

            adapter.setOnItemClickListener(this)
        }
        bindingView.recyclerView.adapter = adapter
    }

    /**
     * Holds a single callback; each setItemClickListener call replaces the previous one.
     */
    private var itemClickListener: ((type: Int) -> Unit)? = null

    fun setItemClickListener(listener: (type: Int) -> Unit) {
        itemClickListener = listener
    }
}
