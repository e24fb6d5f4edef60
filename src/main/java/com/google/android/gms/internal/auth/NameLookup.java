/*
 * Finds an object by name, returning null when nothing matches.
 */
package com.google.android.gms.internal.auth;

import androidx.annotation.Nullable;

public interface NameLookup {
    @Nullable
    Object getByName(String name);
}
