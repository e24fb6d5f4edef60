package app.zalvovo.bridge

/**
 * The body of the invite-to-room-game call (gamePlatform/common/roomGame/invite); no code of the app builds one yet, so it carries no fields.
 */
class ViewPreDrawListener
