/*
 * One record of content, creation time, id, status and a nullable recipient user.
 */
package com.app.maskparty.entity

data class SayHiUserItemEntity(
    val content: String,
    val created_on: String,
    val id: Int,
    val status: Int,
    val to_user: UserEntity?
){

}
