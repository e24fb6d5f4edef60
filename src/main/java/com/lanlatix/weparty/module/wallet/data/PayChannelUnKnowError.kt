/*
 * A ServerError built entirely from ServerError's default constructor arguments and adding no
 * fields.
 */
package com.lanlatix.weparty.module.wallet.data

import app.common.data.ServerError

class PayChannelUnKnowError : ServerError()
