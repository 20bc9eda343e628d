/*
 * Only an activity's id and display name, as public fields.
 */
package com.bravalin.insaitjoyball.modules.home.entity;

/**
 * A ball training activity of the activity list.
 */
public class EventActivityModel {
    public String id;
    public String name;
}
