/*
 * Tags each timed action as either a drill phase or a rest.
 */
package com.bravalin.insaitjoyball.modules.train.entity;

/**
 * Kind of a timed action in a star session: a drill phase or a rest.
 */
public enum ActionType {
    TRAIN, REST
}
