/*
 * Payload plus Meta; isOk needs code 0 and success true.
 */
package com.app.maskparty.api

data class ApiResult<out T>(val data: T, val meta: Meta = Meta()) {
    fun isOk(): Boolean {
        return meta.code == 0 && meta.success
    }
}
