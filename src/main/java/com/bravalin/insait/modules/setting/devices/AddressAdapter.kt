/*
 * Binds a list of address models to item rows that show the contact name, a masked phone, an
 * optional delivery fee and the full address. The adapter reads the caller's list directly, so the
 * caller must notify it after changing that list. A row tap passes the model and the clicked view
 * to the optional callback.
 */
package com.bravalin.insait.modules.setting.devices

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

class AddressAdapter(
    val context: Context,
    val data: ArrayList<StoAddressModel>,
    private var onClick: ((StoAddressModel, View) -> Unit)? = null
) : RecyclerView.Adapter<AddressAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemAddressBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAddressBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val value = data[position]
        holder.binding.apply {
            nameTv.text = value.contactName

            val phoneNumber = value.contactPhone
            // A null or empty number, or one of 7 characters or fewer, shows blank.
            if (phoneNumber.isNullOrEmpty()) {
                phoneTv.text = ""
            } else if (phoneNumber.isNotEmpty() && phoneNumber.length > 7) {
                val phoneLen = phoneNumber.length
                val asterisks = "****"
                // Keeps the first three and last four characters. For example, "13812345678"
                // replaces indices 3 to 6 and becomes "138****5678". A 9-character number also
                // gets four asterisks, even though only two characters are hidden.
                phoneTv.text = phoneNumber.replaceRange(3, phoneLen - 4, asterisks)
            } else {
                phoneTv.text = ""
            }

            // A fee of zero or less hides the whole fee row.
            if (value.deliveryFee > 0) {
                // Puts the fee after the label with two decimals, so 5.0 becomes "label ￥5.00".
                // The decimal separator follows the default locale.
                deliveryFeeTv.text =
                    String.format("%s ￥%.2f", getStringById(R.string.title_deliveryFee), value.deliveryFee)
                deliveryFeeLayout.visibility = View.VISIBLE
            } else {
                deliveryFeeLayout.visibility = View.GONE
            }

            addressTv.text = value.getFullAddress()

            // The listener is set again on every bind, so a recycled row reports its current item;
            // when onClick is null, a tap does nothing.
            root.clickNoRepeat { onClick?.invoke(value, it) }
        }
    }

    override fun getItemCount() = data.size

}
