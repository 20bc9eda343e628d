/*
 * Shows a full-screen, bottom-anchored dialog that summarizes up to three chosen SKUs with a
 * shared quantity and per-item totals, sliding its panel in and out. The constructor inflates the
 * layout, makes the close button and bottom area dismiss the dialog, and registers dismissAnim
 * through setBeforeDismiss. dismissAnim calls myDismiss only when its slide-out ends. Item rows
 * are filled only by setupSelected, so callers set the selection before calling show.
 */
package com.bravalin.insaitjoyball.modules.sto.choice

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.SizeUtils
import com.bravalin.insaitjoyball.R
import com.bravalin.insaitjoyball.ext.format
import com.bravalin.insaitjoyball.modules.sto.StoProductSkuModel
import com.bravalin.insaitlib.ext.clickNoRepeat

class StoGoodsDialog(private val context: Context) {

    private val dialog: CustomDialog

    private val view: View

    private val animView: View

    /**
     * Multiplier for every item row's count and cost; defaults to 1.
     */
    var quantity: Int = 1

    /**
     * Set through setupSelected and rendered only when configSelected runs.
     */
    var boardSelected: StoProductSkuModel? = null

    var tagSelected: StoProductSkuModel? = null

    var bagSelected: StoProductSkuModel? = null

    init {
        dialog = CustomDialog(context, R.style.MyShoppingDialog)
        view = LayoutInflater.from(context).inflate(R.layout.dialog_sto_goods, null)
        animView = view.findViewById(R.id.v_anim)
        dialog.setContentView(view)
        val btnClose = view.findViewById<View>(R.id.btn_close)
        // Both the close button and the bottom area route through dialog.dismiss, so both trigger
        // the registered slide-out.
        btnClose.clickNoRepeat {
            dialog.dismiss()
        }

        val bottomLayout = view.findViewById<View>(R.id.bottomLayout)
        bottomLayout.clickNoRepeat {
            dialog.dismiss()
        }

        dialog.setBeforeDismiss {
            dismissAnim()
        }
        // The decor padding is cleared, the background made transparent and the window sized
        // MATCH_PARENT, so only the inflated layout's own drawing fills the screen.
        val window = dialog.window!!
        //消除边距
        window.decorView.setPadding(0, 0, 0, 0)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        //设置window属性
        val lp = window.attributes
        //设置为全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        window.setGravity(Gravity.BOTTOM)
    }

    /**
     * Assigns all three selections and the quantity before rendering, because setupItem reads
     * quantity.
     */
    fun setupSelected(
        board: StoProductSkuModel?,
        tag: StoProductSkuModel?,
        bag: StoProductSkuModel?,
        quantity: Int
    ) {
        boardSelected = board
        tagSelected = tag
        bagSelected = bag
        this.quantity = quantity
        configSelected()
    }

    /**
     * The dialog is shown first so that animView is laid out when the slide-in starts.
     */
    fun show() {
        dialog.show()
        showAnim()
    }

    /**
     * Each non-null selection makes its row visible and fills it; rows for null selections are
     * left untouched.
     */
    private fun configSelected() {
        if (boardSelected != null) {
            val boardItem = view.findViewById<View>(R.id.boardItem)
            boardItem.visibility = View.VISIBLE
            setupItem(boardItem, boardSelected!!)
        }
        if (tagSelected != null) {
            val tagItem = view.findViewById<View>(R.id.tagItem)
            tagItem.visibility = View.VISIBLE
            setupItem(tagItem, tagSelected!!)
        }
        if (bagSelected != null) {
            val bagItem = view.findViewById<View>(R.id.bagItem)
            bagItem.visibility = View.VISIBLE
            setupItem(bagItem, bagSelected!!)
        }
    }

    private fun setupItem(itemView: View, item: StoProductSkuModel) {
        val itemImgView = itemView.findViewById<ImageView>(R.id.itemImgView)
        Coil.imageLoader(itemImgView.context).enqueue(
            ImageRequest.Builder(itemImgView.context)
                .data(item.picture)
                .target(itemImgView)
                .transformations(RoundedCornersTransformation(SizeUtils.sp2px(6f).toFloat()))
                .placeholder(R.drawable.icon_place)
                .error(R.drawable.icon_place)
                .build()
        )
        val titleTv = itemView.findViewById<TextView>(R.id.itemTitleTv)
        titleTv.text = item.name
        val countTv = itemView.findViewById<TextView>(R.id.itemCountTv)
        countTv.text = "x $quantity"
        val costTv = itemView.findViewById<TextView>(R.id.itemCostTv)
        // Line total is price times quantity, e.g. price 19.9 with quantity 3 gives about 59.7,
        // shown as "￥59.70".
        costTv.text = "￥${(item.price * quantity).format("%.2f")}"
    }

    private fun showAnim() {
        // 在需要显示对话框的地方使用此动画
        val translateAnimation =
            TranslateAnimation(0f, 0f, SizeUtils.dp2px(300f).toFloat(), 0f)
        translateAnimation.duration = 300 // 设置动画持续时间，单位为毫秒

        animView.startAnimation(translateAnimation) // view是要显示对话框的View
    }

    private fun dismissAnim() {
        val translateAnimation =
            TranslateAnimation(0f, 0f, 0f, SizeUtils.dp2px(300f).toFloat())
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // The dialog actually closes only here, after the slide-out finishes.
            override fun onAnimationEnd(animation: Animation) {
                dialog.myDismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        translateAnimation.duration = 300 // 设置动画持续时间，单位为毫秒


        animView.startAnimation(translateAnimation) // view是要显示对话框的View
    }
}
