/*
 * Implements ProtoSchema operations for a message. It delegates to an unknown-field handler and an
 * extension handler, and uses a default instance to create new messages. Hashing, equality and
 * field merging look only at the unknown-field set, so two messages compare equal whenever those
 * sets are equal.
 */
package com.google.android.gms.internal.auth;

import java.io.IOException;

public final class MessageSchema implements ProtoSchema {
    public final ProtoMessage defaultInstance;
    public final ExtensionHandler extensionSchema;
    public final UnknownFieldHandler unknownFieldSchema;

    public MessageSchema(UnknownFieldHandler unknownFieldHandler, ExtensionHandler extensionHandler, ProtoMessage instance) {
        this.unknownFieldSchema = unknownFieldHandler;
        this.extensionSchema = extensionHandler;
        this.defaultInstance = instance;
    }

    public static MessageSchema create(UnknownFieldHandler unknownFieldHandler, ExtensionHandler extensionHandler, ProtoMessage instance) {
        return new MessageSchema(unknownFieldHandler, extensionHandler, instance);
    }

    @Override // com.google.android.gms.internal.auth.ProtoSchema
    public final int computeHashCode(Object obj) {
        // The hash comes from the handler's immutable unknown-field view, the same view isEqual
        // compares, so equal messages hash alike.
        return this.unknownFieldSchema.toImmutable(obj).hashCode();
    }

    @Override // com.google.android.gms.internal.auth.ProtoSchema
    public final void makeImmutable(Object obj) {
        // The unknown-field handler is called before the extension handler.
        this.unknownFieldSchema.makeImmutable(obj);
        this.extensionSchema.makeImmutable(obj);
    }

    @Override // com.google.android.gms.internal.auth.ProtoSchema
    public final void mergeFrom(Object obj, byte[] bArr, int i, int i2, DecodeState state) throws IOException {
        LiteMessage message = (LiteMessage) obj;
        // The instance returned by emptyInstance() is swapped for a fresh one before any write, so
        // parsed fields go into a set owned by this message.
        if (message.unknownFields == UnknownFields.emptyInstance()) {
            message.unknownFields = UnknownFields.newInstance();
        }
        ExtendableLiteMessage liteMessage = (ExtendableLiteMessage) obj;
        throw null;
    }

    @Override // com.google.android.gms.internal.auth.ProtoSchema
    public final boolean isEqual(Object obj, Object obj2) {
        // Equality ignores everything except the two messages' unknown fields.
        if (this.unknownFieldSchema.toImmutable(obj).equals(this.unknownFieldSchema.toImmutable(obj2))) {
            return true;
        }
        return false;
    }

    @Override // com.google.android.gms.internal.auth.ProtoSchema
    public final void mergeFields(Object obj, Object obj2) {
        // Unknown fields of obj2 are merged into obj; see SchemaUtil.mergeUnknownFields for the
        // steps.
        SchemaUtil.mergeUnknownFields(this.unknownFieldSchema, obj, obj2);
    }

    @Override // com.google.android.gms.internal.auth.ProtoSchema
    public final boolean isInitialized(Object obj) {
        this.extensionSchema.extensionsOf(obj);
        throw null;
    }

    @Override // com.google.android.gms.internal.auth.ProtoSchema
    public final Object newInstance() {
        ProtoMessage instance = this.defaultInstance;
        // When the default is a LiteMessage, it supplies a fresh mutable instance directly.
        if (instance instanceof LiteMessage) {
            return ((LiteMessage) instance).newMutableInstance();
        }
        // Otherwise a MessageBuilder is obtained through dispatch with code 5, and its
        // buildPartial() result is returned.
        return ((MessageBuilder) ((LiteMessage) instance).dispatch(5, null, null)).buildPartial();
    }
}
