/*
 * Typed accessors over the private SharedPreferences file "mask", held once in the companion and
 * shared by the single instance. Each property maps to one key with a fixed default for when the
 * key is absent, so the non-null getters fall back to that default instead of null. saveUser
 * writes a batch of profile fields in one edit, and clearUser removes the keys listed in userKeys,
 * so settings outside that list survive it. The companion reads MaskApplication.application, so
 * that must be set before instance is first touched.
 */
package com.app.maskparty.prefs

import android.content.Context
import android.content.SharedPreferences
import com.app.maskparty.MaskApplication
import com.app.maskparty.entity.UserEntity

class UserPrefs private constructor() {
    /**
     * Defaults to false when never written, as do most boolean flags here.
     */
    var isPrivacyVipOnly: Boolean
        get() = prefs.getBoolean("privacy_vip_only", false)
        set(isVipOnly) {
            prefs.edit().putBoolean("privacy_vip_only", isVipOnly).apply()
        }
    val province: String
        get() = prefs.getString("province", "")!!
    /**
     * sessionKey is written with commit, which blocks until saved, while most setters here use
     * asynchronous apply.
     */
    var sessionKey: String
        get() = prefs.getString("session_key", "")!!
        set(sessionKey) {
            prefs.edit().putString("session_key", sessionKey).commit()
        }
    /**
     * Defaults to true when unset, unlike the other display flags.
     */
    var isShowMoment: Boolean
        get() = prefs.getBoolean("show_moment", true)
        set(showMoment) {
            prefs.edit().putBoolean("show_moment", showMoment).apply()
        }
    var isShowImRead: Boolean
        get() = prefs.getBoolean("show_im_read", false)
        set(showImRead) {
            prefs.edit().putBoolean("show_im_read", showImRead).apply()
        }
    var isShowInvisibleBtn: Boolean
        get() = prefs.getBoolean("showInvisibleBtn", false)
        set(showInvisibleBtn) {
            prefs.edit().putBoolean("showInvisibleBtn", showInvisibleBtn).apply()
        }
    var isShowWomanList: Boolean
        get() = prefs.getBoolean("show_woman_list", false)
        set(showWomanList) {
            prefs.edit().putBoolean("show_woman_list", showWomanList).apply()
        }
    /**
     * Per the SharedPreferences contract the returned set must not be modified; it is empty when
     * the key is missing.
     */
    val tags: Set<String>
        get() = prefs.getStringSet("tags", emptySet()) as Set<String>
    /**
     * Not in userKeys, so clearUser leaves it in place; the same holds for todayDateUpgrade.
     */
    var todayDate: String
        get() = prefs.getString("today_date", "")!!
        set(date) {
            prefs.edit().putString("today_date", date).apply()
        }
    var todayDateUpgrade: String
        get() = prefs.getString("today_date_upgrade", "")!!
        set(date) {
            prefs.edit().putString("today_date_upgrade", date).apply()
        }
    val username: String
        get() = prefs.getString("username", "")!!
    /**
     * Stored under uuid_version2, a key not in userKeys, so clearUser keeps it.
     */
    var uuid: String
        get() = prefs.getString("uuid_version2", "")!!
        set(uuid) {
            prefs.edit().putString("uuid_version2", uuid).apply()
        }
    var vipLevel: Int
        get() = prefs.getInt("vip_level", 0)
        set(vipLevel) {
            prefs.edit().putInt("vip_level", vipLevel).apply()
        }
    /**
     * Read-only here; its value arrives through saveUser.
     */
    val weight: Int
        get() = prefs.getInt("weight", 0)
    var whiteAdminList: String
        get() = prefs.getString("white_admin_list", "")!!
        set(whiteAdminList) {
            prefs.edit().putString("white_admin_list", whiteAdminList).apply()
        }
    /**
     * is_hidden, is_protect, is_invisible and is_sms_notify are filled by saveUser and removed by
     * clearUser.
     */
    val isHidden: Boolean
        get() = prefs.getBoolean("is_hidden", false)
    val isInvisible: Boolean
        get() = prefs.getBoolean("is_invisible", false)
    val isProtect: Boolean
        get() = prefs.getBoolean("is_protect", false)
    val isSmsNotify: Boolean
        get() = prefs.getBoolean("is_sms_notify", false)
    /**
     * Builds a new array on each read. Keys such as allow_protocol, app_in_review and the daily
     * dates are not listed, so they outlive clearUser.
     */
    val userKeys: Array<String>
        get() = arrayOf("session_key", "avatar_url", "username", "id", "birthday", "gender", "job", "desc", "diamond", "city_name", "province", "city", "vip_expire_time", "vip_level", "certLevel", "weight", "height", "received_like_number", "like_number", "phone_number", "last_seen_on", "im_sign", "tags", "is_hidden", "is_protect", "is_invisible", "is_sms_notify", "getui_cid", "wx")
    fun clearUser() {
        val editor = prefs.edit()
        for (key in userKeys) {
            editor.remove(key)
        }
        // commit, not apply, so all removals are written before clearUser returns.
        editor.commit()
    }

