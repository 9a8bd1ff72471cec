// Stands in for the app backend's account service: the user/*, userSettings account-binding and
// usercheck paths of UserHttpService (codes, the slider puzzle, guest check-in, login, phone and
// third-party binding, safety verification, account removal).
package stubserver;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Kind;
import stubserver.BackendServer.Req;
import stubserver.Store.Puzzle;
import stubserver.Store.Session;
import stubserver.Store.SmsCode;
import stubserver.Store.User;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Codes: a code is six digits, issued per phone, valid five minutes, at most one a minute per
 * phone; since no SMS can be sent, the message that answers the request names the code. A code
 * request that carries the puzzle's x must first solve the device's puzzle (user/checkImage). A
 * checked code marks its phone verified for ten minutes, which lets the phone be bound or
 * logged in with (user/register sends no code). Login (user/register) answers a token that the
 * app may send back in its "token" header; other calls then refuse a token that is not the
 * caller's. A device without a logged-in user checks in as its guest account (user/check), which
 * also ends the device's logins.
 */
final class AccountHandlers {

    static final long CODE_MILLIS = 5 * 60_000L;
    static final long VERIFIED_MILLIS = 10 * 60_000L;
    static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    static final int PUZZLE_W = 300;
    static final int PUZZLE_H = 150;
    static final int BLOCK = 50;

    private AccountHandlers() {
    }

