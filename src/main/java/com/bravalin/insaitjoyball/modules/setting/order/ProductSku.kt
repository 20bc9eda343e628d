package com.bravalin.insaitjoyball.modules.setting.order

/**
 * 支付订单明细-支付商品SKU信息
 */
data class ProductSku(
    var createdTime: Long,
    var deleted: Boolean,
    var description: String?,
    var discountPrice: Float,
    var id: Int,
    var isCustom: Boolean,
    var name: String?,
    var picture: String?,
    var price: Float,
    var productId: Int,
    var sort: Int,
    var specNo: String?,
    var status: String?,
    var updatedTime: Long
)
