/*
 * Middle level of a linked picker, exposing an id, a label and its children.
 */
package com.bravalin.wheelpicker.entity;

import java.util.List;

/**
 * Second level of a linked picker: a named item holding its third-level items.
 */
public interface LinkageSecond<Trd> {
    Object getId();

    String getName();

    List<Trd> getThirds();
}
