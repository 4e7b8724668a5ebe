/*
 * Pairs two nullable UserEntity values, user and from_user, with no defaults.
 */
package com.app.maskparty.entity

data class SimpleUserItemEntity(
    val user: UserEntity?,
    val from_user: UserEntity?
){

}
