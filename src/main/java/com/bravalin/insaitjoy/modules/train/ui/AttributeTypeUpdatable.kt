/*
 * Contract for views that restyle themselves from an integer attribute type.
 */
package com.bravalin.insaitjoy.modules.train.ui

interface AttributeTypeUpdatable {
    fun updateAttributeType(attributeType: Int)
}
