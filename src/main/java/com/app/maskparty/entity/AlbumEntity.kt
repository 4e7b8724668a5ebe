/*
 * Album item that is Parcelable, so it can travel between Android components, and a
 * MultiItemEntity, whose itemType picks a list layout. Equality rests on id alone, and url_type
 * drives both the private and the video checks.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class AlbumEntity(val cover_img: String = "",
                       val id: Long = 0,
                       val left_tip: String? = "",
                       val url: String = "",
                       var url_type: Int = 0,// 类型：2、5 为私密，3、5 为视频
                       var state: Int = 0) : Parcelable, MultiItemEntity {
    /**
     * Reads the fields in the same order writeToParcel writes them; a null string becomes empty,
     * so left_tip is non-null after a round trip.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readLong(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != AlbumEntity::class.java) return false

        other as AlbumEntity

        // Only id is compared, so two items with the same id but different urls are equal;
        // hashCode follows this too.
        if (id != other.id) return false

        return true
    }

    override val itemType: Int
        get() {
            // id 0 is checked before video, so id 0 with url_type 5 still gives 202; otherwise a
            // video gives 201, and anything else gives 200.
            return if (id == 0L)
                202
            else if (isVideo())
                201
            else
                200
        }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    //是否是私密相册
    fun isPrivate(): Boolean {
        return url_type == 2 || url_type == 5
    }

    //是否是视频
    fun isVideo(): Boolean {
        return url_type == 3 || url_type == 5
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover_img)
        parcel.writeLong(id)
        parcel.writeString(left_tip)
        parcel.writeString(url)
        parcel.writeInt(url_type)
        parcel.writeInt(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlbumEntity> {
        override fun createFromParcel(parcel: Parcel): AlbumEntity {
            return AlbumEntity(parcel)
        }

        override fun newArray(size: Int): Array<AlbumEntity?> {
            return arrayOfNulls(size)
        }
    }
}
