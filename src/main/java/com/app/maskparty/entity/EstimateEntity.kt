/*
 * Holds one evaluation result: four float scores, an integer total, an update time string and an
 * optional evaluated user. It can be sent through a Parcel, which carries only the scores, total
 * and time. parseScore turns the scores into display rows.
 */
package com.app.maskparty.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 测评结果实体类
 */
data class EstimateEntity(
    // 身材得分
    var body_score: Float = 0.0f,
    // 颜值得分
    var face_score: Float = 0.0f,
    // 幽默得分
    var humour_score: Float = 0.0f,
    // 耐心得分
    var patient_score: Float = 0.0f,
    // 总分
    var total: Int = 0,
    // 更新时间
    var updated_on: String = "",
    // 被评价的用户，不写入 Parcel
    var to_user: UserEntity? = null
) : Parcelable {

    /**
     * Builds four rows in a fixed order: body, face, patient, humour. Humour is stored third but
     * listed last, and total is left out.
     */
    fun parseScore():List<EstimateItemEntity>{
        val scoreList = ArrayList<EstimateItemEntity>()
        scoreList.add(EstimateItemEntity("身材", body_score))
        scoreList.add(EstimateItemEntity("颜值", face_score))
        scoreList.add(EstimateItemEntity("耐心", patient_score))
        scoreList.add(EstimateItemEntity("有趣", humour_score))
        return scoreList
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so to_user always comes back
     * null, and a null time string throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString()!!,
        null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(body_score)
        parcel.writeFloat(face_score)
        parcel.writeFloat(humour_score)
        parcel.writeFloat(patient_score)
        parcel.writeInt(total)
        parcel.writeString(updated_on)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EstimateEntity> {
        override fun createFromParcel(parcel: Parcel): EstimateEntity {
            return EstimateEntity(parcel)
        }

        override fun newArray(size: Int): Array<EstimateEntity?> {
            return arrayOfNulls(size)
        }
    }
}
