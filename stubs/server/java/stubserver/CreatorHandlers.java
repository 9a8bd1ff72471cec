// Stands in for the app backend's creator service: works (bookwriter/*: create, edit, volumes,
// chapters, drafts, review, tags, work lists) and the creator profiles (userInfo/getAuthorInfo,
// saveAuthorInfo, updateAuthorInfo) of UserHttpService.
package stubserver;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Kind;
import stubserver.BackendServer.Req;
import stubserver.Store.Book;
import stubserver.Store.Category;
import stubserver.Store.Chapter;
import stubserver.Store.CreatorInfo;
import stubserver.Store.Draft;
import stubserver.Store.Submission;
import stubserver.Store.Tag;
import stubserver.Store.User;
import stubserver.Store.Volume;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * A work starts unlisted (not in the library) and joins it when its first chapter passes review.
 * Chapters are sent for review (state 1) and reviewed reviewMillis later (Store.tick): a chapter
 * that repeats the text of a published one is refused (3), else it passes (2) and goes online,
 * "第N章 title" for 正文. Until the first chapter has passed, no further chapter may be sent.
 * Chapter content is what the app's editor sends: JSON {"list":[{"blockType":..,"text":..,
 * "image":{"path":..}}]}, or plain text; the reader shows the text blocks as paragraphs.
 */
final class CreatorHandlers {

    static final int MIN_WORDS = 500;
    static final int MAX_TAGS = 3;
    static final int MAX_IMAGES = 8;
    static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    private CreatorHandlers() {
    }

