/*
 * Loads the current player's backpack items by category (coupons, medals, physical goods,
 * membership acceleration and cheer props) and exposes each category through its own LiveData.
 * Each fetch passes the user id from BaseApp. The four enum-typed fetches also pass the constant's
 * name as the type string. Each callback posts its result. Medals and physical goods are first
 * reordered newest-first by receivedTime. Apart from the medals list, the fetches share no state,
 * so they can run in any order.
 */
package com.bravalin.insaitjoyball.modules.setting.backpack.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.ext.ShinNetworkPresent
import com.bravalin.insaitjoyball.modules.home.sa.SaActivityPresenter
import com.bravalin.insaitjoyball.modules.home.sa.SaPlayerGoodsModel
import com.bravalin.insaitlib.ui.base.BaseViewModel

class ShinGoodsViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Constants are sent through toString(), which gives the constant name, so renaming one
     * changes the type value in the request.
     */
    enum class GoodsType {
        COUPON,
        MEDAL,
        PHYSICAL_GOOD,
        MEMBER_ACCELERATION
    }

    val couponsLiveData = MutableLiveData<List<SaPlayerGoodsModel>>()
    val medalLiveData = MutableLiveData<List<SaPlayerGoodsModel>>()
    /**
     * Plain list of the latest medal results for direct reads outside LiveData. It is emptied when
     * fetchMedals starts and refilled when that fetch's callback runs.
     */
    val medals = arrayListOf<SaPlayerGoodsModel>()
    val goodsLiveData = MutableLiveData<List<SaPlayerGoodsModel>>()
    val memberAccLiveData = MutableLiveData<List<SaPlayerGoodsModel>>()
    /**
     * Holds ShinCheerGoodsModel rather than SaPlayerGoodsModel, matching the callback type of
     * fetchCheerProps.
     */
    val propsLiveData = MutableLiveData<List<ShinCheerGoodsModel>>()

    fun fetchCoupons(context: Context) {
        SaActivityPresenter.fetchPlayerGoods(
            context,
            BaseApp.getInstance().userId_2,
            GoodsType.COUPON.toString(), { data, _ ->
                couponsLiveData.postValue(data)
            })
    }

    fun fetchMedals(context: Context) {
        // Clearing before the request leaves medals empty until the callback refills it.
        medals.clear()
        SaActivityPresenter.fetchPlayerGoods(
            context,
            BaseApp.getInstance().userId_2,
            GoodsType.MEDAL.toString(),
            { data, _ ->
                if (!data.isNullOrEmpty() && data.size > 1) {
                    // 排序
                    data.sortByDescending {
                        // Larger receivedTime comes first, so times 100, 300, 200 become 300, 200,
                        // 100. The size check skips lists too short to reorder.
                        it.receivedTime
                    }
                }
                // The already sorted list is appended here and also posted below, so both views
                // share one order.
                medals.addAll(data)
                // postValue is usable from a background callback. If several values are posted
                // before the main thread runs, observers get only the last.
                medalLiveData.postValue(data)
            })
    }

    fun fetchGoods(context: Context) {
        // Physical goods use a separate presenter call but still pass the PHYSICAL_GOOD type
        // string.
        SaActivityPresenter.fetchPlayerPhysicalGoods(
            context,
            BaseApp.getInstance().userId_2,
            GoodsType.PHYSICAL_GOOD.toString(),
            { data, _ ->
                if (!data.isNullOrEmpty() && data.size > 1) {
                    // 排序
                    data.sortByDescending {
                        it.receivedTime
                    }
                }
                goodsLiveData.postValue(data)
            })
    }

    fun fetchMemberAcc(context: Context) {
        // Unlike medals and physical goods, acceleration results are posted in the order received.
        SaActivityPresenter.fetchPlayerGoods(
            context,
            BaseApp.getInstance().userId_2,
            GoodsType.MEMBER_ACCELERATION.toString(), { data, _ ->
                memberAccLiveData.postValue(data)
            })
    }

    fun fetchCheerProps(context: Context) {
        ShinNetworkPresent.fetchCheerGoods(
            context = context,
            playerId = BaseApp.getInstance().userId_2,
            callback = { data, _ ->
                propsLiveData.postValue(data)
            })
    }

}
