/*
 * Builds an expert-level training model from its entity, passing counts, frequency, duration,
 * stars and fluency to the base constructor.
 */
package com.bravalin.insait.model.db;

import com.bravalin.insaitjoyball.modules.train.entity.ExpertEntity;

/**
 * A difficulty-3 training.
 */
public class ExpertModel extends ITrainModel {

    public ExpertModel() {
    }

    public ExpertModel(ExpertEntity entity) {
        super(entity, entity.getCounts(), entity.getFrequency(), entity.getDurationTime(), entity.getStar(), entity.getFluency());
    }
}
