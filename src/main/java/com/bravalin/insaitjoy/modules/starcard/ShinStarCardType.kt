/*
 * Defines the three star card themes, each bundling the resource ids for background, front mask,
 * share-screen mask, team-data line and shutter.
 */
package com.bravalin.insaitjoy.modules.starcard

import com.bravalin.insaitjoyball.R

/**
 * The item view reads frontImgRes and the share screen reads shareImgRes. Constants are passed
 * between screens by name, so renaming one changes what valueOf accepts.
 */
enum class ShinStarCardType(val bgRes: Int,
                            val frontImgRes: Int,
                            val shareImgRes: Int,
                            val lineBgRes: Int,
                            val shutterBgRes: Int) {
    CARD_1(
        R.drawable.star_card_bg_1,
        R.mipmap.mask_star_card_blue,
        R.mipmap.mask_star_card_blue_shared,
        R.drawable.star_card_line_1,
        R.drawable.star_card_shutter_1
    ),
    CARD_2(
        R.drawable.star_card_bg_2,
        R.mipmap.mask_star_card_yellow,
        R.mipmap.mask_star_card_yellow_shared,
        R.drawable.star_card_line_2,
        R.drawable.star_card_shutter_2
    ),
    CARD_3(
        R.drawable.star_card_bg_3,
        R.mipmap.mask_star_card_green,
        R.mipmap.mask_star_card_green_shared,
        R.drawable.star_card_line_3,
        R.drawable.star_card_shutter_3
    );
}