    var isAllowProtocol: Boolean
        get() = prefs.getBoolean("allow_protocol", false)
        set(allowProtocol) {
            prefs.edit().putBoolean("allow_protocol", allowProtocol).apply()
        }
    /**
     * Defaults to true until a value is stored.
     */
    var isAppInReview: Boolean
        get() = prefs.getBoolean("app_in_review", true)
        set(inReview) {
            prefs.edit().putBoolean("app_in_review", inReview).apply()
        }

    fun setCanMsgWithdraw(canMsgWithdraw: Boolean) {
        prefs.edit().putBoolean("can_msg_withdraw", canMsgWithdraw).apply()
    }

    var chatWarning: String
        get() = prefs.getString("chat_warning", "")!!
        set(chatWarning) {
            prefs.edit().putString("chat_warning", chatWarning).apply()
        }

    /**
     * getui_cid is in userKeys, so clearUser drops it.
     */
    fun setGetuiCid(cid: String) {
        prefs.edit().putString("getui_cid", cid).apply()
    }

    fun getGetuiCid(): String = prefs.getString("getui_cid", "")!!

    /**
     * Also written by saveUser, so a later saveUser overwrites a value set here; the same holds
     * for vipLevel.
     */
    var diamond: Int
        get() = prefs.getInt("diamond", 0)
        set(diamond) {
            prefs.edit().putInt("diamond", diamond).apply()
        }

    fun saveUser(user: UserEntity) {
        // Leaves session_key untouched, so saving a profile keeps the login key; a null city is
        // stored as an empty string. Because apply updates the in-memory map at once, the getters
        // see the new values immediately while the disk write finishes later.
        prefs.edit().putString("id", user.id)
                .putString("avatar_url", user.avatar_url)
                .putString("username", user.username)
                .putInt("gender", user.gender)
                .putString("birthday", user.birthday)
                .putString("city", user.city ?: "")
                .putString("city_name", user.city_name)
                .putString("province", user.province)
                .putInt("vip_level", user.vip_level)
                .putInt("certLevel", user.cert_level)
                .putString("phone_number", user.phone_number)
                .putInt("diamond", user.diamond)
                .putInt("height", user.height)
                .putInt("weight", user.weight)
                .putString("job", user.job)
                .putBoolean("is_hidden", user.is_hidden)
                .putBoolean("is_protect", user.is_protect)
                .putBoolean("is_invisible", user.is_invisible)
                .putBoolean("is_sms_notify", user.is_sms_notify)
                .apply()
    }

    /**
     * gesturePwd is not in userKeys, so it persists after clearUser.
     */
    var gesturePwd: String
        get() = prefs.getString("gesturePwd", "")!!
        set(gesturePwd) {
            prefs.edit().putString("gesturePwd", gesturePwd).apply()
        }
    var helperAccount: String
        get() = prefs.getString("helper_account", "")!!
        set(helperAccount) {
            prefs.edit().putString("helper_account", helperAccount).apply()
        }
    var helperTip: String
        get() = prefs.getString("helper_tip", "")!!
        set(helperTip) {
            prefs.edit().putString("helper_tip", helperTip).apply()
        }
    val avatarUrl: String
        get() = prefs.getString("avatar_url", "")!!
    var invisibleBtnTip: String
        get() = prefs.getString("invisibleBtnTip", "")!!
        set(invisibleBtnTip) {
            prefs.edit().putString("invisibleBtnTip", invisibleBtnTip).apply()
        }
    val birthday: String
        get() = prefs.getString("birthday", "")!!
    var isInvisibleVipOnly: Boolean
        get() = prefs.getBoolean("invisible_vip_only", false)
        set(b) {
            prefs.edit().putBoolean("invisible_vip_only", b).apply()
        }
    val certLevel: Int
        get() = prefs.getInt("certLevel", 0)
    var isMomentNearbyFirst: Boolean
        get() = prefs.getBoolean("moment_nearby_first", false)
        set(b) {
            prefs.edit().putBoolean("moment_nearby_first", b).apply()
        }
    /**
     * Unlike the other string getters, this one returns String? without !!.
     */
    val city: String?
        get() = prefs.getString("city", "")
    var notifyList: String
        get() = prefs.getString("notify_list", "")!!
        set(notifyList) {
            prefs.edit().putString("notify_list", notifyList).apply()
        }
    val cityName: String
        get() = prefs.getString("city_name", "")!!
    val receivedLikeNumber: Int
        get() = prefs.getInt("received_like_number", 0)
    val gender: Int
        get() = prefs.getInt("gender", 0)
    val height: Int
        get() = prefs.getInt("height", 0)
    val id: String
        get() = prefs.getString("id", "")!!
    val job: String
        get() = prefs.getString("job", "")!!
    val lastSeenOn: String
        get() = prefs.getString("last_seen_on", "")!!
    val likeNumber: Int
        get() = prefs.getInt("like_number", 0)
    val phoneNumber: String
        get() = prefs.getString("phone_number", "")!!

    /**
     * Reads vip_level once when the instance is built; the value is discarded.
     */
    init {
        vipLevel
    }

    companion object {
        /**
         * Declared before instance so it is initialized first; the constructor's init reads it,
         * and reversing the order would leave it null there.
         */
        private val prefs: SharedPreferences =
                MaskApplication.application.getSharedPreferences("mask", Context.MODE_PRIVATE)
        /**
         * Created on first companion access, after prefs.
         */
        val instance = UserPrefs()
    }
}
