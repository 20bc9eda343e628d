/*
 * Keeps a local list of addresses and the id of the chosen address, and syncs them with the server
 * through SaActivityPresenter. fetchData replaces addressList entirely, and the delete methods
 * remove an entry only after the presenter reports success. Create and update leave addressList
 * untouched, so callers must run fetchData again to see those changes. Every method reports back
 * through an optional Boolean listener, called from the presenter's callback.
 */
package com.bravalin.insait.modules.setting.devices

import android.app.Application
import android.content.Context

import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter
import com.bravalin.insaitjoyball.modules.sto.StoAddressModel
import com.bravalin.insaitlib.ui.base.BaseViewModel

open class AddressViewModel(app: Application): BaseViewModel(app) {

    /**
     * Holds only the id from the last selectAddress call and stays 0 until then.
     */
    var addressId = 0
    val addressList: ArrayList<StoAddressModel> = ArrayList()

    open fun selectAddress(address: StoAddressModel) {
        addressId = address.addressId
    }

    /**
     * The listener gets true whenever the presenter answers, and the message is ignored.
     */
    fun fetchData(context: Context, listener: ((Boolean) -> Unit)? = null) {
        SaActivityPresenter.fetchAddressList(context) { list, msg ->
            addressList.clear()
            addressList.addAll(list)
            listener?.invoke(true)
        }
    }

    fun updateAddress(context: Context, model: StoAddressModel, listener: ((Boolean) -> Unit)? = null) {
        SaActivityPresenter.updateAddress(context, model) { isSuccess, msg ->
            listener?.invoke(isSuccess!!)
        }
    }

    fun deleteAddress(context: Context, index: Int, listener: ((Boolean) -> Unit)? = null) {
        // An index at or past the end, for example 3 on a three-item list, reports false without
        // calling the presenter.
        if (addressList.size <= index) {
            listener?.invoke(false)
        } else {
            val address = addressList[index]
            SaActivityPresenter.deleteAddress(context, address) { isSuccess, msg ->
                if (isSuccess) {
                    // Removes by the index captured before the call, so the list must not change
                    // while the request is pending.
                    addressList.removeAt(index)
                }
                listener?.invoke(isSuccess!!)
            }
        }
    }

    fun deleteAddress(context: Context, model: StoAddressModel, listener: ((Boolean) -> Unit)? = null) {
        SaActivityPresenter.deleteAddress(context, model) { isSuccess, msg ->
            if (isSuccess) {
                addressList.remove(model)
            }
            listener?.invoke(isSuccess!!)
        }
    }

    fun createAddress(context: Context, model: StoAddressModel, listener: ((Boolean) -> Unit)? = null) {
        SaActivityPresenter.createAddress(context, model) { isSuccess, msg ->
            listener?.invoke(isSuccess!!)
        }
    }
}
