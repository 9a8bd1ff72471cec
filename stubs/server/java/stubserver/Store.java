// Stands in for the app backend's storage: the backend stand-in's whole state, in memory, seeded at
// start from the plain data files in stubs/server/data (JSON, and chapter texts as .txt).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * The stand-in's state. Seed records are read into the small classes below (their field names are
 * the keys in the data files); everything the app changes afterwards (shelves, likes, comments,
 * purchases, reading records, sign-ins, balances) lives here too, keyed by user id, or for a guest
 * by "device:" + the device id it sends. Callers hold the store's lock (the server synchronizes on
 * it around each request).
 */
public final class Store {

    static final long DAY = 24L * 3600 * 1000;

    // ---------------------------------------------------------------- seed records

    public static final class User {
        public int userId;
        public String userName;
        public String phone;
        public String headimgurl;
        public String backgroundUrl;
        public String personalDes;
        public int sex;
        /** 0 the official account, 1 reader, 2 author, 3 illustrator. */
        public int identity = 1;
        public int isApprove;
        public int vipRank;
        public int coinBalance;
        public int archBalance;
        public int signCard;
        public int totalCoinReward;
        public List<Integer> follows = new ArrayList<>();
        public List<Integer> shelf = new ArrayList<>();
        public List<Integer> signedDaysAgo = new ArrayList<>();
    }

    public static final class Category {
        public int categoryId;
        public int parentId;
        public int level;
        public String name;
    }

    public static final class Book {
        public int bookId;
        public String bookTitle;
        public int authorId;
        public int categoryId1;
        public int categoryId2;
        public String intro;
        public String cover;
        public List<String> tags = new ArrayList<>();
        /** 0 serializing, 1 finished. */
        public int writingProcess;
        /** 1 aimed at boys, 2 at girls, 0 both. */
        public int preference;
        public int daysAgo;
        public int kWordPrice;
        public int popularValue;
        public String score;
        public String cpName;
        public List<Integer> likedBy = new ArrayList<>();
        public List<Volume> volumes = new ArrayList<>();

        transient long createTime;
        transient List<Chapter> chapters = new ArrayList<>();
        transient Set<String> likes = new HashSet<>();
        transient int totalRewardNum;
        transient int clicks;
    }

    public static final class Volume {
        public int volumeId;
        public String title;
        public List<Chapter> chapters = new ArrayList<>();
    }

    public static final class Chapter {
        public int contentId;
        public String title;
        /** Coins to unlock; 0 is a free chapter. */
        public int price;
        public int daysAgo;

        transient Book book;
        transient Volume volume;
        transient int volumeOrder;
        transient int sort;
        transient long time;
        transient List<String> paragraphs = new ArrayList<>();
    }

    public static final class Inset {
        public int insetId;
        public int bookId;
        public int userId;
        public int level;
        public String roleName;
        public String roleLabel;
        public String insetTitle;
        public String insetIntro;
        public String insetUrl;
        public int daysAgo;
        public List<Integer> likedBy = new ArrayList<>();

        transient long time;
        transient Set<String> likes = new HashSet<>();
    }

    public static final class Comment {
        public int id;
        /** 1 paragraph comment in the reader, 2 book comment, 3 dynamic comment, 4 inset comment. */
        public int commentType;
        public int bookId;
        public int contentId;
        public int paragraphIndex;
        public String paragraph;
        public int dynamicId;
        public int insetId;
        public int parentId;
        public int userId;
        public String content;
        public int isPithy;
        public int minutesAgo;
        public List<Integer> likedBy = new ArrayList<>();

        transient int firstParentId;
        transient long time;
        transient Set<String> likes = new HashSet<>();
    }

    public static final class Banner {
        public int id;
        /** Where it shows: 0 open screen, 1 featured page, 2 light-fiction page, 3 single banner. */
        public int positionType;
        public String imgUrl;
        public int jumpId;
        public String jumpUrl;
        public String jumpName;
        public String info;
    }

