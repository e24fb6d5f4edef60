/*
 * Looks up cached strings in a two-level map: the outer key is the URI's string form, and the
 * inner key is built from the last argument.
 */
package com.google.android.gms.internal.auth;

import android.net.Uri;

import collection.LookupMap;

public final class UriCacheLookup {
    private final LookupMap cache;

    public UriCacheLookup(LookupMap map) {
        this.cache = map;
    }

    public final String getCachedValue(Uri uri, String str, String str2, String str3) {
        LookupMap map;
        // A null URI gives null without querying the cache, as does a URI with no inner map.
        if (uri != null) {
            map = (LookupMap) this.cache.get(uri.toString());
        } else {
            map = null;
        }
        if (map == null) {
            return null;
        }
        return (String) map.get("".concat(str3));
    }
}
