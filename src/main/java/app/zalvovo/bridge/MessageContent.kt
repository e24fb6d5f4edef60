package app.zalvovo.bridge

/**
 * The body of the kick-room-player call (gamePlatform/common/roomGame/kick); no code of the app builds one yet, so it carries no fields.
 */
class MessageContent
