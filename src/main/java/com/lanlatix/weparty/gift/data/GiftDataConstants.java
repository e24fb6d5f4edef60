/*
 * Declares an empty final constants class with no fields or methods.
 */
package com.lanlatix.weparty.gift.data;

public final class GiftDataConstants {}
