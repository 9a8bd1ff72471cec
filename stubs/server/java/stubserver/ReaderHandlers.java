// Stands in for the app backend's reader side: the ui.readercore.service.BookService and AdService
// endpoints (the reader's BaseResult envelope), the reader paths BookNestHttpService shares with
// them, and the account and reward paths BookService reads as raw HttpResult text.
package stubserver;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Kind;
import stubserver.BackendServer.Req;
import stubserver.Store.Book;
import stubserver.Store.Chapter;
import stubserver.Store.Comment;
import stubserver.Store.Prop;
import stubserver.Store.ReadRecord;
import stubserver.Store.Reward;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** Chapter lists and content, purchases, reading progress, paragraph comments, rewards, ads. */
final class ReaderHandlers {

    private ReaderHandlers() {
    }

    static void register(BackendServer r, Store s) {
        Kind H = Kind.HTTP;
        Kind R = Kind.READER;

        r.route("reader/getAllChapter", R, q -> {
            Book b = s.book(q.str("bookId", "book_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Chapter c : b.chapters) out.add(simpleChapter(s, c, q.uid(), q.actor()));
            return out;
        });
        r.route("reader/chapterLists", H, q -> {
            Book b = s.book(q.str("book_id", "bookId"));
            String uid = q.uid();
            ReadRecord rec = s.readRecord(q.actor(), b.bookId);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Chapter c : b.chapters) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("bookId", b.bookId);
                m.put("contentId", c.contentId);
                m.put("sort", c.sort);
                m.put("title", c.title);
                m.put("price", c.price);
                m.put("isFree", c.price == 0 ? 1 : 0);
                m.put("is_buy", s.canRead(uid, c) ? 1 : 0);
                m.put("isRead", rec != null && rec.readChapters.contains(c.contentId) ? 1 : 0);
                m.put("contentType", 0);
                m.put("volumeTitle", c.volume.title);
                out.add(m);
            }
            return q.num(0, "orderBy") == 1 ? LibraryHandlers.reversed(out) : out;
        });
        r.route("reader/chapterCount", R, q -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("chapter_count", s.book(q.str("book_id", "bookId")).chapters.size());
            return m;
        });
        r.route("reader/contentInfo", R, q -> {
            Book b = s.book(q.str("book_id", "bookId"));
            return simpleChapter(s, chapterAt(b, q.str("sort")), q.uid(), q.actor());
        });
        r.route("reader/chapterContent", R, q -> chapterContent(s, q));
        r.route("reader/addBuyChapter", R, q -> {
            String uid = q.needUser();
            User u = s.user(uid);
            if (u == null) throw new Fail("用户不存在");
            Chapter c = s.chapters.get(q.num(0, "contentId"));
            if (c == null) throw new Fail("章节不存在");
            // buyType 2 buys every chapter not yet owned from this one on; otherwise just this one.
            List<Chapter> wanted = new ArrayList<>();
            for (Chapter x : c.book.chapters) {
                if ((x == c || (q.num(0, "buyType") == 2 && x.sort > c.sort)) && !s.canRead(uid, x)) wanted.add(x);
            }
            int cost = wanted.stream().mapToInt(x -> x.price).sum();
            if (cost > u.coinBalance) throw new Fail(2, "余额不足");
            u.coinBalance -= cost;
            Set<Integer> mine = s.bought.computeIfAbsent(uid, k -> new HashSet<>());
            for (Chapter x : wanted) mine.add(x.contentId);
            if (!wanted.isEmpty()) s.bought(uid, c.book, wanted.size(), cost);
            return u.coinBalance;
        });
        r.route("reader/addReadBookCase", R, q -> {
            Book b = s.book(q.str("bookId", "book_id"));
            s.shelf(q.actor()).putIfAbsent(b.bookId, System.currentTimeMillis());
            return "success";
        });
        r.route("reader/saveUserBookRead", R, q -> {
            Chapter c = s.chapters.get(q.num(0, "contentId"));
            if (c == null) throw new Fail("章节不存在");
            s.markRead(q.actor(), c, q.num(0, "position"));
            return "success";
        });
        r.route("reader/saveParagraph", R, q -> {
            String uid = q.needUser();
            String content = q.str("content");
            if (content == null || content.trim().isEmpty()) throw new Fail("评论内容不能为空");
            Chapter c = s.chapters.get(q.num(0, "contentId", "content_id"));
            if (c == null) throw new Fail("章节不存在");
            Comment saved = s.addComment(Integer.parseInt(uid), q.num(1, "commentType"), c.book.bookId, c.contentId,
                    q.num(0, "paragraphIndex", "paragraph_index"), q.str("paragraph"), 0, 0, 0, content,
                    q.num(content.length() >= 150 ? 1 : 0, "isPithy"));
            Map<String, Object> m = s.commentView(saved, uid, 0);
            m.remove("userInfo");
            m.remove("children");
            return m;
        });
        r.route("bookcomment/chapterNum", R, q -> {
            Chapter c = s.chapters.get(q.num(0, "contentId", "content_id"));
            if (c == null) throw new Fail("章节不存在");
            TreeMap<Integer, Integer> counts = new TreeMap<>();
            for (Comment x : s.comments.values()) {
                if (x.commentType == 1 && x.contentId == c.contentId) counts.merge(x.paragraphIndex, 1, Integer::sum);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("paragraphIndex", e.getKey());
                m.put("totalNum", e.getValue());
                out.add(m);
            }
            return out;
        });

