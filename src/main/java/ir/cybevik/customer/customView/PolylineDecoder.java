/*
 * Decodes a text-encoded path into map coordinates: each point is stored as latitude and longitude
 * deltas from the previous point, and each delta is packed into 5-bit groups.
 */
package ir.cybevik.customer.customView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class PolylineDecoder {
    // Decodes an encoded polyline string into a list of coordinates.
    public ArrayList<LatLng> decodePoly(String polyline) {
        ArrayList<LatLng> poly = new ArrayList<LatLng>();
        // A null string throws here, and an empty one yields an empty list.
        int index = 0, len = polyline.length();
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Subtracting 63 gives a 6-bit chunk; bit 0x20 means another chunk follows, and
                // the low five bits go in at increasing shifts.
                b = polyline.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The low bit holds the sign: result 3 gives ~1, which is -2, and result 4 gives 2.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                // A string that ends partway through a pair throws StringIndexOutOfBoundsException
                // here.
                b = polyline.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;


            // Running totals are in units of 1e-5 degrees, so 3850000 becomes 38.5.
            LatLng position = new LatLng(lat / 1E5, lng / 1E5);
            poly.add(position);
        }

        for (int i=0;i<poly.size();i++){
        }

        return poly;
    }
}
