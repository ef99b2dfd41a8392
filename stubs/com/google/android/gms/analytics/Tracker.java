// Stand-in for the analytics service's tracker, which is not rebuilt: the app only holds a field of it.
package com.google.android.gms.analytics;

public class Tracker {
}
