// Stand-in for the billing helper's purchase.
package com.google.android.gms.analyis.utils;

public class sg {
    private final String sku;

    sg(String sku) {
        this.sku = sku;
    }

    public String b() {
        return sku;
    }
}