    static void register(BackendServer r, Store s) {
        Kind H = Kind.HTTP;

        // ---- the slider puzzle and codes
        r.route("user/checkImage", H, q -> puzzle(s, q));
        r.route("user/nophoneCode", H, q -> sendCode(s, q, false));
        r.route("user/voiCode", H, q -> sendCode(s, q, true));
        r.route("user/phoneCode", H, q -> {
            String phone = q.str("phone");
            if (phone == null) throw new Fail("请输入手机号码");
            if (q.params.has("x")) solve(s, q);
            String said = issue(s, phone.trim(), false);
            return new BackendServer.Said(said, said);
        });
        r.route("user/checkCode", H, q -> {
            String phone = q.str("phone");
            User me = null;
            if (phone == null) {
                me = s.me(q);
                if (me.phone == null || me.phone.isEmpty()) throw new Fail("当前账号未绑定手机号");
                phone = me.phone;
            }
            String problem = codeProblem(s, phone, q.str("code"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("phone", phone);
            if (problem != null) {
                m.put("state", 0);
                m.put("message", problem);
                return m;
            }
            s.verifiedPhones.put(phone, System.currentTimeMillis());
            User caller = s.user(q.uid());
            if (me != null) me.safetyVerifiedAt = System.currentTimeMillis();
            else if (caller != null) {
                caller.checkedPhone = phone;
                caller.checkedPhoneAt = System.currentTimeMillis();
            }
            m.put("state", 1);
            m.put("message", "验证成功");
            return m;
        });

        // ---- guest check-in and login
        r.route("user/check", H, q -> check(s, q));
        r.route("user/register", H, q -> login(s, q));

        // ---- the phone
        r.route("user/checkBindingPhone", H, q -> checkBindingPhone(s, q));
        r.route("user/bindingPhone", H, q -> bindingPhone(s, q));

        // ---- third-party accounts: check (bind if free) and bind (taking it from its owner)
        r.route("user/checkBindingWeChat", H, q -> checkBind(s, q, 0, q.str("openid")));
        r.route("user/checkBindingQq", H, q -> checkBind(s, q, 1, q.str("openid")));
        r.route("user/checkBindingAl", H, q -> checkBind(s, q, 2, q.str("code", "openid")));
        r.route("user/bindingWeChat", H, q -> bind(s, q, 0, q.str("openid")));
        r.route("user/bindingQq", H, q -> bind(s, q, 1, q.str("openid")));
        r.route("user/bindingAl", H, q -> bind(s, q, 2, q.str("openid", "code")));
        r.route("userSettings/getUserAccountNumberInfo", H, q -> {
            User u = s.me(q);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", u.userId);
            m.put("phone", nz(u.phone));
            m.put("wxOpenId", nz(u.wxOpenId));
            m.put("qqOpenId", nz(u.qqOpenId));
            m.put("alOpenId", nz(u.alOpenId));
            return m;
        });
        r.route("userSettings/unbindUserInfo", H, q -> {
            User u = s.me(q);
            int type = q.num(-1, "type");
            if (type < 0 || type > 2) throw new Fail("请选择要解绑的账号");
            if (openId(u, type).isEmpty()) throw new Fail("尚未绑定" + platform(type) + "账号");
            int others = 0;
            for (int t = 0; t < 3; t++) if (t != type && !openId(u, t).isEmpty()) others++;
            if (nz(u.phone).isEmpty() && others == 0) throw new Fail("解绑后将无法登录此账号，请先绑定手机号");
            setOpenId(u, type, null);
            s.notice(u.userId, "你的账号已与" + platform(type) + "解除绑定。");
            return "解绑成功";
        });
        r.route("usercheck/getAliSign", H, q -> {
            User u = s.me(q);
            String target = s.token();
            String info = "apiname=com.alipay.account.auth&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice"
                    + "&method=alipay.open.auth.sdk.code.get&product_id=APP_FAST_LOGIN&scope=kuaijie"
                    + "&target_id=" + target + "&user_id=" + u.userId + "&sign_type=RSA2";
            // The sign in this stub is the unkeyed lowercase hex SHA-256 digest of the info
            // string, unlike Alipay, where a sign_type=RSA2 auth string carries a SHA256withRSA
            // signature made with the app's private key and checked against its public key.
            return info + "&sign=" + sha256(info);
        });

        // ---- account removal (注销), with a code sent to the own phone
        r.route("user/removeUser", H, q -> {
            User u = s.me(q);
            Map<String, Object> m = new LinkedHashMap<>();
            if (nz(u.phone).isEmpty()) {
                m.put("state", -1);
                m.put("message", "请先绑定手机号再注销账号");
                return m;
            }
            String problem = codeProblem(s, u.phone, q.str("code"));
            if (problem != null) {
                m.put("state", -1);
                m.put("message", problem);
                return m;
            }
            long pending = s.cashes.stream().filter(c -> c.userId == u.userId && c.state == 1).count();
            if (pending > 0) {
                m.put("state", -1);
                m.put("message", "你还有" + pending + "笔提现正在审核，暂时无法注销");
                return m;
            }
            s.codes.remove(u.phone);
            u.deleted = true;
            s.sessions.values().removeIf(x -> x.userId == u.userId);
            m.put("state", 1);
            m.put("message", "账号已注销");
            m.put("phone", Store.mask(u.phone));
            return m;
        });
    }

    // ------------------------------------------------------------------ codes

    static String nz(String v) {
        return v == null ? "" : v;
    }

    /** Sends a code to the phone given, else to the caller's own phone; x in the request means the puzzle was used. */
    private static BackendServer.Said sendCode(Store s, Req q, boolean voice) {
        String phone = q.str("phone");
        if (phone == null) {
            User u = s.me(q);
            if (nz(u.phone).isEmpty()) throw new Fail("当前账号未绑定手机号");
            phone = u.phone;
        }
        if (q.params.has("x")) solve(s, q);
        String said = issue(s, phone.trim(), voice);
        return new BackendServer.Said(said, said);
    }

    static String issue(Store s, String phone, boolean voice) {
        if (!PHONE.matcher(phone).matches()) throw new Fail("请输入正确的手机号码");
        long now = System.currentTimeMillis();
        SmsCode old = s.codes.get(phone);
        if (old != null && now - old.time < 60_000L) {
            throw new Fail("验证码发送太频繁，请" + (60 - (now - old.time) / 1000) + "秒后再试");
        }
        SmsCode c = new SmsCode();
        c.phone = phone;
        c.code = String.format("%06d", s.random.nextInt(1_000_000));
        c.time = now;
        s.codes.put(phone, c);
        return (voice ? "语音验证码将来电播报至" : "验证码已发送至") + Store.mask(phone)
                + "，5分钟内有效（测试环境未接入短信通道，本次验证码：" + c.code + "）";
    }

    /** Why code is not the phone's current code, or null when it is. */
    static String codeProblem(Store s, String phone, String code) {
        if (code == null || code.trim().isEmpty()) return "请输入验证码";
        SmsCode c = s.codes.get(phone);
        if (c == null) return "请先获取验证码";
        if (System.currentTimeMillis() - c.time > CODE_MILLIS) return "验证码已过期，请重新获取";
        if (c.wrongTries >= 5) return "验证码错误次数过多，请重新获取";
        if (!c.code.equals(code.trim())) {
            c.wrongTries++;
            return "验证码错误";
        }
        return null;
    }

    /** Whether the phone's code was checked in the last ten minutes (or code is its current code). */
    static boolean verified(Store s, String phone, String code) {
        if (code != null && codeProblem(s, phone, code) == null) return true;
        Long t = s.verifiedPhones.get(phone);
        return t != null && System.currentTimeMillis() - t <= VERIFIED_MILLIS;
    }

    static void consume(Store s, String phone) {
        s.codes.remove(phone);
        s.verifiedPhones.remove(phone);
    }

    // ------------------------------------------------------------------ puzzle

    static String device(Req q) {
        String d = q.str("devi_id");
        return d == null ? "anonymous" : d;
    }

    /**
     * A new puzzle for the device: a background of PUZZLE_W x PUZZLE_H with a gap, and the piece
     * cut from it (both base64 PNG). The piece starts at x 0 on row y; the gap's x is kept here.
     */
    private static Map<String, Object> puzzle(Store s, Req q) {
        Puzzle p = new Puzzle();
        p.x = 70 + s.random.nextInt(PUZZLE_W - BLOCK - 80);
        p.y = 10 + s.random.nextInt(PUZZLE_H - BLOCK - 20);
        p.time = System.currentTimeMillis();
        s.puzzles.put(device(q), p);

        BufferedImage bg = new BufferedImage(PUZZLE_W, PUZZLE_H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bg.createGraphics();
        float hue = s.random.nextFloat();
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(hue, 0.45f, 0.95f), PUZZLE_W, PUZZLE_H,
                Color.getHSBColor((hue + 0.3f) % 1f, 0.55f, 0.75f)));
        g.fillRect(0, 0, PUZZLE_W, PUZZLE_H);
        for (int i = 0; i < 14; i++) {
            g.setColor(Color.getHSBColor(s.random.nextFloat(), 0.4f, 0.9f));
            int d = 12 + s.random.nextInt(30);
            g.fillOval(s.random.nextInt(PUZZLE_W), s.random.nextInt(PUZZLE_H), d, d);
        }
        g.dispose();
        BufferedImage piece = new BufferedImage(BLOCK, BLOCK, BufferedImage.TYPE_INT_ARGB);
        Graphics2D pg = piece.createGraphics();
        pg.drawImage(bg.getSubimage(p.x, p.y, BLOCK, BLOCK), 0, 0, null);
        pg.setColor(new Color(255, 255, 255, 200));
        pg.drawRect(0, 0, BLOCK - 1, BLOCK - 1);
        pg.dispose();
        Graphics2D hole = bg.createGraphics();
        hole.setColor(new Color(0, 0, 0, 110));
        hole.fillRect(p.x, p.y, BLOCK, BLOCK);
        hole.setColor(new Color(255, 255, 255, 180));
        hole.drawRect(p.x, p.y, BLOCK - 1, BLOCK - 1);
        hole.dispose();

        Map<String, Object> m = new LinkedHashMap<>();
        m.put("b", png64(bg));
        m.put("s", png64(piece));
        m.put("width", PUZZLE_W);
        m.put("height", PUZZLE_H);
        m.put("x", 0);
        m.put("y", p.y);
        return m;
    }

    private static String png64(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Checks the slider's x against the device's puzzle; one try per puzzle. */
    static void solve(Store s, Req q) {
        Puzzle p = s.puzzles.remove(device(q));
        if (p == null || System.currentTimeMillis() - p.time > 3 * 60_000L) throw new Fail("验证已失效，请重新验证");
        Integer x = q.optNum("x");
        if (x == null || Math.abs(x - p.x) > 6) throw new Fail("拼图验证失败，请重试");
    }

    // ------------------------------------------------------------------ check-in and login

    private static Map<String, Object> check(Store s, Req q) {
        String dev = device(q);
        User u = s.user(q.str("user_id"));
        Map<String, Object> m = new LinkedHashMap<>();
        if (u != null && !u.deleted && !u.guest && !q.tokenRejected) {
            m.put("user_id", u.userId);
            m.put("islogin", 1);
            m.put("is_new", 0);
            m.put("preference_id", u.preferenceId);
            return m;
        }
        s.logoutDevice(dev);
        Integer gid = s.guests.get(dev);
        User g = gid == null ? null : s.users.get(gid);
        boolean fresh = g == null;
        if (fresh) {
            g = new User();
            g.userId = s.nextGuestId++;
            g.userName = "游客" + g.userId;
            g.phone = "";
            g.headimgurl = "";
            g.personalDes = "";
            g.guest = true;
            g.guestDevice = dev;
            g.created = System.currentTimeMillis();
            s.users.put(g.userId, g);
            s.guests.put(dev, g.userId);
            // What the device did before it had an account moves to the guest account.
            s.mergeInto("device:" + dev, g);
        }
        m.put("user_id", g.userId);
        m.put("islogin", 2);
        m.put("is_new", fresh ? 1 : 0);
        m.put("preference_id", g.preferenceId);
        return m;
    }

    /** user/register: login by a verified phone (registering it if new), or by a bound third-party account. */
    private static Map<String, Object> login(Store s, Req q) {
        String phone = q.str("phone");
        String openId = q.str("openid");
        User u;
        boolean created = false;
        if (phone != null) {
            phone = phone.trim();
            if (!PHONE.matcher(phone).matches()) throw new Fail("请输入正确的手机号码");
            if (!verified(s, phone, q.str("code"))) throw new Fail("请先获取并输入验证码");
            u = s.userByPhone(phone);
            if (u == null) {
                String nick = q.str("nickname");
                u = s.newUser(nick != null ? nick.trim() : "喵友" + phone.substring(7), phone);
                String head = q.str("headimgurl");
                if (head != null) {
                    u.headimgurl = s.imagePath(head);
                    u.headSet = true;
                }
                u.nameSet = nick != null;
                created = true;
                reward(s, u, q.str("urcode"));
                s.notice(u.userId, "欢迎来到轻小说轻小说！完善资料、选择阅读偏好，发现更多好故事。");
            }
            if (openId != null && s.userByOpenId(openId) == null) setOpenId(u, q.num(0, "type") == 1 ? 1 : 0, openId);
            consume(s, phone);
        } else if (openId != null) {
            u = s.userByOpenId(openId);
            if (u == null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("islogin", 2);
                m.put("state", 2);
                m.put("message", "该账号尚未绑定手机号，请先绑定手机号");
                m.put("user_id", 0);
                m.put("isFirstLogin", 0);
                m.put("nickname", nz(q.str("nickname")));
                m.put("userid", "");
                return m;
            }
        } else {
            throw new Fail("请输入手机号码");
        }
        return loggedIn(s, q, u, created);
    }

    static Map<String, Object> loggedIn(Store s, Req q, User u, boolean created) {
        String dev = device(q);
        User caller = s.user(q.str("user_id"));
        if (caller != null && caller.guest && caller != u) s.mergeInto(String.valueOf(caller.userId), u);
        s.mergeInto("device:" + dev, u);
        s.logoutDevice(dev);
        Session session = s.login(u, dev);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("islogin", 1);
        m.put("state", 1);
        m.put("message", created ? "注册成功" : "登录成功");
        m.put("user_id", u.userId);
        m.put("isFirstLogin", created ? 1 : 0);
        m.put("token", session.token);
        m.put("nickname", u.userName);
        m.put("userid", String.valueOf(u.userId));
        return m;
    }

    /** An invitation code (推荐码) names the inviter's id: a new account earns the inviter a sign-in card. */
    private static void reward(Store s, User invited, String urcode) {
        if (urcode == null) return;
        User inviter = s.user(urcode.trim());
        if (inviter == null || inviter.guest || inviter.deleted || inviter == invited) return;
        inviter.signCard++;
        s.notice(inviter.userId, "好友「" + invited.userName + "」通过你的推荐码注册，获得补签卡×1。");
    }

    // ------------------------------------------------------------------ binding the phone

    private static Map<String, Object> checkBindingPhone(Store s, Req q) {
        String phone = q.str("phone");
        if (phone == null || !PHONE.matcher(phone.trim()).matches()) throw new Fail("请输入正确的手机号码");
        phone = phone.trim();
        String problem = codeProblem(s, phone, q.str("code"));
        if (problem != null) throw new Fail(problem);
        s.verifiedPhones.put(phone, System.currentTimeMillis());
        String openId = q.str("openid");
        User other = s.userByPhone(phone);
        User me = s.user(q.uid());
        boolean loggedIn = me != null && !q.guest;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("phone", phone);
        if (openId != null || !loggedIn) {
            // Binding a phone while logging in (with a third-party account, or by phone).
            int type = q.num(0, "type");
            if (other != null && openId != null && !openId(other, type).isEmpty() && !openId.equals(openId(other, type))) {
                return taken(m, other, "此手机号已绑定了其他" + platform(type) + "账号");
            }
            User u = other;
            boolean created = false;
            if (u == null) {
                String nick = q.str("nickname");
                u = s.newUser(nick != null ? nick : "喵友" + phone.substring(7), phone);
                if (q.str("headimgurl") != null) {
                    u.headimgurl = s.imagePath(q.str("headimgurl"));
                    u.headSet = true;
                }
                created = true;
            }
            if (openId != null) setOpenId(u, type, openId);
            consume(s, phone);
            Map<String, Object> login = loggedIn(s, q, u, created);
            m.put("state", 1);
            m.put("message", "绑定成功");
            m.put("user_id", u.userId);
            m.put("token", login.get("token"));
            m.put("isFirstLogin", login.get("isFirstLogin"));
            return m;
        }
        if (other == me) throw new Fail("该手机号已是当前账号绑定的手机号");
        if (!nz(me.phone).isEmpty() && System.currentTimeMillis() - me.safetyVerifiedAt > 30 * 60_000L) {
            throw new Fail("请先通过原手机号完成安全验证");
        }
        if (other != null) return taken(m, other, "此手机号已绑定其他账号");
        String old = me.phone;
        me.phone = phone;
        consume(s, phone);
        s.notice(me.userId, nz(old).isEmpty() ? "你的账号已绑定手机号" + Store.mask(phone) + "。"
                : "你的账号绑定手机号已由" + Store.mask(old) + "更换为" + Store.mask(phone) + "。");
        m.put("state", 1);
        m.put("message", "绑定成功");
        return m;
    }

    private static Map<String, Object> taken(Map<String, Object> m, User other, String message) {
        m.put("state", -1);
        m.put("message", message);
        m.put("user_name", other.userName);
        m.put("coin_balance", other.coinBalance);
        m.put("arch_balance", other.archBalance);
        return m;
    }

    /** user/bindingPhone: after a checked code, takes the phone from the account that has it. */
    private static Map<String, Object> bindingPhone(Store s, Req q) {
        String phone = q.str("phone");
        if (phone == null || !PHONE.matcher(phone.trim()).matches()) throw new Fail("请输入正确的手机号码");
        phone = phone.trim();
        if (!verified(s, phone, q.str("code"))) throw new Fail("验证码已失效，请重新获取验证码");
        User other = s.userByPhone(phone);
        User me = s.user(q.uid());
        String openId = q.str("openid");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("phone", phone);
        if (openId != null || me == null || q.guest) {
            int type = q.num(0, "type");
            User u = s.newUser(q.str("nickname") != null ? q.str("nickname") : "喵友" + phone.substring(7), "");
            if (other != null) {
                other.phone = "";
                s.notice(other.userId, "你的账号已与手机号" + Store.mask(phone) + "解除绑定。");
            }
            u.phone = phone;
            if (openId != null) {
                User holder = s.userByOpenId(openId);
                if (holder != null) setOpenId(holder, type, null);
                setOpenId(u, type, openId);
            }
            consume(s, phone);
            Map<String, Object> login = loggedIn(s, q, u, true);
            m.put("state", 1);
            m.put("message", "绑定成功");
            m.put("user_id", u.userId);
            m.put("token", login.get("token"));
            return m;
        }
        if (other == me) throw new Fail("该手机号已是当前账号绑定的手机号");
        if (other != null) {
            other.phone = "";
            s.notice(other.userId, "你的账号已与手机号" + Store.mask(phone) + "解除绑定。");
        }
        me.phone = phone;
        consume(s, phone);
        s.notice(me.userId, "你的账号已绑定手机号" + Store.mask(phone) + "。");
        m.put("state", 1);
        m.put("message", "绑定成功");
        return m;
    }

    // ------------------------------------------------------------------ third-party accounts

    static String platform(int type) {
        return type == 0 ? "微信" : type == 1 ? "QQ" : "支付宝";
    }

    static String openId(User u, int type) {
        return nz(type == 0 ? u.wxOpenId : type == 1 ? u.qqOpenId : u.alOpenId);
    }

    static void setOpenId(User u, int type, String id) {
        if (type == 0) u.wxOpenId = id;
        else if (type == 1) u.qqOpenId = id;
        else u.alOpenId = id;
    }

    private static User holder(Store s, int type, String id) {
        for (User u : s.users.values()) if (!u.deleted && id.equals(openId(u, type))) return u;
        return null;
    }

    private static Map<String, Object> checkBind(Store s, Req q, int type, String id) {
        User me = s.me(q);
        if (id == null) throw new Fail(platform(type) + "授权失败，请重试");
        User other = holder(s, type, id);
        Map<String, Object> m = new LinkedHashMap<>();
        if (other != null && other != me) {
            return taken(m, other, "此" + platform(type) + "账号已绑定其他账号");
        }
        if (!openId(me, type).isEmpty() && !openId(me, type).equals(id)) {
            throw new Fail("当前账号已绑定其他" + platform(type) + "账号，请先解绑");
        }
        setOpenId(me, type, id);
        m.put("state", 1);
        m.put("message", "绑定成功");
        return m;
    }

    private static Map<String, Object> bind(Store s, Req q, int type, String id) {
        User me = s.me(q);
        if (id == null) throw new Fail(platform(type) + "授权失败，请重试");
        User other = holder(s, type, id);
        if (other != null && other != me) {
            setOpenId(other, type, null);
            s.notice(other.userId, "你的账号已与" + platform(type) + "解除绑定（该" + platform(type) + "账号已绑定到其他账号）。");
        }
        setOpenId(me, type, id);
        s.notice(me.userId, "你的账号已绑定" + platform(type) + "。");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", 1);
        m.put("message", "绑定成功");
        return m;
    }

    static String sha256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
