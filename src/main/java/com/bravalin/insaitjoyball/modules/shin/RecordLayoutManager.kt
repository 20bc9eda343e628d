package com.bravalin.insaitjoyball.modules.shin

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The records list sits inside the page scroll, so it does not scroll by itself.
 */
class RecordLayoutManager(context: Context?) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
