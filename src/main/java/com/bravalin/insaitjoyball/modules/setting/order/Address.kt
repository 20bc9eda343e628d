/*
 * Holds one address record: contact details, location parts, playerId, default and deleted flags,
 * and creation and update times.
 */
package com.bravalin.insaitjoyball.modules.setting.order

/**
 * Generated equals and hashCode use all seventeen mutable fields, so changing one changes its
 * hash.
 */
data class Address(
    var address: String?,
    var addressCode: String?,
    var city: String?,
    var contactName: String?,
    var contactPhone: String?,
    var country: String?,
    var createdTime: Long,
    var deleted: Boolean,
    var district: String?,
    var id: Int,
    var isDefault: Boolean,
    var playerId: String?,
    var postalCode: String?,
    var province: String?,
    var remark: String?,
    var street: String?,
    var updatedTime: Long
)
