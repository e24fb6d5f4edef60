package com.lanlatix.weparty.module.wallet.data

/**
 * The key of a channel's list in the product config reply (config/getProductConfig's
 * channelLists); the app asks for the default channel, PayChannel.Google's value.
 */
enum class ProductConfigChannel(val value: String) {
    Default(PayChannel.Google.value),
    ;
}
