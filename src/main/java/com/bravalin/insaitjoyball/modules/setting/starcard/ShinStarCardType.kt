/*
 * Maps each card template to three drawables: front background, share-card image and skin image.
 * setupInfo looks up a constant by the template name through valueOf.
 */
package com.bravalin.insaitjoyball.modules.setting.starcard

import com.bravalin.insaitjoyball.R

enum class ShinStarCardType(val frontImgRes: Int, val shareImgRes: Int, val skinImgRes: Int) {
    CARD_TYPE_1(R.drawable.star_card_bg_1, R.drawable.star_card_share_1, R.drawable.skin_card_1),
    CARD_TYPE_2(R.drawable.star_card_bg_2, R.drawable.star_card_share_2, R.drawable.skin_card_2),
    CARD_TYPE_3(R.drawable.star_card_bg_3, R.drawable.star_card_share_3, R.drawable.skin_card_3),
}
