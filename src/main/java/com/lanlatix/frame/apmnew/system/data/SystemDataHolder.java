/*
 * Declares an empty final class; it has no fields, methods or state.
 */
package com.lanlatix.frame.apmnew.system.data;

public final class SystemDataHolder {
}
