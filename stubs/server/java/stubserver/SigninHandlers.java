// Stands in for the app backend's daily sign-in: the SigninHttpService endpoints.
package stubserver;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Kind;
import stubserver.BackendServer.Req;
import stubserver.Store.SignReward;
import stubserver.Store.User;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Sign-in keeps each user's signed dates. The week runs Monday to Sunday; each weekday has its
 * reward (signin.json), and 3, 5 and 7 days in a row within the week earn an extra reward the user
 * claims. A missed earlier day of this week can be made up with one sign-in card per day.
 */
final class SigninHandlers {

    private SigninHandlers() {
    }

    static void register(BackendServer r, Store s) {
        Kind H = Kind.HTTP;

        r.route("userInfo/selectUserSign", H, q -> {
            User u = user(s, q);
            String uid = String.valueOf(u.userId);
            TreeMap<LocalDate, Boolean> signed = signs(s, uid);
            LocalDate monday = monday();
            List<Map<String, Object>> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                LocalDate d = monday.plusDays(i);
                SignReward reward = s.signConfig.days.get(i);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("day", i + 1);
                m.put("rewardNum", reward.rewardNum);
                m.put("rewardType", reward.rewardType);
                m.put("isSign", signed.containsKey(d) ? 1 : 0);
                m.put("isMendSign", Boolean.TRUE.equals(signed.get(d)) ? 1 : 0);
                days.add(m);
            }
            int run = runThisWeek(signed);
            List<Map<String, Object>> continuous = new ArrayList<>();
            for (SignReward c : s.signConfig.continuous) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("day", c.day);
                m.put("rewardNum", c.rewardNum);
                m.put("rewardType", c.rewardType);
                m.put("isGet", claimed(s, uid, c.day) ? 2 : run >= c.day ? 1 : 0);
                continuous.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("signDayNum", streak(signed));
            out.put("signCard", u.signCard);
            out.put("isSignToday", signed.containsKey(LocalDate.now()) ? 1 : 0);
            out.put("daySigns", days);
            out.put("continueSigns", continuous);
            return out;
        });

        r.route("userInfo/addUserSign", H, q -> {
            User u = user(s, q);
            TreeMap<LocalDate, Boolean> signed = signs(s, String.valueOf(u.userId));
            LocalDate today = LocalDate.now();
            if (signed.containsKey(today)) throw new Fail("今天已经签到过了");
            signed.put(today, false);
            SignReward reward = s.signConfig.days.get(today.getDayOfWeek().getValue() - 1);
            credit(u, reward);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("headimgurl", s.img(u.headimgurl));
            out.put("signDayNum", streak(signed));
            out.put("rewardNum", reward.rewardNum);
            out.put("rewardType", reward.rewardType);
            return out;
        });

        // counts: the weekdays to make up, 1 = Monday ... 7 = Sunday, comma-separated.
        r.route("userInfo/mendUserSign", H, q -> {
            User u = user(s, q);
            TreeMap<LocalDate, Boolean> signed = signs(s, String.valueOf(u.userId));
            LocalDate today = LocalDate.now();
            TreeSet<Integer> days = new TreeSet<>();
            for (String d : q.list("counts")) {
                try {
                    days.add(Integer.parseInt(d.trim()));
                } catch (NumberFormatException e) {
                    throw new Fail("补签日期有误");
                }
            }
            if (days.isEmpty()) throw new Fail("请选择补签日期");
            for (int d : days) {
                LocalDate date = monday().plusDays(d - 1);
                if (d < 1 || d > 7 || !date.isBefore(today)) throw new Fail("只能补签本周已过去的日期");
                if (signed.containsKey(date)) throw new Fail("所选日期已签到");
            }
            if (days.size() > u.signCard) throw new Fail("补签卡不足");
            for (int d : days) {
                signed.put(monday().plusDays(d - 1), true);
                credit(u, s.signConfig.days.get(d - 1));
            }
            u.signCard -= days.size();
            return "补签成功" + days.size() + "天";
        });

        r.route("userInfo/getUserSignAward", H, q -> {
            User u = user(s, q);
            String uid = String.valueOf(u.userId);
            int day = q.num(0, "dayNum");
            SignReward reward = null;
            for (SignReward c : s.signConfig.continuous) if (c.day == day) reward = c;
            if (reward == null) throw new Fail("没有这项奖励");
            if (claimed(s, uid, day)) throw new Fail("奖励已领取");
            if (runThisWeek(signs(s, uid)) < day) throw new Fail("连续签到" + day + "天后才能领取");
            s.signAwards.computeIfAbsent(uid, k -> new HashSet<>()).add(monday() + "/" + day);
            credit(u, reward);
            return "领取成功";
        });
    }

    private static User user(Store s, Req q) {
        User u = s.user(q.needUser());
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    private static TreeMap<LocalDate, Boolean> signs(Store s, String uid) {
        return s.signs.computeIfAbsent(uid, k -> new TreeMap<>());
    }

    private static LocalDate monday() {
        return LocalDate.now().with(DayOfWeek.MONDAY);
    }

    private static boolean claimed(Store s, String uid, int day) {
        return s.signAwards.getOrDefault(uid, new HashSet<>()).contains(monday() + "/" + day);
    }

    private static void credit(User u, SignReward reward) {
        if (reward.rewardType == 0) u.coinBalance += reward.rewardNum;
        else u.archBalance += reward.rewardNum;
    }

    /** Days signed in a row up to today (or up to yesterday while today is not signed yet). */
    static int streak(TreeMap<LocalDate, Boolean> signed) {
        LocalDate d = LocalDate.now();
        if (!signed.containsKey(d)) d = d.minusDays(1);
        int n = 0;
        while (signed.containsKey(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** The longest run of signed days within this week so far. */
    static int runThisWeek(TreeMap<LocalDate, Boolean> signed) {
        int best = 0;
        int cur = 0;
        for (LocalDate d = monday(); !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
            cur = signed.containsKey(d) ? cur + 1 : 0;
            best = Math.max(best, cur);
        }
        return best;
    }
}
