/*
 * Carries an optional icon and link and makes them Parcelable, writing and reading both strings in
 * the same order.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable

data class ShareEntity(val icon: String? = "", var link: String? = ""): Parcelable {
    /**
     * Reads icon then link, mirroring writeToParcel; changing either order swaps the fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(link)
    }

    /**
     * Zero flags: no file descriptors in the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareEntity> {
        override fun createFromParcel(parcel: Parcel): ShareEntity {
            return ShareEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShareEntity?> {
            return arrayOfNulls(size)
        }
    }


}
