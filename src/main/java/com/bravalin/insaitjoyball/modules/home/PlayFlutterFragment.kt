/*
 * Hosts the Flutter screen at route "/play" and turns its method-channel calls into native
 * actions. Each call's method name picks one branch: toggling the host tab bar, opening web pages
 * through redirectToWebUrl, launching the backpack, mall, address-form or web activities, or
 * starting a purchase through mainActivity. Arguments arrive as a map and are read by key.
 * Unrecognized method names are passed to the parent handler.
 */
package com.bravalin.insaitjoyball.modules.home

import android.content.Intent

import com.bravalin.insaitjoyball.BaseWebActivity
import com.bravalin.insaitjoyball.modules.flutter.MyFlutterFragment
import com.bravalin.insaitjoyball.modules.mall.MallActivity
import com.bravalin.insaitjoyball.modules.setting.backpack.AddressFormActivity
import com.bravalin.insaitjoyball.modules.setting.backpack.ShinBackpackActivity

import io.flutter.plugin.common.MethodCall

class PlayFlutterFragment : MyFlutterFragment() {
    override fun initialRoute(): String {
        return "/play"
    }

    override fun onMethodCall(call: MethodCall) {
        when (call.method) {
            "tabBar" -> {
                val params = call.arguments as HashMap<*, *>

                // The flag is read with a hard cast, so the hidden branch runs only when the
                // argument map carries a Boolean true under this key.
                if (params["hidden"] as Boolean) {
                    mainActivity.hideTabLayout()
                } else {
                    mainActivity.showTabLayout()
                }
            }

            "earnPointsPage" -> {
                redirectToWebUrl(
                    "task",
                )
            }
            "rankPage" -> {
                // The second argument adds "tab=SEASON_SCORE" to the "rank" path, while the other
                // pages pass only a path.
                redirectToWebUrl(
                    "rank",
                    "tab=SEASON_SCORE"
                )
            }
            "matchGuessDetailPage" -> {
                 val params = call.arguments as HashMap<*, *>

                (params["matchId"] as? Int)?.let {
                    redirectToWebUrl("match/$it")
                }
            }
            "guessPage" -> {
                redirectToWebUrl(
                    "match",
                )
            }

            "myPrizePage" -> {
                ShinBackpackActivity.redirectTo(requireActivity())
            }

            "seasonCalendarPage" -> {
                redirectToWebUrl("calendar")
            }

            "seasonGoodsAwardPage" -> {
                val params = call.arguments as HashMap<*, *>

                (params["path"] as? String)?.let {
                    BaseWebActivity.redirectTo(
                        requireActivity(),
                        it,
                        "",
                        true,
                        false
                    )
                }
            }

            "memberStorePage" -> {
                requireActivity().startActivity(Intent(requireActivity(), MallActivity::class.java))
            }

            "selectAddressAndPayPage" -> {
                val params = call.arguments as HashMap<*, *>

                // Missing or mistyped values fall back to 0 and 0.0, and a goodsId of 0 ends the
                // call. For example, {"goodsId": 5} opens the form with price 0.0.
                val goodsId: Int = params["goodsId"] as? Int ?: 0
                val price: Double = params["price"] as? Double ?: 0.0
                if (goodsId == 0) return

                AddressFormActivity.redirectTo(
                    requireActivity(),
                    goodsId,
                    price
                )
            }

            "backpackPurchase" -> {
                val params = call.arguments as HashMap<*, *>

                (params["playerGoodsId"] as? Int)?.let {
                    // Only a playerGoodsId that is an Int starts a purchase, and the addressId is
                    // always passed as 0.
                    mainActivity.buyGoods(addressId = 0, goodsId = it)
                }
            }

            else -> super.onMethodCall(call)
        }
    }
}
