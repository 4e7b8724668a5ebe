/*
 * Carries remaining and total counts for talk, view and wx, made Parcelable by writing six ints in
 * a fixed order.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable

data class Permission(
    val talk_remain:    Int,
    val talk_total:     Int,
    val view_remain:    Int,
    val view_total:     Int,
    val wx_remain:      Int,
    val wx_total:       Int
) : Parcelable {
    /**
     * Reads in declaration order, matching writeToParcel; any mismatch shifts values into the
     * wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(talk_remain)
        parcel.writeInt(talk_total)
        parcel.writeInt(view_remain)
        parcel.writeInt(view_total)
        parcel.writeInt(wx_remain)
        parcel.writeInt(wx_total)
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, the static field Android looks up to rebuild a Permission from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Permission> {
        override fun createFromParcel(parcel: Parcel): Permission {
            return Permission(parcel)
        }

        override fun newArray(size: Int): Array<Permission?> {
            return arrayOfNulls(size)
        }
    }

}
