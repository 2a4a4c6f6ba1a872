// Stand-in for the rewarded video's reward event.
package com.google.android.gms.analyis.utils;

public class AdEvent {
}
