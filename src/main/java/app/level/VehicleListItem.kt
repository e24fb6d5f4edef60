/*
 * Describes one vehicle entry tied to a level as a DiffItem.
 */
package app.level

data class VehicleListItem(
    val level: Int,
    val vehicleId: Long,
    val vehicleImg: String,
    val vehicleDynamicUrl: String,
    val vehicleName: String,
    val vehicleNum: Long,
    val vehicleExpiredDay: Long,
    val received: Boolean
) : DiffItem {
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        // Only level is compared; changes to name, image, count or received do not count.
        return newItem is VehicleListItem && level == newItem.level
    }

    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is VehicleListItem
    }
}
