/*
 * Wraps one OrderEntity; order has no default and must be supplied.
 */
package com.app.maskparty.entity

data class OrderResponseEntity(
    val order: OrderEntity
)
