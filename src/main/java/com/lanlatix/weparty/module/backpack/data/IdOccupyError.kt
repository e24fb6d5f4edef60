package com.lanlatix.weparty.module.backpack.data

import app.common.data.ServerError

/** The custom id asked for is already taken (server code 917). */
class IdOccupyError : ServerError()
