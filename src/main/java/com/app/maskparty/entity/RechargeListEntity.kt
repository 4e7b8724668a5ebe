/*
 * Groups recharge products with default, type and integer pay_list values.
 */
package com.app.maskparty.entity

data class RechargeListEntity(
    val default: Int = 0,
    val products: List<RechargeEntity> = emptyList(),
    val type: Int = 0,
    val pay_list: List<Int> = emptyList()
)
