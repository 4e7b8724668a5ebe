/*
 * Wraps a non-null list of SayHiUserItemEntity records under users.
 */
package com.app.maskparty.entity

data class SayHiUserListEntity(
    val users: List<SayHiUserItemEntity>
){

}
