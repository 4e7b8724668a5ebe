/*
 * Describes one recharge product; price is an Int while both original prices are strings, and desc
 * alone is mutable.
 */
package com.app.maskparty.entity

data class RechargeEntity(

    val id: Int = 0,
    val days: Int = 0,
    val number: Int = 0,
    val title: String = "",
    val sub_title: String = "",
    val price: Int = 0,
    val origin_price: String = "",
    val sub_origin_price: String = "",
    var desc: String = "",
    val discount_tip: String = ""
)
