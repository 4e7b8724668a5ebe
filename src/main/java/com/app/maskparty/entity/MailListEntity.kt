/*
 * Pairs a contact name with a phone number; both are required non-null strings.
 */
package com.app.maskparty.entity

data class MailListEntity(
    val name: String,
    val phone: String
)
