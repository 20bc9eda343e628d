/*
 * Mutable record for one goods item. Being a data class, it gives equals, hashCode and copy over
 * every field, all declared var.
 */
package com.bravalin.insaitjoyball.modules.setting.order

/**
 * Changing a field after storing an instance in a hash-based collection changes its hash and
 * breaks lookup.
 */
data class Goods(
    var acceValue: Int,
    var canApplyReal: Boolean,
    var conditionValue: Int,
    var couponsFileUrl: String?,
    var createdTime: Long,
    var creatorId: String?,
    var deleted: Boolean,
    var detailUrl: String?,
    var iconUrl: String?,
    var id: Int,
    var indateBeginTime: Long,
    var indateDeadline: String?,
    var indateEndTime: Long,
    var indateType: String?,
    var indateUnit: String?,
    var indateValue: Int,
    var isMall: Boolean,
    var name: String?,
    var needPay: Boolean,
    var price: Float,
    var released: Boolean,
    var remark: String?,
    var sn: String?,
    var thumbnailUrl: String?,
    var type: String?,
    var updatedTime: Long
)
