package app.level

class VehicleList(
    val vehicles: List<VehicleListItem>
) : DiffItem {
    // Only the number of vehicles is compared, not the vehicles themselves
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return newItem is VehicleList && vehicles.size == newItem.vehicles.size
    }

    /**
     * Any other VehicleList is the same item, whatever vehicles it holds.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is VehicleList
    }
}
