package com.google.android.gms.internal.auth;

/**
 * Final class with no fields or methods.
 */
public final class o000000_2
{
}
