// Stands in for the app backend's dynamics (动态) service: the dynamicInfo/* paths of
// DynamicHttpService and the personal dynamic list of UserHttpService. Comments, replies, comment
// likes and gifts on dynamics go through part 1's comment paths and the reward paths.
package stubserver;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Kind;
import stubserver.BackendServer.Req;
import stubserver.Store.Book;
import stubserver.Store.Comment;
import stubserver.Store.Dynamic;
import stubserver.Store.Reward;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The recommend feed is every dynamic, newest first; the follow feed those of users followed. */
final class DynamicHandlers {

    static final int MAX_TEXT = 500;
    static final int MAX_PICTURES = 9;

    private DynamicHandlers() {
    }

    static void register(BackendServer r, Store s) {
        Kind H = Kind.HTTP;

        r.route("dynamicInfo/dynamicInfoList", H, q -> {
            List<Dynamic> list = new ArrayList<>(s.dynamics.values());
            list.sort(Comparator.comparingLong((Dynamic d) -> d.time).reversed());
            return LibraryHandlers.page(list, q.page(), q.pageSize(10), false, d -> view(s, d, q.uid()));
        });
        r.route("dynamicInfo/dynamicAttentionList", H, q -> {
            String whose = q.str("other_user_id");
            User u = s.user(whose != null ? whose : q.uid());
            if (u == null) throw new Fail("请先登录");
            List<Dynamic> list = s.dynamics.values().stream().filter(d -> u.follows.contains(d.userId))
                    .sorted(Comparator.comparingLong((Dynamic d) -> d.time).reversed()).collect(Collectors.toList());
            return LibraryHandlers.page(list, q.page(), q.pageSize(10), false, d -> view(s, d, q.uid()));
        });
        r.route("userInfo/getMyDynamicList", H, q -> {
            String whose = q.str("other_user_id");
            User u = s.user(whose != null ? whose : q.uid());
            if (u == null || u.deleted) throw new Fail(whose == null ? "请先登录" : "用户不存在");
            List<Dynamic> list = s.dynamics.values().stream().filter(d -> d.userId == u.userId)
                    .sorted(Comparator.comparingLong((Dynamic d) -> d.time).reversed()).collect(Collectors.toList());
            return LibraryHandlers.page(list, q.page(), q.pageSize(10), false, d -> view(s, d, q.uid()));
        });
        r.route("dynamicInfo/dynamicDetails", H, q -> view(s, dynamic(s, q), q.uid()));
        r.route("dynamicInfo/addDynamicLike", H, q -> {
            String uid = q.needUser();
            Dynamic d = dynamic(s, q);
            if (d.likes.add(uid)) s.likeTimes.put("d:" + d.dynamicId + ":" + uid, System.currentTimeMillis());
            return d.likes.size();
        });
        r.route("dynamicInfo/delDynamicInfo", H, q -> {
            User u = s.me(q);
            Dynamic d = dynamic(s, q);
            if (d.userId != u.userId) throw new Fail("只能删除自己的动态");
            s.dynamics.remove(d.dynamicId);
            s.comments.values().removeIf(c -> c.dynamicId == d.dynamicId);
            return "删除成功";
        });
        r.route("dynamicInfo/saveDynamicInfo", H, q -> {
            User u = s.me(q);
            String text = Store.nz(q.str("dynamicText")).trim();
            List<String> pictures = new ArrayList<>();
            for (String p : Store.nz(q.str("pictureUrl")).split(",")) {
                if (p.trim().isEmpty()) continue;
                if (!s.isOurImage(p.trim())) throw new Fail("图片请先上传");
                pictures.add(s.imagePath(p.trim()));
            }
            if (text.isEmpty() && pictures.isEmpty()) throw new Fail("说点什么吧~");
            if (text.length() > MAX_TEXT) throw new Fail("动态不能超过" + MAX_TEXT + "字");
            if (pictures.size() > MAX_PICTURES) throw new Fail("最多添加" + MAX_PICTURES + "张图片");
            String word = s.sensitive(text);
            if (word != null) throw new Fail("内容包含敏感词「" + word + "」，请修改后再发布");
            int bookId = 0;
            String book = q.str("bookId");
            if (book != null) bookId = s.book(book).bookId;
            Dynamic d = new Dynamic();
            d.dynamicId = s.nextDynamicId++;
            d.userId = u.userId;
            d.bookId = bookId;
            d.type = q.num(2, "type");
            d.dynamicText = text;
            d.pictures = pictures;
            d.time = System.currentTimeMillis();
            s.dynamics.put(d.dynamicId, d);
            return view(s, d, String.valueOf(u.userId));
        });
    }

