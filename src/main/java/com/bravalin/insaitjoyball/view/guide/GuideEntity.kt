/*
 * Describes one guide highlight: its frame (the only mutable field), title and shape or placement
 * flags.
 */
package com.bravalin.insaitjoyball.view.guide

import android.graphics.Rect

data class GuideEntity(var frame: Rect, val title: String, val isCircle: Boolean = false, val tipInTop: Boolean = false, val isCenter: Boolean = false)
