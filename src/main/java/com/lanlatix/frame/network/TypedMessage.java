package com.lanlatix.frame.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * An observer of one server push: the socket parses the push's data into T, and hands it to
 * dispatch when isValid accepts it. Subclasses handle it in dispatch or in onNotify.
 * Written in Java so that subclasses may take the data as T or as T? in their overrides, as the
 * observers across the app do.
 */
public abstract class TypedMessage<T> {
    /** The push uri this observer receives. */
    public abstract String getMessageType();

    public boolean isValid(T data) {
        return true;
    }

    public void dispatch(T data) {
        onNotify(data);
    }

    public void onNotify(T data) {
    }

    // Walks up from the observer's class to the TypedMessage<X> it extends and returns X, with
    // its own type arguments (List<Item> stays List<Item>). Object when X is not given.
    public static Type resolveClass(TypedMessage<?> data) {
        Type type = data.getClass().getGenericSuperclass();
        while (type != null) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == TypedMessage.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
            type = raw instanceof Class<?> ? ((Class<?>) raw).getGenericSuperclass() : null;
        }
        return Object.class;
    }
}
