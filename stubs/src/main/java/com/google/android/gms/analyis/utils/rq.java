// Stand-in for the rewarded video's reward event (obfuscated name used by str).
package com.google.android.gms.analyis.utils;

public class rq {
}
