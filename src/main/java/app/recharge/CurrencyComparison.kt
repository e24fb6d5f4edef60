/*
 * Equality checks for recharge configs and products that compare only chosen properties.
 */
package app.recharge

/**
 * True only when the diamond, gold and gift-coin counts and the id all match.
 */
fun GoldDiamondConfigInfo.isSameGoldDiamondConfig(newData: GoldDiamondConfigInfo): Boolean {
    return this.diamondNum == newData.diamondNum &&
            this.goldNum == newData.goldNum &&
            this.giftCoins == newData.giftCoins &&
            this.id == newData.id
}

/**
 * Properties not named here are ignored, and exchangeType must match as well as the three amounts.
 */
fun GoldGameCoinsConfigInfo.isSameCurrencyValue(newData: GoldGameCoinsConfigInfo): Boolean {
    return this.diamondNum == newData.diamondNum &&
            this.exchangeType == newData.exchangeType &&
            this.gameCoinNum == newData.gameCoinNum &&
            this.goldNum == newData.goldNum
}

/**
 * Price counts as equal only when both cents and currency code match, so equal cents in different
 * currencies differ.
 */
fun ProductInfo.isSameRechargeRecord(newData: ProductInfo): Boolean {
    return this.productId == newData.productId &&
            this.skuId == newData.skuId &&
            this.priceAmountCents == newData.priceAmountCents &&
            this.priceCurrencyCode == newData.priceCurrencyCode &&
            this.vipLevel == newData.vipLevel
}
