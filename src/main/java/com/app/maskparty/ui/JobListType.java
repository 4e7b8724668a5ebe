/*
 * Captures the List<? extends String> type so Gson can parse a JSON array of job names.
 */
package com.app.maskparty.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class JobListType extends TypeToken<List<? extends String>> {
        JobListType() {
        }
}
