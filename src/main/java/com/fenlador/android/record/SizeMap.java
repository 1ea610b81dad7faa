/*
 * Groups sizes by aspect ratio, mapping each ratio to a set of sizes sorted by area.
 */
package com.fenlador.android.record;

import androidx.collection.ArrayMap;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

class SizeMap {
    private final ArrayMap<AspectRatio, SortedSet<Size>> sizesByRatio = new ArrayMap<>();

    public boolean add(Size size) {
        // A size joins the first existing ratio whose matches accepts it; a new ratio built from
        // the size itself is added only when none does.
        for (AspectRatio ratio : sizesByRatio.keySet()) {
            if (ratio.matches(size)) {
                SortedSet<Size> set = sizesByRatio.get(ratio);
                // TreeSet.contains uses compareTo, so a size with the same area as one already
                // stored also returns false here.
                if (set.contains(size)) {
                    return false;
                }
                else {
                    set.add(size);
                    return true;
                }
            }
        }
        // Create the set for the new ratio
        SortedSet<Size> sizes = new TreeSet<>();
        sizes.add(size);
        sizesByRatio.put(AspectRatio.of(size.getWidth(), size.getHeight()), sizes);
        return true;
    }

    Set<AspectRatio> getRatios() {
        // This returns the live key view, so removing through it changes the map.
        return sizesByRatio.keySet();
    }

    SortedSet<Size> getSizes(AspectRatio ratio) {
        return sizesByRatio.get(ratio);
    }

    public void removeRatio(AspectRatio ratio) {
        sizesByRatio.remove(ratio);
    }

    void clear() {
        sizesByRatio.clear();
    }

}
