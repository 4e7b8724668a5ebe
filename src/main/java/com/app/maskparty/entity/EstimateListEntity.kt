/*
 * Wraps a mutable list of evaluation results, which is empty by default.
 */
package com.app.maskparty.entity

data class EstimateListEntity(
    var users: MutableList<EstimateEntity> = mutableListOf()
)
