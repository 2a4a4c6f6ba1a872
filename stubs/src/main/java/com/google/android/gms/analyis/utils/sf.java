// Stand-in for the billing helper's inventory: the purchases it holds, by sku.
package com.google.android.gms.analyis.utils;

import java.util.HashSet;
import java.util.Set;

public class sf {
    private final Set<String> skus;

    sf(Set<String> skus) {
        this.skus = new HashSet<>(skus);
    }

    public sg a(String sku) {
        return skus.contains(sku) ? new sg(sku) : null;
    }
}
