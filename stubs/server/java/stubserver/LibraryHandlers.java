// Stands in for the app backend's library side: the BookNestHttpService and SearchHttpService
// endpoints, and the book, shelf and book-comment paths of Environment that UserHttpService and
// DynamicHttpService also call.
package stubserver;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Kind;
import stubserver.BackendServer.Paged;
import stubserver.BackendServer.Req;
import stubserver.Store.Banner;
import stubserver.Store.Book;
import stubserver.Store.Category;
import stubserver.Store.Chapter;
import stubserver.Store.Comment;
import stubserver.Store.Inset;
import stubserver.Store.ReadRecord;
import stubserver.Store.RecommendList;
import stubserver.Store.Subject;
import stubserver.Store.User;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/** Library, search, shelf and book-comment routes; each answer is computed from the Store. */
final class LibraryHandlers {

    private LibraryHandlers() {
    }

    static void register(BackendServer r, Store s) {
        Kind H = Kind.HTTP;

        // ---- categories, recommendations, rankings, topics, banners
        r.route("booknest/getAllCategory", H, q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Category c : s.categories) {
                if (c.level != 2) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("categoryId", c.categoryId);
                m.put("parentId", c.parentId);
                m.put("level", c.level);
                m.put("parentLevel", 1);
                m.put("name", c.name);
                m.put("site", c.parentId);
                out.add(m);
            }
            return out;
        });
        r.route("booknest/getBookRecommendInfo", H, q -> recommend(s, q, true));
        r.route("booknest/getBookRecommendPage", H, q -> recommend(s, q, false));
        r.route("bookrecommend/selectBookRecommendPage", H, q -> recommend(s, q, false));
        r.route("bookrecommend/selectBookRecommendChange", H, q -> recommend(s, q, true));
        r.route("bookrecommend/queryBookRecommentPagePlus", H, q -> recommend(s, q, true));
        r.route("booknest/getCategoryBookList", H, q -> categoryBooks(s, q));
        r.route("booknest/getSubjectList", H, q -> {
            List<Subject> all = new ArrayList<>(s.subjects);
            all.sort(Comparator.comparingInt(t -> t.daysAgo));
            return page(all, q.page(), q.pageSize(10), false, t -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("subjectName", t.subjectName);
                m.put("subjectImage", s.img(t.subjectImage));
                m.put("linkUrl", t.linkUrl.startsWith("/") ? s.img(t.linkUrl) : t.linkUrl);
                m.put("subjectType", t.subjectType);
                m.put("createTime", Store.date(System.currentTimeMillis() - t.daysAgo * Store.DAY));
                return m;
            });
        });
        r.route("booknest/getAssignBanners", H, q -> {
            int position = q.num(1, "positionType");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Banner b : s.banners) if (b.positionType == position) out.add(banner(s, b));
            return out;
        });
        r.route("booknest/getAssignOpenRecommend", H, q -> {
            for (Banner b : s.banners) if (b.positionType == 0) return banner(s, b);
            throw new Fail("暂无推荐");
        });

        // ---- writers, characters, illustrations
        r.route("booknest/getAuthorRecommendInfo", H, q -> {
            List<User> authors = s.users.values().stream().filter(u -> !s.booksOf(u.userId).isEmpty())
                    .sorted(Comparator.comparingInt((User u) -> s.fansOf(u.userId))
                            .thenComparingInt(u -> s.booksOf(u.userId).stream().mapToInt(s::popularity).sum())
                            .reversed())
                    .collect(Collectors.toList());
            Paged p = page(authors, q.page(), q.pageSize(4), false, u -> author(s, u));
            int start = (p.page - 1) * p.pageSize;
            @SuppressWarnings("unchecked") List<Map<String, Object>> rows = (List<Map<String, Object>>) p.data;
            for (int i = 0; i < rows.size(); i++) rows.get(i).put("postion", start + i + 1);
            return p;
        });
        r.route("bookInfo/getAuthorInfoById", H, q -> {
            // BookNestHttpClient sends the author's id in user_id.
            User u = s.user(q.str("user_id", "authorId"));
            if (u == null) throw new Fail("作者不存在");
            return author(s, u);
        });
        r.route("bookwriter/getHotTags", H, q -> hotTags(s));
        r.route("booknest/getDynamicListByTag", H, q -> {
            String tag = q.str("tags");
            List<Inset> list = s.insets.values().stream()
                    .filter(i -> tag == null || tag.equals(i.roleName) || (i.roleLabel != null && i.roleLabel.contains(tag))
                            || (s.books.containsKey(i.bookId) && s.books.get(i.bookId).tags.contains(tag)))
                    .sorted(Comparator.comparingLong((Inset i) -> i.time).reversed())
                    .collect(Collectors.toList());
            return page(list, q.page(), q.pageSize(4), false, i -> insetView(s, i, q.actor()));
        });
        r.route("booknest/getInsetRecommendInfo", H, q -> {
            List<Inset> list = new ArrayList<>(s.insets.values());
            list.sort(Comparator.comparingInt((Inset i) -> i.likes.size() + s.insetComments(i)).reversed()
                    .thenComparingInt(i -> i.insetId));
            Paged p = page(list, q.page(), q.pageSize(4), false, i -> insetView(s, i, q.actor()));
            int start = (p.page - 1) * p.pageSize;
            @SuppressWarnings("unchecked") List<Map<String, Object>> rows = (List<Map<String, Object>>) p.data;
            for (int i = 0; i < rows.size(); i++) rows.get(i).put("postion", start + i + 1);
            return p;
        });
        r.route("bookInfo/getRoleNameByBookId", H, q -> {
            Set<String> names = new LinkedHashSet<>();
            for (Inset i : s.insetsOf(s.book(q.str("bookId")).bookId)) names.add(i.roleName);
            return new ArrayList<>(names);
        });
        r.route("bookInfo/insetDetails", H, q -> {
            Book b = s.book(q.str("bookId"));
            String role = q.str("roleName");
            List<Inset> list = s.insetsOf(b.bookId).stream()
                    .filter(i -> role == null || role.equals("全部") || role.equals(i.roleName))
                    .collect(Collectors.toList());
            return page(list, q.page(), q.pageSize(10), false, i -> insetView(s, i, q.actor()));
        });

        // ---- book details, likes, sharing, "you may like"
        r.route("bookInfo/bookDetails", H, q -> bookDetails(s, q));
        r.route("bookInfo/addBookLike", H, q -> {
            Book b = s.book(q.str("bookId"));
            String actor = q.actor();
            if (b.likes.remove(actor)) return "cancel";
            b.likes.add(actor);
            s.likeTimes.put("b:" + b.bookId + ":" + actor, System.currentTimeMillis());
            return "success";
        });
        r.route("booknest/getUserLikeBook", H, q -> {
            Book self = s.book(q.str("bookId"));
            String actor = q.actor();
            List<Book> list = s.books.values().stream()
                    .filter(b -> b.bookId != self.bookId && !s.onShelf(actor, b.bookId))
                    .sorted(Comparator.comparingInt((Book b) -> b.categoryId2 == self.categoryId2 ? 0
                                    : b.categoryId1 == self.categoryId1 ? 1 : 2)
                            .thenComparing(Comparator.comparingInt(s::popularity).reversed()))
                    .limit(6).collect(Collectors.toList());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Book b : list) out.add(s.bookCard(b, actor));
            return out;
        });
        r.route("reader/bookLastRecommend", H, q -> {
            Book self = s.book(q.str("book_id", "bookId"));
            int size = q.pageSize(4);
            String actor = q.actor();
            List<Map<String, Object>> out = new ArrayList<>();
            s.books.values().stream().filter(b -> b.bookId != self.bookId)
                    .sorted(Comparator.comparingInt((Book b) -> b.categoryId1 == self.categoryId1 ? 0 : 1)
                            .thenComparing(Comparator.comparingInt(s::popularity).reversed()))
                    .limit(size).forEach(b -> {
                        // read as com.jaltevan.model.libraries.BookInfo, whose isCollect is a number
                        Map<String, Object> card = s.bookCard(b, actor);
                        card.put("isCollect", Boolean.TRUE.equals(card.get("isCollect")) ? 1 : 0);
                        card.put("category_id_1_info", categoryInfo(s, b.categoryId1));
                        card.put("category_id_2_info", categoryInfo(s, b.categoryId2));
                        out.add(card);
                    });
            return out;
        });
        r.route("booknest/contentShare", H, q -> share(s, q));

        // ---- shelf
        r.route("reader/addBookCase", H, q -> {
            Book b = s.book(q.str("bookId"));
            String actor = q.actor();
            s.shelf(actor).putIfAbsent(b.bookId, System.currentTimeMillis());
            Map<String, Object> m = new LinkedHashMap<>();
            Chapter last = s.lastChapter(b);
            m.put("bookId", String.valueOf(b.bookId));
            m.put("bookTitle", b.bookTitle);
            m.put("coverUrl", s.img(b.cover));
            m.put("userId", q.uid() == null ? 0 : Integer.parseInt(q.uid()));
            m.put("kWordPrice", b.kWordPrice);
            m.put("lastChapterTime", last == null ? "" : Store.date(last.time));
            return m;
        });
        r.route("reader/delBookCase", H, q -> {
            List<String> ids = q.list("bookIds", "ids", "bookId");
            if (ids.isEmpty()) throw new Fail("请选择要移除的书籍");
            Map<Integer, Long> shelf = s.shelf(q.actor());
            for (String id : ids) {
                try {
                    shelf.remove((int) Double.parseDouble(id));
                } catch (NumberFormatException ignored) {
                    // not a book id
                }
            }
            return "success";
        });
        r.route("reader/myBookshelf", H, q -> {
            String actor = q.actor();
            List<Map.Entry<Integer, Long>> entries = new ArrayList<>(s.shelf(actor).entrySet());
            entries.sort((a, b) -> Long.compare(lastTouch(s, actor, b), lastTouch(s, actor, a)));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : entries) {
                Book b = s.books.get(e.getKey());
                if (b == null) continue;
                Map<String, Object> m = s.bookCard(b, actor);
                ReadRecord rec = s.readRecord(actor, b.bookId);
                Chapter last = s.lastChapter(b);
                m.put("contentId", rec != null ? rec.contentId : b.chapters.isEmpty() ? 0 : b.chapters.get(0).contentId);
                m.put("read_chapter", rec != null ? rec.sort : 0);
                m.put("read_time", rec != null ? Store.date(rec.time) : "");
                m.put("is_update", last != null && (rec == null ? last.time > e.getValue() : last.sort > rec.sort) ? 1 : 0);
                m.put("site", b.categoryId1);
                m.put("join_time", Store.date(e.getValue()));
                out.add(m);
            }
            return out;
        });

        // ---- comments on books and paragraphs (and the dynamic comments that share these paths)
        r.route("bookcomment/commentlists", H, q -> {
            List<Comment> list = topComments(s, q);
            int childNum = q.num(0, "childNum", "child_num");
            return page(list, q.page(), q.pageSize(10), false, c -> s.commentView(c, q.actor(), childNum));
        });
        r.route("bookcomment/commentBooklists", H, q -> {
            List<Comment> list = topComments(s, q);
            int childNum = q.num(0, "childNum", "child_num");
            int page = q.page();
            int size = q.pageSize(10);
            Paged p = page(list, page, size, false, c -> s.commentView(c, q.actor(), childNum));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("current", page);
            m.put("size", size);
            m.put("total", list.size());
            m.put("is_more", page * size < list.size());
            m.put("rows", p.data);
            return new Paged(m, list.size(), page, size);
        });
        r.route("bookcomment/findReplyComment", H, q -> {
            Comment root = s.comments.get(q.num(0, "parentId", "parent_id", "comment_id"));
            if (root == null) throw new Fail("评论不存在");
            List<Comment> replies = s.replies(s.rootOf(root));
            // The first childNum replies are already shown under the comment.
            int skip = Math.min(replies.size(), q.num(0, "childNum", "child_num"));
            List<Comment> rest = replies.subList(skip, replies.size());
            int page = q.page();
            int size = q.pageSize(10);
            Paged p = page(rest, page, size, false, c -> s.commentView(c, q.actor(), 0));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total", replies.size());
            m.put("size", size);
            m.put("current", page);
            m.put("is_more", page * size < rest.size());
            m.put("rows", p.data);
            return new Paged(m, replies.size(), page, size);
        });
        r.route("booknest/addcommentlike", H, q -> {
            Comment c = s.comments.get(q.num(0, "commentId"));
            if (c == null) throw new Fail("评论不存在");
            String actor = q.needUser();
            // type 1 likes, 2 takes the like back; without a type a like toggles.
            int type = q.num(0, "type");
            if (type == 2 || (type != 1 && c.likes.contains(actor))) {
                c.likes.remove(actor);
                return "cancel";
            }
            if (c.likes.add(actor)) s.likeTimes.put("c:" + c.id + ":" + actor, System.currentTimeMillis());
            return "success";
        });
        r.route("reader/addComments", H, q -> {
            String uid = q.needUser();
            String content = q.str("content");
            if (content == null || content.trim().isEmpty()) throw new Fail("评论内容不能为空");
            int dynamicId = q.num(0, "dynamicId");
            int type = q.num(dynamicId != 0 ? 3 : 2, "commentType");
            int bookId = q.num(0, "bookId");
            if (dynamicId == 0 && q.num(0, "parent_id", "parentId") == 0) s.book(String.valueOf(bookId));
            if (dynamicId != 0 && !s.dynamics.containsKey(dynamicId)) throw new Fail("动态不存在");
            Comment c = s.addComment(Integer.parseInt(uid), type, bookId, q.num(0, "content_id", "contentId"),
                    q.num(0, "paragraph_index", "paragraphIndex"), q.str("paragraph"), dynamicId, q.num(0, "insetId"),
                    q.num(0, "parent_id", "parentId"), content, q.num(content.length() >= 150 ? 1 : 0, "isPithy"));
            return s.commentView(c, uid, 0);
        });
        r.route("bookcomment/deleteBookComment", H, q -> {
            String uid = q.needUser();
            Comment c = s.comments.get(q.num(0, "commentId"));
            if (c == null) throw new Fail("评论不存在");
            if (!String.valueOf(c.userId).equals(uid)) throw new Fail("只能删除自己的评论");
            List<Integer> gone = new ArrayList<>();
            for (Comment x : s.comments.values()) {
                if (x.id == c.id || isUnder(s, x, c.id)) gone.add(x.id);
            }
            for (Integer id : gone) s.comments.remove(id);
            return "success";
        });

        // ---- search
        r.route("search/searchLevelOne", H, q -> {
            String key = q.str("search", "content_name");
            List<Map<String, Object>> out = new ArrayList<>();
            if (key == null) return out;
            for (Book b : matchBooks(s, key)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("content_id", b.bookId);
                m.put("content_name", b.bookTitle);
                m.put("search_type", 0);
                out.add(m);
                if (out.size() >= 10) break;
            }
            return out;
        });
        r.route("search/searchLevelTwo", H, q -> search(s, q));
        r.route("booknest/getHotBookList", H, q -> {
            List<Book> list = new ArrayList<>(s.books.values());
            list.sort(Comparator.comparingInt((Book b) -> s.searchHits.getOrDefault(b.bookId, 0))
                    .thenComparingInt(s::popularity).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Book b : list.subList(0, Math.min(10, list.size()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("bookId", String.valueOf(b.bookId));
                m.put("bookTitle", b.bookTitle);
                out.add(m);
            }
            return out;
        });
    }

    // ------------------------------------------------------------------ helpers

    /** One page of list, each item turned into its view; wrap starts over past the last page. */
    static <T> Paged page(List<T> list, int page, int size, boolean wrap, Function<T, Object> view) {
        int pages = Math.max(1, (list.size() + size - 1) / size);
        int p = wrap ? (page - 1) % pages + 1 : page;
        List<Object> out = new ArrayList<>();
        for (int i = (p - 1) * size; i < Math.min(list.size(), p * size); i++) out.add(view.apply(list.get(i)));
        return new Paged(out, list.size(), p, size);
    }

    private static Map<String, Object> banner(Store s, Banner b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        m.put("imgUrl", s.img(b.imgUrl));
        m.put("jumpId", b.jumpId);
        m.put("jumpUrl", b.jumpUrl != null && b.jumpUrl.startsWith("/") ? s.img(b.jumpUrl) : b.jumpUrl);
        m.put("jumpName", b.jumpName);
        m.put("info", b.info == null ? "" : b.info);
        return m;
    }

    /** A recommendation list by style; a preference of 1 or 2 keeps books for that readership. */
    private static Paged recommend(Store s, Req q, boolean wrap) {
        int style = q.num(0, "style");
        int preference = q.num(0, "preferenceId");
        RecommendList list = s.recommends.get(style);
        List<Book> books = new ArrayList<>();
        String order = list == null ? "popular" : list.order;
        if (list != null && order.equals("fixed")) {
            for (Integer id : list.bookIds) if (s.books.containsKey(id)) books.add(s.books.get(id));
        } else {
            books.addAll(s.books.values());
            Comparator<Book> c;
            switch (order) {
                case "likes":
                    c = Comparator.comparingInt(b -> b.likes.size());
                    break;
                case "collect":
                    c = Comparator.comparingInt(b -> s.shelfCount(b.bookId));
                    break;
                case "new":
                    c = Comparator.comparingLong(b -> b.createTime);
                    break;
                default:
                    c = Comparator.comparingInt(s::popularity);
            }
            books.sort(c.reversed().thenComparingInt(b -> b.bookId));
        }
        if (preference == 1 || preference == 2) {
            books.removeIf(b -> b.preference != 0 && b.preference != preference);
        }
        String actor = q.actor();
        Paged p = page(books, q.page(), q.pageSize(6), wrap, b -> s.bookCard(b, actor));
        int start = (p.page - 1) * p.pageSize;
        @SuppressWarnings("unchecked") List<Map<String, Object>> rows = (List<Map<String, Object>>) p.data;
        for (int i = 0; i < rows.size(); i++) rows.get(i).put("rankingNum", start + i + 1);
        return p;
    }

    private static Paged categoryBooks(Store s, Req q) {
        Integer category = q.optNum("categoryId");
        Integer from = q.optNum("startWordCount");
        Integer to = q.optNum("endWordCount");
        Integer state = q.optNum("state");
        Integer updated = q.optNum("updateTime");
        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now();
        List<Book> list = new ArrayList<>();
        for (Book b : s.books.values()) {
            if (category != null && b.categoryId1 != category && b.categoryId2 != category) continue;
            int words = s.wordCount(b);
            if (from != null && words < from) continue;
            if (to != null && words >= to) continue;
            if (state != null && b.writingProcess != state) continue;
            Chapter last = s.lastChapter(b);
            if (updated != null && updated == 1 && (last == null || now - last.time > 7 * Store.DAY)) continue;
            if (updated != null && updated == 2) {
                if (last == null) continue;
                LocalDate d = java.time.Instant.ofEpochMilli(last.time).atZone(ZoneId.systemDefault()).toLocalDate();
                if (d.getYear() != today.getYear() || d.getMonth() != today.getMonth()) continue;
            }
            list.add(b);
        }
        list.sort(Comparator.comparingInt(s::popularity).reversed().thenComparingInt(b -> b.bookId));
        String actor = q.actor();
        return page(list, q.page(), q.pageSize(10), false, b -> s.bookCard(b, actor));
    }

    private static Map<String, Object> author(Store s, User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Book> own = s.booksOf(u.userId);
        own.sort(Comparator.comparingInt(s::popularity).reversed());
        m.put("userId", u.userId);
        m.put("userName", u.userName);
        m.put("headimgurl", s.img(u.headimgurl));
        m.put("fansNum", s.fansOf(u.userId));
        m.put("realFansNum", s.fansOf(u.userId));
        m.put("bookTitle", own.isEmpty() ? "" : own.get(0).bookTitle);
        m.put("totalCoinReward", u.totalCoinReward);
        m.put("isApprove", u.isApprove);
        m.put("identity", s.identity(u));
        return m;
    }

    /** Tags by how often books and illustrations carry them. */
    private static List<String> hotTags(Store s) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Book b : s.books.values()) for (String t : b.tags) counts.merge(t, 1 + b.likes.size(), Integer::sum);
        for (Inset i : s.insets.values()) {
            if (i.roleLabel == null) continue;
            for (String t : i.roleLabel.split("[,，]")) {
                if (!t.trim().isEmpty()) counts.merge(t.trim(), 1 + i.likes.size(), Integer::sum);
            }
        }
        List<String> tags = new ArrayList<>(counts.keySet());
        tags.sort(Comparator.comparingInt((String t) -> counts.get(t)).reversed());
        return tags;
    }

    /** An illustration as InsetListItemDto, GetDynamicListByTagBean and the search rows read it. */
    static Map<String, Object> insetView(Store s, Inset i, String actor) {
        Map<String, Object> m = new LinkedHashMap<>();
        Book b = s.books.get(i.bookId);
        User painter = s.users.get(i.userId);
        m.put("insetId", i.insetId);
        m.put("roleName", i.roleName);
        m.put("roleLabel", i.roleLabel);
        m.put("insetTitle", i.insetTitle);
        m.put("insetIntro", i.insetIntro);
        m.put("insetUrl", s.img(i.insetUrl));
        m.put("level", i.level);
        m.put("userId", i.userId);
        m.put("bookId", i.bookId);
        m.put("bookTitle", b == null ? "" : b.bookTitle);
        m.put("likeNum", i.likes.size());
        m.put("commentNum", s.insetComments(i));
        m.put("rewardNum", 0);
        m.put("collectNum", 0);
        m.put("isLike", actor != null && i.likes.contains(actor));
        m.put("authorName", painter == null ? "" : painter.userName);
        m.put("createTime", Store.date(i.time));
        m.put("updateTime", Store.date(i.time));
        m.put("state", 1);
        m.put("isOnline", 1);
        m.put("isDelete", 0);
        m.put("type", 1);
        m.put("userInfo", s.userBrief(i.userId));
        if (b != null) {
            Map<String, Object> bi = new LinkedHashMap<>();
            bi.put("bookId", b.bookId);
            bi.put("bookTitle", b.bookTitle);
            bi.put("coverUrl", s.img(b.cover));
            bi.put("categoryId2", b.categoryId2);
            bi.put("category_name_2", s.categoryName(b.categoryId2));
            bi.put("popularValue", s.popularity(b));
            User author = s.users.get(b.authorId);
            bi.put("authorName", author == null ? "" : author.userName);
            m.put("bookInfo", bi);
        }
        return m;
    }

    private static Map<String, Object> bookDetails(Store s, Req q) {
        Book b = s.book(q.str("bookId"));
        String actor = q.actor();
        b.clicks++;
        Map<String, Object> info = s.bookCard(b, actor);
        Chapter last = s.lastChapter(b);
        info.put("id", b.bookId);
        info.put("isLike", b.likes.contains(actor));
        info.put("isCollect", s.onShelf(actor, b.bookId));
        info.put("lastChapterOrder", last == null ? 0 : last.sort);
        info.put("is_contain_content", b.chapters.isEmpty() ? 0 : 1);
        info.put("isFree", s.payNChapter(b) == 0 ? 1 : 0);
        info.put("site", b.categoryId1);
        info.put("isDelete", 0);
        info.put("lastUpdateInfo", last == null ? "" : last.title);
        int pithy = 0;
        int easy = 0;
        for (Comment c : s.comments.values()) {
            if (c.commentType == 2 && c.parentId == 0 && c.bookId == b.bookId) {
                if (c.isPithy == 1) pithy++;
                else easy++;
            }
        }
        info.put("pithyCommentNum", pithy);
        info.put("easyCommentNum", easy);
        info.put("category_id_1_info", categoryInfo(s, b.categoryId1));
        info.put("category_id_2_info", categoryInfo(s, b.categoryId2));
        List<Map<String, Object>> insets = new ArrayList<>();
        for (Inset i : s.insetsOf(b.bookId)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("insetId", i.insetId);
            m.put("insetUrl", s.img(i.insetUrl));
            insets.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("bookInfo", info);
        out.put("insetInfo", insets);
        if (b.cpName != null) {
            Map<String, Object> cp = new LinkedHashMap<>();
            cp.put("id", 1);
            cp.put("companyName", b.cpName);
            cp.put("channelName", b.cpName);
            out.put("cpInfo", cp);
        }
        return out;
    }

    static Map<String, Object> categoryInfo(Store s, int id) {
        Category c = s.category(id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("categoryId", id);
        m.put("name", c == null ? "" : c.name);
        m.put("parentId", c == null ? 0 : c.parentId);
        m.put("site", c == null ? 0 : c.parentId == 0 ? c.categoryId : c.parentId);
        return m;
    }

    /** The share card: type 1 a book, 2 an illustration, 3 a dynamic, anything else a chapter. */
    private static Map<String, Object> share(Store s, Req q) {
        int type = q.num(1, "type");
        int id = q.num(0, "contentId");
        Map<String, Object> m = new LinkedHashMap<>();
        String kind;
        String title;
        String text;
        String image;
        if (type == 1) {
            Book b = s.book(String.valueOf(id));
            kind = "book";
            title = b.bookTitle;
            text = b.intro;
            image = b.cover;
        } else if (type == 2) {
            Inset i = s.insets.get(id);
            if (i == null) throw new Fail("插画不存在");
            kind = "inset";
            title = i.insetTitle;
            text = i.insetIntro;
            image = i.insetUrl;
        } else if (type == 3) {
            Store.Dynamic d = s.dynamics.get(id);
            if (d == null) throw new Fail("动态不存在");
            kind = "dynamic";
            User u = s.users.get(d.userId);
            title = (u == null ? "" : u.userName) + "的动态";
            text = d.dynamicText;
            image = d.pictures.isEmpty() ? (u == null ? "" : u.headimgurl) : d.pictures.get(0);
        } else {
            Chapter c = s.chapters.get(id);
            if (c == null) throw new Fail("章节不存在");
            kind = "chapter";
            title = c.book.bookTitle + " " + c.title;
            text = c.paragraphs.isEmpty() ? "" : c.paragraphs.get(0);
            image = c.book.cover;
        }
        m.put("platform", "all");
        m.put("shard_id", kind + "-" + id);
        m.put("title", title);
        m.put("text", text.length() > 60 ? text.substring(0, 60) + "…" : text);
        m.put("img_url", s.img(image));
        m.put("url", s.shareUrl(kind, id));
        m.put("title_url", s.shareUrl(kind, id));
        return m;
    }

    private static long lastTouch(Store s, String actor, Map.Entry<Integer, Long> e) {
        ReadRecord r = s.readRecord(actor, e.getKey());
        return Math.max(e.getValue(), r == null ? 0 : r.time);
    }

    /**
     * Top-level comments for a comment list: a dynamic's when dynamicId is given, an
     * illustration's for insetId, a chapter's paragraph comments for commentType 1, otherwise the
     * book's comments (commentType 2, optionally only long ones with isPithy). A commentId asked
     * for comes first; the rest are newest first.
     */
    private static List<Comment> topComments(Store s, Req q) {
        int dynamicId = q.num(0, "dynamicId");
        int insetId = q.num(0, "insetId");
        int type = q.num(2, "commentType");
        int bookId = q.num(0, "bookId");
        Integer contentId = q.optNum("content_id", "contentId");
        Integer paragraph = q.optNum("paragraph_index", "paragraphIndex");
        Integer pithy = q.optNum("isPithy");
        int first = q.num(0, "commentId");
        List<Comment> list = new ArrayList<>();
        for (Comment c : s.comments.values()) {
            if (c.parentId != 0) continue;
            boolean keep;
            if (dynamicId != 0) {
                keep = c.dynamicId == dynamicId;
            } else if (insetId != 0) {
                keep = c.insetId == insetId;
            } else if (type == 1) {
                keep = c.commentType == 1 && c.bookId == bookId
                        && (contentId == null || contentId == 0 || c.contentId == contentId)
                        && (paragraph == null || c.paragraphIndex == paragraph);
            } else {
                keep = c.commentType == 2 && c.bookId == bookId && (pithy == null || c.isPithy == pithy);
            }
            if (keep) list.add(c);
        }
        list.sort(Comparator.comparingInt((Comment c) -> c.id == first ? 0 : 1)
                .thenComparing(Comparator.comparingLong((Comment c) -> c.time).reversed()));
        return list;
    }

    private static boolean isUnder(Store s, Comment c, int ancestor) {
        Comment cur = c;
        while (cur.parentId != 0) {
            if (cur.parentId == ancestor) return true;
            cur = s.comments.get(cur.parentId);
            if (cur == null) return false;
        }
        return false;
    }

    /** Books whose title, author, tags or intro hold the key; title matches first. */
    private static List<Book> matchBooks(Store s, String key) {
        String k = key.trim().toLowerCase();
        List<Book> out = new ArrayList<>();
        for (Book b : s.books.values()) {
            User a = s.users.get(b.authorId);
            if (b.bookTitle.toLowerCase().contains(k) || (a != null && a.userName.toLowerCase().contains(k))
                    || b.tags.stream().anyMatch(t -> t.toLowerCase().contains(k)) || b.intro.contains(key.trim())) {
                out.add(b);
            }
        }
        out.sort(Comparator.comparingInt((Book b) -> b.bookTitle.toLowerCase().contains(k) ? 0 : 1)
                .thenComparing(Comparator.comparingInt(s::popularity).reversed()));
        return out;
    }

    /** searchLevelTwo: search_type 0 books, 1 illustrations, 2 authors, 3 illustrators. */
    private static Paged search(Store s, Req q) {
        String key = q.str("content_name", "search");
        if (key == null) throw new Fail("请输入搜索内容");
        int type = q.num(0, "search_type");
        String actor = q.actor();
        String k = key.trim().toLowerCase();
        int page = q.page();
        int size = q.pageSize(10);
        switch (type) {
            case 1: {
                List<Inset> list = s.insets.values().stream().filter(i -> (i.insetTitle + " " + i.roleName + " "
                        + i.roleLabel + " " + i.insetIntro).toLowerCase().contains(k)).collect(Collectors.toList());
                return page(list, page, size, false, i -> insetView(s, i, actor));
            }
            case 2:
            case 3: {
                List<User> list = s.users.values().stream()
                        .filter(u -> u.userName.toLowerCase().contains(k))
                        .filter(u -> type == 2 ? !s.booksOf(u.userId).isEmpty()
                                : s.insets.values().stream().anyMatch(i -> i.userId == u.userId))
                        .sorted(Comparator.comparingInt((User u) -> s.fansOf(u.userId)).reversed())
                        .collect(Collectors.toList());
                return page(list, page, size, false, u -> author(s, u));
            }
            default: {
                List<Book> list = matchBooks(s, key);
                for (Book b : list) s.searchHits.merge(b.bookId, 1, Integer::sum);
                return page(list, page, size, false, b -> {
                    Map<String, Object> m = s.bookCard(b, actor);
                    m.put("type", 0);
                    m.put("bookName", b.bookTitle);
                    return m;
                });
            }
        }
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }
}
