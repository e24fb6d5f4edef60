/*
 * Declares an empty class that only implements the Marker interface.
 */
package com.lanlatix.weparty.crash

import ui.callback.Marker

class CrashEventListener : Marker
