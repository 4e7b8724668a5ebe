/*
 * Holds optional profile fields as one value; each property is nullable and defaults to null, so a
 * caller sets only the fields it has.
 */
package com.app.maskparty.entity

/**
 * Properties not passed to the constructor stay null.
 */
data class UpdateUserEntity(
        var username: String? = null,
        var height: String? = null,
        var weight: String? = null,
        var avatar_url: String? = null,
        var job: String? = null,
        var wx: String? = null,
        var desc: String? = null,
        var birthday: String? = null,
        var gender: Int? = null,
        var is_hidden: Boolean? = null,
        var is_protect: Boolean? = null,
        var is_invisible: Boolean? = null,
        var is_sms_notify: Boolean? = null,
        var invite: String? = null
)
