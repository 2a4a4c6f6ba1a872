package com.google.android.gms.analyis.utils;

/**
 * Base class of {@link sw}.
 */
public class tc {
}
