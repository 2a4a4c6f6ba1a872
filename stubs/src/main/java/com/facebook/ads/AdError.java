// Stand-in for the Facebook ad SDK's error type: never reported by the stand-ins.
package com.facebook.ads;

/**
 * The SDK's AdError carries an error code and message; this one has no members.
 */
public class AdError {
}
