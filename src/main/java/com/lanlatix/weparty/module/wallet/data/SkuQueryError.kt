/*
 * A ServerError that records a numeric code, which is passed by name to ServerError's code
 * parameter.
 */
package com.lanlatix.weparty.module.wallet.data

import app.common.data.ServerError

class SkuQueryError(code: Int) : ServerError(code = code)
