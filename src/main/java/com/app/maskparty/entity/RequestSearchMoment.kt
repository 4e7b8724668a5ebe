/*
 * Optional city, coordinate and user filters; coordinates default to zero, others null.
 */
package com.app.maskparty.entity

data class RequestSearchMoment(
    val city_id: Int? = null,
    val longitude: Double? = 0.0,
    val latitude: Double? = 0.0,
    val user_id: String? = null
) {

}
