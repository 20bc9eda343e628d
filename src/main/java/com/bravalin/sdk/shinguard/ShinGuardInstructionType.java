/*
 * Two-value tag with no behaviour, distinguishing binding from unbinding.
 */
package com.bravalin.sdk.shinguard;

/** Which bind operation the pending user-id write belongs to. */
public enum ShinGuardInstructionType {
    BINDING,
    UNBINDING
}
