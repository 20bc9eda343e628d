package com.bravalin.insaitjoyball.modules.setting.order

/**
 * 支付订单明细-支付商品信息
 */
data class PaymentOrderDetail(
    var createdTime: Long,
    var deleted: Boolean,
    var extraInfo: String?,
    var goods: Goods?,
    var goodsDiscountedPrice: Float,
    var goodsId: Int,
    var goodsPrice: Float,
    var goodsSource: String?,
    var goodsType: String?,
    var num: Int,
    var orderId: Int,
    var orderNo: String?,
    var productId: Int,
    var productSku: ProductSku?,
    var updatedTime: Long
)
