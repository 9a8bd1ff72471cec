// Stands in for the app backend's wallet side: VIP and coin plans, charge orders (created and left
// unpaid, as no payment service answers here), wallet records, gifts given and received, the
// creator's income and balance, and cash requests (UserHttpService, DynamicHttpService's reward
// list and reward likes).
package stubserver;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Kind;
import stubserver.BackendServer.Req;
import stubserver.Store.Cash;
import stubserver.Store.Order;
import stubserver.Store.Paid;
import stubserver.Store.Prop;
import stubserver.Store.Purchase;
import stubserver.Store.RechargePlan;
import stubserver.Store.Reward;
import stubserver.Store.User;
import stubserver.Store.VipPlan;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Money: 喵币 (coins) are bought with yuan at wallet.json's rate; a creator earns a share of the
 * coins readers spend on the creator's work (gifts, chapters), in yuan. The balance is that
 * income less cash requested; a cash request stays under review (no payout service here).
 */
final class WalletHandlers {

    private WalletHandlers() {
    }

    static void register(BackendServer r, Store s) {
        Kind H = Kind.HTTP;

        // ---- plans
        r.route("userAccount/getVipPayConf", H, q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (VipPlan p : s.wallet.vipPlans) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("vipId", p.vipId);
                m.put("vipName", p.vipName);
                m.put("vipType", p.vipType);
                m.put("price", p.price);
                m.put("vipChargeDur", p.months + "个月");
                m.put("vipChargeMeanMoney", Store.money((double) p.price / p.months) + "元/月");
                m.put("sort", p.sort);
                m.put("isDelete", false);
                m.put("appId", 1);
                m.put("appVersion", "");
                m.put("lastOperationInfo", "");
                m.put("createtime", Store.date(s.users.get(1) == null ? 0 : s.users.get(1).created));
                m.put("edittime", Store.date(s.users.get(1) == null ? 0 : s.users.get(1).created));
                out.add(m);
            }
            return out;
        });
        r.route("userAccount/getCoinRecharge", H, q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (RechargePlan p : s.wallet.rechargePlans) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("rechargeId", p.rechargeId);
                m.put("rechargeSum", p.rechargeSum);
                m.put("conversionCoin", p.conversionCoin);
                m.put("giveCoin", p.giveCoin);
                m.put("sort", p.sort);
                m.put("delFlag", 0);
                m.put("appId", 1);
                m.put("appVersion", "");
                m.put("lastOperationInfo", "");
                m.put("createTime", Store.date(s.users.get(1) == null ? 0 : s.users.get(1).created));
                m.put("modifyTime", Store.date(s.users.get(1) == null ? 0 : s.users.get(1).created));
                out.add(m);
            }
            return out;
        });
        r.route("userInfo/userVipInfo", H, q -> {
            User u = s.me(q);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userName", u.userName);
            m.put("headimgurl", s.img(u.headimgurl));
            m.put("is_vip", s.isVip(u) ? 1 : 0);
            m.put("due_time", u.vipUntil > 0 ? Store.date(u.vipUntil).substring(0, 10) : "");
            return m;
        });

        // ---- orders
        r.route("payment/createOrder", H, q -> {
            User u = s.me(q);
            int type = q.num(0, "orderType");
            int pay = q.num(0, "payType");
            if (pay != 3 && pay != 4) throw new Fail("请选择支付方式");
            String gain = q.str("gainUserId");
            User gainer = gain == null ? u : s.user(gain);
            if (gainer == null || gainer.deleted || gainer.guest) throw new Fail("充值账号不存在");
            Order o = new Order();
            if (type == 1) {
                VipPlan plan = null;
                for (VipPlan p : s.wallet.vipPlans) if (p.vipId == q.num(0, "vipId")) plan = p;
                if (plan == null) throw new Fail("请选择会员套餐");
                o.vipId = plan.vipId;
                o.amount = Store.money(plan.price);
            } else if (type == 2) {
                RechargePlan plan = null;
                for (RechargePlan p : s.wallet.rechargePlans) if (p.rechargeId == q.num(0, "rechargeId")) plan = p;
                if (plan == null) throw new Fail("请选择充值金额");
                o.rechargeId = plan.rechargeId;
                o.amount = Store.money(plan.rechargeSum);
            } else {
                throw new Fail("暂不支持该订单类型");
            }
            o.orderId = "OC" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date())
                    + String.format("%04d", s.orders.size() + 1);
            o.userId = u.userId;
            o.gainUserId = gainer.userId;
            o.orderType = type;
            o.payType = pay;
            o.state = 0;
            o.time = System.currentTimeMillis();
            // The prepay id and nonce come from a local token rather than from a WeChat Pay order
            // call, so a real WeChat payment cannot be completed with them.
            o.prepayId = "wx" + s.token().substring(0, 28);
            o.nonce = s.token().substring(0, 16);
            s.orders.add(o);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderId", o.orderId);
            m.put("amount", o.amount);
            m.put("partnerid", "1600000001");
            m.put("prepayid", o.prepayId);
            m.put("noncestr", o.nonce);
            m.put("timestamp", String.valueOf(o.time / 1000));
            String signed = "noncestr=" + o.nonce + "&package=Sign=WXPay&partnerid=1600000001&prepayid=" + o.prepayId
                    + "&timestamp=" + o.time / 1000;
            m.put("sign", AccountHandlers.sha256(signed).substring(0, 32).toUpperCase());
            if (pay == 4) {
                m.put("orderInfo", "out_trade_no=" + o.orderId + "&total_amount=" + o.amount + "&subject="
                        + (type == 1 ? "会员" : "喵币充值"));
            }
            return m;
        });
        r.route("payment/isSuccessful", H, q -> {
            User u = s.me(q);
            String id = q.str("orderId");
            for (Order o : s.orders) {
                if (!o.orderId.equals(id)) continue;
                if (o.userId != u.userId) throw new Fail("订单不存在");
                // An order that exists and belongs to the caller is answered as unpaid each time,
                // since no payment service answers here and nothing in this class moves an order's
                // state off 0, whereas the backend it imitates reports the order paid once the
                // payment is confirmed.
                throw new Fail("订单尚未支付");
            }
            throw new Fail("订单不存在");
        });

        // ---- wallet records
        r.route("incomeConsume/getRechargeList", H, q -> {
            User u = s.me(q);
            List<Paid> list = new ArrayList<>();
            for (Paid p : s.wallet.history) if (p.userId == u.userId) list.add(p);
            list.sort(Comparator.comparingLong((Paid p) -> p.time).reversed());
            return LibraryHandlers.page(list, q.page(), q.pageSize(10), false, p -> paid(s, p));
        });
        r.route("incomeConsume/getConsumption", H, q -> {
            User u = s.me(q);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Purchase p : s.purchases) {
                if (!p.userId.equals(String.valueOf(u.userId))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", 2);
                m.put("vipMonth", p.chapters);
                m.put("money", String.valueOf(p.coins));
                m.put("coin", p.coins);
                m.put("remarks", "《" + title(s, p.bookId) + "》");
                m.put("createTime", Store.date(p.time));
                m.put("_time", p.time);
                list.add(m);
            }
            for (Paid p : s.wallet.history) {
                if (p.userId != u.userId || p.vipId == 0) continue;
                VipPlan plan = vip(s, p.vipId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", 1);
                m.put("vipMonth", plan.months);
                m.put("vipType", plan.vipType);
                m.put("money", String.valueOf(plan.price));
                m.put("remarks", plan.vipName);
                m.put("createTime", Store.date(p.time));
                m.put("_time", p.time);
                list.add(m);
            }
            return timed(list, q);
        });
        r.route("givereward/getUserGiveReward", H, q -> {
            User u = s.me(q);
            List<Reward> list = new ArrayList<>();
            for (Reward w : s.rewards) if (String.valueOf(u.userId).equals(w.fromUser)) list.add(w);
            list.sort(Comparator.comparingLong((Reward w) -> w.time).reversed());
            return LibraryHandlers.page(list, q.page(), q.pageSize(10), false, w -> {
                Prop p = s.prop(w.propId);
                User to = s.users.get(w.rewardUid);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", w.classType);
                m.put("propName", p == null ? "" : p.propName);
                m.put("propType", p == null ? 0 : p.rewardType);
                m.put("giveNum", w.num);
                m.put("totalValue", p == null ? 0 : s.propValue(p) * w.num);
                m.put("giveUserId", UserHandlers.parseId(w.fromUser));
                m.put("gainUserName", to == null ? "" : to.userName);
                m.put("remarks", target(s, w));
                m.put("createTime", Store.date(w.time));
                return m;
            });
        });

        // ---- gifts on a book, illustration or dynamic, and their likes
        r.route("givereward/getClassRewaedCount", H, q -> {
            int classId = q.num(0, "classId");
            int classType = q.num(0, "classType");
            String viewer = q.uid();
            List<Reward> list = new ArrayList<>();
            for (Reward w : s.rewards) if (w.classId == classId && sameType(s, w, classType)) list.add(w);
            list.sort(Comparator.comparingLong((Reward w) -> w.time).reversed());
            return LibraryHandlers.page(list, q.page(), q.pageSize(10), false, w -> rewardView(s, w, viewer));
        });
        r.route("givereward/addRewardLike", H, q -> {
            String uid = q.needUser();
            int id = q.num(0, "rewardId");
            Reward w = null;
            for (Reward x : s.rewards) if (x.id == id) w = x;
            if (w == null) throw new Fail("打赏记录不存在");
            if (w.likes.add(uid)) s.likeTimes.put("r:" + w.id + ":" + uid, System.currentTimeMillis());
            return w.likes.size();
        });

        // ---- the creator's income, balance and cash
        r.route("incomeConsume/getUserIncomeListByDate", H, q -> {
            User u = s.me(q);
            int year = year(q);
            TreeMap<String, Double> months = new TreeMap<>(Comparator.reverseOrder());
            for (double[] e : s.income(u.userId)) {
                LocalDate d = day((long) e[0]);
                if (d.getYear() == year) months.merge(String.format("%d-%02d", d.getYear(), d.getMonthValue()), e[1], Double::sum);
            }
            List<Map.Entry<String, Double>> list = new ArrayList<>(months.entrySet());
            return LibraryHandlers.page(list, q.page(), q.pageSize(12), false, e -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", 4);
                m.put("state", 3);
                m.put("incomeMoney", Math.floor(e.getValue() * 100 + 1e-6) / 100);
                m.put("money", (int) Math.floor(e.getValue() + 1e-6));
                m.put("createTime", e.getKey() + "-01 00:00:00");
                return m;
            });
        });
        r.route("incomeConsume/getUserBalanceDetails", H, q -> {
            User u = s.me(q);
            int year = year(q);
            LocalDate thisMonth = LocalDate.now().withDayOfMonth(1);
            TreeMap<LocalDate, Double> settled = new TreeMap<>();
            for (double[] e : s.income(u.userId)) {
                LocalDate month = day((long) e[0]).withDayOfMonth(1);
                // A month's income is settled into the balance when the month is over.
                if (month.isBefore(thisMonth) && month.getYear() == year) settled.merge(month, e[1], Double::sum);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<LocalDate, Double> e : settled.entrySet()) {
                long time = e.getKey().plusMonths(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", 4);
                m.put("state", 3);
                m.put("money", (int) Math.floor(e.getValue() + 1e-6));
                m.put("incomeMoney", Math.floor(e.getValue() * 100 + 1e-6) / 100);
                m.put("createTime", Store.date(time));
                m.put("_time", time);
                list.add(m);
            }
            for (Cash c : s.cashes) {
                if (c.userId != u.userId || day(c.time).getYear() != year) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", 3);
                m.put("state", c.state);
                m.put("money", (int) Math.floor(c.rmb + 1e-6));
                m.put("incomeMoney", c.rmb);
                m.put("createTime", Store.date(c.time));
                m.put("_time", c.time);
                list.add(m);
            }
            return timed(list, q);
        });
        r.route("userAccount/userRmbExtract", H, q -> {
            User u = s.me(q);
            if (!s.isAuthor(u) && !s.isIllustrator(u)) throw new Fail("只有作者和画师可以提现");
            int channel = q.num(0, "type");
            double rmb;
            try {
                rmb = Double.parseDouble(q.str("rmb") == null ? "0" : q.str("rmb"));
            } catch (NumberFormatException e) {
                throw new Fail("请输入提现金额");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            if (AccountHandlers.openId(u, channel == 1 ? 2 : 0).isEmpty()) {
                m.put("state", "0");
                m.put("message", "请先绑定" + (channel == 1 ? "支付宝" : "微信") + "账号");
                return m;
            }
            if (rmb < s.wallet.minCash) throw new Fail("提现金额必须大于" + Store.money(s.wallet.minCash) + "元");
            if (Math.abs(rmb * 100 - Math.round(rmb * 100)) > 1e-6) throw new Fail("提现金额最多两位小数");
            double balance = s.balance(u.userId);
            if (rmb > balance + 1e-9) throw new Fail("已超过可提现的金额" + Store.money(balance) + "，请重新输入");
            Cash c = new Cash();
            c.id = s.nextCashId++;
            c.userId = u.userId;
            c.rmb = rmb;
            c.channel = channel;
            c.time = System.currentTimeMillis();
            // The request is only recorded: nothing in this class pays it out or changes its
            // state, so it stays under review instead of being paid out as in the backend this
            // imitates.
            s.cashes.add(c);
            s.notice(u.userId, "你申请提现" + Store.money(rmb) + "元到" + (channel == 1 ? "支付宝" : "微信") + "，正在审核，预计3个工作日内到账。");
            m.put("state", "1");
            m.put("message", "提现申请已提交，正在审核");
            m.put("balance", Store.money(s.balance(u.userId)));
            return m;
        });
    }

    // ------------------------------------------------------------------ helpers

    static String title(Store s, int bookId) {
        return s.books.containsKey(bookId) ? s.books.get(bookId).bookTitle : "";
    }

    static VipPlan vip(Store s, int id) {
        for (VipPlan p : s.wallet.vipPlans) if (p.vipId == id) return p;
        throw new IllegalStateException("wallet.json names no VIP plan " + id);
    }

    private static Map<String, Object> paid(Store s, Paid p) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (p.vipId != 0) {
            VipPlan plan = vip(s, p.vipId);
            m.put("vipType", plan.vipType);
            m.put("vipMonth", plan.months);
            m.put("totalFee", Store.money(plan.price));
            m.put("remarks", plan.vipName);
        } else {
            RechargePlan plan = null;
            for (RechargePlan x : s.wallet.rechargePlans) if (x.rechargeId == p.rechargeId) plan = x;
            if (plan == null) throw new IllegalStateException("wallet.json names no recharge plan " + p.rechargeId);
            m.put("coin", plan.conversionCoin + plan.giveCoin);
            m.put("totalFee", Store.money(plan.rechargeSum));
            m.put("remarks", "支付" + plan.rechargeSum + "元" + (plan.giveCoin > 0 ? "，赠送" + plan.giveCoin + "喵币" : ""));
        }
        m.put("type", p.vipId != 0 ? 1 : 2);
        m.put("createTime", Store.date(p.time));
        return m;
    }

    /** Sorts rows carrying _time newest first, drops _time, and pages them. */
    static BackendServer.Paged timed(List<Map<String, Object>> list, Req q) {
        list.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("_time")).reversed());
        for (Map<String, Object> m : list) m.remove("_time");
        return LibraryHandlers.page(list, q.page(), q.pageSize(10), false, m -> m);
    }

    static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The year of the date parameter ("2024-10-01", "2024年", "2024-08-01&&2024-08-21"), else this year. */
    static int year(Req q) {
        String d = q.str("date");
        if (d != null) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4})").matcher(d);
            if (m.find()) return Integer.parseInt(m.group(1));
        }
        return LocalDate.now().getYear();
    }

    /** What a gift went to, e.g. 《书名》 or 「插画」. */
    static String target(Store s, Reward w) {
        if (w.classType == 0 || (w.classType == 1 && !s.insets.containsKey(w.classId) && s.books.containsKey(w.classId))) {
            return "《" + title(s, w.classId) + "》";
        }
        if (w.classType == 1) return s.insets.containsKey(w.classId) ? "「" + s.insets.get(w.classId).insetTitle + "」" : "插画";
        return "动态";
    }

    /** Whether a gift's type matches the one asked for (1 names a book too when no illustration has the id). */
    static boolean sameType(Store s, Reward w, int classType) {
        if (w.classType == classType) return true;
        return (w.classType == 0 && classType == 1 && !s.insets.containsKey(w.classId))
                || (w.classType == 1 && classType == 0 && !s.insets.containsKey(w.classId));
    }

    /** A gift as MainRewardBean reads it. */
    static Map<String, Object> rewardView(Store s, Reward w, String viewer) {
        Prop p = s.prop(w.propId);
        int giver = UserHandlers.parseId(w.fromUser);
        User from = s.users.get(giver);
        User to = s.users.get(w.rewardUid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rewardId", w.id);
        m.put("userId", giver);
        m.put("giveUserId", giver);
        m.put("gainUserName", to == null ? "" : to.userName);
        m.put("giveNum", w.num);
        m.put("propName", p == null ? "" : p.propName);
        m.put("propImage", p == null ? "" : s.img(p.propImage));
        m.put("createTime", Store.ago(w.time));
        m.put("totalLikeNum", w.likes.size());
        m.put("isLike", viewer != null && w.likes.contains(viewer));
        Map<String, Object> who = new LinkedHashMap<>();
        who.put("userName", from == null ? "" : from.userName);
        who.put("headimgurl", from == null ? "" : s.img(from.headimgurl));
        m.put("giveUserInfo", who);
        return m;
    }
}
