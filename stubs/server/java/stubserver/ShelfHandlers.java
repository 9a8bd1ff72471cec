// Stands in for the app backend's shelf side beyond part 1's shelf list: the shelf-top
// recommendations and backgrounds (bookrack/*), imported local books (localBook/*) and the
// reading record (userInfo/getUserReadRecord, deleteUserReadRecord) of UserHttpService.
package stubserver;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Kind;
import stubserver.BackendServer.Req;
import stubserver.Store.Book;
import stubserver.Store.Category;
import stubserver.Store.Chapter;
import stubserver.Store.LocalBook;
import stubserver.Store.ReadRecord;
import stubserver.Store.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Shelf-top picks, local TXT imports and reading records, per actor (user, guest or device). */
final class ShelfHandlers {

    static final int TOP_SIZE = 5;

    private ShelfHandlers() {
    }

    static void register(BackendServer r, Store s) {
        Kind H = Kind.HTTP;

        // ---- the shelf's top: books picked for the reader, and the background
        r.route("bookrack/selectBookRackBannerList", H, q -> shelfTop(s, q));
        r.route("bookrack/bookRackBackground", H, q -> {
            User u = s.user(q.uid());
            List<Map<String, Object>> out = new ArrayList<>();
            String current = u == null ? null : u.shelfBackground;
            List<String> all = s.app.shelfBackgrounds;
            for (int i = 0; i < all.size(); i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", i + 1);
                m.put("backgroundUrl", s.img(all.get(i)));
                m.put("type", 0);
                m.put("isUse", (current == null ? i == 0 : all.get(i).equals(current)) ? 1 : 0);
                out.add(m);
            }
            if (current != null && !all.contains(current)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", all.size() + 1);
                m.put("backgroundUrl", s.img(current));
                m.put("type", 1);
                m.put("isUse", 1);
                out.add(m);
            }
            return out;
        });
        r.route("bookrack/updateBackground", H, q -> {
            User u = s.me(q);
            u.shelfBackground = s.imagePath(s.saveUpload(UserHandlers.onePart(q, "file"), String.valueOf(u.userId)));
            return s.img(u.shelfBackground);
        });

        // ---- local books
        r.route("localBook/bookList", H, q -> {
            String actor = q.actor();
            List<Map<String, Object>> out = new ArrayList<>();
            s.localBooks.stream().filter(b -> b.actor.equals(actor))
                    .sorted(Comparator.comparingLong((LocalBook b) -> b.time).reversed())
                    .forEach(b -> out.add(local(b)));
            return out;
        });
        r.route("localBook/addBook", H, q -> {
            String actor = q.actor();
            JsonElement list = q.params.get("localBookList");
            if (list == null || !list.isJsonArray() || ((JsonArray) list).size() == 0) throw new Fail("请选择要导入的书籍");
            LocalBook first = null;
            for (JsonElement e : (JsonArray) list) {
                if (!e.isJsonObject()) continue;
                JsonObject o = e.getAsJsonObject();
                String hash = text(o, "hash_key");
                String name = text(o, "local_name");
                String address = text(o, "address");
                String type = text(o, "file_type");
                if (hash == null || name == null) throw new Fail("书籍信息不完整");
                if (type == null || !type.replace(".", "").equalsIgnoreCase("txt")) throw new Fail("暂只支持导入TXT格式的书籍");
                LocalBook b = null;
                for (LocalBook x : s.localBooks) if (x.actor.equals(actor) && x.hashKey.equals(hash)) b = x;
                if (b == null) {
                    b = new LocalBook();
                    b.id = s.nextLocalBookId++;
                    b.actor = actor;
                    b.hashKey = hash;
                    b.localName = name;
                    b.netName = name.replaceAll("(?i)\\.txt$", "");
                    b.address = address == null ? "" : address;
                    b.fileType = "txt";
                    b.time = System.currentTimeMillis();
                    s.localBooks.add(b);
                } else if (address != null) {
                    b.address = address;
                }
                if (first == null) first = b;
            }
            if (first == null) throw new Fail("请选择要导入的书籍");
            return local(first);
        });
        r.route("localBook/addReadCount", H, q -> {
            LocalBook b = find(s, q);
            double spend;
            try {
                spend = Double.parseDouble(q.str("spend") == null ? "0" : q.str("spend"));
            } catch (NumberFormatException e) {
                throw new Fail("阅读进度有误");
            }
            if (spend < 0 || spend > 100) throw new Fail("阅读进度有误");
            b.spend = spend;
            b.isRead = 1;
            b.time = System.currentTimeMillis();
            return local(b);
        });
        r.route("localBook/deleteBook", H, q -> {
            String actor = q.actor();
            List<String> ids = q.list("ids", "bookIds");
            if (ids.isEmpty()) throw new Fail("请选择要删除的书籍");
            int before = s.localBooks.size();
            s.localBooks.removeIf(b -> b.actor.equals(actor) && ids.contains(String.valueOf(b.id)));
            return before - s.localBooks.size();
        });
        r.route("localBook/updateBookName", H, q -> {
            LocalBook b = find(s, q);
            String name = q.str("net_name");
            if (name == null || name.trim().isEmpty()) throw new Fail("请输入书名");
            if (name.trim().length() > 30) throw new Fail("书名不能超过30个字");
            b.netName = name.trim();
            return local(b);
        });

        // ---- reading record
        r.route("userInfo/getUserReadRecord", H, q -> {
            String actor = q.actor();
            List<ReadRecord> list = new ArrayList<>(s.reads.getOrDefault(actor, new HashMap<>()).values());
            list.removeIf(x -> !s.books.containsKey(x.bookId));
            list.sort(Comparator.comparingLong((ReadRecord x) -> x.time).reversed());
            return LibraryHandlers.page(list, q.page(), q.pageSize(10), false, x -> record(s, x, actor));
        });
        r.route("userInfo/deleteUserReadRecord", H, q -> {
            List<String> ids = q.list("ids", "bookIds");
            if (ids.isEmpty()) throw new Fail("请选择要删除的阅读记录");
            Map<Integer, ReadRecord> mine = s.reads.getOrDefault(q.actor(), new HashMap<>());
            int n = 0;
            for (String id : ids) {
                try {
                    if (mine.remove((int) Double.parseDouble(id)) != null) n++;
                } catch (NumberFormatException ignored) {
                    // not a book id
                }
            }
            return n;
        });
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static LocalBook find(Store s, Req q) {
        String actor = q.actor();
        int id = q.num(0, "id");
        String hash = q.str("hash_key");
        for (LocalBook b : s.localBooks) {
            if (b.actor.equals(actor) && (b.id == id || (id == 0 && hash != null && hash.equals(b.hashKey)))) return b;
        }
        throw new Fail("本地书籍不存在");
    }

    private static Map<String, Object> local(LocalBook b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.id);
        m.put("hash_key", b.hashKey);
        m.put("local_name", b.localName);
        m.put("net_name", b.netName);
        m.put("address", b.address);
        m.put("file_type", b.fileType);
        m.put("spend", b.spend);
        m.put("is_read", b.isRead);
        return m;
    }

