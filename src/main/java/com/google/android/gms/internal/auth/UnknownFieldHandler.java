/*
 * Abstracts unknown-field sets for schemas: build them, add varints, merge them, read them from or
 * store them into a message, and make them immutable. All values are untyped Objects.
 */
package com.google.android.gms.internal.auth;

public abstract class UnknownFieldHandler {
    public abstract void addVarint(Object obj, int tag, long value);

    public abstract Object merge(Object obj, Object obj2);

    public abstract Object newBuilder(Object obj);

    public abstract void setToMessage(Object message, Object fields);

    public abstract Object toImmutable(Object message);

    public abstract void makeImmutable(Object message);
}