    public static final class RecommendList {
        public int style;
        public String name;
        /** "fixed" keeps bookIds in order; "popular", "likes", "new", "collect" sort all books. */
        public String order = "fixed";
        public List<Integer> bookIds = new ArrayList<>();
    }

    public static final class Subject {
        public String subjectName;
        public String subjectImage;
        public String linkUrl;
        public int subjectType;
        public int daysAgo;
    }

    public static final class Dynamic {
        public int dynamicId;
        public int userId;
        public int bookId;
        public int type;
        public String dynamicText;
        public List<String> pictures = new ArrayList<>();
        public int daysAgo;
        public List<Integer> likedBy = new ArrayList<>();

        transient long time;
        transient Set<String> likes = new HashSet<>();
    }

    public static final class SignReward {
        public int day;
        public int rewardNum;
        /** 0 coins (喵币), 1 tickets (橘券). */
        public int rewardType;
    }

    public static final class SignConfig {
        /** Monday to Sunday. */
        public List<SignReward> days = new ArrayList<>();
        /** The 3-, 5- and 7-day rewards, in that order. */
        public List<SignReward> continuous = new ArrayList<>();
    }

    public static final class Prop {
        public int propId;
        public String propName;
        public String propImage;
        public int costCoin;
        public int costArch;
        public int rewardType;
        public int sort;
    }

    /** Where a user stands in a book. */
    public static final class ReadRecord {
        public int bookId;
        public int contentId;
        public int sort;
        public int position;
        public long time;
        public Set<Integer> readChapters = new HashSet<>();
    }

    /** A reward (gift) someone gave. */
    public static final class Reward {
        public String fromUser;
        public int classId;
        public int classType;
        public int rewardUid;
        public int propId;
        public int num;
        public long time;
    }

    // ---------------------------------------------------------------- state

    public final String origin;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final List<Category> categories;
    public final Map<Integer, Book> books = new LinkedHashMap<>();
    public final Map<Integer, Chapter> chapters = new HashMap<>();
    public final Map<Integer, Inset> insets = new LinkedHashMap<>();
    public final Map<Integer, Comment> comments = new LinkedHashMap<>();
    public final List<Banner> banners;
    public final Map<Integer, RecommendList> recommends = new LinkedHashMap<>();
    public final List<Subject> subjects;
    public final Map<Integer, Dynamic> dynamics = new LinkedHashMap<>();
    public final SignConfig signConfig;
    public final List<Prop> props;
    /** The ad configuration list, as the AdService client reads it (a JSON array). */
    public final JsonArray adConfigs;

    /** actor → bookId → time it joined the shelf, oldest first. */
    public final Map<String, LinkedHashMap<Integer, Long>> shelves = new HashMap<>();
    /** user → bought chapter ids. */
    public final Map<String, Set<Integer>> bought = new HashMap<>();
    /** actor → bookId → reading record. */
    public final Map<String, Map<Integer, ReadRecord>> reads = new HashMap<>();
    /** user → signed date → made up with a card. */
    public final Map<String, TreeMap<LocalDate, Boolean>> signs = new HashMap<>();
    /** user → claimed continuous rewards, "weekMonday/day". */
    public final Map<String, Set<String>> signAwards = new HashMap<>();
    /** bookId → times it came up in a search. */
    public final Map<Integer, Integer> searchHits = new HashMap<>();
    public final List<Reward> rewards = new ArrayList<>();

    int nextCommentId;

