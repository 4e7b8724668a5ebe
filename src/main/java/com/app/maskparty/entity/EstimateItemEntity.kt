package com.app.maskparty.entity

/**
 * 测评结果的一个维度
 */
data class EstimateItemEntity(
    val name: String,
    var score: Float
)
