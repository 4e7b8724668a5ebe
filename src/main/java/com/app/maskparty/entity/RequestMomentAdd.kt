/*
 * Holds post text, a location description and an image list defaulting to empty.
 */
package com.app.maskparty.entity

data class RequestMomentAdd(
    val text: String,
    val loc_desc: String,
    val imgs: List<AlbumEntity> = listOf()
){

}
