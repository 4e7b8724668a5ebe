package com.app.maskparty.entity

import g.f.c.l_2

/**
 * Only city, the job and hot-city fields, and the texts may be null; white_admin_list and every
 * flag must always be given.
 */
data class GlobalConfigEntity(
    var city: List<City>?,
    var hotCity: l_2?,
    var women_jobs: l_2?,
    var man_jobs: l_2?,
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