    static void register(BackendServer r, Store s) {
        Kind H = Kind.HTTP;

        // ---- works
        r.route("bookwriter/addBookInfo", H, q -> {
            User u = s.me(q);
            Book b = new Book();
            b.bookId = s.nextBookId++;
            b.authorId = u.userId;
            b.createTime = System.currentTimeMillis();
            b.kWordPrice = 5;
            b.score = "";
            b.writingProcess = q.num(1, "bookState") == 2 ? 1 : 0;
            edit(s, b, q, true);
            s.unlisted.put(b.bookId, b);
            if (u.identity == 1) u.identity = 2;
            return head(s, b);
        });
        r.route("bookwriter/updateBookInfo", H, q -> {
            Book b = own(s, q);
            edit(s, b, q, false);
            Integer state = q.optNum("bookState");
            if (state != null && state != 0) {
                if (state != 1 && state != 2) throw new Fail("连载状态有误");
                b.writingProcess = state == 2 ? 1 : 0;
            }
            return head(s, b);
        });
        r.route("bookwriter/findBookInfo", H, q -> head(s, own(s, q)));
        r.route("bookwriter/getChapterRefusalReason", H, q -> {
            Book b = own(s, q);
            Map<String, Object> m = new LinkedHashMap<>();
            List<Submission> subs = subs(s, b);
            boolean online = !b.chapters.isEmpty();
            m.put("isAdd", online || subs.isEmpty() ? 1 : 0);
            m.put("state", online ? 2 : subs.isEmpty() ? 0 : subs.get(subs.size() - 1).state);
            String reason = null;
            for (Submission x : subs) if (x.state == 3) reason = x.reason;
            m.put("refusalReason", reason == null ? "" : reason);
            return m;
        });
        r.route("bookwriter/getBookProductionList", H, q -> {
            User viewer = s.user(q.uid());
            String other = q.str("other_user_id");
            User u = other != null ? s.user(other) : viewer;
            if (u == null || u.deleted) throw new Fail(other == null ? "请先登录" : "用户不存在");
            boolean manage = q.num(0, "type") == 1;
            if (manage && (viewer == null || viewer.userId != u.userId)) throw new Fail("只能管理自己的作品");
            List<Book> list = new ArrayList<>(s.booksOf(u.userId));
            if (manage) for (Book b : s.unlisted.values()) if (b.authorId == u.userId) list.add(b);
            list.sort(Comparator.comparingLong((Book b) -> b.createTime).reversed());
            return LibraryHandlers.page(list, q.page(), q.pageSize(10), false, b -> {
                Map<String, Object> m = s.bookCard(b, q.actor());
                m.put("state", workState(s, b));
                m.put("category_id_2_info", LibraryHandlers.categoryInfo(s, b.categoryId2));
                return m;
            });
        });
        r.route("bookwriter/saveTags", H, q -> {
            s.me(q);
            String name = q.str("tagName");
            if (name == null || name.trim().isEmpty()) throw new Fail("请输入标签");
            name = name.trim();
            if (name.length() > 6) throw new Fail("标签最多6个字");
            if (!name.matches("[\\p{IsHan}A-Za-z0-9]+")) throw new Fail("标签只能包含中文、字母和数字");
            if (s.sensitive(name) != null) throw new Fail("标签包含不允许使用的词");
            Tag t = s.tag(name, System.currentTimeMillis());
            t.usenum++;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tagId", t.tagId);
            m.put("tagName", t.tagName);
            m.put("usenum", t.usenum);
            m.put("delFlag", 0);
            m.put("createTime", Store.date(t.time));
            return m;
        });

        // ---- volumes
        r.route("bookwriter/selectBookVolume", H, q -> {
            Book b = own(s, q);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Volume v : LibraryHandlers.reversed(b.volumes)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("volumeId", v.volumeId);
                m.put("volumeTitle", v.title);
                // 1 when the volume holds a chapter (published or under review), 0 while empty.
                m.put("isNullChapter", used(s, b, v) ? 1 : 0);
                out.add(m);
            }
            return out;
        });
        r.route("bookwriter/addBookVolume", H, q -> {
            Book b = own(s, q);
            if (!b.volumes.isEmpty() && !used(s, b, b.volumes.get(b.volumes.size() - 1))) {
                throw new Fail("最新分卷没有添加章节，不能新增哦~");
            }
            Volume v = new Volume();
            v.volumeId = s.nextVolumeId++;
            v.title = "第" + cn(b.volumes.size() + 1) + "卷";
            b.volumes.add(v);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("volumeId", v.volumeId);
            m.put("volumeTitle", v.title);
            m.put("isNullChapter", 0);
            return m;
        });
        r.route("bookwriter/delBookVolume", H, q -> {
            User u = s.me(q);
            int id = q.num(0, "volumeId");
            for (Book b : all(s)) {
                Volume v = s.volume(b, id);
                if (v == null) continue;
                if (b.authorId != u.userId) throw new Fail("只能管理自己的作品");
                if (used(s, b, v)) throw new Fail("当前分卷存在章节，不能删除哦~");
                b.volumes.remove(v);
                for (Draft d : s.drafts.values()) if (d.volumeId == id) d.volumeId = 0;
                return "删除成功";
            }
            throw new Fail("分卷不存在");
        });

