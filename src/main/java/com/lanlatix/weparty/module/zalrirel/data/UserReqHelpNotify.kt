package com.lanlatix.weparty.module.zalrirel.data

/**
 * The USER_FOR_HELP_NOTIFY push: a user asks for help. ZalriRelManager hands it to its listeners
 * and the room shows one help window for it; no caller reads a field of it.
 */
class UserReqHelpNotify
