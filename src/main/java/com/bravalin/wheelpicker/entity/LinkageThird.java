/*
 * Leaf level of a linked picker, with only an id and a label.
 */
package com.bravalin.wheelpicker.entity;

/**
 * Third level of a linked picker.
 */
public interface LinkageThird {
    Object getId();

    String getName();
}
