/*
 * Server error built with ServerError's no-argument constructor, so this class supplies no message
 * text.
 */
package com.lanlatix.weparty.theme.data

import app.common.data.ServerError

class ThemeSaveRenameError : ServerError()
