/*
 * Models a user profile read from JSON, with the `id` field parsed through `UserIdJsonAdapter`,
 * and lets it be passed between Android components as a `Parcelable`. Helper methods turn missing
 * or zero fields into display values or gender-based defaults. The `CREATOR` companion also holds
 * the current user in memory and mirrors changes to `UserPrefs`: `setInstance` stores and saves,
 * `logout` resets and clears, `self()` rebuilds a user from the stored preferences, and `isLogin`
 * checks the stored session key. The parcel constructor and `writeToParcel` must read and write
 * the same fields in the same order.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable
import com.app.maskparty.prefs.UserPrefs
import com.google.gson.annotations.JsonAdapter

/**
 * Lets code in this file write `UserPrefs.getInstance()`; the receiver is `UserPrefs.Companion`,
 * so it does not clash with this class's own `CREATOR.getInstance()`.
 */
private fun UserPrefs.Companion.getInstance() = UserPrefs.instance

/**
 * Every property has a default, so `UserEntity()` builds an empty user; the companion uses that as
 * its starting instance and as the value stored on logout.
 */
data class UserEntity(
    @JsonAdapter(UserIdJsonAdapter::class)
    val id: String = "",
    var avatar_url: String = "",
    var username: String = "",
    var gender: Int = GENDER_MALE,
    var birthday: String? = "",
    val birthday_f: String? = "",
    val last_seen_on: String? = "",
    val last_seen_on_f: String? = "",
    val last_timestamp: Long = 0L,
    val age: Int = 0,
    var height: Int = 0,
    var weight: Int = 0,
    var job: String? = "教师",
    val city_name: String? = "",
    val city_f: String? = "",
    val city: String? = "",
    val province: String = "",
    val like_number: Int = 0,
    val received_like_number: Int = 0,
    val diamond: Int = 0,
    val dst: Double = 1.0,
    val dstF: String? = "",
    val distance_tag: String? = "",
    val cert_level: Int = 0,
    val vip_level: Int = 0,
    val tags: List<String> = ArrayList(),
    val phone_number: String = "",
    var desc: String? = "",
    val images: List<String> = listOf(),
    val videos: List<String> = listOf(),
    var album: List<AlbumEntity> = listOf(),
    var my_album: List<AlbumEntity> = listOf(),
    val hidden_wx: String? = "",
    var wx: String? = "",
    val received_estimate: EstimateEntity? = EstimateEntity(),
    val relationship: Int = 0,
    val status: Int = 0,
    val is_favorite: Boolean = false,
    val vip_expire_time: String? = "",
    val is_hidden: Boolean = false,
    val is_protect: Boolean = false,
    val is_invisible: Boolean = false,
    val is_sms_notify: Boolean = false,
    val estimate_status: Int = 0,
    var notify: NotifyEntity? = null
) : Parcelable {

    fun userId(): String {
        return id
    }

    /**
     * 获取标准格式的生日
     */
    fun standardBirthday(): String {
        // A null birthday becomes "T", which splits into two empty parts and yields "". Spaces are
        // turned into "T" first, so both "1995-06-01 08:00:00" and "1995-06-01T08:00:00" give
        // "1995-06-01".
        return (birthday ?: "T").replace(" ", "T").split("T")[0]
    }

    /**
     * 获取默认的身高
     * @return  如果接口未返回身高，按照默认值取值
     */
    fun defaultHeight(): Int {
        // A height of 0 is treated as not returned by the server.
        if (height == 0) {
            // Only `GENDER_FEMALE` gets 160; male and any other gender value get 170.
            return if (gender == GENDER_FEMALE) 160 else 170
        }
        return height
    }

    /**
     * 获取默认的体重
     * @return  如果接口未返回体重，按照默认值取值
     */
    fun defaultWeight(): Int {
        if (weight == 0) {
            // Same rule as height: 45 for `GENDER_FEMALE`, 60 for every other gender value.
            return if (gender == GENDER_FEMALE) 45 else 60
        }
        return weight
    }

    /**
     * 获取城市
     * @return  城市，为空时返回空字符串
     */
    fun getNonNullCity(): String {
        // Reads `city_f` only; `city` and `city_name` are not used here.
        return city_f ?: ""
    }

    /**
     * 获取距离
     * @return  距离标签，为空时返回格式化的距离
     */
    fun getDistance(): String? {
        // A non-empty `distance_tag` wins; otherwise the formatted `dstF` is used, and "" if that
        // is null.
        return if (distance_tag.isNullOrEmpty()) {
            dstF ?: ""
        } else {
            distance_tag
        }
    }

    /**
     * 获取签名
     * @return  个人的签名
     */
    fun getNonNullDesc(): String {
        return desc ?: ""
    }

    /**
     * 获取职业
     * @return  个人的职业
     */
    fun getNonNullJob(): String {
        return job ?: ""
    }

    /**
     * 获取身高
     * @return  如果身高值为零，则返回空字符串
     */
    fun getNonNullHeight(): String {
        // Zero is shown as an empty string rather than "0", unlike `defaultHeight`, which
        // substitutes a number.
        return if (height == 0) {
            ""
        } else {
            height.toString()
        }
    }

    /**
     * 获取体重
     * @return  如果体重值为零，则返回空字符串
     */
    fun getNonNullWeight(): String {
        return if (weight == 0) {
            ""
        } else {
            weight.toString()
        }
    }

    /**
     * 是否是自己
     * @return  id 与本地保存的用户 id 相同时返回 true
     */
    fun isSelf(): Boolean {
        // Compares against the id saved in preferences, not against the in-memory `CREATOR`
        // instance.
        return id == UserPrefs.getInstance().id
    }

    fun isCert(): Boolean {
        // Only `cert_level` 2 counts as certified; 0, 1 and any other value return false.
        return cert_level == 2
    }

    fun isVip(): Boolean {
        return vip_level > 0
    }

    // Arguments follow the primary constructor's positional order and must match the write order
    // in `writeToParcel`. Each string read as null becomes "", so nullable fields such as
    // `birthday` or `notify`-free text come back as "" rather than null. Booleans are stored as
    // bytes, and any non-zero byte means true.
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList()!!.toMutableList(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList()!!.toMutableList(),
        parcel.createStringArrayList()!!.toMutableList(),
        parcel.createTypedArrayList(AlbumEntity.CREATOR)!!.toList(),
        parcel.createTypedArrayList(AlbumEntity.CREATOR)!!.toList(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(EstimateEntity::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readParcelable(NotifyEntity::class.java.classLoader) as NotifyEntity?
    )

    // The write order must match the read order of the parcel constructor exactly. Adding,
    // removing or reordering a field in one place without the other shifts every later value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(avatar_url)
        parcel.writeString(username)
        parcel.writeInt(gender)
        parcel.writeString(birthday)
        parcel.writeString(birthday_f)
        parcel.writeString(last_seen_on)
        parcel.writeString(last_seen_on_f)
        parcel.writeLong(last_timestamp)
        parcel.writeInt(age)
        parcel.writeInt(height)
        parcel.writeInt(weight)
        parcel.writeString(job)
        parcel.writeString(city_name)
        parcel.writeString(city_f)
        parcel.writeString(city)
        parcel.writeString(province)
        parcel.writeInt(like_number)
        parcel.writeInt(received_like_number)
        parcel.writeInt(diamond)
        parcel.writeDouble(dst)
        parcel.writeString(dstF)
        parcel.writeString(distance_tag)
        parcel.writeInt(cert_level)
        parcel.writeInt(vip_level)
        parcel.writeStringList(tags)
        parcel.writeString(phone_number)
        parcel.writeString(desc)
        parcel.writeStringList(images)
        parcel.writeStringList(videos)
        parcel.writeTypedList(album)
        parcel.writeTypedList(my_album)
        // Nulls are written as "" here, though the reader would also map null to "".
        parcel.writeString(hidden_wx ?: "")
        parcel.writeString(wx ?: "")
        // Nested parcelables are written with flags 0. The reader restores them with the
        // `EstimateEntity` and `NotifyEntity` class loaders.
        parcel.writeParcelable(received_estimate, 0)
        parcel.writeInt(relationship)
        parcel.writeInt(status)
        // Booleans are encoded as 1 or 0 bytes, matching the `!= 0` checks in the parcel
        // constructor.
        parcel.writeByte(if (is_favorite) {
            1
        } else {
            0
        })
        parcel.writeString(vip_expire_time)
        parcel.writeByte(if (is_hidden) 1 else 0)
        parcel.writeByte(if (is_protect) 1 else 0)
        parcel.writeByte(if (is_invisible) 1 else 0)
        parcel.writeByte(if (is_sms_notify) 1 else 0)
        parcel.writeInt(estimate_status)
        parcel.writeParcelable(notify, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // The companion is named `CREATOR`, so the same object acts as the `Parcelable.Creator` and as
    // the holder of the current-user state.
    companion object CREATOR : Parcelable.Creator<UserEntity> {
        /**
         * Starts as an empty user. It is not loaded from `UserPrefs` here; it only changes through
         * `setInstance` or `logout`.
         */
        private var instance: UserEntity = UserEntity()

        const val GENDER_MALE = 1
        const val GENDER_FEMALE = 2

        @JvmStatic
        fun self(): UserEntity {
            val id = UserPrefs.getInstance().id
            val avatar_url = UserPrefs.getInstance().avatarUrl
            val username = UserPrefs.getInstance().username
            val gender = UserPrefs.getInstance().gender
            val birthday = UserPrefs.getInstance().birthday
            val last_seen_on = UserPrefs.getInstance().lastSeenOn
            val like_number = UserPrefs.getInstance().likeNumber
            val received_like_number = UserPrefs.getInstance().receivedLikeNumber
            val job = UserPrefs.getInstance().job
            val city = UserPrefs.getInstance().city
            val city_name = UserPrefs.getInstance().cityName
            val province = UserPrefs.getInstance().province
            val vip_level = UserPrefs.getInstance().vipLevel
            val cert_level = UserPrefs.getInstance().certLevel
            val tags = UserPrefs.getInstance().tags.toMutableList()
            val phone_number = UserPrefs.getInstance().phoneNumber
            val height = UserPrefs.getInstance().height
            val weight = UserPrefs.getInstance().weight
            val diamond = UserPrefs.getInstance().diamond
            val is_hidden = UserPrefs.getInstance().isHidden
            val is_protect = UserPrefs.getInstance().isProtect
            val is_invisible = UserPrefs.getInstance().isInvisible
            val is_sms_notify = UserPrefs.getInstance().isSmsNotify
            return UserEntity(
                id = id,
                avatar_url = avatar_url,
                username = username,
                gender = gender,
                birthday = birthday,
                last_seen_on = last_seen_on,
                height = height,
                weight = weight,
                job = job,
                city_name = city_name,
                city = city,
                province = province,
                like_number = like_number,
                received_like_number = received_like_number,
                diamond = diamond,
                cert_level = cert_level,
                vip_level = vip_level,
                tags = tags,
                phone_number = phone_number,
                is_hidden = is_hidden,
                is_protect = is_protect,
                is_invisible = is_invisible,
                is_sms_notify = is_sms_notify
            )
        }

        /**
         * Returns the in-memory user, which is empty until `setInstance` is called.
         */
        fun getInstance(): UserEntity {
            return instance
        }

        fun setInstance(value: UserEntity) {
            // The memory copy is updated before it is persisted, so readers of `getInstance` see
            // the new value even while `saveUser` runs.
            this.instance = value
            UserPrefs.getInstance().saveUser(value)
        }

        fun logout() {
            // An empty user is saved to preferences through `setInstance` first, and only then
            // does `clearUser` run. The in-memory instance ends up empty either way.
            setInstance(UserEntity())
            UserPrefs.getInstance().clearUser()
        }

        @JvmStatic
        fun isLogin(): Boolean {
            // Login state depends only on a non-empty stored session key, not on the cached user's
            // fields.
            return UserPrefs.getInstance().sessionKey.isNotEmpty()
        }

        override fun createFromParcel(parcel: Parcel): UserEntity {
            return UserEntity(parcel)
        }

        override fun newArray(size: Int): Array<UserEntity?> {
            // Returns an array filled with nulls, as `Parcelable.Creator` requires, for the
            // framework to fill in.
            return arrayOfNulls(size)
        }
    }
}
