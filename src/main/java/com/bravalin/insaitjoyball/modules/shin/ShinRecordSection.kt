/*
 * A list element that is either a header or a training record.
 */
package com.bravalin.insaitjoyball.modules.shin

import com.chad.library.adapter.base.entity.SectionEntity
import com.bravalin.insait.model.football.train.ShinTrainModel

data class ShinRecordSection(
    val headerTitle: String = "",
    val trainModel: ShinTrainModel? = null
) : SectionEntity {
    /**
     * A header needs a non-blank title; blank titles count as records.
     */
    override val isHeader: Boolean
        get() = headerTitle.isNotBlank()
}
