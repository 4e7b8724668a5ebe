/*
 * Holds payment request fields as strings, each defaulting to empty.
 */
package com.app.maskparty.entity

import com.google.gson.annotations.SerializedName

/**
 * pack maps to the JSON key "package" through SerializedName.
 */
data class WePayReq(

        val appid: String = "",
        val partnerid: String = "",
        val prepayid: String = "",
        val timestamp: String = "",
        @SerializedName("package")
        val pack: String = "",
        val noncestr: String = "",
        val sign: String = ""
)
