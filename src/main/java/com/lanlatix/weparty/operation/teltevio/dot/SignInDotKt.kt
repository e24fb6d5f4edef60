/*
 * Holds one shared SignInDot, created on first access; lazy initialisation is synchronized.
 */
package com.lanlatix.weparty.operation.teltevio.dot

public val signInDot: SignInDot by lazy {
    SignInDot()
}
