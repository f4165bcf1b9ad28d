// Stand-in for play-services-maps' PatternItem: the element type of a polyline's stroke pattern
// (the app passes only null, i.e. a solid line).
package com.google.android.gms.maps.model;

public class PatternItem {
}
