// Stand-in for the billing helper's result.
package com.google.android.gms.analyis.utils;

public class se {
    private final boolean success;
    private final String message;

    se(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean b() {
        return success;
    }

    public boolean c() {
        return !success;
    }

    @Override
    public String toString() {
        return (success ? "Success: " : "Failure: ") + message;
    }
}
