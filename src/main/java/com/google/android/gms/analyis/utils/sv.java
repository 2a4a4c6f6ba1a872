/*
 * Checked exception whose only payload is the integer code in a.
 */
package com.google.android.gms.analyis.utils;

/**
 * Exception that carries an error code.
 */
public final class sv extends Exception {

  public final int a;

  public sv(int errorCode) {
    this.a = errorCode;
  }

}
