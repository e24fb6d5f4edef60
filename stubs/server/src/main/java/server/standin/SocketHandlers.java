package server.standin;

import com.google.gson.JsonObject;
import java.util.Map;

/** The socket's own call (PING) and the debug hook that publishes a push to one user. */
class SocketHandlers implements HandlerGroup {
    private static final long PING_INTERVAL_MILLIS = 10_000L;

    @Override
    public void register(StandInServer server) {
        server.socket("PING", c -> Map.of("interval", PING_INTERVAL_MILLIS, "inRoomId", c.state.roomOf(c.uid)));
        // POST /publish/single/user?channel=<uid> with the frame {uri, data} to push.
        server.http("publish/single/user", c -> {
            long uid = c.require("channel");
            String uri = c.string("uri");
            if (uri == null) throw new ApiError(506, "uri missing");
            Object data = c.params.has("data") ? c.params.get("data") : new JsonObject();
            if (!c.server.push(uid, uri, data)) throw new ApiError(507, "user " + uid + " is offline");
            return null;
        });
    }
}
