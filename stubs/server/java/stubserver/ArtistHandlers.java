// Stands in for the app backend's illustration (插画) service: the studio/*, insetcomment/* and
// search/searchbook, searchBookInfo paths of ArtistHttpService (Environment's API_ARTIST_*), and
// the illustration lists of UserHttpService (bookwriter/getInsetProductionList).
package stubserver;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Kind;
import stubserver.BackendServer.Paged;
import stubserver.BackendServer.Req;
import stubserver.Store.Book;
import stubserver.Store.Comment;
import stubserver.Store.Inset;
import stubserver.Store.InsetReview;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * A published illustration waits for review (reviewMillis, Store.tick) before it is public; an
 * edited one stays public and is reviewed again. A picture already used by another illustration
 * is refused. Comments use part 1's comment table (commentType 4, insetId set).
 */
final class ArtistHandlers {

    /**
     * Holds only static members, and register adds every route once; all handlers capture the same
     * Store s, so they read and change its maps directly.
     */
    private ArtistHandlers() {
    }

    /**
     * insets holds public illustrations and pendingInsets holds the ones not yet public or
     * refused; insetReviews keeps each one's review record, and review moves an illustration
     * between the two maps.
     */
    static void register(BackendServer r, Store s) {
        Kind H = Kind.HTTP;

        r.route("studio/getInsetList", H, q -> {
            List<Inset> list = new ArrayList<>(s.insets.values());
            list.sort(Comparator.comparingLong((Inset i) -> i.time).reversed());
            // Only public illustrations are listed, newest first, 20 per page by default; q.uid()
            // is handed to view for the fields that depend on the viewer.
            return LibraryHandlers.page(list, q.page(), q.pageSize(20), false, i -> view(s, i, q.uid()));
        });
        r.route("studio/getInsetAttentionList", H, q -> {
            User u = s.me(q);
            // Only authors in the caller's follows set are kept, so following nobody gives an
            // empty page.
            List<Inset> list = s.insets.values().stream().filter(i -> u.follows.contains(i.userId))
                    .sorted(Comparator.comparingLong((Inset i) -> i.time).reversed()).collect(Collectors.toList());
            return LibraryHandlers.page(list, q.page(), q.pageSize(20), false, i -> view(s, i, q.uid()));
        });
        r.route("bookwriter/getInsetProductionList", H, q -> {
            User viewer = s.user(q.uid());
            String other = q.str("other_user_id");
            User u = other != null ? s.user(other) : viewer;
            // Without other_user_id the list is the caller's own, which needs a logged-in viewer;
            // that is why there are two different messages.
            if (u == null || u.deleted) throw new Fail(other == null ? "请先登录" : "用户不存在");
            // With type 1 (manage) the list is limited to the owner and adds their pending and
            // refused illustrations, which the other lists never show.
            boolean manage = q.num(0, "type") == 1;
            if (manage && (viewer == null || viewer.userId != u.userId)) throw new Fail("只能管理自己的插画");
            List<Inset> list = new ArrayList<>();
            for (Inset i : s.insets.values()) if (i.userId == u.userId) list.add(i);
            if (manage) for (Inset i : s.pendingInsets.values()) if (i.userId == u.userId) list.add(i);
            list.sort(Comparator.comparingLong((Inset i) -> i.time).reversed());
            return LibraryHandlers.page(list, q.page(), q.pageSize(10), false, i -> view(s, i, q.uid()));
        });
        r.route("studio/insetDetails", H, q -> {
            // withPending true lets the owner open an illustration that is under review or
            // refused; anyone else gets the not-found failure.
            Inset i = inset(s, q, true);
            return view(s, i, q.uid());
        });
        r.route("studio/addInsetlike", H, q -> {
            String uid = q.needUser();
            Inset i = inset(s, q, false);
            // The like time is recorded only when add reports the uid as new; the reply is the
            // like count either way. Pending illustrations cannot be liked.
            if (i.likes.add(uid)) s.likeTimes.put("i:" + i.insetId + ":" + uid, System.currentTimeMillis());
            return i.likes.size();
        });
        r.route("studio/saveInsetInfo", H, q -> {
            User u = s.me(q);
            Inset i = new Inset();
            // Ids come from an increasing counter on the Store; it advances before fill, so a
            // request that fill refuses still uses up an id but stores nothing.
            i.insetId = s.nextInsetId++;
            i.userId = u.userId;
            fill(s, i, q);
            i.time = System.currentTimeMillis();
            s.pendingInsets.put(i.insetId, i);
            // When reviewMillis is 0 or less, submit reviews at once, so the returned view may
            // already show state 2 or 3.
            submit(s, i.insetId);
            // An identity of 1 becomes 3 on the first publish; any other value is left as it is.
            if (u.identity == 1) u.identity = 3;
            return view(s, i, String.valueOf(u.userId));
        });
        r.route("studio/updateInsetInfo", H, q -> {
            User u = s.me(q);
            Inset i = inset(s, q, true);
            if (i.userId != u.userId) throw new Fail("只能编辑自己的插画");
            // fill checks every field before it assigns any, so a refused edit leaves the
            // illustration unchanged; an accepted edit stays public while it waits for its new
            // review.
            fill(s, i, q);
            submit(s, i.insetId);
            return view(s, i, String.valueOf(u.userId));
        });
        r.route("studio/deleteInsetInfo", H, q -> {
            User u = s.me(q);
            Inset i = inset(s, q, true);
            if (i.userId != u.userId) throw new Fail("只能删除自己的插画");
            // Removed from both maps along with its review record, then every comment whose
            // insetId matches.
            s.insets.remove(i.insetId);
            s.pendingInsets.remove(i.insetId);
            s.insetReviews.remove(i.insetId);
            s.comments.values().removeIf(c -> c.insetId == i.insetId);
            return "删除成功";
        });

        // ---- comments
        r.route("insetcomment/insetCommentList", H, q -> {
            Inset i = inset(s, q, false);
            // A given commentId pins that top-level comment first; the rest follow newest first.
            // Example: comments 5 (time 100), 7 (time 300) and 9 (time 200) with commentId 5 give
            // 5, 7, 9.
            int first = q.num(0, "commentId");
            List<Comment> list = s.comments.values().stream().filter(c -> c.insetId == i.insetId && c.parentId == 0)
                    .sorted(Comparator.comparingInt((Comment c) -> c.id == first ? 0 : 1)
                            .thenComparing(Comparator.comparingLong((Comment c) -> c.time).reversed()))
                    .collect(Collectors.toList());
            int childNum = q.num(0, "childNum");
            return LibraryHandlers.page(list, q.page(), q.pageSize(10), false, c -> s.commentView(c, q.uid(), childNum));
        });
        r.route("insetcomment/addInsetComment", H, q -> {
            String uid = q.needUser();
            String content = q.str("content");
            // Emptiness is tested after trimming, but the 500 limit is measured on the untrimmed
            // text; the trimmed text is what gets stored.
            if (content == null || content.trim().isEmpty()) throw new Fail("评论内容不能为空");
            if (content.length() > 500) throw new Fail("评论不能超过500字");
            String word = s.sensitive(content);
            // Uses the Fail.SENSITIVE code, unlike the plain failures above.
            if (word != null) throw new Fail(Fail.SENSITIVE, "评论包含敏感词「" + word + "」");
            int parent = q.num(0, "parent_id");
            Inset i = s.insets.get(q.num(0, "insetId"));
            // A top-level comment needs a public illustration, because only insets is read; a
            // reply needs only a parent comment that belongs to an illustration (nonzero insetId).
            if (parent == 0 && i == null) throw new Fail("插画不存在");
            if (parent != 0 && (s.comments.get(parent) == null || s.comments.get(parent).insetId == 0)) throw new Fail("回复的评论不存在");
            // commentType 4 marks an illustration comment; the book id comes from the
            // illustration, or is 0 when none was found.
            Comment c = s.addComment(Integer.parseInt(uid), 4, i == null ? 0 : i.bookId, 0, 0, null,
                    0, i == null ? 0 : i.insetId, parent, content.trim(), 0);
            return s.commentView(c, uid, 0);
        });
        r.route("insetcomment/findInsetReplyComment", H, q -> {
            Comment root = s.comments.get(q.num(0, "parent_id", "comment_id"));
            if (root == null || root.insetId == 0) throw new Fail("评论不存在");
            List<Comment> replies = s.replies(s.rootOf(root));
            // Replies already shown inline (childNum) are skipped before paging, and Math.min
            // keeps subList in range. Example: 12 replies, childNum 3, size 10 leave 9 in rest;
            // page 1 returns 9 rows and is_more is 10 < 9, false.
            int skip = Math.min(replies.size(), q.num(0, "childNum", "child_num"));
            List<Comment> rest = replies.subList(skip, replies.size());
            int page = q.page();
            int size = q.pageSize(10);
            Paged p = LibraryHandlers.page(rest, page, size, false, c -> s.commentView(c, q.uid(), 0));
            Map<String, Object> m = new LinkedHashMap<>();
            // total counts every reply, including the skipped ones, while rows and is_more use
            // only rest.
            m.put("total", replies.size());
            m.put("size", size);
            m.put("current", page);
            m.put("is_more", page * size < rest.size());
            m.put("rows", p.data);
            return new Paged(m, replies.size(), page, size);
        });
        r.route("insetcomment/deleteInsetComment", H, q -> {
            User u = s.me(q);
            Comment c = s.comments.get(q.num(0, "commentId"));
            if (c == null || c.insetId == 0) throw new Fail("评论不存在");
            Inset i = s.insets.get(c.insetId);
            // Either the comment's author or the illustration's owner may delete it; once the
            // illustration is gone, only the author can.
            if (c.userId != u.userId && (i == null || i.userId != u.userId)) throw new Fail("只能删除自己的评论");
            List<Integer> gone = new ArrayList<>();
            // Ids are collected first and removed afterwards, since the standard collections do
            // not allow removal while looping over values(). under finds replies at any depth, and
            // the reply is how many comments went.
            for (Comment x : s.comments.values()) if (x.id == c.id || under(s, x, c.id)) gone.add(x.id);
            for (Integer id : gone) s.comments.remove(id);
            return gone.size();
        });

        // ---- books to link to an illustration or a dynamic
        r.route("search/searchbook", H, q -> {
            String key = q.str("search");
            if (key == null || key.trim().isEmpty()) throw new Fail("请输入关键词搜索吧~");
            String k = key.trim().toLowerCase();
            // Matches on title or author name, ignoring case; title matches rank before
            // author-only matches, then higher popularity first, at most 20 results.
            List<Book> list = s.books.values().stream().filter(b -> b.bookTitle.toLowerCase().contains(k)
                    || name(s, b.authorId).toLowerCase().contains(k))
                    .sorted(Comparator.comparingInt((Book b) -> b.bookTitle.toLowerCase().contains(k) ? 0 : 1)
                            .thenComparing(Comparator.comparingInt(s::popularity).reversed()))
                    .limit(20).collect(Collectors.toList());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Book b : list) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("content_id", b.bookId);
                // A book found only through its author has no title match, so it comes back
                // escaped but with no mark.
                m.put("content_name", highlight(b.bookTitle, key.trim()));
                m.put("search_type", 0);
                out.add(m);
            }
            return out;
        });
        r.route("search/searchBookInfo", H, q -> {
            // The book is named by content_id, or by bookId as the other key.
            Book b = s.book(q.str("content_id", "bookId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bookId", String.valueOf(b.bookId));
            m.put("bookTitle", b.bookTitle);
            m.put("coverUrl", s.img(b.cover));
            m.put("authorName", name(s, b.authorId));
            return m;
        });
    }

    static String name(Store s, int userId) {
        User u = s.users.get(userId);
        // An unknown user gives an empty name rather than null, so the lowercase and contains
        // calls in search always get a string.
        return u == null ? "" : u.userName;
    }

    /** The title with the keyword marked (the app shows content_name as HTML). */
    static String highlight(String title, String key) {
        // The title is escaped first and the keyword is searched in the escaped text. Example:
        // title "A<B" with key "b" escapes to "A&lt;B", the match is at index 5, and the result is
        // "A&lt;" followed by B wrapped in the font tag.
        String esc = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        int at = esc.toLowerCase().indexOf(key.toLowerCase());
        if (at < 0) return esc;
        return esc.substring(0, at) + "<font color='#21D4CF'>" + esc.substring(at, at + key.length()) + "</font>"
                + esc.substring(at + key.length());
    }

    /**
     * Walks up parent links starting at c and returns true when ancestor is found above it; c
     * itself does not count, and a missing parent ends the walk with false.
     */
    private static boolean under(Store s, Comment c, int ancestor) {
        Comment cur = c;
        while (cur != null && cur.parentId != 0) {
            if (cur.parentId == ancestor) return true;
            cur = s.comments.get(cur.parentId);
        }
        return false;
    }

    /** The request's illustration; one under review only when withPending (its owner's screens). */
    static Inset inset(Store s, Req q, boolean withPending) {
        int id = q.num(0, "insetId");
        Inset i = s.insets.get(id);
        if (i == null && withPending) {
            Inset p = s.pendingInsets.get(id);
            // A pending illustration is returned only when its owner asks: userId is compared as a
            // string with the request's uid.
            if (p != null && String.valueOf(p.userId).equals(q.uid())) i = p;
        }
        if (i == null) throw new Fail("插画不存在或已删除");
        return i;
    }

    private static void fill(Store s, Inset i, Req q) {
        String title = Store.nz(q.str("insetTitle")).trim();
        String intro = Store.nz(q.str("insetIntro")).trim();
        String url = q.str("insetUrl");
        String role = Store.nz(q.str("roleName")).trim();
        String label = Store.nz(q.str("roleLabel")).trim();
        // Checks run in order and only the first failure is reported; the limits count characters
        // after trimming: title 20, intro 200, role name 10, and the label has none.
        if (title.isEmpty()) throw new Fail("请输入插画名称");
        if (title.length() > 20) throw new Fail("插画名称不能超过20个字");
        if (intro.isEmpty()) throw new Fail("请输入插画简介");
        if (intro.length() > 200) throw new Fail("插画简介不能超过200字");
        // The stored insetUrl is what review compares, exactly, against the other public
        // illustrations.
        if (url == null || !s.isOurImage(url)) throw new Fail("请添加您的插画");
        if (role.isEmpty()) throw new Fail("请输入角色名");
        if (role.length() > 10) throw new Fail("角色名不能超过10个字");
        if (label.isEmpty()) throw new Fail("请添加角色标签");
        // The four texts are joined before the check, so a word that spans two fields, such as the
        // end of the title and the start of the intro, is also caught.
        String word = s.sensitive(title + intro + role + label);
        if (word != null) throw new Fail("内容包含敏感词「" + word + "」");
        int bookId = 0;
        String book = q.str("bookId");
        // bookId is optional; without it the illustration links to no book (0).
        if (book != null) bookId = s.book(book).bookId;
        i.insetTitle = title;
        i.insetIntro = intro;
        i.insetUrl = s.imagePath(url);
        i.roleName = role;
        i.roleLabel = label.replace('，', ',');
        i.bookId = bookId;
    }

    private static void submit(Store s, int insetId) {
        InsetReview r = new InsetReview();
        // A new record replaces any earlier one, so a previous refusal reason disappears; per the
        // class comment, Store.tick reviews it once reviewAt has passed.
        r.state = 1;
        r.reviewAt = System.currentTimeMillis() + s.reviewMillis;
        s.insetReviews.put(insetId, r);
        if (s.reviewMillis <= 0) review(s, insetId, r);
    }

    /** Reviews an illustration: a picture another illustration already uses is refused, else it is public. */
    static void review(Store s, int insetId, InsetReview r) {
        // insets is checked first, so an edited public illustration is reviewed in place; if it
        // was deleted in the meantime, its stale record is dropped.
        Inset i = s.insets.containsKey(insetId) ? s.insets.get(insetId) : s.pendingInsets.get(insetId);
        if (i == null) {
            s.insetReviews.remove(insetId);
            return;
        }
        // Only other public illustrations count as duplicates; a pending one with the same picture
        // does not block, and the first match found causes the refusal.
        for (Inset o : s.insets.values()) {
            if (o.insetId != insetId && o.insetUrl.equals(i.insetUrl)) {
                r.state = 3;
                r.reason = "插画与已发布的「" + o.insetTitle + "」重复";
                // A refused illustration leaves the public list and waits in pendingInsets, where
                // its owner can still see and edit it.
                s.insets.remove(insetId);
                s.pendingInsets.put(insetId, i);
                s.notice(i.userId, "插画「" + i.insetTitle + "」审核未通过：" + r.reason + "。");
                return;
            }
        }
        r.state = 2;
        // Only a newly published illustration gets a fresh time, which puts it at the top of the
        // newest-first lists; an edited public one keeps its time.
        if (s.pendingInsets.remove(insetId) != null) {
            i.time = System.currentTimeMillis();
            s.insets.put(insetId, i);
        }
        s.notice(i.userId, "插画「" + i.insetTitle + "」审核通过，已发布到插画区。");
    }

    /** 0 not sent, 1 under review, 2 public, 3 refused. */
    static int state(Store s, Inset i) {
        InsetReview r = s.insetReviews.get(i.insetId);
        if (r != null) return r.state;
        // With no review record, presence in insets decides: 2 if public, otherwise 0.
        return s.insets.containsKey(i.insetId) ? 2 : 0;
    }

    /** An illustration as ArtistRecommendBean reads it. */
    static Map<String, Object> view(Store s, Inset i, String viewer) {
        Map<String, Object> m = LibraryHandlers.insetView(s, i, viewer);
        User u = s.users.get(i.userId);
        Book b = s.books.get(i.bookId);
        int comments = s.insetComments(i);
        int rewards = DynamicHandlers.rewards(s, 1, i.insetId);
        m.put("editAccountName", u == null ? "" : u.userName);
        m.put("insetKeyword", i.roleLabel);
        m.put("coverUrl", b == null ? "" : s.img(b.cover));
        m.put("rewardNum", rewards);
        m.put("collectNum", 0);
        // Each like weighs 10, each comment 5, each reward 20; for example 3 likes, 2 comments and
        // 1 reward give 30 + 10 + 20 = 60.
        m.put("popularValue", i.likes.size() * 10 + comments * 5 + rewards * 20);
        m.put("convertCreatetime", Store.ago(i.time));
        m.put("state", state(s, i));
        InsetReview r = s.insetReviews.get(i.insetId);
        m.put("refusalReason", r == null || r.reason == null ? "" : r.reason);
        if (u != null) m.put("userInfo", UserHandlers.head(s, u, s.user(viewer)));
        if (b != null) {
            @SuppressWarnings("unchecked") Map<String, Object> bi = (Map<String, Object>) m.get("bookInfo");
            // These keys are added into the bookInfo map that insetView put in m, overwriting any
            // entries with the same names.
            bi.put("bookId", String.valueOf(b.bookId));
            bi.put("bookIntro", b.intro);
            bi.put("plotlabel", String.join(",", b.tags));
            bi.put("totalLikeNum", b.likes.size());
            bi.put("wordCount", s.wordCount(b));
        }
        return m;
    }

    /** An illustration as a message's insetInfo reads it. */
    static Map<String, Object> brief(Store s, Inset i) {
        // A smaller form with no viewer-dependent fields and no review state; the like, comment
        // and reward counts are computed the same way as in view.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("insetId", i.insetId);
        m.put("userId", i.userId);
        m.put("authorName", name(s, i.userId));
        m.put("insetTitle", i.insetTitle);
        m.put("insetIntro", i.insetIntro);
        m.put("insetUrl", s.img(i.insetUrl));
        m.put("roleName", i.roleName);
        m.put("roleLabel", i.roleLabel);
        m.put("likeNum", i.likes.size());
        m.put("commentNum", s.insetComments(i));
        m.put("rewardNum", DynamicHandlers.rewards(s, 1, i.insetId));
        return m;
    }
}
