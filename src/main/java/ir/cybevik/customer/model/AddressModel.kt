/*
 * Holds a titled address, its map coordinates and a numeric id.
 */
package ir.cybevik.customer.model

import com.google.android.gms.maps.model.LatLng

data class AddressModel(
    val title: String,
    val address: String,
    val latLng: LatLng,
    val id: Int,
)
