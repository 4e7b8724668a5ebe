/*
 * Merges two optional string lists into one list of tagged pairs, green entries first marked true,
 * then red entries marked false, with the result capped at four items.
 */
package com.app.maskparty.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FlaggedListViewModel extends ViewModel {
    public final List<Pair<String, Boolean>> buildFlaggedList(List<String> greenList, List<String> redList) {
        List<Pair<String, Boolean>> result = new ArrayList<>();
        if (greenList != null) {
            Collection<Pair<String, Boolean>> green = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(greenList, 10));
            for (String it : greenList) {
                green.add(new Pair<>(it, Boolean.TRUE));
            }
            result.addAll(green);
        }
        if (redList != null) {
            Collection<Pair<String, Boolean>> red = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(redList, 10));
            for (String it : redList) {
                red.add(new Pair<>(it, Boolean.FALSE));
            }
            result.addAll(red);
        }
        // With three green and two red entries, the result holds the three green pairs and the
        // first red pair; subList returns a view backed by result.
        if (result.size() > 4) {
            return result.subList(0, 4);
        }
        return result;
    }
}
