/*
 * Holds a sun.misc.Unsafe instance and declares reads and writes of boolean, double and float
 * values at a raw offset within an object. Subclasses supply the implementations through the
 * shared unsafe field.
 */
package com.google.android.gms.internal.auth;

import sun.misc.Unsafe;

public abstract class MemoryAccessor {
    public final Unsafe unsafe;

    public abstract boolean getBoolean(Object obj, long j);

    public abstract double getDouble(Object obj, long j);

    public abstract float getFloat(Object obj, long j);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract void putDouble(Object obj, long j, double d);

    public abstract void putFloat(Object obj, long j, float f);

    public MemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }
}
