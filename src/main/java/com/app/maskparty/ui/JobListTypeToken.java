/*
 * Supplies Gson the generic type for decoding a JSON list of strings.
 */
package com.app.maskparty.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class JobListTypeToken extends TypeToken<List<? extends String>> {
    JobListTypeToken() {}
}
