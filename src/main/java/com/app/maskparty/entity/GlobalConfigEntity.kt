/*
 * Holds app-wide settings in one data class: city and job lists, admin names, an optional upgrade
 * entry, and boolean switches with their tip texts.
 */
package com.app.maskparty.entity

import com.google.gson.JsonArray

/**
 * hotCity and both job lists stay untyped Gson JsonArray values for callers to parse.
 */
data class GlobalConfigEntity(
    var city: List<City>?,
    var hotCity: JsonArray?,
    var women_jobs: JsonArray?,
    var man_jobs: JsonArray?,
    var white_admin_list: List<String>,
    var chat_warning: String?,
    val upgrade: UpGradeEntity?,
    val showMoment: Boolean,
    val can_msg_withdraw: Boolean,
    val privacy_vip_only: Boolean,
    val invisible_vip_only: Boolean,
    val moment_nearby_first: Boolean,
    val show_im_read: Boolean,
    val app_in_review: Boolean,
    val show_woman_list: Boolean,
    val showInvisibleBtn: Boolean,
    val invisibleBtnTip: String?,
    val helperAccount: String?,
    val helperTip: String?,
)
