package server.standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Sign-in: logins (third-party token, phone with code or password, mail with code or password),
 * token refresh, and what ends a session: a login on another device (USER_LOGIN_KICK_NOTIFY to the
 * old one) and a super admin's penalty (BG_BLOCK_ACCOUNT_NOTIFY, then 538 answers). Also the
 * account's own settings: the phone password, verification codes, the bound mail (bind, unbind,
 * password reset) and deleting the account. The device id (account/updateDeviceId) is the one the
 * device sends, or a new one when it has none. An account made on this server is a new user
 * (its profile's showNewTag).
 */
class AccountHandlers implements HandlerGroup {
    /** kickReason of a login on another device (the app's UserKickReason). */
    private static final int KICK_BY_OTHER_LOGIN = 1;
    /** The app's ServerCode values these answers use. */
    private static final int NOT_REGISTER = 503;
    private static final int INVALID_PARAM = 506;
    private static final int INVALID_VERIFY_CODE = 920;
    private static final int PASSWORD_ERROR = 922;
    private static final int EMAIL_UNREGISTER = 4119;
    /** The app's EmailReason.RESET_PWD: a code for a mail that must already be bound. */
    private static final int REASON_RESET_PASSWORD = 1;

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(StandInServer server) {
        server.http("account/login", this::thirdPartyOrMailCodeLogin);
        server.http("account/phonelogin", this::phoneLogin);
        server.http("account/mailLogin", this::mailLogin);
        server.http("account/refreshToken", this::refreshToken);
        server.http("report/superAdminPenalizeUser", this::penalize);
        server.http("user/reportUser", this::reportUser);
        server.http("report/reportUser", this::reportWithHelp);
        server.http("report/getReportConfig", c -> {
            long uid = c.requireUid();
            Map<String, Object> config = new HashMap<>();
            config.put("reportReasons", c.state.reportReasons);
            config.put("reportTypes", c.state.reportTypes);
            config.put("showHelp", c.state.helpAsksPerUser > 0);
            config.put("myHelpNum", helpAsks(c.state, uid));
            config.put("totalHelpNum", c.state.helpAsksPerUser);
            return config;
        });
        server.http("report/getForHelpList", this::helpList);
        server.http("report/getSuperAdminPenaltyRecords", c -> {
            long admin = c.requireUid();
            long today = System.currentTimeMillis() / 86_400_000L;
            long used = c.state.penalties.stream().filter(p -> Long.valueOf(admin).equals(p.get("adminUid")) && Long.valueOf(today).equals(p.get("day"))).count();
            // normalNum: user penalties left today; severeNum: room penalties left; adminRole 3: no level limit.
            return Map.of("normalNum", Math.max(0, c.state.adminPenaltiesPerDay - used), "severeNum", 0, "adminRole", 3);
        });
        server.http("account/phoneVerifyCode", c -> issueCode(c, "phone:" + c.string("phoneNumber", "")));
        server.http("account/checkPhoneRegisted", c -> {
            if (!c.state.accounts.containsKey("phone:" + c.string("phoneNumber", ""))) throw new ApiError(NOT_REGISTER, "phone not registered");
            return null;
        });
        server.http("account/resetPhoneLoginPassword", this::setPhonePassword);
        server.http("account/mailVerifyCode", this::mailCode);
        server.http("account/validate/verifyCode", this::checkMailCode);
        server.http("account/mail/resetPassword", this::resetMailPassword);
        server.http("account/updateMailUserInfo", this::bindMail);
        server.http("account/unbindMail", this::unbindMail);
        server.http("account/getUserMailStatus", c -> {
            String mail = c.state.boundMails.get(c.require("uid"));
            return Map.of("status", mail != null, "mailAccount", mail == null ? "" : mail);
        });
        server.http("account/googleMailByDevice", c -> new ArrayList<>(c.state.deviceMails.getOrDefault(deviceOf(c), List.of())));
        server.http("account/getAppleClientSecret", c -> UUID.randomUUID().toString());
        // the device's id: the one it already holds (deviceId), or a new one for a device without
        server.http("account/updateDeviceId", c -> {
            String deviceId = c.string("deviceId", "");
            return deviceId.isEmpty() ? UUID.randomUUID().toString() : deviceId;
        });
        server.http("account/get_third_associate_account", this::associatedAccounts);
        server.http("user/delUser", this::deleteUser);
    }

    private static String deviceOf(Call call) {
        return call.string("newDeviceId", call.string("deviceId", ""));
    }

    private Map<String, Object> login(Call call, String account) {
        State state = call.state;
        boolean[] isNew = {false};
        long uid = state.accounts.computeIfAbsent(account, key -> {
            isNew[0] = true;
            State.User user = new State.User(state.nextId(), account);
            String name = account.substring(account.indexOf(':') + 1).split("@")[0];
            user.profile.putAll(Map.of("uid", user.uid, "sid", user.uid, "name", name.length() > 20 ? name.substring(0, 20) : name,
                    "url", "", "birthday", 0L, "gender", 0, "country", call.string("country", ""), "registerTs", System.currentTimeMillis(),
                    "showNewTag", true));
            state.users.put(user.uid, user);
            return user.uid;
        });
        return signIn(call, uid, isNew[0]);
    }

    /** Signs the user in on the caller's device: the login answer (token, refresh token, profile). */
    private Map<String, Object> signIn(Call call, long uid, boolean isNew) {
        State state = call.state;
        String deviceId = deviceOf(call);
        call.server.refuseBanned(uid);
        // The account's sessions on other devices end: they are told, and their tokens no longer hold.
        for (State.Login old : state.tokens.values()) {
            if (old.uid() != uid || old.deviceId().equals(deviceId)) continue;
            call.server.push(uid, "USER_LOGIN_KICK_NOTIFY", Map.of("kickUid", uid, "kickReason", KICK_BY_OTHER_LOGIN), old.token());
            state.signOut(old);
        }
        State.Login login = state.signIn(uid, deviceId);
        state.lastLogins.put(uid, System.currentTimeMillis());
        State.User user = state.user(uid);
        user.profile.put("isNew", isNew);
        Map<String, Object> result = new HashMap<>();
        result.put("token", login.token());
        result.put("refreshToken", login.refreshToken());
        result.put("userInfo", user.profile);
        result.put("reason", "");
        result.put("expire", state.tokenLifetimeMillis / 1000);
        return result;
    }

    /**
     * A third-party token (thirdType:accessToken), or a mail with the code sent to it. With a tid
     * (one of the accounts the login lists, see associatedAccounts) that account logs in. The
     * Facebook account a third-party login carries (fbAccount) gets the signed-in account bound.
     */
    private Object thirdPartyOrMailCodeLogin(Call call) {
        String mail = call.string("mailAccount");
        if (mail != null) {
            takeCode(call, "mail:" + mail, call.string("mailVerifyCode", ""));
            rememberDeviceMail(call, mail);
            return login(call, "mail:" + mail);
        }
        State state = call.state;
        String account = call.string("thirdType", "") + ":" + call.string("accessToken", "");
        Long tid = call.longOf("tid");
        if (tid != null && !associated(state, account).contains(tid)) throw new ApiError(INVALID_PARAM, "account not bound to this login");
        Map<String, Object> result = tid != null ? signIn(call, tid, false) : login(call, account);
        long uid = (Long) ((Map<?, ?>) result.get("userInfo")).get("uid");
        String fb = "fb:" + call.string("fbAccount", "");
        if (!fb.equals("fb:") && !associated(state, fb).contains(uid)) {
            state.fbBound.computeIfAbsent(fb, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(uid);
        }
        return result;
    }

    /** The accounts a third-party login holds: its own (made at its first login), then those bound to it. */
    private static List<Long> associated(State state, String account) {
        List<Long> uids = new ArrayList<>();
        Long own = state.accounts.get(account);
        if (own != null) uids.add(own);
        for (long uid : state.fbBound.getOrDefault(account, List.of())) {
            if (!uids.contains(uid) && state.users.containsKey(uid)) uids.add(uid);
        }
        return uids;
    }

    /** A code registers or logs in the number; a password needs the account and its password. */
    private Object phoneLogin(Call call) {
        String account = "phone:" + call.string("phoneNumber", "");
        String code = call.string("loginVerifyCode", "");
        if (!code.isEmpty()) {
            takeCode(call, account, code);
            return login(call, account);
        }
        Long uid = call.state.accounts.get(account);
        if (uid == null) throw new ApiError(NOT_REGISTER, "phone not registered");
        String password = call.state.passwords.get(account);
        if (password == null || !password.equals(call.string("loginPassword", ""))) throw new ApiError(PASSWORD_ERROR, "wrong password");
        return login(call, account);
    }

    /** The signed-in owner of the number sets its password (after logging in with a code). */
    private Object setPhonePassword(Call call) {
        long uid = call.requireUid();
        String account = "phone:" + call.string("phoneNumber", "");
        Long owner = call.state.accounts.get(account);
        if (owner == null || owner != uid) throw new ApiError(NOT_REGISTER, "phone not registered to this user");
        String password = call.string("password", "");
        if (password.isEmpty()) throw new ApiError(INVALID_PARAM, "password missing");
        call.state.passwords.put(account, password);
        return null;
    }

    private Object mailLogin(Call call) {
        String mail = call.string("mailAccount", "");
        if (!call.state.accounts.containsKey("mail:" + mail)) throw new ApiError(EMAIL_UNREGISTER, "mail not registered");
        String password = call.state.passwords.get("mail:" + mail);
        if (password == null || !password.equals(call.string("mailPassword", ""))) throw new ApiError(PASSWORD_ERROR, "wrong password");
        rememberDeviceMail(call, mail);
        return login(call, "mail:" + mail);
    }

    private void rememberDeviceMail(Call call, String mail) {
        List<String> mails = call.state.deviceMails.computeIfAbsent(deviceOf(call), k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        if (!mails.contains(mail)) mails.add(mail);
    }

    /** A new 6-digit code for the phone or mail; it is what an SMS or mail would carry (State.verifyCodes). */
    private Object issueCode(Call call, String key) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        call.state.verifyCodes.put(key, code);
        return null;
    }

    /** Uses up the code sent to the phone or mail; 920 when it is not that code. */
    private static void takeCode(Call call, String key, String code) {
        String sent = call.state.verifyCodes.get(key);
        if (sent == null || !sent.equals(code)) throw new ApiError(INVALID_VERIFY_CODE, "invalid verify code");
        call.state.verifyCodes.remove(key);
    }

    private Object mailCode(Call call) {
        String mail = call.string("mailAccount", "");
        if (!mail.contains("@")) throw new ApiError(INVALID_PARAM, "invalid mail");
        Long reason = call.longOf("reasonCode");
        if (reason != null && reason == REASON_RESET_PASSWORD && !call.state.accounts.containsKey("mail:" + mail)) {
            throw new ApiError(EMAIL_UNREGISTER, "mail not registered");
        }
        return issueCode(call, "mail:" + mail);
    }

    /** The mail's code checked: a temp token that lets the next step bind the mail or reset its password. */
    private Object checkMailCode(Call call) {
        String mail = call.string("mailAccount", "");
        String code = call.string("verifyCode", "");
        takeCode(call, "mail:" + mail, code);
        String tempToken = UUID.randomUUID().toString();
        call.state.mailTempTokens.put(tempToken, mail);
        return Map.of("seqId", 0, "mailAccount", mail, "verifyCode", code, "tempToken", tempToken);
    }

    private static String takeTempToken(Call call, String mail) {
        String tokenMail = call.state.mailTempTokens.remove(call.string("tempToken", ""));
        if (tokenMail == null || !tokenMail.equals(mail)) throw new ApiError(INVALID_VERIFY_CODE, "verify the mail first");
        return tokenMail;
    }

    private Object resetMailPassword(Call call) {
        String mail = takeTempToken(call, call.string("mailAccount", ""));
        if (!call.state.accounts.containsKey("mail:" + mail)) throw new ApiError(EMAIL_UNREGISTER, "mail not registered");
        call.state.passwords.put("mail:" + mail, call.string("mailPassword", ""));
        return true;
    }

    /** Binds the checked mail, with its password, to the user: the mail then logs in to this account. */
    private Object bindMail(Call call) {
        long uid = call.requireUid();
        String mail = takeTempToken(call, call.string("mailAccount", ""));
        Long owner = call.state.accounts.get("mail:" + mail);
        if (owner != null && owner != uid) throw new ApiError(INVALID_PARAM, "mail bound to another account");
        String old = call.state.boundMails.put(uid, mail);
        if (old != null && !old.equals(mail)) call.state.accounts.remove("mail:" + old);
        call.state.accounts.put("mail:" + mail, uid);
        call.state.passwords.put("mail:" + mail, call.string("mailPassword", ""));
        return true;
    }

    private Object unbindMail(Call call) {
        long uid = call.requireUid();
        String mail = call.state.boundMails.remove(uid);
        if (mail == null) return false;
        call.state.accounts.remove("mail:" + mail);
        call.state.passwords.remove("mail:" + mail);
        return true;
    }

    /**
     * The accounts one third-party login holds, each with its tid (its uid here) and when it last
     * logged in. The login's own name and mail are not known here.
     */
    private Object associatedAccounts(Call call) {
        State state = call.state;
        List<Map<String, Object>> list = new ArrayList<>();
        for (long uid : associated(state, call.string("thirdType", "") + ":" + call.string("accessToken", ""))) {
            list.add(Map.of("tid", uid, "userInfo", state.user(uid).profile, "latestLoginTs", state.lastLogins.getOrDefault(uid, 0L)));
        }
        return Map.of("thirdAccountList", list, "name", "", "email", "");
    }

    /** The caller's account ends: its logins, bindings and profile go. */
    private Object deleteUser(Call call) {
        long uid = call.requireUid();
        State state = call.state;
        state.tokens.values().stream().filter(l -> l.uid() == uid).toList().forEach(state::signOut);
        state.accounts.entrySet().removeIf(e -> {
            if (e.getValue() != uid) return false;
            state.passwords.remove(e.getKey());
            return true;
        });
        state.boundMails.remove(uid);
        state.users.remove(uid);
        return null;
    }

    /**
     * A new token for the refresh token of the expired one; the old token ends. The answer carries
     * only the token, so the refresh token stays the one the app keeps, for the next refresh.
     */
    private Object refreshToken(Call call) {
        State.Login old = call.state.refreshTokens.get(call.string("refreshToken", ""));
        if (old == null) throw new ApiError(501, "refresh token invalid");
        call.server.refuseBanned(old.uid());
        call.state.signOut(old);
        State.Login fresh = call.state.signIn(old.uid(), old.deviceId());
        call.state.signOut(fresh);
        State.Login renewed = new State.Login(fresh.uid(), fresh.token(), old.refreshToken(), fresh.deviceId(), fresh.expireAt());
        call.state.tokens.put(renewed.token(), renewed);
        call.state.refreshTokens.put(renewed.refreshToken(), renewed);
        return renewed.token();
    }

    /** A super admin's penalty on a user: the account is banned, and told so at once. */
    /** Keeps a user's report of another (its reason, type, chosen messages and evidence) for the admins. */
    private Object reportUser(Call call) {
        long reporter = call.requireUid();
        long target = call.require("reportedUid");
        call.state.user(target);
        Map<String, Object> report = new HashMap<>();
        report.put("id", call.state.nextId());
        report.put("reporterUid", reporter);
        report.put("reportedUid", target);
        for (String key : List.of("reportType", "reason", "chatIds", "imgList", "videoList", "extraParams")) {
            report.put(key, call.string(key, ""));
        }
        report.put("time", System.currentTimeMillis());
        call.state.reports.add(report);
        return null;
    }

    /** Keeps a report of a user or a room, counting it as a help ask when asked for and quota remains (else refused). */
    private Object reportWithHelp(Call call) {
        long reporter = call.requireUid();
        Long uid = call.longOf("beReportedUid");
        Long roomId = call.longOf("beReportedRoomId");
        if (uid != null) call.state.user(uid);
        else if (roomId == null || !call.state.rooms.containsKey(roomId)) throw new ApiError(NOT_REGISTER, "nothing to report");
        boolean help = "1".equals(call.string("helpEnabled", "0"));
        if (help && helpAsks(call.state, reporter) >= call.state.helpAsksPerUser) throw new ApiError(400, "no help asks left");
        Map<String, Object> report = new HashMap<>();
        report.put("id", call.state.nextId());
        report.put("reporterUid", reporter);
        if (uid != null) report.put("reportedUid", uid); else report.put("reportedRoomId", roomId);
        report.put("reportType", call.string("reportType", "0"));
        report.put("reason", call.string("reportReason", "0"));
        report.put("extraParams", call.string("extraParams", ""));
        report.put("help", help);
        report.put("status", 0);
        report.put("time", System.currentTimeMillis());
        call.state.reports.add(report);
        return null;
    }

    private static long helpAsks(State state, long uid) {
        return state.reports.stream().filter(r -> Boolean.TRUE.equals(r.get("help")) && Long.valueOf(uid).equals(r.get("reporterUid"))).count();
    }

    /** The reports that asked for help, newest first, a page at a time, with the reported user's or room's name and picture. */
    private Object helpList(Call call) {
        call.requireUid();
        long page = Math.max(1, call.require("currentPage"));
        long size = Math.max(1, call.require("pageSize"));
        List<Map<String, Object>> asks = new ArrayList<>(call.state.reports.stream().filter(r -> Boolean.TRUE.equals(r.get("help"))).toList());
        java.util.Collections.reverse(asks);
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> r : asks.stream().skip((page - 1) * size).limit(size).toList()) {
            Map<String, Object> row = new HashMap<>();
            row.put("id", r.get("id"));
            row.put("day", (Long) r.get("time") / 86_400_000L);
            row.put("reasonType", Integer.parseInt(String.valueOf(r.get("reason"))));
            row.put("status", r.get("status"));
            Object roomId = r.get("reportedRoomId");
            row.put("isReportRoom", roomId != null);
            if (roomId != null) {
                State.Room room = call.state.rooms.get((Long) roomId);
                row.put("reportedRoomId", roomId);
                row.put("reportedRoomName", room == null ? null : room.info.get("name"));
                row.put("reportedRoomCover", room == null ? null : room.info.get("picurl"));
            } else {
                State.User user = call.state.users.get((Long) r.get("reportedUid"));
                row.put("reportedUid", r.get("reportedUid"));
                row.put("reportedName", user == null ? null : user.profile.get("name"));
                row.put("reportedUrl", user == null ? null : user.profile.get("url"));
            }
            records.add(row);
        }
        return Map.of("records", records);
    }

    private Object penalize(Call call) {
        long admin = call.requireUid();
        long target = call.require("reportedUid");
        call.state.user(target);
        call.state.penalties.add(Map.of("adminUid", admin, "reportedUid", target, "day", System.currentTimeMillis() / 86_400_000L));
        String content = "account banned (reason " + call.string("reason", "0") + ")";
        call.state.banned.put(target, content);
        call.server.push(target, "BG_BLOCK_ACCOUNT_NOTIFY", Map.of("seqid", System.currentTimeMillis(), "uid", target, "content", content));
        // The help ask the penalty answers (the help list's item, reportId) is handled.
        Long reportId = call.longOf("reportId");
        call.state.reports.stream().filter(r -> reportId != null && reportId.equals(r.get("id"))).forEach(r -> r.put("status", 1));
        return null;
    }
}
