/*
 * Pairs a talk flag with a Permission value.
 */
package com.app.maskparty.entity

data class CanTalk(val canTalk: Boolean,
                   val permission: Permission)
