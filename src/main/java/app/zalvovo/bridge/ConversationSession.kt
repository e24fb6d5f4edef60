package app.zalvovo.bridge

/**
 * The body of the join-room-game call (gamePlatform/common/roomGame/join); no code of the app builds one yet, so it carries no fields.
 */
class ConversationSession
