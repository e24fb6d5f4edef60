package server.standin;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import okhttp3.WebSocket;

/** What the requests stored. */
public class State {
    /** A signed-in device: the token the server gave it, until when it holds, its refresh token. */
    public record Login(long uid, String token, String refreshToken, String deviceId, long expireAt) {}

    /** An open WebSocket of a signed-in user. */
    public record OpenSocket(long uid, String token, WebSocket socket) {}

    /** A user: the profile the app reads as UserInfo (uid, sid, name, url, gender, country ...). */
    public static class User {
        public final long uid;
        public final String account;
        public final Map<String, Object> profile = new ConcurrentHashMap<>();

        User(long uid, String account) {
            this.uid = uid;
            this.account = account;
        }
    }

    /** A voice room: its info, who is in it (uid to when they joined), its seats and chat lines. */
    public static class Room {
        public final long roomId;
        public final long owner;
        public final Map<String, Object> info = new ConcurrentHashMap<>();
        public final Map<Long, Long> members = new ConcurrentHashMap<>();
        public final List<Map<String, Object>> seats = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();

        Room(long roomId, long owner) {
            this.roomId = roomId;
            this.owner = owner;
        }
    }

    private final AtomicLong ids = new AtomicLong(100_000);

    /** How long a token holds (its expiry drives the app's token refresh). */
    public volatile long tokenLifetimeMillis = 2 * 60 * 60 * 1000L;

    public final Map<Long, User> users = new ConcurrentHashMap<>();
    /** Account (login kind and id) to uid. */
    public final Map<String, Long> accounts = new ConcurrentHashMap<>();
    public final Map<String, Login> tokens = new ConcurrentHashMap<>();
    public final Map<String, Login> refreshTokens = new ConcurrentHashMap<>();
    public final Map<Long, CopyOnWriteArrayList<OpenSocket>> sockets = new ConcurrentHashMap<>();
    /** The report reasons and scene types offered (report/getReportConfig): value and text. */
    public final List<Map<String, Object>> reportReasons = new CopyOnWriteArrayList<>(List.of(
            Map.of("type", 1, "desc", "Porn"), Map.of("type", 2, "desc", "Malicious insults"), Map.of("type", 3, "desc", "Fraud"),
            Map.of("type", 4, "desc", "Violence"), Map.of("type", 5, "desc", "Ads"), Map.of("type", 6, "desc", "Harassment"),
            Map.of("type", 7, "desc", "Underage"), Map.of("type", 0, "desc", "Other")));
    public final List<Map<String, Object>> reportTypes = new CopyOnWriteArrayList<>(List.of(
            Map.of("type", 1, "desc", "Profile"), Map.of("type", 6, "desc", "Room"), Map.of("type", 8, "desc", "Room chat"),
            Map.of("type", 9, "desc", "Private chat"), Map.of("type", 0, "desc", "Other")));
    /** How many reports a user may send asking an official for help. */
    public volatile int helpAsksPerUser = 3;
    /** User reports as sent (user/reportUser, report/reportUser), with the reporter and the time, oldest first. */
    public final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();
    /** How many users a super admin may penalise a day (report/getSuperAdminPenaltyRecords); none unless a test sets it. */
    public volatile int adminPenaltiesPerDay = 0;
    /** Super admins' penalties (report/superAdminPenalizeUser): the admin, the user and the day. */
    public final List<Map<String, Object>> penalties = new CopyOnWriteArrayList<>();
    /** Banned users and what they are told. */
    public final Map<Long, String> banned = new ConcurrentHashMap<>();
    public final Map<Long, Room> rooms = new ConcurrentHashMap<>();
    /** Who follows whom. */
    public final Map<Long, Set<Long>> follows = new ConcurrentHashMap<>();
    /** Feedback as sent (user/feedback): the sender, the issue type, the text, the contact, the pictures, the source. */
    public final List<Map<String, Object>> feedbacks = new CopyOnWriteArrayList<>();
    /** The regions a user may move to (user/getRegionUserInfo); none unless a test puts some in. */
    public final List<String> regions = new CopyOnWriteArrayList<>();
    /** How many times a user may change region, and how many times each user did. */
    public volatile int regionChangesPerUser = 3;
    public final Map<Long, Integer> regionChanges = new ConcurrentHashMap<>();
    /** Whom each user blocked (the blacklist). */
    public final Map<Long, Set<Long>> blacklists = new ConcurrentHashMap<>();
    /** The last verification code sent to a phone or mail ("phone:+86..." / "mail:a@b"), until used. */
    public final Map<String, String> verifyCodes = new ConcurrentHashMap<>();
    /** Login passwords of phone and mail accounts (same keys as accounts). */
    public final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** A checked mail code's temp token to its mail, until a bind or reset uses it. */
    public final Map<String, String> mailTempTokens = new ConcurrentHashMap<>();
    /** The mail bound to a user. */
    public final Map<Long, String> boundMails = new ConcurrentHashMap<>();
    /** The mails that logged in on a device (its id). */
    public final Map<String, List<String>> deviceMails = new ConcurrentHashMap<>();
    /**
     * Facebook logins ("fb:" and the Facebook account) to the further accounts bound to them, oldest
     * first: a third-party login that carries a Facebook account (the debug page's, LoginReq's
     * fbAccount) binds the account it signs in to that Facebook login.
     */
    public final Map<String, List<Long>> fbBound = new ConcurrentHashMap<>();
    /** When each user last logged in. */
    public final Map<Long, Long> lastLogins = new ConcurrentHashMap<>();

    public long nextId() {
        return ids.incrementAndGet();
    }

    public User user(long uid) {
        User user = users.get(uid);
        if (user == null) throw new ApiError(503, "user " + uid + " does not exist");
        return user;
    }

    /** Gives the user a new token on the device. */
    public Login signIn(long uid, String deviceId) {
        Login login = new Login(uid, "t" + nextId() + "-" + UUID.randomUUID(), "r" + UUID.randomUUID(), deviceId,
                System.currentTimeMillis() + tokenLifetimeMillis);
        tokens.put(login.token(), login);
        refreshTokens.put(login.refreshToken(), login);
        return login;
    }

    public void signOut(Login login) {
        tokens.remove(login.token());
        refreshTokens.remove(login.refreshToken());
    }

    /** The room the user is in, 0 when none. */
    public long roomOf(long uid) {
        return rooms.values().stream().filter(r -> r.members.containsKey(uid)).mapToLong(r -> r.roomId).findFirst().orElse(0L);
    }

    public boolean online(long uid) {
        var list = sockets.get(uid);
        return list != null && !list.isEmpty();
    }
}
