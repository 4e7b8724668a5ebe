/*
 * Carries a notice's id, title, content and link, and sends them through an Android Parcel via the
 * CREATOR companion.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable

data class NotifyEntity(var id: String? = null, val title: String? = null, var content: String? = null, val url: String? = null):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The four strings go in declaration order. The Parcel constructor reads them back in that
     * same order, so reordering either side would swap fields silently.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(url)
    }
    companion object CREATOR : Parcelable.Creator<NotifyEntity> {
        override fun createFromParcel(parcel: Parcel): NotifyEntity {
            return NotifyEntity(parcel)
        }

        override fun newArray(size: Int): Array<NotifyEntity?> {
            return arrayOfNulls(size)
        }
    }
    constructor(
        parcel: Parcel
    ) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }
}
