/*
 * Wraps a list of UserEntity values in one object.
 */
package com.app.maskparty.entity

/**
 * With no argument, users starts as an empty ArrayList, not null.
 */
data class UserListEntity(
        var users: List<UserEntity> = arrayListOf()
)
