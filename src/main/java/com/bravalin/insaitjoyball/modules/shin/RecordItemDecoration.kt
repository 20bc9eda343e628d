package com.bravalin.insaitjoyball.modules.shin

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravalin.insaitjoyball.utils.ScreenUtil

/**
 * Keeps a 10 dp gap between training rows (none above the first).
 */
class RecordItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = ScreenUtil.dip2px(view.context, 10f)
        }
    }
}
