/*
 * Score categories for the ranking screens, each holding a display label from the app's string
 * resources, with a lookup from label back to category.
 */
package com.bravalin.insaitjoy.modules.rank.entity;

import com.bravalin.insaitjoyball.BaseApp;
import com.bravalin.insaitjoyball.R;

public enum  RankScoreType {
    /**
     * Labels are read once, when the enum is first loaded, so they follow the resources in effect
     * then and need the app instance to exist by that point.
     */
    COMPOSITE(BaseApp.getInstance().getResources().getString(R.string.rank_score_type_all)),
    STAMINA(BaseApp.getInstance().getResources().getString(R.string.rank_score_stamina)),
    SPEED(BaseApp.getInstance().getResources().getString(R.string.rank_score_speed)),
    STRENGTH(BaseApp.getInstance().getResources().getString(R.string.rank_score_strength)),
    EXPLOSIVENESS(BaseApp.getInstance().getResources().getString(R.string.rank_score_explosiveness)),
    DEXTERITY(BaseApp.getInstance().getResources().getString(R.string.rank_score_dexterity));

    public String label;

    RankScoreType(String label){
        this.label = label;
    }

    /**
     * Linear search on exact label text; a null label throws, and any text that matches no label
     * gives COMPOSITE.
     */
    public static RankScoreType getTypeByLabel(String label){
        for (RankScoreType rankScoreType : RankScoreType.values()){
            if(label.equals(rankScoreType.label))
                return rankScoreType;
        }

        return COMPOSITE;
    }
}
