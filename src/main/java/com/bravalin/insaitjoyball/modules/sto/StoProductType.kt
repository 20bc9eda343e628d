/*
 * Lists product kinds, each carrying its own name as a string value.
 */
package com.bravalin.insaitjoyball.modules.sto

enum class StoProductType(val value: String) {
    SHINGUARD("SHINGUARD"),
    SHINGUARD_BODY("SHINGUARD_BODY"),
    TRACK_UNIT("TRACK_UNIT"),
    SHINGUARD_BAG("SHINGUARD_BAG"),
    ;

}
