/*
 * Orders items, cast to City, by only the first pinyin character.
 */
package com.app.maskparty.ui

import com.app.maskparty.entity.City

internal class CityPinyinComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return (o1 as City).pinyin[0].compareTo((o2 as City).pinyin[0])
    }

}