        // ---- chapters: lists, content, sending, deleting
        r.route("bookwriter/getBookVolumeAndChapter", H, q -> {
            Book b = own(s, q);
            boolean desc = q.num(1, "orderBy") == 2;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Volume v : b.volumes) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Chapter c : v.chapters) rows.add(checkRow(s, b, v, c.contentId));
                for (Submission x : s.submissions.values()) {
                    if (x.bookId == b.bookId && x.volumeId == v.volumeId && !s.chapters.containsKey(x.contentId)) {
                        rows.add(checkRow(s, b, v, x.contentId));
                    }
                }
                if (desc) rows = LibraryHandlers.reversed(rows);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("volumeId", v.volumeId);
                m.put("volumeTitle", v.title);
                m.put("chapterCheckList", rows);
                m.put("chapterDraftList", new ArrayList<>());
                out.add(m);
            }
            return out;
        });
        r.route("bookwriter/selectDraftChapterVolum", H, q -> {
            Book b = own(s, q);
            boolean desc = q.num(1, "orderBy") == 2;
            List<Map<String, Object>> out = new ArrayList<>();
            List<Integer> groups = new ArrayList<>();
            groups.add(0);
            for (Volume v : b.volumes) groups.add(v.volumeId);
            int total = 0;
            for (int vid : groups) {
                List<Draft> list = s.drafts.values().stream().filter(d -> d.bookId == b.bookId && d.volumeId == vid)
                        .sorted(Comparator.comparingLong((Draft d) -> d.time)).collect(Collectors.toList());
                if (list.isEmpty()) continue;
                if (desc) list = LibraryHandlers.reversed(list);
                Volume v = s.volume(b, vid);
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Draft d : list) rows.add(draftRow(d, v));
                total += rows.size();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("volumeId", vid);
                m.put("volumeTitle", v == null ? "" : v.title);
                m.put("chapterCheckList", new ArrayList<>());
                m.put("chapterDraftList", rows);
                out.add(m);
            }
            return new BackendServer.Paged(out, total, 1, Math.max(1, total));
        });
        r.route("bookwriter/getChapterInfo", H, q -> {
            Book b = own(s, q);
            int id = q.num(0, "contentId");
            Chapter c = s.chapters.get(id);
            Submission x = s.submissions.get(id);
            if ((c == null || c.book != b) && (x == null || x.bookId != b.bookId)) throw new Fail("章节不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bookId", b.bookId);
            m.put("contentId", id);
            if (x != null) {
                Volume v = s.volume(b, x.volumeId);
                m.put("title", x.title);
                m.put("content", x.content);
                m.put("contentType", x.contentType);
                m.put("isFree", x.isFree);
                m.put("wordsCount", x.wordsCount);
                m.put("volumeId", x.volumeId);
                m.put("volumeTitle", v == null ? "" : v.title);
                m.put("state", x.state);
            } else {
                m.put("title", c.title);
                m.put("content", editorJson(c.paragraphs));
                m.put("contentType", 0);
                m.put("isFree", c.price == 0 ? 1 : 0);
                m.put("wordsCount", s.words(c));
                m.put("volumeId", c.volume.volumeId);
                m.put("volumeTitle", c.volume.title);
                m.put("state", 2);
            }
            m.put("sort", c != null && c.book == b ? c.sort : 0);
            return m;
        });
        r.route("bookwriter/addChapterInfo", H, q -> {
            Book b = own(s, q);
            if (q.num(1, "type") == 0) return saveDraft(s, b, q, null);
            return send(s, b, q);
        });
        r.route("bookwriter/deleteChapterInfo", H, q -> {
            Book b = own(s, q);
            int id = q.num(0, "contentId");
            Chapter c = s.chapters.get(id);
            Submission x = s.submissions.get(id);
            if ((c == null || c.book != b) && (x == null || x.bookId != b.bookId)) throw new Fail("章节不存在");
            s.submissions.remove(id);
            if (c != null && c.book == b) {
                c.volume.chapters.remove(c);
                s.chapters.remove(id);
                s.reindex(b);
                if (b.chapters.isEmpty() && s.books.remove(b.bookId) != null) s.unlisted.put(b.bookId, b);
            }
            return "删除成功";
        });

        // ---- drafts
        r.route("bookwriter/selectChapterDraft", H, q -> {
            Book b = own(s, q);
            Draft d = draft(s, b, q);
            Volume v = s.volume(b, d.volumeId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bookId", b.bookId);
            m.put("contentId", d.contentId);
            m.put("title", d.title);
            m.put("content", d.content);
            m.put("contentType", d.contentType);
            m.put("isFree", d.isFree);
            m.put("wordsCount", d.wordsCount);
            m.put("volumeId", d.volumeId);
            m.put("volumeTitle", v == null ? Store.nz(d.volumeTitle) : v.title);
            m.put("state", 0);
            Chapter c = s.chapters.get(d.contentId);
            m.put("sort", c != null && c.book == b ? c.sort : 0);
            return m;
        });
        r.route("bookwriter/updateChapterDraft", H, q -> {
            Book b = own(s, q);
            Draft d = draft(s, b, q);
            saveDraft(s, b, q, d);
            return "保存成功";
        });
        r.route("bookwriter/deleteChapterDraft", H, q -> {
            Book b = own(s, q);
            Draft d = draft(s, b, q);
            s.drafts.remove(d.draftId);
            return "删除成功";
        });

        // ---- creator profiles (0 author, 1 illustrator)
        r.route("userInfo/getAuthorInfo", H, q -> {
            User u = s.me(q);
            CreatorInfo c = u.creator.get(q.num(0, "type"));
            if (c == null) throw new Fail("尚未提交资料");
            return creatorView(c);
        });
        r.route("userInfo/saveAuthorInfo", H, q -> {
            User u = s.me(q);
            int type = q.num(0, "type");
            if (type != 0 && type != 1) throw new Fail("资料类型有误");
            if (u.creator.containsKey(type)) throw new Fail("资料已提交，请勿重复提交");
            CreatorInfo c = new CreatorInfo();
            fill(s, c, q);
            u.creator.put(type, c);
            if (u.identity == 1 || (u.identity == 3 && type == 0)) u.identity = type == 0 ? 2 : 3;
            s.notice(u.userId, (type == 0 ? "作者" : "画师") + "资料已提交，欢迎加入轻小说" + (type == 0 ? "作者" : "画师") + "！");
            return creatorView(c);
        });
        r.route("userInfo/updateAuthorInfo", H, q -> {
            User u = s.me(q);
            CreatorInfo c = u.creator.get(q.num(0, "type"));
            if (c == null) throw new Fail("尚未提交资料");
            fill(s, c, q);
            return creatorView(c);
        });
    }

    // ------------------------------------------------------------------ works

    static List<Book> all(Store s) {
        List<Book> out = new ArrayList<>(s.books.values());
        out.addAll(s.unlisted.values());
        return out;
    }

    /** The request's book, which must be the caller's own. */
    static Book own(Store s, Req q) {
        User u = s.me(q);
        Book b = s.anyBook(q.str("bookId"));
        if (b.authorId != u.userId) throw new Fail("只能管理自己的作品");
        return b;
    }

    private static void edit(Store s, Book b, Req q, boolean create) {
        String title = q.str("bookTitle");
        if (create || title != null) {
            if (title == null || title.trim().isEmpty()) throw new Fail("请输入作品名");
            title = title.trim();
            if (title.length() > 20) throw new Fail("作品名不能超过20个字");
            if (s.sensitive(title) != null) throw new Fail("作品名包含不允许使用的词");
            for (Book o : all(s)) if (o != b && o.bookTitle.equals(title)) throw new Fail("作品名已存在，换一个吧");
            b.bookTitle = title;
        }
        String intro = q.str("bookIntro");
        if (intro != null) {
            if (intro.trim().length() > 500) throw new Fail("作品简介不能超过500字");
            if (s.sensitive(intro) != null) throw new Fail("作品简介包含不允许使用的词");
            b.intro = intro.trim();
        } else if (create) {
            b.intro = "";
        }
        Integer cat = q.optNum("categoryId2");
        if (create || (cat != null && cat != 0)) {
            Category c = cat == null ? null : s.category(cat);
            if (c == null || c.level != 2) throw new Fail("请选择分类");
            b.categoryId2 = c.categoryId;
            b.categoryId1 = c.parentId;
            b.preference = c.parentId == 1 ? 1 : c.parentId == 2 ? 2 : 0;
        }
        String tags = q.str("plotlabel");
        if (create || tags != null) {
            List<String> list = new ArrayList<>();
            for (String t : tags == null ? new String[0] : tags.split("[,，]")) {
                if (!t.trim().isEmpty() && !list.contains(t.trim())) list.add(t.trim());
            }
            if (list.isEmpty()) throw new Fail("请选择标签");
            if (list.size() > MAX_TAGS) throw new Fail("最多选择" + MAX_TAGS + "个标签");
            for (String t : list) s.tag(t, System.currentTimeMillis());
            b.tags = list;
        }
        String cover = q.str("coverUrl");
        if (cover != null) {
            if (!s.isOurImage(cover)) throw new Fail("封面请先上传");
            b.cover = s.imagePath(cover);
        } else if (create) {
            b.cover = "/img/cover-" + b.bookId + ".png";
        }
    }

    /** The work's review state for its creator: 0 nothing sent, 1 under review, 2 online, 3 refused. */
    static int workState(Store s, Book b) {
        if (!b.chapters.isEmpty()) return 2;
        List<Submission> subs = subs(s, b);
        if (subs.isEmpty()) return 0;
        return subs.stream().anyMatch(x -> x.state == 1) ? 1 : 3;
    }

    static List<Submission> subs(Store s, Book b) {
        return s.submissions.values().stream().filter(x -> x.bookId == b.bookId)
                .sorted(Comparator.comparingLong(x -> x.time)).collect(Collectors.toList());
    }

    /** A work as UserChapterHeadBean reads it; state 1 serializing, 2 finished. */
    static Map<String, Object> head(Store s, Book b) {
        User a = s.users.get(b.authorId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bookId", b.bookId);
        m.put("bookIdStr", String.valueOf(b.bookId));
        m.put("bookTitle", b.bookTitle);
        m.put("bookIntro", b.intro);
        m.put("coverUrl", s.img(b.cover));
        m.put("categoryId1", b.categoryId1);
        m.put("categoryId2", b.categoryId2);
        m.put("category_name_2", s.categoryName(b.categoryId2));
        m.put("site", b.categoryId1);
        m.put("plotlabel", String.join(",", b.tags));
        m.put("userId", b.authorId);
        m.put("authorName", a == null ? "" : a.userName);
        m.put("isContract", b.cpName != null ? 1 : 0);
        m.put("wordCount", s.wordCount(b));
        m.put("chapterCount", b.chapters.size());
        m.put("state", b.writingProcess == 1 ? 2 : 1);
        m.put("auditState", workState(s, b));
        return m;
    }

    private static boolean used(Store s, Book b, Volume v) {
        if (!v.chapters.isEmpty()) return true;
        for (Submission x : s.submissions.values()) if (x.bookId == b.bookId && x.volumeId == v.volumeId) return true;
        return false;
    }

    static String cn(int n) {
        String[] d = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        if (n < 10) return d[n];
        if (n < 20) return "十" + (n % 10 == 0 ? "" : d[n % 10]);
        if (n < 100) return d[n / 10] + "十" + (n % 10 == 0 ? "" : d[n % 10]);
        return String.valueOf(n);
    }

    private static Map<String, Object> checkRow(Store s, Book b, Volume v, int contentId) {
        Chapter c = s.chapters.get(contentId);
        Submission x = s.submissions.get(contentId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", contentId);
        m.put("contentId", contentId);
        m.put("title", x != null && x.state != 2 && c == null ? x.title : c != null ? c.title : x.title);
        m.put("contentType", x != null ? x.contentType : 0);
        m.put("wordsCount", x != null && c == null ? x.wordsCount : s.words(c));
        m.put("isFree", x != null && c == null ? x.isFree : c.price == 0 ? 1 : 0);
        m.put("edittime", Store.date(x != null ? x.time : c.time));
        m.put("volumeId", v.volumeId);
        m.put("volumeTitle", v.title);
        m.put("state", x != null ? x.state : 2);
        return m;
    }

    private static Map<String, Object> draftRow(Draft d, Volume v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.draftId);
        m.put("contentId", d.contentId == 0 ? null : d.contentId);
        m.put("title", d.title);
        m.put("contentType", d.contentType);
        m.put("wordsCount", d.wordsCount);
        m.put("isFree", d.isFree);
        m.put("edittime", Store.date(d.time));
        m.put("volumeId", d.volumeId);
        m.put("volumeTitle", v == null ? Store.nz(d.volumeTitle) : v.title);
        return m;
    }

    private static Draft draft(Store s, Book b, Req q) {
        Draft d = s.drafts.get(q.num(0, "draftId"));
        if (d == null || d.bookId != b.bookId) throw new Fail("草稿不存在");
        return d;
    }

    // ------------------------------------------------------------------ content

    /** The text and images of editor content (or plain text). */
    static final class Content {
        final List<String> paragraphs = new ArrayList<>();
        final List<String> images = new ArrayList<>();
        int words;
    }

    static Content parse(String content) {
        Content c = new Content();
        if (content == null) return c;
        String t = content.trim();
        List<String> texts = new ArrayList<>();
        JsonElement e = null;
        if (t.startsWith("{") || t.startsWith("[")) {
            try {
                e = JsonParser.parseString(t);
            } catch (RuntimeException ignored) {
                e = null;
            }
        }
        JsonArray blocks = null;
        if (e != null && e.isJsonObject() && e.getAsJsonObject().has("list") && e.getAsJsonObject().get("list").isJsonArray()) {
            blocks = e.getAsJsonObject().getAsJsonArray("list");
        } else if (e != null && e.isJsonArray()) {
            blocks = e.getAsJsonArray();
        }
        if (blocks != null) {
            for (JsonElement be : blocks) {
                if (!be.isJsonObject()) continue;
                JsonObject b = be.getAsJsonObject();
                JsonElement img = b.get("image");
                if (img != null && img.isJsonObject() && img.getAsJsonObject().has("path")) {
                    String path = img.getAsJsonObject().get("path").getAsString();
                    if (!path.isEmpty()) c.images.add(path);
                }
                JsonElement text = b.get("text");
                if (text != null && text.isJsonPrimitive()) texts.add(text.getAsString());
            }
        } else {
            texts.add(t);
        }
        for (String text : texts) {
            for (String p : text.replace("[image]", "").split("\\n")) {
                String line = p.trim();
                if (line.isEmpty()) continue;
                c.paragraphs.add(line);
                c.words += line.replaceAll("\\s", "").length();
            }
        }
        return c;
    }

    /** Paragraphs as the editor's content JSON. */
    static String editorJson(List<String> paragraphs) {
        JsonArray list = new JsonArray();
        for (String p : paragraphs) {
            JsonObject b = new JsonObject();
            b.addProperty("blockType", "block_normal_text");
            b.addProperty("text", p);
            b.add("inlineStyleEntities", new JsonArray());
            list.add(b);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o.toString();
    }

    private static Content checkContent(Store s, String content) {
        Content c = parse(content);
        if (c.images.size() > MAX_IMAGES) throw new Fail("每章最多插入" + MAX_IMAGES + "张图片");
        for (String img : c.images) {
            if (img.startsWith("http") && !s.isOurImage(img)) throw new Fail("章节图片请先上传");
        }
        return c;
    }

    private static Object saveDraft(Store s, Book b, Req q, Draft d) {
        boolean fresh = d == null;
        String content = q.str("content");
        Content c = checkContent(s, content);
        String title = Store.nz(q.str("title")).trim();
        if (title.length() > 20) throw new Fail("章节名不能超过20个字");
        if (title.isEmpty() && c.paragraphs.isEmpty() && c.images.isEmpty()) throw new Fail("草稿是空的");
        if (fresh) {
            d = new Draft();
            d.draftId = s.nextDraftId++;
            d.bookId = b.bookId;
            int edits = q.num(0, "uploadStatus") == 1 ? q.num(0, "contentId") : 0;
            if (edits != 0) {
                Chapter ch = s.chapters.get(edits);
                if (ch == null || ch.book != b) throw new Fail("章节不存在");
                d.contentId = edits;
            }
            s.drafts.put(d.draftId, d);
        }
        int vid = q.num(0, "volumeId");
        d.volumeId = vid > 0 && s.volume(b, vid) != null ? vid : 0;
        d.volumeTitle = q.str("volumeTitle");
        d.title = title;
        d.content = content == null ? "" : content;
        d.contentType = q.num(0, "contentType") == 1 ? 1 : 0;
        d.isFree = "0".equals(q.str("isFree")) ? 0 : 1;
        d.wordsCount = c.words;
        d.time = System.currentTimeMillis();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("draftId", d.draftId);
        m.put("wordsCount", d.wordsCount);
        m.put("message", "保存草稿成功");
        return m;
    }

    /** Sends a chapter for review: new (uploadStatus 0), a published one edited (1), or a draft (2). */
    private static Object send(Store s, Book b, Req q) {
        int mode = q.num(0, "uploadStatus");
        Chapter editing = null;
        Draft fromDraft = null;
        if (mode == 1) {
            editing = s.chapters.get(q.num(0, "contentId"));
            Submission x = s.submissions.get(q.num(0, "contentId"));
            if ((editing == null || editing.book != b) && (x == null || x.bookId != b.bookId)) throw new Fail("章节不存在");
            if (editing != null && editing.book != b) editing = null;
        } else if (mode == 2) {
            fromDraft = draft(s, b, q);
            if (fromDraft.contentId != 0) {
                editing = s.chapters.get(fromDraft.contentId);
                mode = 1;
            }
        }
        String title = Store.nz(q.str("title")).trim();
        if (title.isEmpty()) throw new Fail("请输入章节名");
        if (title.length() > 20) throw new Fail("章节名不能超过20个字");
        String content = q.str("content");
        Content c = checkContent(s, content);
        int type = q.num(0, "contentType") == 1 ? 1 : 0;
        if (c.paragraphs.isEmpty()) throw new Fail("请输入章节内容");
        if (type == 0 && c.words < MIN_WORDS) throw new Fail("正文请至少输入" + MIN_WORDS + "字");
        String word = s.sensitive(title + "\n" + String.join("\n", c.paragraphs));
        if (word != null) throw new Fail(Fail.SENSITIVE, "内容包含敏感词「" + word + "」，请修改后再发布");
        Volume v = s.volume(b, q.num(0, "volumeId"));
        if (v == null && editing != null) v = editing.volume;
        if (v == null) throw new Fail("请选择分卷");
        int contentId;
        if (mode == 1) {
            contentId = editing != null ? editing.contentId : q.num(0, "contentId");
        } else {
            if (b.chapters.isEmpty() && !subs(s, b).isEmpty()) throw new Fail("第一章审核通过才可以发布下一章哦(・。・)");
            if (b.writingProcess == 1) throw new Fail("作品已完结，不能再发布新章节");
            contentId = s.nextContentId++;
        }
        Submission x = new Submission();
        x.contentId = contentId;
        x.bookId = b.bookId;
        x.volumeId = v.volumeId;
        x.title = title.replaceFirst("^第[0-9零一二三四五六七八九十百]+章\\s*", "");
        x.content = content;
        x.contentType = type;
        x.isFree = "0".equals(q.str("isFree")) ? 0 : 1;
        x.wordsCount = c.words;
        x.time = System.currentTimeMillis();
        x.reviewAt = x.time + s.reviewMillis;
        s.submissions.put(contentId, x);
        if (fromDraft != null) s.drafts.remove(fromDraft.draftId);
        if (s.reviewMillis <= 0) review(s, x);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("contentId", contentId);
        m.put("state", x.state);
        m.put("message", x.state == 1 ? "已提交审核" : x.state == 2 ? "审核通过" : "审核未通过：" + x.reason);
        return m;
    }

    /** Reviews a chapter: a repeat of a published chapter's text is refused, anything else goes online. */
    static void review(Store s, Submission x) {
        Book b = s.books.containsKey(x.bookId) ? s.books.get(x.bookId) : s.unlisted.get(x.bookId);
        if (b == null) {
            s.submissions.remove(x.contentId);
            return;
        }
        Content c = parse(x.content);
        String text = String.join("\n", c.paragraphs);
        for (Chapter other : s.chapters.values()) {
            if (other.contentId != x.contentId && String.join("\n", other.paragraphs).equals(text)) {
                x.state = 3;
                x.reason = "章节内容与已发布的「" + other.title + "」重复";
                s.notice(b.authorId, "《" + b.bookTitle + "》的章节「" + x.title + "」审核未通过：" + x.reason + "。");
                return;
            }
        }
        Volume v = s.volume(b, x.volumeId);
        if (v == null) v = b.volumes.isEmpty() ? null : b.volumes.get(b.volumes.size() - 1);
        if (v == null) {
            x.state = 3;
            x.reason = "章节所属分卷已删除";
            return;
        }
        Chapter ch = s.chapters.get(x.contentId);
        boolean fresh = ch == null;
        if (fresh) {
            ch = new Chapter();
            ch.contentId = x.contentId;
            ch.time = System.currentTimeMillis();
        } else if (ch.volume != v) {
            ch.volume.chapters.remove(ch);
        }
        if (!v.chapters.contains(ch)) v.chapters.add(ch);
        ch.title = x.title;
        ch.paragraphs = new ArrayList<>(c.paragraphs);
        ch.price = x.isFree == 1 ? 0 : Math.max(5, x.wordsCount / 1000 * b.kWordPrice);
        ch.daysAgo = 0;
        ch.time = System.currentTimeMillis();
        s.reindex(b);
        if (x.contentType == 0) {
            int number = 1;
            for (Chapter o : b.chapters) {
                if (o == ch) break;
                if (o.title.matches("^第[0-9零一二三四五六七八九十百]+章.*")) number++;
            }
            ch.title = "第" + cn(number) + "章 " + x.title;
        }
        if (s.unlisted.remove(b.bookId) != null) s.books.put(b.bookId, b);
        x.state = 2;
        x.reason = null;
        s.notice(b.authorId, "《" + b.bookTitle + "》的章节「" + ch.title + "」审核通过，已发布。");
    }

    // ------------------------------------------------------------------ creator profiles

    private static void fill(Store s, CreatorInfo c, Req q) {
        String name = Store.nz(q.str("realName")).trim();
        if (!name.matches("[\\p{IsHan}·]{2,15}")) throw new Fail("请输入真实姓名");
        String phone = Store.nz(q.str("phone")).trim();
        if (!AccountHandlers.PHONE.matcher(phone).matches()) throw new Fail("请输入正确的手机号码");
        String email = Store.nz(q.str("email")).trim();
        if (!email.isEmpty() && !EMAIL.matcher(email).matches()) throw new Fail("请输入正确的邮箱");
        String qq = Store.nz(q.str("qq")).trim();
        if (!qq.isEmpty() && !qq.matches("[1-9]\\d{4,11}")) throw new Fail("请输入正确的QQ号");
        String des = Store.nz(q.str("personalDes")).trim();
        if (des.length() > 200) throw new Fail("个人介绍不能超过200字");
        if (s.sensitive(des) != null) throw new Fail("个人介绍包含不允许使用的词");
        int sex = q.num(0, "sex");
        c.realName = name;
        c.phone = phone;
        c.email = email;
        c.qq = qq;
        c.address = Store.nz(q.str("address")).trim();
        c.personalDes = des;
        c.sex = sex;
        c.time = System.currentTimeMillis();
    }

    private static Map<String, Object> creatorView(CreatorInfo c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("realName", c.realName);
        m.put("sex", c.sex);
        m.put("phone", c.phone);
        m.put("email", Store.nz(c.email));
        m.put("qq", Store.nz(c.qq));
        m.put("address", Store.nz(c.address));
        m.put("personalDes", Store.nz(c.personalDes));
        return m;
    }
}
