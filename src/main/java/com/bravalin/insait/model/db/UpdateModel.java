/*
 * Carries the server's reply to a training upload: the activity points gained and the updated
 * attainment.
 */
package com.bravalin.insait.model.db;

import com.bravalin.insait.model.user.ActivityModel;
import com.bravalin.insait.model.user.AttainmentModel;

/**
 * What the server answers to an uploaded training: the points gained and the new progress.
 */
public class UpdateModel {
    public ActivityModel activity;
    public AttainmentModel attainment;
}
