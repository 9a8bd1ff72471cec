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
        /** Third-party accounts bound to this one (open ids), empty when none. */
        public String wxOpenId;
        public String qqOpenId;
        public String alOpenId;
        /** Reading preference (性别偏好): 0 not chosen, 1 boys' books, 2 girls' books. */
        public int preferenceId;
        /** Liked categories (阅读喜好), level-2 category ids. */
        public List<Integer> readHobby = new ArrayList<>();
        /** Days of VIP left at start; 0 is not a member. */
        public int vipDays;
        /** Creator profiles submitted: key 0 author, 1 illustrator. */
        public Map<Integer, CreatorInfo> creator = new LinkedHashMap<>();

        /** A device's guest account from user/check, not logged in. */
        transient boolean guest;
        transient String guestDevice;
        /** Removed with user/removeUser (注销). */
        transient boolean deleted;
        transient long created;
        transient long vipUntil;
        transient boolean nameSet;
        transient boolean headSet;
        transient PushSettings push = new PushSettings();
        /** When the user last passed the check of a code sent to the own phone (安全验证). */
        transient long safetyVerifiedAt;
        /** A phone whose code this user checked, and when (for binding it without a code). */
        transient String checkedPhone;
        transient long checkedPhoneAt;
        /** The shelf's top background (书架背景), an image URL, or null for the default. */
        transient String shelfBackground;
        /** Last time each message type (1..4) was read. */
        transient long[] readMarks = new long[5];
    }

    /** A creator profile (作者资料 or 画师资料). */
    public static final class CreatorInfo {
        public String realName;
        public int sex;
        public String phone;
        public String email;
        public String qq;
        public String address;
        public String personalDes;
        public long time;
    }

    /** Push switches (推送设置), 1 on and 0 off. */
    public static final class PushSettings {
        public int autoSubscribe = 1;
        public int readPageAlway = 0;
        public int signReminder = 1;
        public int socialNotification = 1;
        public int systemNotification = 1;
        public int turnPushNotification = 1;
        public int workUpdateReminder = 1;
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
        public int id;
        public String fromUser;
        /** The book, illustration or dynamic rewarded (see classType). */
        public int classId;
        /** 0 a book, 1 an illustration, 2 a dynamic. */
        public int classType;
        public int rewardUid;
        public int propId;
        public int num;
        public long time;
        public int daysAgo;
        public List<Integer> likedBy = new ArrayList<>();

        transient Set<String> likes = new HashSet<>();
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
        loadAccounts(dir, now);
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
        m.put("identity", u == null ? 0 : identity(u));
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

    // ================================================================ part 2: accounts, wallet, creator

    /** A login on one device; the token is what the app sends back in its "token" header. */
    public static final class Session {
        public String token;
        public int userId;
        public String deviceId;
        public long time;
    }

    /** An SMS (or voice) code issued for a phone. */
    public static final class SmsCode {
        public String phone;
        public String code;
        public long time;
        public int wrongTries;
    }

    /** The slider puzzle shown to a device before a code is sent. */
    public static final class Puzzle {
        public int x;
        public int y;
        public long time;
        /** When the device solved it; a solved puzzle lets one code be sent. */
        public long passedAt;
    }

    /** An uploaded image, kept in memory and served at /upload/NAME. */
    public static final class Upload {
        public String name;
        public String type;
        public byte[] bytes;
        public String owner;
        public long time;
    }

    /** A system notice (消息 of type 4). */
    public static final class Notice {
        public int id;
        public int userId;
        public String text;
        public long time;
    }

    public static final class Feedback {
        public int id;
        public int userId;
        public String content;
        public String images;
        public String qq;
        public String telephone;
        public String phoneType;
        public long time;
    }

    /** An imported local TXT on someone's shelf. */
    public static final class LocalBook {
        public int id;
        public String actor;
        public String hashKey;
        public String localName;
        public String netName;
        public String address;
        public String fileType;
        public double spend;
        public int isRead;
        public long time;
    }

    public static final class VipPlan {
        public int vipId;
        public String vipName;
        /** Price in yuan. */
        public int price;
        /** 0 one month, 1 three months, 2 twelve months. */
        public int vipType;
        public int months;
        public int sort;
    }

    public static final class RechargePlan {
        public int rechargeId;
        /** Price in yuan. */
        public int rechargeSum;
        public int conversionCoin;
        public int giveCoin;
        public int sort;
    }

    /** A paid recharge or VIP purchase from before the stand-in started (wallet history). */
    public static final class Paid {
        public int userId;
        public int rechargeId;
        public int vipId;
        public int daysAgo;

        transient long time;
    }

    public static final class WalletConfig {
        public List<VipPlan> vipPlans = new ArrayList<>();
        public List<RechargePlan> rechargePlans = new ArrayList<>();
        /** 喵币 per yuan. */
        public int coinsPerYuan = 100;
        /** 喵币 one 橘券 is worth when a gift costs 橘券. */
        public int archCoinValue = 10;
        /** The creator's share of what readers spend on the creator's work. */
        public double authorShare = 0.5;
        /** The smallest cash request, in yuan. */
        public double minCash = 1;
        public List<Paid> history = new ArrayList<>();
    }

    /** A charge order (充值 or 会员); nothing pays it here, so it stays unpaid. */
    public static final class Order {
        public String orderId;
        public int userId;
        public int gainUserId;
        public int orderType;
        public int payType;
        public int rechargeId;
        public int vipId;
        public String amount;
        public int state;
        public long time;
        public String prepayId;
        public String nonce;
    }

    /** Chapters bought in one purchase. */
    public static final class Purchase {
        public String userId;
        public int bookId;
        public int authorId;
        public int chapters;
        public int coins;
        public long time;
    }

    /** A cash request (提现) against a creator's balance: 1 under review, 2 refused, 3 paid out. */
    public static final class Cash {
        public int id;
        public int userId;
        public double rmb;
        /** 0 WeChat, 1 Alipay. */
        public int channel;
        public int state = 1;
        public long time;
    }

    /** A chapter sent for review: a new chapter, or a new version of a published one. */
    public static final class Submission {
        public int contentId;
        public int bookId;
        public int volumeId;
        public String title;
        /** The editor's content as the app sent it (JSON of blocks), or plain text. */
        public String content;
        /** 0 正文, 1 人设. */
        public int contentType;
        public int isFree = 1;
        public int wordsCount;
        /** 1 under review, 2 passed, 3 refused. */
        public int state = 1;
        public String reason;
        public long time;
        public long reviewAt;
    }

    public static final class Draft {
        public int draftId;
        public int bookId;
        public int volumeId;
        public String volumeTitle;
        /** The published chapter this draft edits, or 0. */
        public int contentId;
        public String title;
        public String content;
        public int contentType;
        public int isFree = 1;
        public int wordsCount;
        public long time;
    }

    /** The review of an illustration: 1 under review, 2 passed, 3 refused. */
    public static final class InsetReview {
        public int state;
        public String reason;
        public long reviewAt;
    }

    /** A plot tag (剧情标签) a creator added. */
    public static final class Tag {
        public int tagId;
        public String tagName;
        public int usenum;
        public long time;
    }

    public static final class Release {
        public int versionNumber;
        public String versions;
        public String notes;
        public int isForceUpgrade;
        public String file;
    }

    public static final class AppConfig {
        public Release release;
        public int readPageIndependentAdNum;
        public int readStartShowAdNum;
        public List<String> sensitiveWords = new ArrayList<>();
        /** Seconds a chapter or illustration waits for review. */
        public int reviewSeconds = 10;
        public List<String> shelfBackgrounds = new ArrayList<>();
    }

    public WalletConfig wallet;
    public AppConfig app;
    /** token → login. */
    public final Map<String, Session> sessions = new HashMap<>();
    /** phone → the last code issued for it. */
    public final Map<String, SmsCode> codes = new HashMap<>();
    /** device id → its current puzzle. */
    public final Map<String, Puzzle> puzzles = new HashMap<>();
    /** phone → when a code for it was last checked (a checked phone may be bound or logged in with). */
    public final Map<String, Long> verifiedPhones = new HashMap<>();
    /** device id → its guest account. */
    public final Map<String, Integer> guests = new HashMap<>();
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final List<LocalBook> localBooks = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Purchase> purchases = new ArrayList<>();
    public final List<Cash> cashes = new ArrayList<>();
    /** Works that have no chapter online yet: not in the library, only the creator sees them. */
    public final Map<Integer, Book> unlisted = new LinkedHashMap<>();
    /** contentId → the chapter's latest review. */
    public final Map<Integer, Submission> submissions = new LinkedHashMap<>();
    public final Map<Integer, Draft> drafts = new LinkedHashMap<>();
    /** Illustrations under review (not public yet). */
    public final Map<Integer, Inset> pendingInsets = new LinkedHashMap<>();
    public final Map<Integer, InsetReview> insetReviews = new HashMap<>();
    public final Map<String, Tag> tags = new LinkedHashMap<>();
    /** "kind:id:actor" → when the like was given ("b" book, "c" comment, "d" dynamic, "i" inset, "r" reward). */
    public final Map<String, Long> likeTimes = new HashMap<>();
    /** user → when each followed user was followed. */
    public final Map<String, Long> followTimes = new HashMap<>();
    /** ad position → times reported shown, clicked, ... ("position/type"). */
    public final Map<String, Integer> adRecords = new TreeMap<>();
    final java.util.Random random = new java.util.Random();

    int nextUserId = 20001;
    int nextGuestId = 900001;
    int nextBookId;
    int nextVolumeId;
    int nextContentId;
    int nextDraftId = 1;
    int nextInsetId;
    int nextDynamicId;
    int nextRewardId = 1;
    int nextNoticeId = 1;
    int nextFeedbackId = 1;
    int nextLocalBookId = 1;
    int nextCashId = 1;
    int nextTagId = 1;
    int nextUploadId = 1;
    /** Review delay in milliseconds; tests may set it to 0. */
    public long reviewMillis;

    private void loadAccounts(File dir, long now) throws IOException {
        wallet = read(dir, "wallet.json", WalletConfig.class);
        app = read(dir, "app.json", AppConfig.class);
        reviewMillis = Long.getLong("stubserver.reviewSeconds", (long) app.reviewSeconds) * 1000L;
        for (User u : users.values()) {
            u.created = now - 400 * DAY;
            u.vipUntil = u.vipDays > 0 ? now + u.vipDays * DAY : 0;
            u.nameSet = true;
            u.headSet = u.headimgurl != null && !u.headimgurl.isEmpty();
            // What happened more than three days before the start counts as read.
            java.util.Arrays.fill(u.readMarks, now - 3 * DAY);
            for (Integer f : u.follows) followTimes.put(u.userId + ">" + f, now - 30 * DAY);
        }
        for (Paid p : wallet.history) p.time = now - p.daysAgo * DAY - 3600_000L;
        for (Reward w : this.<List<Reward>>read(dir, "rewards.json", new TypeToken<List<Reward>>() {}.getType())) {
            w.time = now - w.daysAgo * DAY;
            for (Integer u : w.likedBy) w.likes.add(String.valueOf(u));
            rewards.add(w);
        }
        for (Reward w : rewards) nextRewardId = Math.max(nextRewardId, w.id + 1);
        for (Book b : books.values()) {
            nextBookId = Math.max(nextBookId, b.bookId + 1);
            for (Volume v : b.volumes) nextVolumeId = Math.max(nextVolumeId, v.volumeId + 1);
        }
        for (Chapter c : chapters.values()) nextContentId = Math.max(nextContentId, c.contentId + 1);
        for (Inset i : insets.values()) nextInsetId = Math.max(nextInsetId, i.insetId + 1);
        for (Dynamic d : dynamics.values()) nextDynamicId = Math.max(nextDynamicId, d.dynamicId + 1);
        for (Book b : books.values()) for (String t : b.tags) tag(t, b.createTime);
    }

    // ---------------------------------------------------------------- identity

    /** Marks a request from a guest account, and one whose token is not its user's. */
    void vet(BackendServer.Req q) {
        String id = q.str("user_id");
        User u = user(id);
        if (q.token != null && id != null && !id.equals("0")) {
            Session s = sessions.get(q.token);
            if (s == null || !String.valueOf(s.userId).equals(id)) q.tokenRejected = true;
        }
        if (u != null && u.deleted) q.tokenRejected = true;
        if (u != null && u.guest) q.guest = true;
    }

    /** The user a request acts for, or a refusal asking to log in. */
    public User me(BackendServer.Req q) {
        User u = user(q.needUser());
        if (u == null) throw new BackendServer.Fail("用户不存在");
        return u;
    }

    /** The caller's account, a guest's too; a refusal when there is none or its login ended. */
    public User caller(BackendServer.Req q) {
        if (q.tokenRejected) throw new BackendServer.Fail("登录已失效，请重新登录");
        User u = user(q.uid());
        if (u == null || u.deleted) throw new BackendServer.Fail("请先登录");
        return u;
    }

    public User userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (User u : users.values()) if (!u.deleted && phone.equals(u.phone)) return u;
        return null;
    }

    public User userByOpenId(String openId) {
        if (openId == null || openId.isEmpty()) return null;
        for (User u : users.values()) {
            if (!u.deleted && (openId.equals(u.wxOpenId) || openId.equals(u.qqOpenId) || openId.equals(u.alOpenId))) return u;
        }
        return null;
    }

    public Session login(User u, String deviceId) {
        Session s = new Session();
        s.token = token();
        s.userId = u.userId;
        s.deviceId = deviceId == null ? "" : deviceId;
        s.time = System.currentTimeMillis();
        sessions.put(s.token, s);
        return s;
    }

    /** Ends every login of the device (the app checks in without a user after logging out). */
    public void logoutDevice(String deviceId) {
        if (deviceId == null) return;
        sessions.values().removeIf(s -> s.deviceId.equals(deviceId));
    }

    String token() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) b.append(Integer.toHexString(random.nextInt(16)));
        return b.toString();
    }

    public User newUser(String name, String phone) {
        User u = new User();
        u.userId = nextUserId++;
        u.userName = name;
        u.phone = phone == null ? "" : phone;
        u.headimgurl = "";
        u.personalDes = "";
        u.identity = 1;
        u.created = System.currentTimeMillis();
        users.put(u.userId, u);
        return u;
    }

    public boolean isVip(User u) {
        return u != null && u.vipUntil > System.currentTimeMillis();
    }

    /** As the app reads it: 1 author, 2 illustrator, 3 both, else (and the official account) 0. */
    public int identity(User u) {
        if (u.identity == 0) return 0;
        return (isAuthor(u) ? 1 : 0) + (isIllustrator(u) ? 2 : 0);
    }

    public boolean isAuthor(User u) {
        return u.identity == 2 || u.creator.containsKey(0) || !booksOf(u.userId).isEmpty() || unlisted.values().stream().anyMatch(b -> b.authorId == u.userId);
    }

    public boolean isIllustrator(User u) {
        return u.identity == 3 || u.creator.containsKey(1) || insets.values().stream().anyMatch(i -> i.userId == u.userId);
    }

    /** Whom u follows and whether they follow back: "0" not following, "1" following, "2" each other. */
    public String followType(User u, int other) {
        if (u == null || !u.follows.contains(other)) return "0";
        User o = users.get(other);
        return o != null && o.follows.contains(u.userId) ? "2" : "1";
    }

    public int followCount(User u) {
        int n = 0;
        for (Integer f : u.follows) if (users.containsKey(f) && !users.get(f).deleted) n++;
        return n;
    }

    static String nz(String v) {
        return v == null ? "" : v;
    }

    static String mask(String phone) {
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Moves what another actor kept (a device before it had an account, or a guest account) into
     * the user's: shelf entries, reading records and imported local books it does not have yet.
     */
    public void mergeInto(String from, User u) {
        String to = String.valueOf(u.userId);
        if (from.equals(to)) return;
        LinkedHashMap<Integer, Long> src = shelves.remove(from);
        if (src != null) for (Map.Entry<Integer, Long> e : src.entrySet()) shelf(to).putIfAbsent(e.getKey(), e.getValue());
        Map<Integer, ReadRecord> r = reads.remove(from);
        if (r != null) {
            Map<Integer, ReadRecord> dst = reads.computeIfAbsent(to, k -> new HashMap<>());
            for (Map.Entry<Integer, ReadRecord> e : r.entrySet()) {
                ReadRecord mine = dst.get(e.getKey());
                if (mine == null || mine.time < e.getValue().time) dst.put(e.getKey(), e.getValue());
            }
        }
        Set<String> have = new HashSet<>();
        for (LocalBook b : localBooks) if (b.actor.equals(to)) have.add(b.hashKey);
        for (LocalBook b : localBooks) {
            if (b.actor.equals(from) && !have.contains(b.hashKey)) {
                b.actor = to;
                have.add(b.hashKey);
            }
        }
        localBooks.removeIf(b -> b.actor.equals(from));
    }

    // ---------------------------------------------------------------- uploads

    public String saveUpload(BackendServer.Part p, String owner) {
        if (p.bytes.length == 0) throw new BackendServer.Fail("上传的文件是空的");
        String type = p.type == null ? "application/octet-stream" : p.type;
        if (!type.startsWith("image/")) {
            String n = p.filename == null ? "" : p.filename.toLowerCase();
            if (n.endsWith(".png")) type = "image/png";
            else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) type = "image/jpeg";
            else if (n.endsWith(".gif")) type = "image/gif";
            else if (n.endsWith(".webp")) type = "image/webp";
            else throw new BackendServer.Fail("只能上传图片");
        }
        if (p.bytes.length > 10 * 1024 * 1024) throw new BackendServer.Fail("图片不能超过10M");
        String ext = type.substring(6).replace("jpeg", "jpg");
        Upload up = new Upload();
        up.name = "u" + (nextUploadId++) + "-" + Long.toHexString(System.currentTimeMillis()) + "." + ext;
        up.type = type;
        up.bytes = p.bytes;
        up.owner = owner;
        up.time = System.currentTimeMillis();
        uploads.put(up.name, up);
        return origin + "/upload/" + up.name;
    }

    /** Whether url names an image this server serves (an upload or a generated picture). */
    public boolean isOurImage(String url) {
        if (url == null) return false;
        String path = url.startsWith(origin) ? url.substring(origin.length()) : url;
        if (path.startsWith("/upload/")) return uploads.containsKey(path.substring(8));
        return path.startsWith("/img/");
    }

    /** A stored image path: our own URLs are kept as paths so they follow the origin. */
    public String imagePath(String url) {
        if (url == null) return "";
        url = url.trim();
        return url.startsWith(origin) ? url.substring(origin.length()) : url;
    }

    // ---------------------------------------------------------------- texts

    /** The first banned word in text, or null. */
    public String sensitive(String text) {
        if (text == null) return null;
        for (String w : app.sensitiveWords) if (text.contains(w)) return w;
        return null;
    }

    public void notice(int userId, String text) {
        Notice n = new Notice();
        n.id = nextNoticeId++;
        n.userId = userId;
        n.text = text;
        n.time = System.currentTimeMillis();
        notices.add(n);
    }

    public Tag tag(String name, long time) {
        Tag t = tags.get(name);
        if (t == null) {
            t = new Tag();
            t.tagId = nextTagId++;
            t.tagName = name;
            t.time = time;
            tags.put(name, t);
        }
        return t;
    }

    // ---------------------------------------------------------------- books of creators

    /** A book by id whether it is in the library or still unlisted. */
    public Book anyBook(String id) {
        try {
            int n = (int) Double.parseDouble(id == null ? "" : id.trim());
            Book b = books.containsKey(n) ? books.get(n) : unlisted.get(n);
            if (b == null) throw new BackendServer.Fail("作品不存在");
            return b;
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("作品不存在");
        }
    }

    /** Rebuilds a book's chapter order after chapters or volumes changed. */
    public void reindex(Book b) {
        b.chapters.clear();
        int sort = 0;
        int volumeOrder = 0;
        for (Volume v : b.volumes) {
            volumeOrder++;
            for (Chapter c : v.chapters) {
                c.book = b;
                c.volume = v;
                c.volumeOrder = volumeOrder;
                c.sort = ++sort;
                b.chapters.add(c);
                chapters.put(c.contentId, c);
            }
        }
    }

    public Volume volume(Book b, int volumeId) {
        for (Volume v : b.volumes) if (v.volumeId == volumeId) return v;
        return null;
    }

    /** Runs the reviews whose time has come (called before each request). */
    void tick() {
        long now = System.currentTimeMillis();
        for (Submission s : new ArrayList<>(submissions.values())) {
            if (s.state == 1 && s.reviewAt <= now) CreatorHandlers.review(this, s);
        }
        for (Map.Entry<Integer, InsetReview> e : new ArrayList<>(insetReviews.entrySet())) {
            if (e.getValue().state == 1 && e.getValue().reviewAt <= now) ArtistHandlers.review(this, e.getKey(), e.getValue());
        }
    }

    // ---------------------------------------------------------------- wallet

    /** What a gift is worth in 喵币. */
    public int propValue(Prop p) {
        return p.costCoin + p.costArch * wallet.archCoinValue;
    }

    public Prop prop(int id) {
        for (Prop p : props) if (p.propId == id) return p;
        return null;
    }

    /** The yuan one 喵币 of reader spending earns the creator. */
    double coinToIncome(int coins) {
        return coins * wallet.authorShare / wallet.coinsPerYuan;
    }

    /** A creator's income entries: [time, yuan], from gifts received and chapters sold. */
    public List<double[]> income(int userId) {
        List<double[]> out = new ArrayList<>();
        for (Reward w : rewards) {
            if (w.rewardUid != userId) continue;
            Prop p = prop(w.propId);
            if (p != null) out.add(new double[] {w.time, coinToIncome(propValue(p) * w.num)});
        }
        for (Purchase p : purchases) {
            if (p.authorId == userId) out.add(new double[] {p.time, coinToIncome(p.coins)});
        }
        out.sort(Comparator.comparingDouble(a -> -a[0]));
        return out;
    }

    /** Income less cash requested (a refused request gives its money back), in yuan. */
    public double balance(int userId) {
        double n = 0;
        for (double[] e : income(userId)) n += e[1];
        for (Cash c : cashes) if (c.userId == userId && c.state != 2) n -= c.rmb;
        return Math.max(0, Math.floor(n * 100 + 1e-6) / 100);
    }

    /** Records a chapter purchase (wallet records, the author's income). */
    public void bought(String uid, Book b, int chapters, int coins) {
        Purchase p = new Purchase();
        p.userId = uid;
        p.bookId = b.bookId;
        p.authorId = b.authorId;
        p.chapters = chapters;
        p.coins = coins;
        p.time = System.currentTimeMillis();
        purchases.add(p);
    }

    /** Who a gift goes to: the book's author, the illustration's or the dynamic's poster. */
    public int rewardOwner(int classType, int classId, int given) {
        if (classType == 0) {
            Book b = books.get(classId);
            if (b == null) throw new BackendServer.Fail("书籍不存在");
            return b.authorId;
        }
        if (classType == 1) {
            Inset i = insets.get(classId);
            if (i == null) throw new BackendServer.Fail("插画不存在");
            return i.userId;
        }
        if (classType == 2) {
            Dynamic d = dynamics.get(classId);
            if (d == null) throw new BackendServer.Fail("动态不存在");
            return d.userId;
        }
        if (users.containsKey(given)) return given;
        throw new BackendServer.Fail("打赏对象不存在");
    }

    static String money(double yuan) {
        return String.format(java.util.Locale.ROOT, "%.2f", yuan);
    }
}
