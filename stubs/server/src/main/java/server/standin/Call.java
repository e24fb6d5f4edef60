package server.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/** One request: an HTTP path or socket uri with its parameters (query, form or JSON body merged). */
public class Call {
    public final StandInServer server;
    public final State state;
    public final String path;
    public final JsonObject params;
    public final String token;
    /** The login of the request's token, if it holds one. */
    public final State.Login session;
    /** The signed-in caller, 0 when the request has no valid token. */
    public final long uid;

    Call(StandInServer server, String path, JsonObject params, String token, Long socketUid) {
        this.server = server;
        this.state = server.state;
        this.path = path;
        this.params = params;
        this.token = token;
        this.session = state.tokens.get(token);
        this.uid = socketUid != null ? socketUid : session != null ? session.uid() : 0L;
    }

    /** The caller; 501 (token expired) when the request is not signed in. */
    public long requireUid() {
        if (uid == 0L) throw new ApiError(501, "token expired");
        return uid;
    }

    private JsonElement get(String name) {
        JsonElement e = params.get(name);
        return e == null || e.isJsonNull() ? null : e;
    }

    public String string(String name) {
        JsonElement e = get(name);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String string(String name, String fallback) {
        String s = string(name);
        return s != null ? s : fallback;
    }

    public Long longOf(String name) {
        try {
            String s = string(name);
            return s == null ? null : Long.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public long require(String name) {
        Long value = longOf(name);
        if (value == null) throw new ApiError(506, name + " missing");
        return value;
    }

    /** A list parameter: a JSON array, or a comma separated text. */
    public List<Long> longs(String name) {
        List<Long> list = new ArrayList<>();
        JsonElement e = get(name);
        if (e == null) return list;
        Iterable<?> items = e.isJsonArray() ? e.getAsJsonArray() : List.of(e.getAsString().split(","));
        for (Object item : items) {
            try {
                list.add(Long.valueOf(item instanceof JsonElement j ? j.getAsString().trim() : item.toString().trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return list;
    }
}
