package com.bravalin.insaitjoyball.modules.train.db;

/**
 * Common base of the ball database helpers.
 */
public abstract class BallDbConstant {
}
