package com.app.maskparty.entity

// 请求参数
data class RequestFeedBack(
    val user_id: String? = null,
    val report_type: String? = null,
    val desc: String? = "",
    val imgs: List<String>? = null,
    val reported_user_id: String? = null
)
