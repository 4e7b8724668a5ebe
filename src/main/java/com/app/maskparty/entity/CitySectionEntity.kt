/*
 * Section entry; a null cityModel marks a header row, otherwise it is a city under letter.
 */
package com.app.maskparty.entity

import com.chad.library.adapter.base.entity.SectionEntity

data class CitySectionEntity(var letter: Char,
                             var cityModel: City?) : SectionEntity {
    override val isHeader: Boolean
        get() = this.cityModel == null
}
