/*
 * Top level of a three-level linked picker, exposing an id, a label and its children.
 */
package com.bravalin.wheelpicker.entity;

import java.util.List;

/**
 * First level of a linked picker: a named item holding its second-level items.
 */
public interface LinkageFirst<Snd> {
    Object getId();

    String getName();

    List<Snd> getSeconds();
}
