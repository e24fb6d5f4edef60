/*
 * Declares a final class with no fields, methods or behaviour of its own.
 */
package com.google.android.gms.internal.auth;

public final class EmptyHolder {
}
