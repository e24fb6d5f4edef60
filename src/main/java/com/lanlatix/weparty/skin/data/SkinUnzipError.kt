/*
 * Declares a skin-unzip failure as a ServerError, created without any exception argument.
 */
package com.lanlatix.weparty.skin.data

import app.common.data.ServerError

class SkinUnzipError : ServerError()
