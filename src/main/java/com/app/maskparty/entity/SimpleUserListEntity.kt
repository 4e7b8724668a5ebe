/*
 * Wraps a non-null list of SimpleUserItemEntity records under users.
 */
package com.app.maskparty.entity

data class SimpleUserListEntity(
    val users: List<SimpleUserItemEntity>
){

}
