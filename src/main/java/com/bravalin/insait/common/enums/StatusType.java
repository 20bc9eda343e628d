/*
 * Three progress states. getType turns a null or unknown name into NOT_START instead of throwing.
 */
package com.bravalin.insait.common.enums;

public enum StatusType {

    NOT_START,
    STARTING,
    ENDED,;

    public static StatusType getType(String type) {
        try {
            return StatusType.valueOf(type);
        } catch (Exception ex){
            return StatusType.NOT_START;
        }

    }

}
