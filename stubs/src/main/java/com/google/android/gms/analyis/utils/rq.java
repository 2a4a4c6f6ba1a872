// Stand-in for the rewarded video's reward event (obfuscated name used by StoreActivity).
package com.google.android.gms.analyis.utils;

public class rq {
}
