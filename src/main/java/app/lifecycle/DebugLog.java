package app.lifecycle;

public class DebugLog {
    /**
     * Discards every message, so calls here cost only building the argument.
     */
    public static void log(String msg) {
        // Logging is disabled.
    }
}
