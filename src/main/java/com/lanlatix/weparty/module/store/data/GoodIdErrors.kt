package com.lanlatix.weparty.module.store.data

import app.common.data.ServerError

/** The good id asked for is already someone's (server code 915). */
class GoodAlreadySold : ServerError()

/** The good id asked for cannot be sold (server code 916). */
class GoodInvalid : ServerError()
