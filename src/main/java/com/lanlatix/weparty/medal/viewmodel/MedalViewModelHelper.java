/*
 * Defines an empty final class with no fields or methods and no subclasses allowed.
 */
package com.lanlatix.weparty.medal.viewmodel;

public final class MedalViewModelHelper {

}
