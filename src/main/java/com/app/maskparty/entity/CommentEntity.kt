/*
 * Comment with user, content and createTime, all defaulted so it can be built empty.
 */
package com.app.maskparty.entity

data class CommentEntity(val user: UserEntity = UserEntity(), val content: String = "", val createTime: Long = 0)
