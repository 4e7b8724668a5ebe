/*
 * Bundles an optional last visit, an optional notice and an integer type, and sends them through
 * an Android Parcel. Each nested object is written as a Parcelable and later rebuilt by its own
 * creator.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable

data class NotifySayHiEntity(val lastVisit: VisitEntity?, val notify: Notify?, var type:Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(lastVisit, flags)
        parcel.writeParcelable(notify, flags)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotifySayHiEntity> {
        override fun createFromParcel(parcel: Parcel): NotifySayHiEntity {
            return NotifySayHiEntity(parcel)
        }

        override fun newArray(size: Int): Array<NotifySayHiEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads both objects with their declared classes' loaders, then the int, matching the write
     * order. A null object that was written comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(VisitEntity::class.java.classLoader),
        parcel.readParcelable(Notify::class.java.classLoader),
        parcel.readInt()
    ) {
    }
}
