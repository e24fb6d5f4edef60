package server.standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Stand-in of the object storage the app uploads its files to (room covers, avatars, recordings,
 * evidence) through the Aliyun OSS SDK. oss/oss_token gives a signed-in user short-lived keys (an
 * access key, its secret and a security token, one hour) for the bucket asked for. The store takes
 * the SDK's PutObject requests for "https://bucket.endpoint/key": the device's HTTPS proxy setting
 * sends them to the stand-in's object store port (StandInServer), which opens the tunnel and speaks
 * TLS with a certificate of its own for the storage hosts, made once a run with the JDK's keytool
 * (the device trusts it as a user-installed certificate). It refuses keys it did not give or that
 * ran out, and keeps each object's bytes under "bucket/key"; the app reads public objects by their
 * URL (GET, HEAD), such as the operators' files (putObject), also through the bucket's CDN host,
 * the app's resource domain, which only reads.
 */
public class OssHandlers implements HandlerGroup {
    /** Keys given to a user for a bucket. */
    public record Keys(String accessKeyId, String secret, String securityToken, long uid, String bucket, long expireAt) {}

    /** A stored object: its bytes, content type and the user whose keys put it. */
    public record StoredObject(byte[] bytes, String contentType, long uid) {}

    public static class Store {
        /** The keys given out, by access key id. */
        public final Map<String, Keys> keys = new ConcurrentHashMap<>();
        /** The objects, by "bucket/key". */
        public final Map<String, StoredObject> objects = new ConcurrentHashMap<>();
    }

    private static final Map<State, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final long KEY_LIFETIME_SECONDS = 3600;
    /** The app's resource domain (AliyunOssConfig.resourceDomain): the CDN of its bucket, which reads that bucket's objects. */
    public static final String CDN_HOST = "files-cdn.example";
    public static final String CDN_BUCKET = "wyak";
    /** The storage hosts the certificate names: every bucket of the endpoint the app uses. */
    private static final String CERTIFICATE_HOSTS = "dns:*.oss-accelerate.aliyuncs.com,dns:oss-accelerate.aliyuncs.com,dns:" + CDN_HOST;
    public static final String KEY_STORE_PASSWORD = "stand-in";
    private static File keyStore;

    public static Store store(State state) {
        return STORES.computeIfAbsent(state, s -> new Store());
    }

    @Override
    public void register(StandInServer server) {
        server.http("oss/oss_token", this::token);
    }

    private Object token(Call c) {
        long uid = c.requireUid();
        String bucket = c.string("bucket", "");
        if (bucket.isBlank()) throw new ApiError(506, "bucket missing");
        Instant expiry = Instant.now().plusSeconds(KEY_LIFETIME_SECONDS).truncatedTo(ChronoUnit.SECONDS);
        Keys keys = new Keys("STS." + UUID.randomUUID().toString().replace("-", ""), UUID.randomUUID().toString(),
                UUID.randomUUID().toString(), uid, bucket, expiry.toEpochMilli());
        store(c.state).keys.put(keys.accessKeyId(), keys);
        return Map.of("accessKeyId", keys.accessKeyId(), "accessKeySecret", keys.secret(), "securityToken", keys.securityToken(),
                "expiration", expiry.toString(), "expiredTs", expiry.getEpochSecond());
    }

