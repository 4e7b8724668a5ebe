/*
 * Bundles a user with a session key; both have defaults, so a no-argument constructor works.
 */
package com.app.maskparty.entity

data class MineEntity(val me: UserEntity = UserEntity(), val session_key: String = "")
