package com.app.maskparty;

/* constants for bool */
public final class BoolConstants {
    public static final Boolean DEFAULT_TRUE = Boolean.TRUE;
    /**
     * Both fields hold the same Boolean.TRUE instance, so reference and equals comparisons agree.
     */
    public static final Boolean DEFAULT_TRUE_ALIAS = BoolConstants.DEFAULT_TRUE;
    /** The regular WeChat-id entry (rather than the social-profile one) is offered. */
    public static final boolean SWITCH_WECHAT = true;
    /** Uploads are asked whether they are burn-after-reading (阅后即焚). */
    public static final boolean SWITCH_YUEHOUJIFEN = true;
}