    /**
     * The certificate of the storage hosts with its key (PKCS12, KEY_STORE_PASSWORD), made on first
     * use; the device's trust store setting names this file.
     */
    public static synchronized File keyStore() {
        if (keyStore != null) return keyStore;
        try {
            File file = File.createTempFile("object-store", ".p12");
            file.delete();
            file.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "object-store",
                    "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=oss-accelerate.aliyuncs.com", "-ext", "SAN=" + CERTIFICATE_HOSTS,
                    "-validity", "2", "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", KEY_STORE_PASSWORD)
                    .redirectErrorStream(true).start();
            String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) throw new IOException("keytool: " + output);
            keyStore = file;
            return file;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("no certificate for the object store", e);
        }
    }

    /** The object store's TLS: the storage hosts' certificate. */
    static SSLContext tls() {
        try (InputStream in = new FileInputStream(keyStore())) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, KEY_STORE_PASSWORD.toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, KEY_STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer to a proxy's CONNECT: the tunnel opens and TLS starts. */
    static MockResponse tunnel() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    /** Puts an object into a bucket as the operators' own uploads do (an activity's animation, read by its public URL). */
    public static void putObject(StandInServer server, String bucket, String key, byte[] bytes, String contentType) {
        store(server.state).objects.put(bucket + "/" + key, new StoredObject(bytes, contentType, 0L));
    }

    /** A request for a bucket's host: PutObject stores the body (the app's uploads); GET and HEAD read a stored object, as public-read objects are. */
    static MockResponse object(StandInServer server, RecordedRequest request) {
        if ("CONNECT".equals(request.getMethod())) return tunnel();
        String host = request.getHeader("Host") == null ? "" : request.getHeader("Host").replaceFirst(":\\d+$", "");
        boolean cdn = CDN_HOST.equals(host);
        String bucket = cdn ? CDN_BUCKET : host.contains(".") ? host.substring(0, host.indexOf('.')) : host;
        String path = request.getPath() == null ? "/" : request.getPath();
        if (path.contains("?")) path = path.substring(0, path.indexOf('?'));
        String key = URLDecoder.decode(path.substring(1), StandardCharsets.UTF_8);
        Store store = store(server.state);
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        if (("GET".equals(request.getMethod()) || "HEAD".equals(request.getMethod())) && !key.isEmpty()) {
            StoredObject object = store.objects.get(bucket + "/" + key);
            if (object == null) {
                MockResponse missing = error(404, "NoSuchKey", "The specified key does not exist.", requestId, host);
                // a HEAD answer has no body: one left on the connection would be read as the next answer
                return "HEAD".equals(request.getMethod()) ? missing.setBody("") : missing;
            }
            MockResponse found = new MockResponse().setHeader("Content-Type", object.contentType()).setHeader("ETag", "\"" + md5(object.bytes()) + "\"")
                    .setHeader("x-oss-request-id", requestId);
            return "HEAD".equals(request.getMethod()) ? found.setHeader("Content-Length", object.bytes().length)
                    : found.setBody(new okio.Buffer().write(object.bytes()));
        }
        if (!"PUT".equals(request.getMethod()) || key.isEmpty() || cdn) {
            return error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.", requestId, host);
        }
        String authorization = request.getHeader("Authorization");
        String accessKeyId = authorization != null && authorization.startsWith("OSS ") && authorization.contains(":")
                ? authorization.substring(4, authorization.lastIndexOf(':')) : "";
        Keys keys = store.keys.get(accessKeyId);
        if (keys == null || !keys.securityToken().equals(request.getHeader("x-oss-security-token"))) {
            return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.", requestId, host);
        }
        if (keys.expireAt() < System.currentTimeMillis()) {
            return error(403, "SecurityTokenExpired", "The security token you provided has expired.", requestId, host);
        }
        if (!keys.bucket().equals(bucket)) {
            return error(403, "AccessDenied", "The bucket you access does not belong to you.", requestId, host);
        }
        byte[] bytes = request.getBody().readByteArray();
        String type = request.getHeader("Content-Type");
        store.objects.put(bucket + "/" + key, new StoredObject(bytes, type == null ? "application/octet-stream" : type, keys.uid()));
        return new MockResponse().setHeader("ETag", "\"" + md5(bytes) + "\"").setHeader("x-oss-request-id", requestId)
                .setHeader("Content-Length", "0");
    }

    private static MockResponse error(int status, String code, String message, String requestId, String host) {
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + message
                + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>" + host + "</HostId>\n</Error>\n";
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/xml")
                .setHeader("x-oss-request-id", requestId).setBody(body);
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
