package ir.cybevik.customer.model

/**
 * One vehicle type of the type selector; image is a drawable id and image3D a mipmap id.
 */
class VehicleModel {
    var name: String = ""
    var id: Int = 0
    var count: Int = 0
    var select: Boolean = false
    /**
     * Resource ids; 0, the default, is no valid resource, so set both before showing.
     */
    var image: Int = 0
    var image3D: Int = 0
}