    Store(File dir, String origin) throws IOException {
        this.origin = origin;
        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now();

        for (User u : this.<List<User>>read(dir, "users.json", new TypeToken<List<User>>() {}.getType())) {
            users.put(u.userId, u);
            LinkedHashMap<Integer, Long> shelf = new LinkedHashMap<>();
            for (int i = 0; i < u.shelf.size(); i++) shelf.put(u.shelf.get(i), now - (u.shelf.size() - i) * DAY);
            shelves.put(String.valueOf(u.userId), shelf);
            TreeMap<LocalDate, Boolean> signed = new TreeMap<>();
            for (int d : u.signedDaysAgo) signed.put(today.minusDays(d), false);
            signs.put(String.valueOf(u.userId), signed);
        }
        categories = read(dir, "categories.json", new TypeToken<List<Category>>() {}.getType());
        for (Book b : this.<List<Book>>read(dir, "books.json", new TypeToken<List<Book>>() {}.getType())) {
            b.createTime = now - b.daysAgo * DAY;
            for (Integer u : b.likedBy) b.likes.add(String.valueOf(u));
            int sort = 0;
            int volumeOrder = 0;
            for (Volume v : b.volumes) {
                volumeOrder++;
                for (Chapter c : v.chapters) {
                    c.book = b;
                    c.volume = v;
                    c.volumeOrder = volumeOrder;
                    c.sort = ++sort;
                    c.time = now - c.daysAgo * DAY;
                    File text = new File(dir, "chapters/" + c.contentId + ".txt");
                    for (String p : Files.readString(text.toPath(), StandardCharsets.UTF_8).split("\\n\\s*\\n")) {
                        if (!p.trim().isEmpty()) c.paragraphs.add(p.trim().replace('\n', ' '));
                    }
                    b.chapters.add(c);
                    chapters.put(c.contentId, c);
                }
            }
            books.put(b.bookId, b);
        }
        for (Inset i : this.<List<Inset>>read(dir, "insets.json", new TypeToken<List<Inset>>() {}.getType())) {
            i.time = now - i.daysAgo * DAY;
            for (Integer u : i.likedBy) i.likes.add(String.valueOf(u));
            insets.put(i.insetId, i);
        }
        for (Comment c : this.<List<Comment>>read(dir, "comments.json", new TypeToken<List<Comment>>() {}.getType())) {
            c.time = now - c.minutesAgo * 60_000L;
            for (Integer u : c.likedBy) c.likes.add(String.valueOf(u));
            comments.put(c.id, c);
            nextCommentId = Math.max(nextCommentId, c.id + 1);
        }
        for (Comment c : comments.values()) c.firstParentId = rootOf(c).id == c.id ? 0 : rootOf(c).id;
        banners = read(dir, "banners.json", new TypeToken<List<Banner>>() {}.getType());
        for (RecommendList r : this.<List<RecommendList>>read(dir, "recommends.json", new TypeToken<List<RecommendList>>() {}.getType())) {
            recommends.put(r.style, r);
        }
        subjects = read(dir, "subjects.json", new TypeToken<List<Subject>>() {}.getType());
        for (Dynamic d : this.<List<Dynamic>>read(dir, "dynamics.json", new TypeToken<List<Dynamic>>() {}.getType())) {
            d.time = now - d.daysAgo * DAY;
            for (Integer u : d.likedBy) d.likes.add(String.valueOf(u));
            dynamics.put(d.dynamicId, d);
        }
        signConfig = read(dir, "signin.json", SignConfig.class);
        props = read(dir, "props.json", new TypeToken<List<Prop>>() {}.getType());
        adConfigs = JsonParser.parseString(Files.readString(new File(dir, "ads.json").toPath(), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private <T> T read(File dir, String name, Type type) throws IOException {
        String text = Files.readString(new File(dir, name).toPath(), StandardCharsets.UTF_8);
        return BackendServer.GSON.fromJson(text, type);
    }

    // ---------------------------------------------------------------- lookups

    public User user(String id) {
        try {
            return id == null ? null : users.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Book book(String id) {
        try {
            Book b = id == null ? null : books.get((int) Double.parseDouble(id));
            if (b == null) throw new BackendServer.Fail("书籍不存在");
            return b;
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("书籍不存在");
        }
    }

    public Category category(int id) {
        for (Category c : categories) if (c.categoryId == id) return c;
        return null;
    }

    public String categoryName(int id) {
        Category c = category(id);
        return c == null ? "" : c.name;
    }

    Comment rootOf(Comment c) {
        Comment cur = c;
        while (cur.parentId != 0 && comments.containsKey(cur.parentId)) cur = comments.get(cur.parentId);
        return cur;
    }

    public LinkedHashMap<Integer, Long> shelf(String actor) {
        return shelves.computeIfAbsent(actor, k -> new LinkedHashMap<>());
    }

    public boolean onShelf(String actor, int bookId) {
        return shelf(actor).containsKey(bookId);
    }

    public int shelfCount(int bookId) {
        int n = 0;
        for (Map<Integer, Long> s : shelves.values()) if (s.containsKey(bookId)) n++;
        return n;
    }

    /** Whether the user may read the chapter in full: free, bought, or the user's own book. */
    public boolean canRead(String uid, Chapter c) {
        if (c.price == 0) return true;
        if (uid == null) return false;
        if (String.valueOf(c.book.authorId).equals(uid)) return true;
        return bought.getOrDefault(uid, Set.of()).contains(c.contentId);
    }

    public ReadRecord readRecord(String actor, int bookId) {
        return reads.computeIfAbsent(actor, k -> new HashMap<>()).get(bookId);
    }

    public ReadRecord markRead(String actor, Chapter c, int position) {
        ReadRecord r = reads.computeIfAbsent(actor, k -> new HashMap<>())
                .computeIfAbsent(c.book.bookId, k -> new ReadRecord());
        r.bookId = c.book.bookId;
        r.contentId = c.contentId;
        r.sort = c.sort;
        r.position = position;
        r.time = System.currentTimeMillis();
        r.readChapters.add(c.contentId);
        return r;
    }

    public int wordCount(Book b) {
        int n = 0;
        for (Chapter c : b.chapters) n += words(c);
        return n;
    }

    public int words(Chapter c) {
        int n = 0;
        for (String p : c.paragraphs) n += p.length();
        return n;
    }

    public Chapter lastChapter(Book b) {
        return b.chapters.isEmpty() ? null : b.chapters.get(b.chapters.size() - 1);
    }

    /** Popularity: the seeded value plus what happened here (views, likes, shelves, reads). */
    public int popularity(Book b) {
        int readers = 0;
        for (Map<Integer, ReadRecord> m : reads.values()) if (m.containsKey(b.bookId)) readers++;
        return b.popularValue + b.clicks + 10 * b.likes.size() + 20 * shelfCount(b.bookId) + 5 * readers;
    }

    public List<Book> booksOf(int authorId) {
        return books.values().stream().filter(b -> b.authorId == authorId).collect(Collectors.toList());
    }

    public int fansOf(int userId) {
        int n = 0;
        for (User u : users.values()) if (u.follows.contains(userId)) n++;
        return n;
    }

    public List<Comment> replies(Comment root) {
        return comments.values().stream().filter(c -> c.firstParentId == root.id)
                .sorted(Comparator.comparingLong(c -> c.time)).collect(Collectors.toList());
    }

    public List<Inset> insetsOf(int bookId) {
        return insets.values().stream().filter(i -> i.bookId == bookId)
                .sorted(Comparator.comparingLong((Inset i) -> i.time).reversed()).collect(Collectors.toList());
    }

    public int insetComments(Inset i) {
        int n = 0;
        for (Comment c : comments.values()) if (c.insetId == i.insetId) n++;
        return n;
    }

    public String img(String path) {
        if (path == null || path.isEmpty()) return "";
        return path.startsWith("/") ? origin + path : path;
    }

    public String shareUrl(String type, int id) {
        return origin + "/share/" + type + "/" + id;
    }

    // ---------------------------------------------------------------- shared views

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** How the lists show a time: 刚刚, N分钟前, N小时前, N天前, then the date. */
    static String ago(long millis) {
        long d = System.currentTimeMillis() - millis;
        if (d < 60_000) return "刚刚";
        if (d < 3600_000) return (d / 60_000) + "分钟前";
        if (d < DAY) return (d / 3600_000) + "小时前";
        if (d < 30 * DAY) return (d / DAY) + "天前";
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    public Map<String, Object> userBrief(int userId) {
        User u = users.get(userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", userId);
        m.put("userName", u == null ? "" : u.userName);
        m.put("headimgurl", u == null ? "" : img(u.headimgurl));
        m.put("identity", u == null ? 1 : u.identity);
        m.put("isApprove", u == null ? 0 : u.isApprove);
        m.put("vipRank", u == null ? 0 : u.vipRank);
        return m;
    }

    /**
     * A book as the list screens read it: the union of the fields of GetBookRecommendInfoBean,
     * GetBookRecommendPageBean, GetOrangeGirlRecommendBean, GetCategoryBookListBean, BookInfo and
     * ClassifiedSearchDto.
     */
    public Map<String, Object> bookCard(Book b, String actor) {
        Map<String, Object> m = new LinkedHashMap<>();
        Chapter last = lastChapter(b);
        User author = users.get(b.authorId);
        m.put("bookId", b.bookId);
        m.put("book_id", String.valueOf(b.bookId));
        m.put("bookTitle", b.bookTitle);
        m.put("book_title", b.bookTitle);
        m.put("authorName", author == null ? "" : author.userName);
        m.put("author_name", author == null ? "" : author.userName);
        m.put("userId", b.authorId);
        m.put("bookIntro", b.intro);
        m.put("book_intro", b.intro);
        m.put("coverUrl", img(b.cover));
        m.put("cover_url", img(b.cover));
        m.put("categoryId1", b.categoryId1);
        m.put("categoryId2", b.categoryId2);
        m.put("category_name_1", categoryName(b.categoryId1));
        m.put("category_name_2", categoryName(b.categoryId2));
        m.put("plotlabel", String.join(",", b.tags));
        m.put("popularValue", popularity(b));
        m.put("totalLikeNum", b.likes.size());
        m.put("totalCollectNum", shelfCount(b.bookId));
        m.put("totalRewardNum", b.totalRewardNum);
        m.put("wordCount", wordCount(b));
        m.put("chapterCount", b.chapters.size());
        m.put("writingProcess", b.writingProcess);
        m.put("state", b.writingProcess);
        m.put("kWordPrice", b.kWordPrice);
        m.put("payNChapter", payNChapter(b));
        m.put("isCpbook", b.cpName == null ? 0 : 1);
        m.put("isOnline", 1);
        m.put("score", b.score == null ? "" : b.score);
        m.put("createTime", date(b.createTime));
        if (last != null) {
            m.put("lastChapterId", last.contentId);
            m.put("lastChapterTitle", last.title);
            m.put("lastChapterTime", date(last.time));
            m.put("updateTime", date(last.time));
            m.put("is_update", System.currentTimeMillis() - last.time < 7 * DAY ? 1 : 0);
        }
        m.put("isCollect", actor != null && onShelf(actor, b.bookId));
        return m;
    }

    /** The first paid chapter's number, or 0 when every chapter is free. */
    public int payNChapter(Book b) {
        for (Chapter c : b.chapters) if (c.price > 0) return c.sort;
        return 0;
    }

    /** A comment as BookCommentBean, its ChildrenBean and DynamicCommentBean read it. */
    public Map<String, Object> commentView(Comment c, String actor, int childNum) {
        Map<String, Object> m = new LinkedHashMap<>();
        Comment parent = comments.get(c.parentId);
        User parentUser = parent == null ? null : users.get(parent.userId);
        boolean liked = actor != null && c.likes.contains(actor);
        m.put("id", c.id);
        m.put("commentType", c.commentType);
        m.put("replyCommentType", parent == null ? 0 : parent.commentType);
        m.put("bookId", c.bookId);
        m.put("contentId", c.contentId);
        m.put("dynamicId", c.dynamicId);
        m.put("insetId", c.insetId);
        m.put("paragraph", c.paragraph == null ? "" : c.paragraph);
        m.put("paragraphIndex", c.paragraphIndex);
        m.put("content", c.content);
        m.put("encodeContent", "");
        m.put("parentId", c.parentId);
        m.put("firstParentId", c.firstParentId);
        m.put("firstParentUserId", c.firstParentId == 0 ? 0 : comments.get(c.firstParentId).userId);
        m.put("parentUserId", parent == null ? 0 : parent.userId);
        m.put("parent_user_name", parentUser == null ? "" : parentUser.userName);
        m.put("replyId", c.parentId);
        m.put("isReply", c.parentId == 0 ? 0 : 1);
        m.put("userId", c.userId);
        m.put("userInfo", userBrief(c.userId));
        m.put("isPithy", c.isPithy);
        m.put("state", 1);
        m.put("label", 0);
        m.put("commentVipType", 0);
        m.put("appId", 0);
        m.put("appVersion", "");
        m.put("channelId", "");
        m.put("createtime", String.valueOf(c.time / 1000));
        m.put("edittime", String.valueOf(c.time / 1000));
        m.put("convertCreatetime", ago(c.time));
        m.put("totalLikeNum", c.likes.size());
        m.put("isLike", liked);
        m.put("is_like", liked);
        if (c.parentId == 0) {
            List<Comment> replies = replies(c);
            m.put("totalCommentNum", replies.size());
            List<Map<String, Object>> children = new ArrayList<>();
            for (int i = 0; i < Math.min(childNum, replies.size()); i++) {
                children.add(commentView(replies.get(i), actor, 0));
            }
            m.put("children", children);
            m.put("isMore", replies.size() > childNum);
            m.put("surplusNum", Math.max(0, replies.size() - childNum));
        } else {
            m.put("totalCommentNum", 0);
        }
        return m;
    }

    public Comment addComment(int userId, int commentType, int bookId, int contentId, int paragraphIndex,
                              String paragraph, int dynamicId, int insetId, int parentId, String content, int isPithy) {
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.userId = userId;
        Comment parent = comments.get(parentId);
        if (parentId != 0 && parent == null) throw new BackendServer.Fail("回复的评论不存在");
        if (parent != null) {
            c.commentType = parent.commentType;
            c.bookId = parent.bookId;
            c.contentId = parent.contentId;
            c.paragraphIndex = parent.paragraphIndex;
            c.paragraph = parent.paragraph;
            c.dynamicId = parent.dynamicId;
            c.insetId = parent.insetId;
            c.parentId = parentId;
            c.firstParentId = rootOf(parent).id;
        } else {
            c.commentType = commentType;
            c.bookId = bookId;
            c.contentId = contentId;
            c.paragraphIndex = paragraphIndex;
            c.paragraph = paragraph;
            c.dynamicId = dynamicId;
            c.insetId = insetId;
        }
        c.content = content;
        c.isPithy = isPithy;
        c.time = System.currentTimeMillis();
        comments.put(c.id, c);
        return c;
    }

    /** The page shown behind a share link. */
    public String sharePage(String type, String id) {
        String title;
        String text;
        try {
            int n = Integer.parseInt(id);
            if (type.equals("book") && books.containsKey(n)) {
                title = books.get(n).bookTitle;
                text = books.get(n).intro;
            } else if (type.equals("inset") && insets.containsKey(n)) {
                title = insets.get(n).insetTitle;
                text = insets.get(n).insetIntro;
            } else if (type.equals("dynamic") && dynamics.containsKey(n)) {
                title = "动态";
                text = dynamics.get(n).dynamicText;
            } else if (type.equals("chapter") && chapters.containsKey(n)) {
                title = chapters.get(n).book.bookTitle + " " + chapters.get(n).title;
                text = chapters.get(n).paragraphs.isEmpty() ? "" : chapters.get(n).paragraphs.get(0);
            } else {
                return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
