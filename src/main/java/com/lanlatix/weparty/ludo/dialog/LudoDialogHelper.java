/*
 * Declares a final class with no members, which prevents any subclass from extending it.
 */
package com.lanlatix.weparty.ludo.dialog;

public final class LudoDialogHelper {}
