/*
 * Carries the List<City> generic type so Gson can deserialize hot-city JSON.
 */
package com.app.maskparty.ui

import com.app.maskparty.entity.City

import com.google.gson.reflect.TypeToken

class HotCityListToken  : TypeToken<List<City>>()
