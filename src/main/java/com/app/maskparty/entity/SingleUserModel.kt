/*
 * Pairs a required non-null UserEntity with a required non-null Permission.
 */
package com.app.maskparty.entity

data class SingleUserModel(
    val user: UserEntity,
    val permission: Permission
){

}
