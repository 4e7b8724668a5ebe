/*
 * Mutable force flag defaulting to false, plus optional message and url.
 */
package com.app.maskparty.entity

data class UpGradeEntity(
    var force: Boolean = false,
    var message: String? = null,
    var url: String? = null
) {
}
