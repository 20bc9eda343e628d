/*
 * Lists addresses in a RecyclerView and marks the selected one with a filled circle icon. Tapping
 * a row first reports the address and the tapped view to onClick, then makes that row the
 * selection and redraws the whole list. The data list is the caller's own instance, held by
 * reference.
 */
package com.bravalin.insaitjoyball.modules.mall

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.databinding.ItemAddressBinding
import com.bravalin.insaitjoyball.ext.getStringById
import com.bravalin.insaitjoyball.modules.sto.StoAddressModel
import com.bravalin.insaitlib.ext.clickNoRepeat

class MallAddressSelectAdapter(
    val context: Context,
    val data: ArrayList<StoAddressModel>,
    private var onClick: ((StoAddressModel, View) -> Unit)? = null,
) : RecyclerView.Adapter<MallAddressSelectAdapter.ViewHolder>() {
    /**
     * Starts at 0, so the first address shows as selected before any tap. Only a row tap changes
     * it, and it is not adjusted when data changes.
     */
    private var selectedIndex: Int = 0

    class ViewHolder(val binding: ItemAddressBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAddressBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    private fun changeSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]
        holder.binding.apply {
            if (selectedIndex == position) {
                tipImgView.setImageResource(R.drawable.ic_circle_b)
            } else {
                tipImgView.setImageResource(R.drawable.ic_circle_n)
            }

            nameTv.text = model.contactName
            val phone = model.contactPhone
            if (!phone.isNullOrEmpty()) {
                // Numbers longer than seven chars keep their first three and last four chars, so
                // 12345678901 becomes 123****8901. Numbers of seven chars or fewer show blank.
                phoneTv.text = if (phone.length <= 7) "" else phone.replaceRange(3, phone.length - 4, "****")
            } else {
                phoneTv.text = ""
            }
            val deliveryFee = model.deliveryFee
            // The fee row appears only for a positive fee. A zero or negative fee hides it with
            // GONE, so it takes no space.
            if (deliveryFee > 0) {
                deliveryFeeTv.text = String.format("%s ￥%.2f", getStringById(R.string.title_deliveryFee), deliveryFee)
                deliveryFeeLayout.visibility = View.VISIBLE
            } else {
                deliveryFeeLayout.visibility = View.GONE
            }
            addressTv.text = model.getFullAddress()

            root.clickNoRepeat {
                onClick?.invoke(model, it)
                // Uses the position captured when this row was bound. Redrawing everything also
                // updates the icon on the row that was selected before.
                changeSelectedIndex(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
