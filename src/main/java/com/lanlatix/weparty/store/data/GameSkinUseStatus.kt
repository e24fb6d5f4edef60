package com.lanlatix.weparty.store.data

// Where a game skin good stands for the user (StoreGoodsInfo.gameSkinUseStatus)
enum class GameSkinUseStatus(val status: Int) {
    NotReceived(0),
    Received(1),
    Using(2)
}
