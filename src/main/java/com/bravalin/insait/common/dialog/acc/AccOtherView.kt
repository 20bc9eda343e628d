/*
 * A LinearLayout that inflates view_acc_other into itself and, through setupData, shows a name and
 * an integer followed by a percent sign.
 */
package com.bravalin.insait.common.dialog.acc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.bravalin.insaitjoyball.R

class AccOtherView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mContext, attrs, defStyleAttr) {

    private var accNameText: TextView? = null
    private var accGoldText: TextView? = null

    init {
        init(mContext, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(this.context).inflate(R.layout.view_acc_other, this, true)
        accNameText = findViewById(R.id.accNameText)
        accGoldText = findViewById(R.id.accGoldText)
    }

    /**
     * If the layout lacks either id, findViewById leaves that field null and its text is skipped.
     * Otherwise a value of 15 displays as "15%".
     */
    fun setupData(name: String,value:Int){
        accNameText?.let {
            it.text = name
        }
        accGoldText?.let {
            it.text = String.format("%d%%", value)
        }
    }


}
