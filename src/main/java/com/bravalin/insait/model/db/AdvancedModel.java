/*
 * Adds spin, bounce count and bounce height to the common training fields, filled either from a
 * train entity or from a database row.
 */
package com.bravalin.insait.model.db;

import android.database.Cursor;

import com.bravalin.insaitjoyball.modules.train.entity.AdvancedEntity;

/**
 * A difficulty-2 training: also the ball's spin, bounces and bounce height.
 */
public class AdvancedModel extends ITrainModel {
    public float spinSpeed;
    public int dropCounts;
    public float bounceHeight;

    public AdvancedModel() {
    }

    public AdvancedModel(AdvancedEntity entity) {
        // Counts, frequency, duration, stars and fluency go to the base constructor before the
        // advanced fields are set.
        super(entity, entity.getCounts(), entity.getFrequency(), entity.getDurationTime(), entity.getStar(), entity.getFluency());
        spinSpeed = entity.getSpinSpeed();
        dropCounts = entity.getBounceCounts();
        bounceHeight = entity.getBounceHeight();
    }

    @Override
    public void resolveCour(Cursor cursor) {
        // The common columns are read first; the bounceCounts column lands in dropCounts, and a
        // missing column throws.
        super.resolveCour(cursor);
        spinSpeed = cursor.getFloat(cursor.getColumnIndexOrThrow("spinSpeed"));
        dropCounts = cursor.getInt(cursor.getColumnIndexOrThrow("bounceCounts"));
        bounceHeight = cursor.getFloat(cursor.getColumnIndexOrThrow("bounceHeight"));
    }
}
