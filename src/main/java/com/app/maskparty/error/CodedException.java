/*
 * Exception that carries a string code next to its message; getLocalizedMessage puts the code in
 * fullwidth brackets before the message, so code "E1" and message "fail" give "【E1】fail".
 */
package com.app.maskparty.error;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CodedException extends Exception {
    private String code;

    @Override
    public String getLocalizedMessage() {
        return "【"+code+"】"+getMessage();
    }

    public CodedException(@NotNull String code, @NotNull String message) {
        super(message);
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
    }
}
