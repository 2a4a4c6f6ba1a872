/*
 * Empty subclass of tc that adds no fields or behaviour.
 */
package com.google.android.gms.analyis.utils;

public class sw extends tc {

   }
