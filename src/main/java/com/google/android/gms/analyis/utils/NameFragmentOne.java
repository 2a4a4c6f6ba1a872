/*
 * Returns one fixed string piece through getPart; it holds no state.
 */
package com.google.android.gms.analyis.utils;

/**
 * Second half of the package name.
 */
public class NameFragmentOne {
    public String getPart() {
        return "spotthedifferenceseven";
    }
}
