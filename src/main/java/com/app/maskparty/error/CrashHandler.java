/*
 * Uncaught-exception handler that passes each crash to the default handler that existed when this
 * class loaded, then prepares a main looper.
 */
package com.app.maskparty.error;

import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Read once at class initialization, so it holds the handler installed before this one, or
     * null if there was none.
     */
    private static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(@NotNull Thread t, @NotNull Throwable e) {
        Intrinsics.checkNotNullParameter(t, "t");
        Intrinsics.checkNotNullParameter(e, "e");
        // Hand the crash to the previously installed default handler first
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
        Looper.prepareMainLooper();
    }
}
