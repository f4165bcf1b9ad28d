package ir.cybevik.customer.model

/**
 * A marker id with the wall-clock time (millis) until which its current move runs.
 */
class ItemModel {
    var ID: String = ""
    /**
     * Wall-clock millis, as System.currentTimeMillis() gives; 0 until a move is set.
     */
    var date: Long = 0
}
