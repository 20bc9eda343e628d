/*
 * Gson type token for deserializing a JSON array into a list of nullable OrderListModel.
 */
package com.bravalin.insaitjoyball.modules.setting.order

import com.google.gson.reflect.TypeToken

internal class OrderListTypeToken : TypeToken<ArrayList<OrderListModel?>?>()
