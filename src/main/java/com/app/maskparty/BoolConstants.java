package com.app.maskparty;

/* constants for bool */
public final class BoolConstants {
    public static final Boolean DEFAULT_TRUE = Boolean.TRUE;
    /**
     * Both fields hold the same Boolean.TRUE instance, so reference and equals comparisons agree.
     */
    public static final Boolean DEFAULT_TRUE_ALIAS = BoolConstants.DEFAULT_TRUE;
}
