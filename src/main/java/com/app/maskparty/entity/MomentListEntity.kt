/*
 * Wraps a list of moments that may be null despite its empty default.
 */
package com.app.maskparty.entity

data class MomentListEntity(
    val moments:List<MomentEntity>? = emptyList()
)
