/*
 * Carries a payment outcome, starting as false with error code 1.
 */
package com.bravalin.insaitjoyball.wxapi

class PayEvent {
    var payResult = false
    var payErrCode = 1
}
