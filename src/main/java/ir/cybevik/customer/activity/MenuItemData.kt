/*
 * Pairs a drawer row's icon resource with its displayed title.
 */
package ir.cybevik.customer.activity

data class MenuItemData(val iconRes: Int, val title: String)
