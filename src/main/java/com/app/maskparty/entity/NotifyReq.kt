/*
 * Pairs a notify flag with a mutable list of user id strings.
 */
package com.app.maskparty.entity

data class NotifyReq(
    val notify: Boolean,
    val user_ids: MutableList<String>
)
