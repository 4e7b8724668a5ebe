/*
 * Carries one visit record and makes it Parcelable. The secondary constructor and writeToParcel
 * must handle the fields in the same order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable

data class VisitEntity(
        val avatar: String? = "",
        val lastSeenOn: String? = "",
        val last_seen_on_f: String? = "",
        var unReadCnt: Int = 0,
        val userTip: String? = "",
        val username: String? = "",
        val last_say_hi: LastSayHi?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(LastSayHi::class.java.classLoader)) {
    }

    /**
     * Writes all seven fields. last_say_hi goes through writeParcelable, so a null value is also
     * written and read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(lastSeenOn)
        parcel.writeString(last_seen_on_f)
        parcel.writeInt(unReadCnt)
        parcel.writeString(userTip)
        parcel.writeString(username)
        parcel.writeParcelable(last_say_hi, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Parcelable unpacking can find this factory.
     */
    companion object CREATOR : Parcelable.Creator<VisitEntity> {
        override fun createFromParcel(parcel: Parcel): VisitEntity {
            return VisitEntity(parcel)
        }

        override fun newArray(size: Int): Array<VisitEntity?> {
            return arrayOfNulls(size)
        }
    }
}
