/*
 * Exception that carries an integer code next to its message; only the constructor sets the code,
 * and getCode reads it.
 */
package com.app.maskparty.error;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class IntCodeException extends Exception {
    private int code;

    public int getCode() {
        return code;
    }

    public IntCodeException(int code,@NotNull String msg) {
        super(msg);
        Intrinsics.checkNotNullParameter(msg, "message");
        this.code = code;
    }
}