    private static Map<String, Object> record(Store s, ReadRecord x, String actor) {
        Book b = s.books.get(x.bookId);
        Map<String, Object> book = s.bookCard(b, actor);
        book.put("read_chapter", x.sort);
        book.put("isCollect", s.onShelf(actor, b.bookId));
        book.put("site", b.categoryId1);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", b.bookId);
        m.put("bookId", b.bookId);
        m.put("contentId", x.contentId);
        m.put("cOrder", x.sort);
        m.put("readTime", Store.date(x.time));
        m.put("appBook", book);
        return m;
    }

    /**
     * Up to TOP_SIZE books not on the actor's shelf: first those in the reader's liked
     * categories, then in the preferred readership, each by popularity; each with why it is picked.
     */
    private static List<Map<String, Object>> shelfTop(Store s, Req q) {
        String actor = q.actor();
        User u = s.user(q.uid());
        List<Integer> hobby = u == null ? new ArrayList<>() : u.readHobby;
        int pref = u == null ? 0 : u.preferenceId;
        List<Book> list = new ArrayList<>();
        for (Book b : s.books.values()) if (!s.onShelf(actor, b.bookId) && !b.chapters.isEmpty()) list.add(b);
        list.sort(Comparator.comparingInt((Book b) -> hobby.contains(b.categoryId2) ? 0 : 1)
                .thenComparingInt(b -> pref != 0 && b.preference == pref ? 0 : 1)
                .thenComparing(Comparator.comparingInt(s::popularity).reversed()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Book b : list.subList(0, Math.min(TOP_SIZE, list.size()))) {
            Map<String, Object> book = s.bookCard(b, actor);
            book.put("bookId", String.valueOf(b.bookId));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", out.size() + 1);
            m.put("bookId", b.bookId);
            m.put("createTime", Store.date(System.currentTimeMillis()));
            Category c = s.category(b.categoryId2);
            String why;
            if (hobby.contains(b.categoryId2) && c != null) {
                why = "你喜欢的「" + c.name + "」" + (b.likes.isEmpty() ? "新作" : "，" + b.likes.size() + "位书友点了赞");
            }
            else if (pref != 0 && b.preference == pref) why = "和你口味相近的书友都在看";
            else why = "人气值" + s.popularity(b) + "，本周热读";
            Chapter last = s.lastChapter(b);
            if (last != null && System.currentTimeMillis() - last.time < 7 * Store.DAY) why += "，刚更新「" + last.title + "」";
            m.put("recommendation", why);
            m.put("state", "1");
            m.put("appBook", book);
            out.add(m);
        }
        return out;
    }
}
