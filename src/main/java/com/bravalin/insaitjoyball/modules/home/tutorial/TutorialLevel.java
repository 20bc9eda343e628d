/*
 * Lists three tutorial levels, each with a description string equal to its constant name.
 */
package com.bravalin.insaitjoyball.modules.home.tutorial;

public enum TutorialLevel {
    ROOKIE("ROOKIE"),
    ADVANCED("ADVANCED"),
    EXPERT("EXPERT");

    private String description;

    TutorialLevel(String des) {
        this.description = des;
    }

    public String getDescription() {
        return this.description;
    }
}
