package app.zalvovo.bridge

/**
 * The answer of the game dashboard call; no code of the app reads its fields.
 */
class GiftWallItem
