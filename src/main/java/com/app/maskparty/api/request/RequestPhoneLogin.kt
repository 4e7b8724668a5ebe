/*
 * Holds three mutable strings: number, calling_code and code.
 */
package com.app.maskparty.api.request

data class RequestPhoneLogin(var number: String, var calling_code: String, var code: String)
