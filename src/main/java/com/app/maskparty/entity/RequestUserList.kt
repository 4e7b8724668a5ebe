/*
 * Mutable string-valued request fields, all nullable and null by default.
 */
package com.app.maskparty.entity

data class RequestUserList(
    var longitude:String? = null,
    var latitude:String? = null,
    var limit:String? = null,
    var city_id:String? = null,
    var show_image:String? = null
) {

}
