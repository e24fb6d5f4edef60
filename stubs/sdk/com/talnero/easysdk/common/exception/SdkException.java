// Stand-in for the easysdk error type (com.talnero.easysdk, not a public artifact): an error code with a message or cause.
package com.talnero.easysdk.common.exception;

public class SdkException extends Exception {
    private final int code;

    public SdkException(int code, String message) {
        super(message);
        this.code = code;
    }

    public SdkException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public SdkException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
