package app.zalvovo.bridge

/**
 * The data of a dialog type the app does not know (showDialog type UNKNOWN): the page shows
 * nothing for it.
 */
class PkOwnerPackageItem : RoomPlayersData()