    static Dynamic dynamic(Store s, Req q) {
        Dynamic d = s.dynamics.get(q.num(0, "dynamicId"));
        if (d == null) throw new Fail("动态不存在或已删除");
        return d;
    }

    static int comments(Store s, Dynamic d) {
        int n = 0;
        for (Comment c : s.comments.values()) if (c.dynamicId == d.dynamicId) n++;
        return n;
    }

    static int rewards(Store s, int classType, int classId) {
        int n = 0;
        // A dynamic's count adds up the gifts, as the app does; an illustration's counts the rewards.
        for (Reward w : s.rewards) if (w.classType == classType && w.classId == classId) n += classType == 2 ? w.num : 1;
        return n;
    }

    static String pictures(Store s, List<String> list) {
        return list.stream().map(s::img).collect(Collectors.joining(","));
    }

    /** A dynamic as DynamicRecommendBean reads it. */
    static Map<String, Object> view(Store s, Dynamic d, String viewer) {
        User u = s.users.get(d.userId);
        Book b = s.books.get(d.bookId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dynamicId", d.dynamicId);
        m.put("userId", d.userId);
        m.put("editAccountName", u == null ? "" : u.userName);
        m.put("dynamicText", d.dynamicText);
        m.put("pictureUrl", pictures(s, d.pictures));
        m.put("type", d.type);
        m.put("state", 1);
        m.put("isTop", 0);
        m.put("isDelete", false);
        m.put("createTime", Store.date(d.time));
        m.put("updateTime", Store.date(d.time));
        m.put("convertCreatetime", Store.ago(d.time));
        m.put("isLike", viewer != null && d.likes.contains(viewer));
        m.put("likeNum", d.likes.size());
        m.put("commentNum", comments(s, d));
        m.put("rewardNum", rewards(s, 2, d.dynamicId));
        if (u != null) m.put("catUser", UserHandlers.head(s, u, s.user(viewer)));
        m.put("bookId", b == null ? 0 : b.bookId);
        if (b != null) {
            Map<String, Object> book = s.bookCard(b, viewer);
            book.put("bookId", String.valueOf(b.bookId));
            m.put("appBook", book);
            m.put("bookTitle", b.bookTitle);
            User a = s.users.get(b.authorId);
            m.put("authorName", a == null ? "" : a.userName);
        }
        List<Comment> top = s.comments.values().stream().filter(c -> c.dynamicId == d.dynamicId && c.parentId == 0)
                .sorted(Comparator.comparingLong((Comment c) -> c.time).reversed()).limit(3).collect(Collectors.toList());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment c : top) {
            User cu = s.users.get(c.userId);
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("userId", c.userId);
            x.put("userName", cu == null ? "" : cu.userName);
            x.put("content", c.content);
            list.add(x);
        }
        m.put("commentList", list);
        return m;
    }

    /** A dynamic as a message's dynamicInfo reads it. */
    static Map<String, Object> brief(Store s, Dynamic d) {
        User u = s.users.get(d.userId);
        Book b = s.books.get(d.bookId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dynamicId", d.dynamicId);
        m.put("userId", d.userId);
        m.put("authorName", u == null ? "" : u.userName);
        m.put("bookTitle", b == null ? "" : b.bookTitle);
        m.put("dynamicText", d.dynamicText);
        m.put("pictureUrl", pictures(s, d.pictures));
        m.put("likeNum", d.likes.size());
        m.put("commentNum", comments(s, d));
        m.put("rewardNum", rewards(s, 2, d.dynamicId));
        m.put("createTimeX", Store.date(d.time));
        return m;
    }
}
