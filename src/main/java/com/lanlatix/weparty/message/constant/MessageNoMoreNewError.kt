/*
 * Error type signalling there are no newer messages, built with ServerError's default arguments.
 */
package com.lanlatix.weparty.message.constant

import app.common.data.ServerError

class MessageNoMoreNewError: ServerError()
