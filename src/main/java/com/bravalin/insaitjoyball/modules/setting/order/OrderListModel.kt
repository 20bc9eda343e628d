/*
 * Holds one order record in a mutable shape, with goods, prices, payment, shipping and logistics
 * details, timestamps and an optional nested address alongside a plain address string.
 */
package com.bravalin.insaitjoyball.modules.setting.order

import com.bravalin.insaitjoyball.modules.sto.StoAddressModel

/**
 * Equality, hashing and copy cover every property, and all are var, so changing a field alters the
 * hash of an instance already kept in a set or map; no property has a default value.
 */
data class OrderListModel(
    var address: StoAddressModel?,
    var addressId: Int,
    var addressStr: String?,
    var createdTime: Long,
    var customPicture: String?,
    var deleted: Boolean,
    var deliveryFee: Float,
    var description: String?,
    var discountedPrice: Float,
    var goodsName: String?,
    var picture: String?,
    var id: Int,
    var logisticsCompany: String?,
    var logisticsNo: String?,
    var nickname: String?,
    var operationTime: Long,
    var orderNo: String?,
    var orderStatus: String?,
    var payStatus: String?,
    var payTime: Long,
    var paymentOrderDetails: MutableList<PaymentOrderDetail>?,
    var playerId: String?,
    var shipStatus: String?,
    var totalPrice: Int,
    var type: String?,
    var updatedTime: Long,
    var orderGoodsSource: String?
)
