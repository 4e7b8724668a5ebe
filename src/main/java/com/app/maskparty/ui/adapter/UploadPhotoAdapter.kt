/*
 * Runs a grid for choosing photos and videos to upload. The grid holds picked or saved album items
 * plus one trailing add tile, whose click opens an ImagePickerDialog. The dialog calls back into
 * onImagesPicked, which inserts the new item before the tile, records it in selectedPhotos and
 * tells listener. Removing an item either records it as deleted or drops it from selectedPhotos.
 * refreshPlaceholder keeps the tile present only while there is room under maxCount.
 */
package com.app.maskparty.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.app.maskparty.BoolConstants
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.databinding.BaseImageItemBinding
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.ui.AlbumPreviewActivity
import com.app.maskparty.ui.dialog.ImagePickerDialog
import com.app.maskparty.widget2.DialogUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.config.PictureMimeType
import java.util.Locale

class UploadPhotoAdapter @JvmOverloads constructor(
    private val maxCount: Int = 9,
    private val showConfirm: Int = if (MaskApplication.isEnabled()) if (BoolConstants.SWITCH_YUEHOUJIFEN) 0 else 1 else 0,
    private val mediaType: Int = PictureMimeType.ofAll()
) : BaseMultiItemQuickAdapter<AlbumEntity, BaseViewHolder>(),
    ImagePickerDialog.PickerListener {

    /**
     * The single tile instance that init and setNewInstance insert and refreshPlaceholder removes.
     */
    private val addPlaceholder = AlbumEntity()
    /**
     * Holds only changes rather than the whole grid: new picks (id -1) and removed saved items
     * (state 2).
     */
    val selectedPhotos: MutableList<AlbumEntity> = ArrayList()
    init {
        addItemType(200, R.layout.item_upload_photo)
        addItemType(201, R.layout.item_upload_photo)
        addItemType(202, R.layout.item_upload_add)
        // The grid starts with only the add tile, so the first click opens the picker.
        data.add(addPlaceholder)
    }

    private fun openPicker() {
        val pick = ImagePickerDialog.factory.create(mediaType)
        pick.setPickerListener(this)
        // The cast assumes the adapter is shown inside a FragmentActivity; any other context
        // throws ClassCastException here.
        pick.show((context as FragmentActivity).getSupportFragmentManager(), "picker-dialog")
    }

    // Hides the add tile once the limit is reached and restores it when there is room again
    private fun refreshPlaceholder(){
        // getDefItemCount includes the tile, so with maxCount 9 the tile goes once 9 media items
        // plus the tile make 10.
        if(getDefItemCount()==this.maxCount+1){
            remove(addPlaceholder)
        }else{
            // The tile is re-added only when it is absent and there are fewer items than maxCount.
            // For example, deleting one of 9 items leaves 8, which is under 9, so a tile is
            // appended at the end.
            if(data.indexOf(addPlaceholder)==-1&&getDefItemCount()<maxCount){
                addData(AlbumEntity())
            }
        }
    }

    interface OnPhotoChangeListener {
        fun onPhotoAdded(item: AlbumEntity)
        fun onPhotoRemoved(item: AlbumEntity)
    }

    var listener: OnPhotoChangeListener? = null

    override fun onImagesPicked(paths: List<String>) {
        // Only the first picked path is used; any further paths are ignored.
        if (!paths.isEmpty()) {
            val url = paths.first()
            val entity = AlbumEntity(url, -1L, url = url, state = 1)
            // The suffix check ignores case, so "clip.MP4" is stored as a video (url_type 3) and
            // anything else as a photo (url_type 0).
            if (url.lowercase(Locale.getDefault()).endsWith("mp4")) {
                entity.url_type = 3
            } else {
                entity.url_type = 0
            }
            // The tile is the last row, so this index inserts the new item just before it. For
            // example, 3 items plus the tile gives 4 rows, the item goes in at index 3 and the
            // tile moves to index 4.
            val position = getDefItemCount() - 1
            addData(position, entity)
            // The dialog does not block, so the lines after this block run at once. The confirm
            // callback later changes url_type from 0 to 2 or from 3 to 5 on the same object
            // already held in selectedPhotos.
            if (showConfirm == 0) {
                val message =
                    if (entity.url_type == 0) "是否为阅后即焚照片" else "是否为阅后即焚视频"
                DialogUtils.INSTANCE.showMessageDialog(context, "提示", message, "否", "是", true, null) { _, _ ->
                    if (entity.url_type == 0) {
                        entity.url_type = 2
                    } else if (entity.url_type == 3) {
                        entity.url_type = 5
                    }
                    notifyItemChanged(position)
                    refreshPlaceholder()
                }
            }
            refreshPlaceholder()
            selectedPhotos.add(entity)
            listener?.onPhotoAdded(entity)
        }

    }

    override fun setNewInstance(list: MutableList<AlbumEntity>?) {
        // Appends the tile to the caller's own list, and only when that list is below maxCount; a
        // full list gets no tile.
        if (list != null && list.size < maxCount) {
            list.add(addPlaceholder)
        }
        super.setNewInstance(list)
    }


    override fun convert(holder: BaseViewHolder, item: AlbumEntity) {
        if (holder.getItemViewType() == 202) {
            holder.itemView.visibility = View.VISIBLE
            holder.itemView.setOnClickListener { openPicker() }
        } else if (holder.getItemViewType() == 200 || holder.getItemViewType() == 201) {
            // The non-null assertion requires item_upload_photo to be a data-binding layout.
            val binding = DataBindingUtil.bind<BaseImageItemBinding>(holder.itemView)!!
            binding.executePendingBindings()
            holder.itemView.visibility = View.VISIBLE
            if (holder.getItemViewType() == 200) {
                binding.playIcon.visibility= View.GONE
            } else {
                binding.playIcon.visibility = View.VISIBLE
            }
            if(item.isPrivate()){
                binding.hotIcon.visibility=View.VISIBLE
            }else{
                binding.hotIcon.visibility=View.GONE
            }
            Glide.with(context).load(item.url).centerCrop().into(binding.image)
            binding.removeButton.setOnClickListener {
                // id -1 marks an item picked in this session, so removing it drops it from the
                // changes too. Saved items are recorded with state 2.
                if (item.id != -1L) {
                    item.state = 2
                    selectedPhotos.add(item)
                } else {
                    // Every new pick has id -1, so equal ones are told apart by identity.
                    selectedPhotos.removeAll { it === item }
                }
                // Reads the holder's current position at click time, because earlier removals
                // shift rows after this binding.
                removeAt(holder.getBindingAdapterPosition())
                listener?.onPhotoRemoved(item)
                refreshPlaceholder()
            }
            holder.itemView.setOnClickListener {
                AlbumPreviewActivity.Companion.start(
                    context,
                    data.filter { it.id != 0L },
                    holder.getAdapterPosition(),
                    2
                )
            }
        }
    }

}
