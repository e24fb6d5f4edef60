package app.zalvovo.bridge

/**
 * The data of the exit-game dialog a Cocos game asks for (showDialog type EXIT_GAME): only the
 * dialog id and the players every dialog carries.
 */
class GiftMessage : RoomPlayersData()
