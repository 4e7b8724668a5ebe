/*
 * Carries a say-hi's content and creation time across a Parcel. writeToParcel writes content, then
 * created_on, and the Parcel constructor reads them back in that same order.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The last say-hi of a visitor: what was said and when.
 */
data class LastSayHi(
    val content: String? = "",
    val created_on: String? = ""
) : Parcelable {
    /**
     * Reads must follow the write order. Both fields are nullable, so a null string comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(created_on)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable looks for a creator named CREATOR, which this companion object supplies.
     */
    companion object CREATOR : Parcelable.Creator<LastSayHi> {
        override fun createFromParcel(parcel: Parcel): LastSayHi {
            return LastSayHi(parcel)
        }

        override fun newArray(size: Int): Array<LastSayHi?> {
            return arrayOfNulls(size)
        }
    }
}
