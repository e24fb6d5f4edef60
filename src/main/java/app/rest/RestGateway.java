/*
 * Static entry point that forwards each request to one shared RestClient.
 */
package app.rest;

import app.protocol.EffectUtils;
import app.protocol.Lazy;

public class RestGateway {
    public static RestClient client = new RestClient();

    public static EffectUtils execute(Lazy request) throws Exception {
        return client.execute(request);
    }
}
