/*
 * Holds an optional City and a fromIndex flag, false by default.
 */
package com.app.maskparty.entity

data class CityWrapper(var city: City?, var fromIndex: Boolean = false)
