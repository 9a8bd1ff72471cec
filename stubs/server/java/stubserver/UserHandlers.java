// Stands in for the app backend's user service: profile, preferences, follows, messages, feedback,
// push settings, uploads and the app-level calls (config, version, ad records, start jump) of
// UserHttpService.
package stubserver;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Kind;
import stubserver.BackendServer.Paged;
import stubserver.BackendServer.Part;
import stubserver.BackendServer.Req;
import stubserver.Store.Banner;
import stubserver.Store.Book;
import stubserver.Store.Category;
import stubserver.Store.Comment;
import stubserver.Store.Dynamic;
import stubserver.Store.Feedback;
import stubserver.Store.Inset;
import stubserver.Store.Notice;
import stubserver.Store.Prop;
import stubserver.Store.PushSettings;
import stubserver.Store.Reward;
import stubserver.Store.User;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Messages are not stored as such: each list is computed from what happened to the user's
 * content. Type 1 comments and replies to the user, 2 likes the user received, 3 gifts the user
 * received, 4 notices (reviews, bindings, cash requests, ...). A message is unread until the
 * user marks its type read (usermessage/updateUnreadMessage).
 */
final class UserHandlers {

    static final int NAME_MIN = 2;
    static final int NAME_MAX = 12;
    static final int DES_MAX = 60;

    private UserHandlers() {
    }

