/*
 * Carries a notice with text fields, a link and a list of users, and packs it into an Android
 * Parcel and rebuilds it through the CREATOR companion. Fields are written and read in one fixed
 * order, so writeToParcel and the Parcel constructor must change together.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable

class Notify(
    var id: String? = null,
    var content: String? = null,
    val url: String? = null,
    var title: String? = "",
    var button: String? = "",
    var subTitle: String? = "",
    val users: List<UserEntity>? = mutableListOf()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(content)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(button)
        parcel.writeString(subTitle)
        // A null user list is written as empty, so it comes back as an empty list, not null.
        parcel.writeList(users ?: emptyList<UserEntity>())

    }

    /**
     * Reads the six strings, then the user list, in the same order writeToParcel used.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readArrayList(UserEntity::class.java.classLoader) as MutableList<UserEntity>
    )


    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<Notify> {
        override fun createFromParcel(parcel: Parcel): Notify {
            return Notify(parcel)
        }

        override fun newArray(size: Int): Array<Notify?> {
            return arrayOfNulls(size)
        }
    }
}
