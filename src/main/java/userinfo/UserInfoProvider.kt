package userinfo

/**
 * A screen that lists users' content and loads their infos for its rows (the moment feed).
 */
interface UserInfoProvider
