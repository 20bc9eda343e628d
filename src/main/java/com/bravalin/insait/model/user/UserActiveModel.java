/*
 * Groups one ActivityModel, a current AttainmentModel and a list of them that starts empty rather
 * than null.
 */
package com.bravalin.insait.model.user;

import java.util.ArrayList;
import java.util.List;

public class UserActiveModel {
    public ActivityModel activity;//本次获得的经验值
    public AttainmentModel attainment;//最新进度
    public List<AttainmentModel> attainments = new ArrayList<>();//历史进度
}