        // The account and reward paths: BookService reads their raw text as an HttpResult.
        r.route("userAccount/getUserAccountInfo", H, q -> {
            User u = s.user(q.needUser());
            if (u == null) throw new Fail("用户不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("coinBalance", u.coinBalance);
            m.put("archBalance", u.archBalance);
            m.put("signCard", u.signCard);
            m.put("accountBalance", Store.money(s.balance(u.userId)));
            return m;
        });
        r.route("givereward/getAllGiveReward", H, q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Prop p : s.props) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("propId", p.propId);
                m.put("propName", p.propName);
                m.put("propImage", s.img(p.propImage));
                m.put("costCoin", p.costCoin);
                m.put("costArch", p.costArch);
                m.put("rewardType", p.rewardType);
                m.put("sort", p.sort);
                m.put("delFlag", 0);
                out.add(m);
            }
            return out;
        });
        r.route("givereward/saveGiveReward", H, q -> {
            String uid = q.needUser();
            User u = s.user(uid);
            if (u == null) throw new Fail("用户不存在");
            Prop prop = null;
            for (Prop p : s.props) if (p.propId == q.num(0, "propId")) prop = p;
            if (prop == null) throw new Fail("礼物不存在");
            int num = Math.max(1, q.num(1, "num"));
            int coins = prop.costCoin * num;
            int arch = prop.costArch * num;
            if (coins > u.coinBalance || arch > u.archBalance) throw new Fail("余额不足");
            Reward w = new Reward();
            w.fromUser = uid;
            w.classId = q.num(0, "classId");
            // 0 a book, 1 an illustration (a book when no illustration has the id), 2 a dynamic.
            w.classType = q.num(0, "classType");
            if (w.classType == 1 && !s.insets.containsKey(w.classId) && s.books.containsKey(w.classId)) w.classType = 0;
            w.rewardUid = s.rewardOwner(w.classType, w.classId, q.num(0, "rewardUid", "authorId"));
            if (w.rewardUid == u.userId) throw new Fail("不能打赏自己哦");
            w.id = s.nextRewardId++;
            u.coinBalance -= coins;
            u.archBalance -= arch;
            w.propId = prop.propId;
            w.num = num;
            w.time = System.currentTimeMillis();
            s.rewards.add(w);
            if (w.classType == 0 && s.books.containsKey(w.classId)) s.books.get(w.classId).totalRewardNum += num;
            User to = s.users.get(w.rewardUid);
            if (to != null) to.totalCoinReward += coins;
            return "success";
        });

        r.route("ad/adConfigBeanList", R, q -> s.adConfigs.toString());
    }

    /** A chapter by its sort (1-based); an empty or out-of-range sort gives the first chapter. */
    static Chapter chapterAt(Book b, String sort) {
        if (b.chapters.isEmpty()) throw new Fail("当前书籍没有章节");
        int n = 1;
        try {
            n = sort == null ? 1 : (int) Double.parseDouble(sort);
        } catch (NumberFormatException ignored) {
            // keep the first chapter
        }
        if (n < 1 || n > b.chapters.size()) n = 1;
        return b.chapters.get(n - 1);
    }

    /** A chapter as SimpleChapterBean and GetAllChapterResponeBean's rows read it. */
    private static Map<String, Object> simpleChapter(Store s, Chapter c, String uid, String actor) {
        Book b = c.book;
        Chapter prev = c.sort > 1 ? b.chapters.get(c.sort - 2) : null;
        Chapter next = c.sort < b.chapters.size() ? b.chapters.get(c.sort) : null;
        Chapter last = s.lastChapter(b);
        boolean readable = s.canRead(uid, c);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bookId", String.valueOf(b.bookId));
        m.put("bookTitle", b.bookTitle);
        m.put("chapterCount", b.chapters.size());
        m.put("contentId", c.contentId);
        m.put("title", c.title);
        m.put("sort", c.sort);
        m.put("price", c.price);
        m.put("isFree", c.price == 0 ? 1 : 0);
        m.put("is_buy", readable ? 1 : 0);
        m.put("is_can_cache", readable ? 1 : 0);
        m.put("volumeTitle", c.volume.title);
        m.put("preOrder", prev == null ? 0 : prev.sort);
        m.put("preContentId", prev == null ? 0 : prev.contentId);
        m.put("nextOrder", next == null ? 0 : next.sort);
        m.put("nextContentId", next == null ? 0 : next.contentId);
        m.put("last_content_id", last == null ? "" : String.valueOf(last.contentId));
        m.put("last_order", last == null ? "" : String.valueOf(last.sort));
        if (next != null) m.put("next_chapter", neighbour(s, next, uid));
        m.put("book_info", bookInfo(s, b, actor));
        return m;
    }

    private static Map<String, Object> neighbour(Store s, Chapter c, String uid) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("contentId", c.contentId);
        m.put("title", c.title);
        m.put("sort", c.sort);
        m.put("price", c.price);
        m.put("is_can_cache", s.canRead(uid, c) ? 1 : 0);
        return m;
    }

    private static Map<String, Object> bookInfo(Store s, Book b, String actor) {
        Map<String, Object> m = s.bookCard(b, actor);
        m.put("createTime", b.createTime);
        m.put("join_bookcase", actor != null && s.onShelf(actor, b.bookId));
        m.put("channelId", b.categoryId1);
        m.put("category_id_1_info", LibraryHandlers.categoryInfo(s, b.categoryId1));
        m.put("category_id_2_info", LibraryHandlers.categoryInfo(s, b.categoryId2));
        return m;
    }

    /**
     * reader/chapterContent: the chapter by contentId, else by sort. A paid chapter the user may
     * not read yet answers is_buy 0 with only its opening paragraph. Progress is recorded by
     * reader/saveUserBookRead, which the reader sends when it is left.
     */
    private static Map<String, Object> chapterContent(Store s, Req q) {
        Book b = s.book(q.str("book_id", "bookId"));
        Integer id = q.optNum("contentId", "content_id");
        Chapter c = id != null && s.chapters.containsKey(id) && s.chapters.get(id).book == b
                ? s.chapters.get(id) : chapterAt(b, q.str("sort"));
        String uid = q.uid();
        String actor = q.actor();
        boolean readable = s.canRead(uid, c);
        User u = s.user(uid);
        Chapter prev = c.sort > 1 ? b.chapters.get(c.sort - 2) : null;
        Chapter next = c.sort < b.chapters.size() ? b.chapters.get(c.sort) : null;
        User author = s.users.get(b.authorId);

        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bookId", b.bookId);
        m.put("contentId", c.contentId);
        m.put("cpContentId", c.contentId);
        m.put("title", c.title);
        m.put("sort", c.sort);
        m.put("volumeTitle", c.volume.title);
        m.put("volumeOrder", c.volumeOrder);
        m.put("content", readable ? String.join("\n", c.paragraphs)
                : c.paragraphs.isEmpty() ? "" : c.paragraphs.get(0));
        m.put("wordsCount", s.words(c));
        m.put("price", c.price);
        m.put("bookPrice", b.chapters.stream().filter(x -> !s.canRead(uid, x)).mapToInt(x -> x.price).sum());
        m.put("isFree", c.price == 0 ? 1 : 0);
        m.put("is_buy", readable ? 1 : 0);
        m.put("is_can_cache", readable ? 1 : 0);
        m.put("coinBalance", u == null ? 0 : u.coinBalance);
        m.put("archBalance", u == null ? 0 : u.archBalance);
        m.put("contentType", 0);
        m.put("createTime", c.time);
        m.put("creator", author == null ? "" : author.userName);
        m.put("editor", "");
        m.put("channelId", b.categoryId1);
        m.put("isDelete", false);
        if (prev != null) m.put("last_chapter", neighbour(s, prev, uid));
        if (next != null) m.put("next_chapter", neighbour(s, next, uid));
        Map<String, Object> cp = new LinkedHashMap<>();
        cp.put("author", author == null ? "" : author.userName);
        cp.put("book_title", b.bookTitle);
        cp.put("origin_company", b.cpName == null ? "" : b.cpName);
        cp.put("shelves_time", Store.date(b.createTime));
        cp.put("target_company", "");
        m.put("cp_info", cp);
        m.put("book_info", bookInfo(s, b, actor));
        return m;
    }
}
