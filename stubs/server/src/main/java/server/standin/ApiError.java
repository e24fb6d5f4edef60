package server.standin;

/** A failed call: its server code (ServerCode on the app's side), message and data. */
public class ApiError extends RuntimeException {
    public final int code;
    public final Object data;

    public ApiError(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public ApiError(int code, String message) {
        this(code, message, null);
    }
}
