/*
 * Builds a rookie-level training model from its entity, passing counts, frequency, duration, stars
 * and fluency to the base constructor.
 */
package com.bravalin.insait.model.db;

import com.bravalin.insaitjoyball.modules.train.entity.RookieEntity;

/**
 * A difficulty-1 training.
 */
public class RookieModel extends ITrainModel {

    public RookieModel() {
    }

    public RookieModel(RookieEntity entity) {
        super(entity, entity.getCounts(), entity.getFrequency(), entity.getDurationTime(), entity.getStar(), entity.getFluency());
    }
}
