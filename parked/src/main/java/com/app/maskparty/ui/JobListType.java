package com.app.maskparty.ui;

import g.f.c.a0.a_2;

import java.util.List;

/**
 * Superclass type argument is List<? extends String>; VerifyCenterActivity reads the job list with
 * it.
 */
public final class JobListType extends a_2<List<? extends String>> {
        JobListType() {
        }
}
