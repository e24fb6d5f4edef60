package app.room.notify

class CountryRoomListResult(
    val countryList: List<String>,
    val roomList: List<ListDiffItem>
) {
    /**
     * List equality is element by element and depends on order. roomList also relies on
     * ListDiffItem's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryRoomListResult) return false

        if (countryList != other.countryList) return false
        return roomList == other.roomList
    }

    override fun hashCode(): Int {
        var result = countryList.hashCode()
        result = 31 * result + roomList.hashCode()
        return result
    }

    override fun toString(): String {
        return "CountryRoomListResult(countryList=$countryList, roomList=$roomList)"
    }
}
