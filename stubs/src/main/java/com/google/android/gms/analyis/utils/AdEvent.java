// Stand-in for the rewarded video's reward event (name used by GameActivity).
package com.google.android.gms.analyis.utils;

public class AdEvent extends rq {
}
