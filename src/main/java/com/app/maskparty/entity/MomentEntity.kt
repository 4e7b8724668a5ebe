/*
 * Holds one moment post with its author, text, location, album and like count. Equality and
 * hashing use the id alone, so every other field is ignored, including the mutable favorite flag
 * and like count.
 */
package com.app.maskparty.entity

data class MomentEntity(
    val user: UserEntity = UserEntity(),
    val user_id: Int = 0,
    val text: String = "无聊发呆的一天,有要约的吗?",
    val loc_desc: String = "",
    var is_favorite: Boolean = false,
    val id: Int = 0,
    val city_id: Int = 0,
    val dst: Float = 0f,
    val dstF: String = "",
    val created_on: String = "",
    val created_on_f: String = "",
    val album: MutableList<AlbumEntity> = mutableListOf(),


    var received_like_number:Int = 0,
) {

    /**
     * A refreshed copy with id 7 and received_like_number 5 equals a stale copy with id 7 and 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MomentEntity
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id
    }
}
