/*
 * Finds the Unsafe instance reflectively as a privileged action, so reflection exceptions surface
 * as the action's Exception.
 */
package com.google.android.gms.internal.auth;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

// Looks up the Unsafe instance among the static fields of Unsafe.
public final class UnsafeGetter implements PrivilegedExceptionAction {
    @Override // java.security.PrivilegedExceptionAction
    public final Object run() throws Exception {
        // Scans every declared field, forcing access and reading it with get(null). The first
        // value that is an Unsafe is returned, and null is returned when none is.
        Field[] declaredFields = Unsafe.class.getDeclaredFields();
        int length = declaredFields.length;
        int i = 0;
        while (true) {
            Unsafe unsafe = null;
            if (i < length) {
                Field field = declaredFields[i];
                field.setAccessible(true);
                Object obj = field.get(null);
                if (Unsafe.class.isInstance(obj)) {
                    unsafe = Unsafe.class.cast(obj);
                    return unsafe;
                }
                i++;
            } else {
                return null;
            }
        }
    }
}