    static void register(BackendServer r, Store s) {
        Kind H = Kind.HTTP;

        // ---- profile
        r.route("userInfo/getUserInfo", H, q -> {
            String other = q.str("other_user_id");
            User viewer = other == null ? s.caller(q) : s.user(q.uid());
            User u = other != null ? s.user(other) : viewer;
            if (u == null || u.deleted) throw new Fail("用户不存在");
            return head(s, u, viewer);
        });
        r.route("userInfo/getUserInfoByUsername", H, q -> {
            String name = q.str("userName", "name");
            if (name == null) throw new Fail("请输入用户名");
            for (User u : s.users.values()) {
                if (!u.deleted && !u.guest && u.userName.equals(name.trim())) return head(s, u, s.user(q.uid()));
            }
            throw new Fail("用户「" + name.trim() + "」不存在");
        });
        r.route("userInfo/getPersonalData", H, q -> {
            User u = s.me(q);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_name", u.userName);
            m.put("head_url", s.img(u.headimgurl));
            m.put("sex", u.sex);
            m.put("personalDes", Store.nz(u.personalDes));
            m.put("backgroundUrl", s.img(u.backgroundUrl));
            // 1 when the user chose the name / uploaded the head, 0 while the given ones stand.
            m.put("name_status", u.nameSet ? 1 : 0);
            m.put("head_status", u.headSet ? 1 : 0);
            return m;
        });
        r.route("userInfo/updateUser", H, q -> {
            User u = s.me(q);
            Integer sex = q.optNum("sex");
            String des = q.str("personalDes");
            String bg = q.str("backgroundUrl");
            String name = q.str("userName");
            if (sex != null && (sex < 0 || sex > 2)) throw new Fail("性别有误");
            if (des != null) checkDes(s, des);
            if (bg != null && !s.isOurImage(bg)) throw new Fail("背景图请先上传");
            if (name != null) checkName(s, u, name);
            if (sex != null) u.sex = sex;
            if (des != null) u.personalDes = des.trim();
            if (bg != null) u.backgroundUrl = s.imagePath(bg);
            if (name != null) {
                u.userName = name.trim();
                u.nameSet = true;
            }
            return head(s, u, u);
        });
        r.route("userInfo/updateUserName", H, q -> {
            User u = s.me(q);
            String name = q.str("userName");
            checkName(s, u, name);
            u.userName = name.trim();
            u.nameSet = true;
            return u.userName;
        });
        r.route("userInfo/updateHeadImg", H, q -> {
            User u = s.me(q);
            u.headimgurl = s.imagePath(s.saveUpload(onePart(q, "file"), String.valueOf(u.userId)));
            u.headSet = true;
            return s.img(u.headimgurl);
        });
        r.route("userInfo/updateBackgroundImg", H, q -> {
            User u = s.me(q);
            u.backgroundUrl = s.imagePath(s.saveUpload(onePart(q, "file"), String.valueOf(u.userId)));
            return s.img(u.backgroundUrl);
        });
        r.route("image/imagesUpload", H, q -> {
            String owner = q.actor();
            List<Part> parts = q.files.stream().filter(p -> p.name.equals("files") || p.name.equals("file"))
                    .collect(Collectors.toList());
            if (parts.isEmpty()) throw new Fail("请选择要上传的图片");
            if (parts.size() > 9) throw new Fail("一次最多上传9张图片");
            List<String> urls = new ArrayList<>();
            for (Part p : parts) urls.add(s.saveUpload(p, owner));
            return urls;
        });

        // ---- preferences and liked categories
        r.route("userpreference/selectUserPreference", H, q -> {
            User u = s.caller(q);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.userId);
            m.put("userId", u.userId);
            m.put("site", u.preferenceId);
            return m;
        });
        r.route("userpreference/saveUserPreference", H, q -> {
            User u = s.caller(q);
            int id = q.num(0, "preferenceId");
            if (id != 1 && id != 2) throw new Fail("请选择阅读偏好");
            u.preferenceId = id;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", u.userId);
            m.put("site", id);
            return m;
        });
        r.route("userInfo/getUserReadHobby", H, q -> {
            User u = s.caller(q);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Category c : s.categories) {
                if (c.level != 2) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("categoryId", c.categoryId);
                m.put("name", c.name);
                m.put("site", c.parentId);
                m.put("isLike", u.readHobby.contains(c.categoryId));
                out.add(m);
            }
            return out;
        });
        r.route("userInfo/updateUserHobby", H, q -> {
            User u = s.caller(q);
            List<Integer> ids = new ArrayList<>();
            for (String id : q.list("readHobby")) {
                Category c;
                try {
                    c = s.category(Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    c = null;
                }
                if (c == null || c.level != 2) throw new Fail("分类不存在：" + id);
                if (!ids.contains(c.categoryId)) ids.add(c.categoryId);
            }
            if (ids.isEmpty()) throw new Fail("请选择您喜欢的阅读类型");
            u.readHobby = ids;
            return ids.stream().map(String::valueOf).collect(Collectors.joining(","));
        });

        // ---- follows and fans
        r.route("userInfo/addfollow", H, q -> {
            User me = s.me(q);
            User other = s.user(q.str("authorId"));
            if (other == null || other.deleted || other.guest) throw new Fail("用户不存在");
            if (other == me) throw new Fail("不能关注自己哦");
            if (!me.follows.contains(other.userId)) {
                me.follows.add(other.userId);
                s.followTimes.put(me.userId + ">" + other.userId, System.currentTimeMillis());
            }
            return s.followType(me, other.userId);
        });
        r.route("userInfo/unfollow", H, q -> {
            User me = s.me(q);
            User other = s.user(q.str("authorId"));
            if (other == null) throw new Fail("用户不存在");
            me.follows.remove(Integer.valueOf(other.userId));
            s.followTimes.remove(me.userId + ">" + other.userId);
            return s.followType(me, other.userId);
        });
        r.route("userInfo/checkUserAttention", H, q -> {
            User other = s.user(q.str("authorId"));
            if (other == null) throw new Fail("用户不存在");
            return s.followType(s.user(q.uid()), other.userId);
        });
        r.route("userInfo/followlist", H, q -> follows(s, q, true));
        r.route("userInfo/fanslist", H, q -> follows(s, q, false));

        // ---- push settings
        r.route("userSettings/getSettingListByUserId", H, q -> push(s.me(q)));
        r.route("userSettings/updateSwitchSettings", H, q -> {
            User u = s.me(q);
            PushSettings p = u.push;
            p.signReminder = flag(q, "signReminder", p.signReminder);
            p.socialNotification = flag(q, "socialNotification", p.socialNotification);
            p.systemNotification = flag(q, "systemNotification", p.systemNotification);
            p.workUpdateReminder = flag(q, "workUpdateReminder", p.workUpdateReminder);
            p.turnPushNotification = flag(q, "turnPushNotification", p.turnPushNotification);
            p.autoSubscribe = flag(q, "autoSubscribe", p.autoSubscribe);
            p.readPageAlway = flag(q, "readPageAlway", p.readPageAlway);
            return push(u);
        });

        // ---- messages
        r.route("usermessage/getMessageList", H, q -> {
            User u = s.me(q);
            int type = q.num(1, "messageType");
            if (type < 1 || type > 4) throw new Fail("消息类型有误");
            List<Map<String, Object>> all = messages(s, u, type);
            return LibraryHandlers.page(all, q.page(), q.pageSize(10), false, m -> m);
        });
        r.route("usermessage/isReadMessage", H, q -> {
            User u = s.me(q);
            Integer type = q.optNum("messageType");
            if (type == null) {
                for (int t = 1; t <= 4; t++) if (unread(s, u, t)) return 1;
                return 0;
            }
            return unread(s, u, type) ? 1 : 0;
        });
        r.route("usermessage/getNotReadMessage", H, q -> {
            User u = s.me(q);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("message", unread(s, u, 1) ? 1 : 0);
            m.put("isLike", unread(s, u, 2) ? 1 : 0);
            m.put("isReward", unread(s, u, 3) ? 1 : 0);
            m.put("system", unread(s, u, 4) ? 1 : 0);
            return m;
        });
        r.route("usermessage/updateUnreadMessage", H, q -> {
            User u = s.me(q);
            Integer type = q.optNum("messageType");
            long now = System.currentTimeMillis();
            int n = 0;
            for (int t = 1; t <= 4; t++) {
                if (type != null && type != t) continue;
                for (Map<String, Object> m : messages(s, u, t)) if ((Integer) m.get("messageState") == 0) n++;
                u.readMarks[t] = now;
            }
            return n;
        });

        // ---- feedback
        r.route("userFeedBack/sendFeedBack", H, q -> {
            User u = s.me(q);
            String content = q.str("feedback_content");
            String images = q.str("feedback_images");
            if ((content == null || content.trim().isEmpty()) && images == null) throw new Fail("请描述您遇到的问题");
            if (content != null && content.length() > 500) throw new Fail("问题描述不能超过500字");
            List<String> pics = new ArrayList<>();
            if (images != null) {
                for (String p : images.split(",")) {
                    if (p.trim().isEmpty()) continue;
                    if (!s.isOurImage(p.trim())) throw new Fail("图片请先上传");
                    pics.add(s.imagePath(p.trim()));
                }
            }
            if (pics.size() > 4) throw new Fail("最多上传4张图片");
            String tel = q.str("telephone");
            if (tel != null && !AccountHandlers.PHONE.matcher(tel.trim()).matches()) throw new Fail("请输入正确的手机号码");
            String qq = q.str("qq");
            if (qq != null && !qq.trim().matches("[1-9]\\d{4,11}")) throw new Fail("请输入正确的QQ号");
            Feedback f = new Feedback();
            f.id = s.nextFeedbackId++;
            f.userId = u.userId;
            f.content = content == null ? "" : content.trim();
            f.images = String.join(",", pics);
            f.qq = qq;
            f.telephone = tel;
            f.phoneType = q.str("phone_type");
            f.time = System.currentTimeMillis();
            s.feedbacks.add(f);
            return feedbackView(s, f, u);
        });
        r.route("userFeedBack/feedbackList", H, q -> {
            User u = s.me(q);
            List<Feedback> mine = s.feedbacks.stream().filter(f -> f.userId == u.userId)
                    .sorted(Comparator.comparingLong(f -> f.time)).collect(Collectors.toList());
            return LibraryHandlers.page(mine, q.page(), q.pageSize(10), false, f -> feedbackView(s, f, u));
        });

        // ---- sign-in summary for the user centre
        r.route("userSign/selectUserSignEsay", H, q -> {
            User u = s.me(q);
            TreeMap<LocalDate, Boolean> signed = s.signs.computeIfAbsent(String.valueOf(u.userId), k -> new TreeMap<>());
            LocalDate today = LocalDate.now();
            boolean missed = false;
            for (LocalDate d = today.with(DayOfWeek.MONDAY); d.isBefore(today); d = d.plusDays(1)) {
                if (!signed.containsKey(d)) missed = true;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("isSign", signed.containsKey(today) ? 1 : 0);
            m.put("signNum", SigninHandlers.streak(signed));
            // 1 when a missed day this week can be made up with a card the user has.
            m.put("isMendSign", missed && u.signCard > 0 ? 1 : 0);
            return m;
        });

        // ---- the app: config, version, ad records, the start jump, new features
        r.route("appConfig/serverAppConfig", H, q -> {
            Map<String, Object> m = new LinkedHashMap<>();
            List<Integer> adBooks = new ArrayList<>();
            // Reader ads show in books whose chapters are all free.
            for (Book b : s.books.values()) if (s.payNChapter(b) == 0 && !b.chapters.isEmpty()) adBooks.add(b.bookId);
            User u = s.user(q.uid());
            m.put("adBookIds", s.isVip(u) ? new ArrayList<>() : adBooks);
            m.put("readPageIndependentAdNum", s.app.readPageIndependentAdNum);
            m.put("readStartShowAdNum", s.app.readStartShowAdNum);
            return m;
        });
        r.route("version/getNewsAppVersion", H, q -> {
            Store.Release rel = s.app.release;
            Map<String, Object> m = new LinkedHashMap<>();
            String mine = q.str("app_ver");
            boolean newer = rel != null && (mine == null || compareVersions(rel.versions, mine) > 0);
            m.put("id", rel == null ? 0 : rel.versionNumber);
            m.put("channelId", Store.nz(q.str("channel_id")));
            m.put("versionNumber", rel == null ? 0 : rel.versionNumber);
            m.put("versions", rel == null ? "" : rel.versions);
            m.put("notes", newer ? rel.notes : "");
            m.put("realeseUrl", newer ? s.origin + "/download/" + rel.file : "");
            m.put("isForceUpgrade", rel == null ? 0 : rel.isForceUpgrade);
            return m;
        });
        r.route("ad/saveAdRecord", H, q -> {
            int position = q.num(0, "ad_position");
            int type = q.num(0, "ad_type");
            String page = Store.nz(q.str("pv_uv_page_type"));
            String key = position + "/" + type + (page.isEmpty() ? "" : "/" + page);
            return s.adRecords.merge(key, 1, Integer::sum);
        });
        r.route("jump/selectNewUserStartJump", H, q -> {
            User u = s.user(q.uid());
            Map<String, Object> m = new LinkedHashMap<>();
            Banner open = null;
            for (Banner b : s.banners) if (b.positionType == 0) open = b;
            m.put("state", u != null ? 1 : 0);
            // 1 while the reading preference is still to be chosen (the guide then asks for it).
            m.put("is_select_preference", u == null || u.preferenceId == 0 ? 1 : 0);
            m.put("jumpId", open == null ? 0 : open.jumpId);
            m.put("jumpUrl", open == null || open.jumpUrl == null ? "" : open.jumpUrl.startsWith("/") ? s.img(open.jumpUrl) : open.jumpUrl);
            m.put("message", u == null ? "请先完成设备注册" : "");
            return m;
        });
        r.route("jump/selectNewUserPower", H, q -> {
            User u = s.me(q);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", u.userId);
            m.put("isVip", s.isVip(u) ? 1 : 0);
            m.put("identity", s.identity(u));
            return m;
        });
    }

    // ------------------------------------------------------------------ profile

    static Part onePart(Req q, String name) {
        for (Part p : q.files) if (p.name.equals(name)) return p;
        if (!q.files.isEmpty()) return q.files.get(0);
        throw new Fail("请选择要上传的图片");
    }

    static void checkName(Store s, User u, String name) {
        if (name == null || name.trim().isEmpty()) throw new Fail("请输入昵称");
        String n = name.trim();
        if (n.length() < NAME_MIN || n.length() > NAME_MAX) throw new Fail("昵称长度为" + NAME_MIN + "-" + NAME_MAX + "个字符");
        if (!n.matches("[\\p{IsHan}A-Za-z0-9_\\-·]+")) throw new Fail("昵称只能包含中文、字母、数字、下划线");
        if (s.sensitive(n) != null || n.contains("官方") || n.contains("轻小说")) throw new Fail("昵称包含不允许使用的词");
        for (User o : s.users.values()) {
            if (o != u && !o.deleted && !o.guest && o.userName.equals(n)) throw new Fail("该昵称已被使用");
        }
    }

    static void checkDes(Store s, String des) {
        if (des.trim().length() > DES_MAX) throw new Fail("个人简介不能超过" + DES_MAX + "字");
        if (s.sensitive(des) != null) throw new Fail("个人简介包含不允许使用的词");
    }

    /** A user as UserPersonalHomeHeadBean reads it; the phone only for the user's own profile. */
    static Map<String, Object> head(Store s, User u, User viewer) {
        boolean self = viewer != null && viewer.userId == u.userId;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("userName", u.userName);
        m.put("headimgurl", s.img(u.headimgurl));
        m.put("backgroundUrl", s.img(u.backgroundUrl));
        m.put("personalDes", Store.nz(u.personalDes));
        m.put("sex", u.sex);
        m.put("phone", self ? Store.nz(u.phone) : "");
        m.put("is_weChar", Store.nz(u.wxOpenId).isEmpty() ? "0" : "1");
        m.put("isApprove", u.isApprove);
        m.put("identity", s.identity(u));
        m.put("totalCoinReward", u.totalCoinReward);
        m.put("isSubmitAuthor", u.creator.containsKey(0) ? 1 : 0);
        m.put("isSubmitInset", u.creator.containsKey(1) ? 1 : 0);
        m.put("isPay", s.wallet.history.stream().anyMatch(p -> p.userId == u.userId) ? 1 : 0);
        m.put("isFeedBack", s.feedbacks.stream().anyMatch(f -> f.userId == u.userId) ? 1 : 0);
        m.put("fansNum", s.fansOf(u.userId));
        m.put("followNum", s.followCount(u));
        m.put("vipRank", s.isVip(u) ? Math.max(1, u.vipRank) : 0);
        m.put("isVip", s.isVip(u) ? 1 : 0);
        m.put("isFollow", viewer == null || self ? "0" : s.followType(viewer, u.userId));
        return m;
    }

    /** A user as DynamicFollowHeadBean reads it; is_follow is the viewer's relation to them. */
    static Map<String, Object> followHead(Store s, User u, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("userName", u.userName);
        m.put("headimgurl", s.img(u.headimgurl));
        m.put("personalDes", Store.nz(u.personalDes));
        m.put("sex", u.sex);
        m.put("regTime", Store.date(u.created));
        m.put("userRank", s.isVip(u) ? Math.max(1, u.vipRank) : 0);
        m.put("is_follow", viewer == null || viewer == u ? 0 : Integer.parseInt(s.followType(viewer, u.userId)));
        m.put("key", u.userName);
        return m;
    }

    private static Paged follows(Store s, Req q, boolean following) {
        User viewer = s.user(q.uid());
        String whose = q.str("other_user_id");
        User u = whose != null ? s.user(whose) : viewer;
        if (u == null || u.deleted) throw new Fail(whose == null ? "请先登录" : "用户不存在");
        List<User> list = new ArrayList<>();
        Map<User, Long> since = new LinkedHashMap<>();
        if (following) {
            for (Integer f : u.follows) {
                User o = s.users.get(f);
                if (o == null || o.deleted) continue;
                list.add(o);
                since.put(o, s.followTimes.getOrDefault(u.userId + ">" + o.userId, 0L));
            }
        } else {
            for (User o : s.users.values()) {
                if (o.deleted || !o.follows.contains(u.userId)) continue;
                list.add(o);
                since.put(o, s.followTimes.getOrDefault(o.userId + ">" + u.userId, 0L));
            }
        }
        list.sort(Comparator.comparingLong((User o) -> since.get(o)).reversed().thenComparingInt(o -> o.userId));
        return LibraryHandlers.page(list, q.page(), q.pageSize(10), false, o -> followHead(s, o, viewer));
    }

    private static int flag(Req q, String key, int current) {
        Integer v = q.optNum(key);
        if (v == null) return current;
        if (v != 0 && v != 1) throw new Fail("开关取值有误：" + key);
        return v;
    }

    private static Map<String, Object> push(User u) {
        PushSettings p = u.push;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.userId);
        m.put("userId", u.userId);
        m.put("autoSubscribe", p.autoSubscribe);
        m.put("readPageAlway", p.readPageAlway);
        m.put("signReminder", p.signReminder);
        m.put("socialNotification", p.socialNotification);
        m.put("systemNotification", p.systemNotification);
        m.put("turnPushNotification", p.turnPushNotification);
        m.put("workUpdateReminder", p.workUpdateReminder);
        return m;
    }

    private static Map<String, Object> feedbackView(Store s, Feedback f, User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f.id);
        m.put("userId", f.userId);
        m.put("feedbackContent", f.content);
        List<String> pics = new ArrayList<>();
        for (String p : f.images.split(",")) if (!p.isEmpty()) pics.add(s.img(p));
        m.put("feedbackImages", String.join(",", pics));
        m.put("replyContent", "");
        m.put("replyImages", "");
        m.put("createTime", Store.date(f.time));
        m.put("modifyTime", Store.date(f.time));
        m.put("convertCreatetime", Store.ago(f.time));
        Map<String, Object> who = new LinkedHashMap<>();
        who.put("userId", u.userId);
        who.put("userName", u.userName);
        who.put("headimgurl", s.img(u.headimgurl));
        m.put("userInfo", who);
        return m;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int r = i < y.length ? parse(y[i]) : 0;
            if (p != r) return Integer.compare(p, r);
        }
        return 0;
    }

    private static int parse(String v) {
        try {
            return Integer.parseInt(v.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ messages

    static boolean unread(Store s, User u, int type) {
        for (Map<String, Object> m : messages(s, u, type)) if ((Integer) m.get("messageState") == 0) return true;
        return false;
    }

    /** The user's messages of one type, newest first, as UserMyMessageBean reads them. */
    static List<Map<String, Object>> messages(Store s, User u, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        long mark = u.readMarks[type];
        switch (type) {
            case 1:
                for (Comment c : s.comments.values()) {
                    if (c.userId == u.userId) continue;
                    Comment parent = s.comments.get(c.parentId);
                    Map<String, Object> m;
                    if (parent != null && parent.userId == u.userId) {
                        m = message(s, u, 1, c.time, c.userId, "c" + c.id, mark);
                        m.put("commentType", 2);
                        m.put("commentContent", parent.content);
                        m.put("reviewUserName", u.userName);
                    } else if (parent == null && ownsTarget(s, u, c)) {
                        m = message(s, u, 1, c.time, c.userId, "c" + c.id, mark);
                        m.put("commentType", 1);
                        m.put("commentContent", c.content);
                    } else {
                        continue;
                    }
                    m.put("replyContent", c.content);
                    m.put("commentId", c.id);
                    m.put("parentId", s.rootOf(c).id);
                    target(s, m, c.insetId != 0 ? 2 : c.dynamicId != 0 ? 3 : 1, c.insetId != 0 ? c.insetId : c.dynamicId != 0 ? c.dynamicId : c.bookId);
                    out.add(m);
                }
                break;
            case 2:
                for (Comment c : s.comments.values()) {
                    if (c.userId != u.userId) continue;
                    for (String liker : c.likes) {
                        Map<String, Object> m = like(s, u, liker, "c:" + c.id, c.time, mark);
                        if (m == null) continue;
                        m.put("replyContent", "赞了你的" + (c.parentId == 0 ? "评论" : "回复"));
                        m.put("commentType", c.commentType);
                        m.put("commentContent", c.content);
                        m.put("commentId", c.id);
                        m.put("parentId", s.rootOf(c).id);
                        target(s, m, c.insetId != 0 ? 2 : c.dynamicId != 0 ? 3 : 1, c.insetId != 0 ? c.insetId : c.dynamicId != 0 ? c.dynamicId : c.bookId);
                        out.add(m);
                    }
                }
                for (Dynamic d : s.dynamics.values()) {
                    if (d.userId != u.userId) continue;
                    for (String liker : d.likes) {
                        Map<String, Object> m = like(s, u, liker, "d:" + d.dynamicId, d.time, mark);
                        if (m == null) continue;
                        m.put("replyContent", "赞了你的动态");
                        target(s, m, 3, d.dynamicId);
                        out.add(m);
                    }
                }
                for (Inset i : s.insets.values()) {
                    if (i.userId != u.userId) continue;
                    for (String liker : i.likes) {
                        Map<String, Object> m = like(s, u, liker, "i:" + i.insetId, i.time, mark);
                        if (m == null) continue;
                        m.put("replyContent", "赞了你的插画");
                        target(s, m, 2, i.insetId);
                        out.add(m);
                    }
                }
                for (Book b : s.books.values()) {
                    if (b.authorId != u.userId) continue;
                    for (String liker : b.likes) {
                        Map<String, Object> m = like(s, u, liker, "b:" + b.bookId, b.createTime, mark);
                        if (m == null) continue;
                        m.put("replyContent", "赞了你的作品");
                        target(s, m, 1, b.bookId);
                        out.add(m);
                    }
                }
                for (Reward w : s.rewards) {
                    for (String liker : w.likes) {
                        int giver = parseId(w.fromUser);
                        if (giver != u.userId) continue;
                        Map<String, Object> m = like(s, u, liker, "r:" + w.id, w.time, mark);
                        if (m == null) continue;
                        Prop p = s.prop(w.propId);
                        m.put("replyContent", "赞了你的打赏" + (p == null ? "" : "「" + p.propName + "×" + w.num + "」"));
                        target(s, m, w.classType == 0 ? 1 : w.classType == 1 ? 2 : 3, w.classId);
                        out.add(m);
                    }
                }
                break;
            case 3:
                for (Reward w : s.rewards) {
                    if (w.rewardUid != u.userId) continue;
                    int giver = parseId(w.fromUser);
                    Prop p = s.prop(w.propId);
                    Map<String, Object> m = message(s, u, 3, w.time, giver, "r" + w.id, mark);
                    int contentType = w.classType == 0 ? 1 : w.classType == 1 ? 2 : 3;
                    m.put("replyContent", "打赏了你的" + (contentType == 1 ? "作品" : contentType == 2 ? "插画" : "动态")
                            + " " + (p == null ? "礼物" : p.propName) + "×" + w.num);
                    target(s, m, contentType, w.classId);
                    out.add(m);
                }
                break;
            default:
                for (Notice n : s.notices) {
                    if (n.userId != u.userId) continue;
                    Map<String, Object> m = message(s, u, 4, n.time, 1, "n" + n.id, mark);
                    m.put("replyContent", n.text);
                    m.put("contentType", 0);
                    out.add(m);
                }
        }
        out.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("_time")).reversed());
        for (Map<String, Object> m : out) m.remove("_time");
        return out;
    }

    private static boolean ownsTarget(Store s, User u, Comment c) {
        if (c.dynamicId != 0) {
            Dynamic d = s.dynamics.get(c.dynamicId);
            return d != null && d.userId == u.userId;
        }
        if (c.insetId != 0) {
            Inset i = s.insets.get(c.insetId);
            return i != null && i.userId == u.userId;
        }
        Book b = s.books.get(c.bookId);
        return b != null && b.authorId == u.userId;
    }

    static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static Map<String, Object> like(Store s, User u, String liker, String key, long fallback, long mark) {
        int from = parseId(liker);
        if (from == 0 || from == u.userId || !s.users.containsKey(from)) return null;
        long time = s.likeTimes.getOrDefault(key + ":" + liker, fallback);
        return message(s, u, 2, time, from, "l" + key + ":" + liker, mark);
    }

    private static Map<String, Object> message(Store s, User u, int type, long time, int from, String key, long mark) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", Math.abs(key.hashCode()));
        m.put("messageType", type);
        m.put("messageState", time > mark ? 0 : 1);
        m.put("receivedUserId", u.userId);
        m.put("sendUserId", from);
        User sender = s.users.get(from);
        Map<String, Object> who = new LinkedHashMap<>();
        who.put("userId", from);
        who.put("userName", sender == null ? "" : sender.userName);
        who.put("headimgurl", sender == null ? "" : s.img(sender.headimgurl));
        m.put("userInfo", who);
        m.put("createTime", Store.date(time));
        m.put("convertCreatetime", Store.ago(time));
        m.put("_time", time);
        return m;
    }

    /** What a message is about: 1 a book, 2 an illustration, 3 a dynamic. */
    private static void target(Store s, Map<String, Object> m, int contentType, int id) {
        m.put("contentType", contentType);
        m.put("contentId", String.valueOf(id));
        if (contentType == 1) {
            Book b = s.books.get(id);
            if (b != null) m.put("bookInfo", s.bookCard(b, null));
        } else if (contentType == 2) {
            Inset i = s.insets.get(id);
            if (i != null) m.put("insetInfo", ArtistHandlers.brief(s, i));
        } else {
            Dynamic d = s.dynamics.get(id);
            if (d != null) m.put("dynamicInfo", DynamicHandlers.brief(s, d));
        }
    }
}
