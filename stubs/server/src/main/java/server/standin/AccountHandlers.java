package server.standin;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in: logins (third-party token, phone, mail), token refresh, and what ends a session: a
 * login on another device (USER_LOGIN_KICK_NOTIFY to the old one) and a super admin's penalty
 * (BG_BLOCK_ACCOUNT_NOTIFY, then 538 answers).
 */
class AccountHandlers implements HandlerGroup {
    /** kickReason of a login on another device (the app's UserKickReason). */
    private static final int KICK_BY_OTHER_LOGIN = 1;

    @Override
    public void register(StandInServer server) {
        server.http("account/login", c -> login(c, c.string("thirdType", "") + ":" + c.string("accessToken", c.string("email", ""))));
        server.http("account/phonelogin", c -> login(c, "phone:" + c.string("phone", "")));
        server.http("account/mailLogin", c -> login(c, "mail:" + c.string("email", "")));
        server.http("account/refreshToken", this::refreshToken);
        server.http("report/superAdminPenalizeUser", this::penalize);
    }

    private Object login(Call call, String account) {
        State state = call.state;
        String deviceId = call.string("newDeviceId", call.string("deviceId", ""));
        boolean[] isNew = {false};
        long uid = state.accounts.computeIfAbsent(account, key -> {
            isNew[0] = true;
            State.User user = new State.User(state.nextId(), account);
            String name = account.substring(account.indexOf(':') + 1).split("@")[0];
            user.profile.putAll(Map.of("uid", user.uid, "sid", user.uid, "name", name.length() > 20 ? name.substring(0, 20) : name,
                    "url", "", "birthday", 0L, "country", call.string("country", ""), "registerTs", System.currentTimeMillis()));
            state.users.put(user.uid, user);
            return user.uid;
        });
        call.server.refuseBanned(uid);
        // The account's sessions on other devices end: they are told, and their tokens no longer hold.
        for (State.Login old : state.tokens.values()) {
            if (old.uid() != uid || old.deviceId().equals(deviceId)) continue;
            call.server.push(uid, "USER_LOGIN_KICK_NOTIFY", Map.of("kickUid", uid, "kickReason", KICK_BY_OTHER_LOGIN), old.token());
            state.signOut(old);
        }
        State.Login login = state.signIn(uid, deviceId);
        State.User user = state.user(uid);
        user.profile.put("isNew", isNew[0]);
        Map<String, Object> result = new HashMap<>();
        result.put("token", login.token());
        result.put("refreshToken", login.refreshToken());
        result.put("userInfo", user.profile);
        result.put("reason", "");
        result.put("expire", state.tokenLifetimeMillis / 1000);
        return result;
    }

    /** A new token for the refresh token of the expired one; the old one ends. */
    private Object refreshToken(Call call) {
        State.Login old = call.state.refreshTokens.get(call.string("refreshToken", ""));
        if (old == null) throw new ApiError(501, "refresh token invalid");
        call.server.refuseBanned(old.uid());
        call.state.signOut(old);
        return call.state.signIn(old.uid(), old.deviceId()).token();
    }

    /** A super admin's penalty on a user: the account is banned, and told so at once. */
    private Object penalize(Call call) {
        call.requireUid();
        long target = call.require("reportedUid");
        call.state.user(target);
        String content = "account banned (reason " + call.string("reason", "0") + ")";
        call.state.banned.put(target, content);
        call.server.push(target, "BG_BLOCK_ACCOUNT_NOTIFY", Map.of("seqid", System.currentTimeMillis(), "uid", target, "content", content));
        return null;
    }
}
