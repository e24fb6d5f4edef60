package server.standin;

/** Answers one HTTP path or socket uri: returns the reply's data, or throws ApiError. */
@FunctionalInterface
public interface Handler {
    Object handle(Call call);
}
