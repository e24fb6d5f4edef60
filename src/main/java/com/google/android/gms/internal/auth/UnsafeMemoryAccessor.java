/*
 * Implements the memory accessor with sun.misc.Unsafe. Doubles and floats are stored as their IEEE
 * bit patterns in long and int slots. Booleans go through UnsafeSupport, which chooses one of two
 * layouts based on the USE_ALTERNATE_LAYOUT flag.
 */
package com.google.android.gms.internal.auth;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    @Override // com.google.android.gms.internal.auth.MemoryAccessor
    public final double getDouble(Object target, long offset) {
        // Reads the 8 bytes at the offset as a long and reinterprets the bits; for example,
        // 0x3FF0000000000000 becomes 1.0.
        return Double.longBitsToDouble(this.unsafe.getLong(target, offset));
    }

    @Override // com.google.android.gms.internal.auth.MemoryAccessor
    public final float getFloat(Object target, long offset) {
        return Float.intBitsToFloat(this.unsafe.getInt(target, offset));
    }

    @Override // com.google.android.gms.internal.auth.MemoryAccessor
    public final void putBoolean(Object target, long offset, boolean value) {
        // Reads and writes branch on the same flag, so a boolean written here is read back with
        // the matching layout in getBoolean.
        if (UnsafeSupport.USE_ALTERNATE_LAYOUT) {
            UnsafeSupport.putBooleanAlternate(target, offset, value);
        } else {
            UnsafeSupport.putBooleanDefault(target, offset, value);
        }
    }

    @Override // com.google.android.gms.internal.auth.MemoryAccessor
    public final void putDouble(Object target, long offset, double value) {
        // Mirror of getDouble: 1.0 is stored as the long 0x3FF0000000000000.
        this.unsafe.putLong(target, offset, Double.doubleToLongBits(value));
    }

    @Override // com.google.android.gms.internal.auth.MemoryAccessor
    public final boolean getBoolean(Object target, long offset) {
        return UnsafeSupport.USE_ALTERNATE_LAYOUT ? UnsafeSupport.getBooleanAlternate(target, offset) : UnsafeSupport.getBooleanDefault(target, offset);
    }

    @Override // com.google.android.gms.internal.auth.MemoryAccessor
    public final void putFloat(Object target, long offset, float value) {
        // Float bits go into a 4-byte int slot; for example, 1.0f is stored as 0x3F800000.
        this.unsafe.putInt(target, offset, Float.floatToIntBits(value));
    }

    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }
}
