package com.lanlatix.weparty.module.eldevia.data

import app.common.data.ServerError

/**
 * The failure a mic-grab request gives without a network call: no game info, no game id, or no
 * room owner is known yet.
 */
class EldeViaGameException : ServerError()
