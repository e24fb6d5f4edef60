/*
 * Shared helpers for message schemas. At class load they look up the full protobuf runtime's
 * GeneratedMessage class and unknown-field schema by reflection, keeping each null when loading
 * fails, and always create a lite unknown-field handler. The static helpers build, merge and
 * compare unknown-field data through an UnknownFieldHandler. They also check that message classes
 * extend a supported base.
 */
package com.google.android.gms.internal.auth;

public final class SchemaUtil {
    public static final Class generatedMessageClass;
    public static final UnknownFieldHandler fullSchema;
    public static final UnknownFieldHandler liteSchema;

    // The full protobuf runtime is optional; both lookups stay null when it is absent.
    static {
        UnknownFieldHandler unknownFieldHandler = null;
        Class generatedMessageClassLoader = null;
        try {
            // Any Throwable, including a missing class or a linkage error, is swallowed, so class
            // initialisation does not fail here.
            generatedMessageClassLoader = Class.forName("com.google.protobuf.GeneratedMessage");
        } catch (Throwable th) {
        }
        generatedMessageClass = generatedMessageClassLoader;
        Class schemaClass = null;
        try {
            schemaClass = Class.forName("com.google.protobuf.UnknownFieldSetSchema");
        } catch (Throwable th) {
        }
        if (schemaClass != null) {
            try {
                // Instantiated through its public no-arg constructor; any failure leaves
                // fullSchema null.
                unknownFieldHandler = (UnknownFieldHandler) schemaClass.getConstructor().newInstance();
            } catch (Throwable th) {
            }
        }
        fullSchema = unknownFieldHandler;
        liteSchema = new LiteUnknownFieldHandler();
    }

    public static UnknownFieldHandler getFullUnknownSchema() {
        return fullSchema;
    }

    public static UnknownFieldHandler getLiteUnknownSchema() {
        return liteSchema;
    }

    /**
     * Creates the unknown-field builder on first use and returns it, so the caller passes it back
     * on later calls. The int value i2 is widened to the handler's long parameter.
     */
    public static Object storeUnknownField(Object obj, int i, int i2, Object unknownFields, UnknownFieldHandler unknownFieldHandler) {
        Object obj2 = unknownFields;
        if (unknownFields == null) {
            obj2 = unknownFieldHandler.newBuilder(obj);
        }
        unknownFieldHandler.addVarint(obj2, i, i2);
        return obj2;
    }

    public static void mergeUnknownFields(UnknownFieldHandler unknownFieldHandler, Object message, Object other) {
        // Takes immutable views of both messages' unknown fields, merges them and stores the
        // result back into message.
        unknownFieldHandler.setToMessage(message, unknownFieldHandler.merge(unknownFieldHandler.toImmutable(message), unknownFieldHandler.toImmutable(other)));
    }

    public static boolean equalsNullable(Object obj, Object obj2) {
        if (obj == obj2) {
            return true;
        }
        // This line is reached only when the references differ, so a null obj here means obj2 is
        // non-null and the answer is false.
        if (obj == null) {
            return false;
        }
        return obj.equals(obj2);
    }

    public static void checkMessageClass(Class cls) {
        if (!LiteMessage.class.isAssignableFrom(cls)) {
            Class cls2 = generatedMessageClass;
            // Non-lite classes are rejected only when the full runtime is present and the class
            // does not extend GeneratedMessage; without that runtime, every class passes.
            if (cls2 != null && !cls2.isAssignableFrom(cls)) {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            }
        }
    }
}
