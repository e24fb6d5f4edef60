/*
 * Declares an empty final helper class with no fields or methods.
 */
package com.lanlatix.weparty.brilelio.viewmodel;

public final class BrileLioViewModelHelper {}
