/*
 * Returns one fixed string piece through getPart; it holds no state.
 */
package com.google.android.gms.analyis.utils;

/**
 * First half of the package name.
 */
public class NameFragmentTwo {
    public String getPart() {
        return "store.app.game.";
    }
}
