/*
 * Picks the background-music raw resource for a session from its type's difficulty and its time
 * type.
 */
package com.bravalin.insaitjoyball.modules.train.helper;

import com.bravalin.insaitjoyball.R;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainTimeType;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;

public class TrainMusicHelper {

    public static int musicRawRes(ETrainType type, ETrainTimeType timeType) {

        int resId = 0;
        // Difficulties 1, 2 and 3 pick the r_, a_ and e_ tracks; HALF picks the _30 track, any
        // other time type the _60 one, so difficulty 2 with HALF gives a_bgm_30. Any other
        // difficulty returns 0.
        switch (type.difficulty) {
            case 1:
                resId = timeType == ETrainTimeType.HALF ? R.raw.r_bgm_30 : R.raw.r_bgm_60;
                break;
            case 2:
                resId = timeType == ETrainTimeType.HALF ? R.raw.a_bgm_30 : R.raw.a_bgm_60;
                break;
            case 3:
                resId = timeType == ETrainTimeType.HALF ? R.raw.e_bgm_30 : R.raw.e_bgm_60;
                break;
        }

        return resId;
    }
}
