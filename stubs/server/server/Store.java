// Stand-in for the app's book server (its data and rules): state in memory, seeded from books.json;
// every route the app calls computes its answer from the request and this state.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.util.*;
import java.util.function.ToLongFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class Store {
    static final String SIGN_KEY = "zenlerel-novel-sign";
    static final String LOCKED = "付费章节购买才可观看";
    static final int[] YUAN = {5, 10, 30, 50, 100, 200}, BONUS = {500, 1000, 3500, 5900, 12000, 25000};

    interface Route { Object run(Req q); }

    static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String msg) { super(msg); this.status = status; }
    }

    static class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        User user;
        byte[] file;
        String fileType = "", base = "";
        String s(String k) { String v = p.get(k); return v == null ? "" : v; }
        String t(String k) { return s(k).trim(); }
        int i(String k, int d) { try { return Integer.parseInt(t(k)); } catch (NumberFormatException e) { return d; } }
    }

    static class Cat { String id, ch, title, pic; }
    static class Chap { String t; List<String> p = new ArrayList<>(); int num, price; boolean vip; long time; }
    static class Book {
        String id, ch, c, title, author, intro, fin = "N";
        List<String> tags = new ArrayList<>(), flags = new ArrayList<>();
        int hits, sub, rec, rew, fans, age, upd, vip, price, lf;
        List<Chap> chapters = new ArrayList<>();
        long added, freeStart, freeEnd;
        Set<String> readers = new HashSet<>();
    }
    static class User {
        String id = "", mobile = "", name = "", pass = "", sex = "O", photo = "", intro = "", prov = "", city = "", dist = "",
                addr = "", token = "", wxid = "", wxname = "";
        int coins, tickets;
        long added;
        boolean recharged;
        Set<Long> signed = new HashSet<>();
    }
    static class Comment { int id, h; String book, user, text; long time; Set<String> likes = new LinkedHashSet<>(); }
    static class Reply { int id, c, h; String user, to = "0", text; long time; }
    static class Msg { String uid = "", title, content, url = "", important = "N"; long time; }
    static class Notice { String uid, title, content; int cid; long time; }
    static class Topic { String id, ch, title, pic; List<String> books = new ArrayList<>(); }
    static class Code { String code; long sent, exp; boolean used; }
    static class Read { String uid, book; int chap; long time; }
    static class Mark { int id, chap; String uid, book, page, title; long time; }
    static class Bill { String uid, kind, remark; int money; long time; }
    static class Order { String id, uid, channel; int money, coins; boolean paid; }
    static class Seed {
        List<Cat> categories; List<Book> books; List<User> users; List<Comment> comments; List<Reply> replies;
        List<Msg> messages; List<Topic> topics; JsonArray regions; Map<String, JsonObject> home;
        JsonObject advert, shelf_advert, boot; String free_banner; Map<String, String> scan; boolean bonus; int min_version;
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random rnd = new Random();
    final Seed seed;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Book> books = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, String> autoBuy = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Set<String> bought = new HashSet<>(), delivered = new HashSet<>();
    final List<Comment> comments;
    final List<Reply> replies;
    final List<Msg> msgs;
    final List<Read> reads = new ArrayList<>();
    final List<Mark> marks = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<String> feedback = new ArrayList<>();
    final List<Map.Entry<String, Long>> searches = new ArrayList<>();
    int seq;

    Store(String json) {
        seed = gson.fromJson(json, Seed.class);
        long start = now();
        for (Book b : seed.books) {
            b.added = start - b.age * 86400L;
            long last = start - b.upd * 86400L - 3600;
            for (int i = 0; i < b.chapters.size(); i++) {
                Chap c = b.chapters.get(i);
                c.num = i + 1;
                c.vip = b.vip > 0 && c.num >= b.vip;
                c.price = c.vip ? b.price : 0;
                c.time = last - (b.chapters.size() - 1 - i) * 86400L;
            }
            if (b.lf > 0) { b.freeStart = start - 86400; b.freeEnd = start + b.lf * 86400L; }
            books.put(b.id, b);
        }
        for (User u : seed.users) { u.pass = hash(u.pass); u.added = start - 100 * 86400L; users.put(u.id, u); }
        comments = seed.comments;
        for (Comment c : comments) { c.id = ++seq; c.time = start - c.h * 3600L; }
        replies = seed.replies;
        for (Reply r : replies) { r.id = ++seq; r.time = start - r.h * 3600L; }
        msgs = seed.messages;
        for (int i = 0; i < msgs.size(); i++) msgs.get(i).time = start - (msgs.size() - i) * 3600L;
        seq = 100;
        routes();
    }

    void routes() {
        routes.put("login/sendCode.html", this::sendCode);
        routes.put("v2/login/userLogin.html", this::login);
        routes.put("user/changeMyName.html", this::setNickName);
        routes.put("user/changeMyPassword.html", this::resetPassword);
        routes.put("v2/login/wechatLogin.html", this::wechatLogin);
        routes.put("v2/login/bindMobile.html", this::bindMobile);
        routes.put("v2/login/bindWechat.html", this::bindWechat);
        routes.put("v2/login/unbindWechat.html", q -> { me(q).wxid = ""; me(q).wxname = ""; return done(); });
        routes.put("v2/user/getUserInfo.html", this::userInfo);
        routes.put("user/changeMyInfo.html", this::changeInfo);
        routes.put("user/changeMyPhoto.html", this::upload);
        routes.put("user/getRegionByLevel.html", q -> ok(seed.regions));
        routes.put("user/feedBack.html", this::feedBack);
        routes.put("appInit/index.html", this::appInit);
        routes.put("v2/guidance/bootScreen.html", this::bootScreen);
        routes.put("v2/sign/getMonthSignedNew", this::monthSigned);
        routes.put("sign/signIn.html", this::sign);
        routes.put("shelfBook/hasNew.html", this::hasNew);
        routes.put("v2/shelfBook/getList.html", this::shelfList);
        routes.put("v2/book.html", this::bookInfo);
        routes.put("appIndex/like.html", q -> ok(items(sample(ch(q), 6, q.user))));
        routes.put("v2/appIndex/like.html", q -> ok(items(sample(ch(q), Math.max(1, Math.min(20, q.i("num", 6))), q.user))));
        routes.put("v3/book/chapterList.html", this::chapterList);
        routes.put("v3/book/content.html", this::content);
        routes.put("chapter/getPrice.html", this::price);
        routes.put("chapter/getStart.html", this::buyStart);
        routes.put("chapter/buyChapters.html", this::buyChapters);
        routes.put("book/getAutoSubscriptionBook.html", q -> ok(m("status", autoBuy.getOrDefault(me(q).id + ":" + book(q).id, "N"))));
        routes.put("book/getAutoSubscriptionList.html", this::autoList);
        routes.put("book/dealAutoSubscriptionBook.html", this::autoSet);
        routes.put("v2/book/addMemberBookMark.html", this::markAdd);
        routes.put("v2/book/getMemberBookMark.html", this::markList);
        routes.put("v2/book/delMemberBookMark.html", this::markDel);
        routes.put("v2/shelfBook/getReadRecord.html", this::history);
        routes.put("v2/index/bookMall.html", this::mall);
        routes.put("appIndex/hotSerial.html", q -> ok(items(top(serial(ofCh(ch(q))), b -> b.hits, 50))));
        routes.put("appIndex/hotRecommend.html", q -> ok(items(top(ofCh(ch(q)), b -> b.rec, 50))));
        routes.put("appIndex/newExcellent.html", q -> ok(items(newExcellent(ofCh(ch(q)), 50))));
        routes.put("appIndex/newRecommend.html", q -> ok(items(top(ofCh(ch(q)), b -> b.added, 50))));
        routes.put("v2/appIndex/finishedZone.html", this::finishedZone);
        routes.put("v2/appIndex/freeZone.html", this::freeZone);
        routes.put("v2/bookDown/index.html", q -> {
            int size = Math.max(1, q.i("size", 15));
            return ok(items(page(top(finished(ofCh(ch(q))), this::updated, 1000), q.i("page", 0) * size, size)));
        });
        routes.put("v2/subject/getSubjectList.html", q -> ok(seed.topics.stream().filter(t -> t.ch.equals(ch(q)))
                .map(t -> m("pic", t.pic, "title", t.title, "link", "view/subject.html?id=" + t.id)).collect(Collectors.toList())));
        routes.put("v2/categoryRecommend/getList.html", q -> ok(cats(ch(q)).stream()
                .map(c -> m("id", c.id, "title", c.title, "image", c.pic)).collect(Collectors.toList())));
        routes.put("v2/categoryRecommend/categoryBooks.html", this::classifyBooks);
        routes.put("v2/ranking/index.html", this::rank);
        routes.put("book/searchKeywords.html", this::hotWords);
        routes.put("book/searchRemind.html", this::remind);
        routes.put("book/searchDetail.html", this::search);
        routes.put("v2/book/dealBookId.html", this::scan);
        routes.put("comment/bookInfo.html", this::circleHead);
        routes.put("comment/commentList.html", this::commentList);
        routes.put("comment/addComment.html", this::addComment);
        routes.put("comment/addApprove.html", q -> approve(q, true));
        routes.put("comment/cancelApprove.html", q -> approve(q, false));
        routes.put("comment/deleteComment.html", this::delComment);
        routes.put("comment/replayListV2.html", this::replyHead);
        routes.put("comment/replayList.html", this::replyList);
        routes.put("comment/addReplay.html", this::addReply);
        routes.put("comment/deleteReplay.html", this::delReply);
        routes.put("user/myComment.html", this::myComments);
        routes.put("user/myReply.html", this::myReplies);
        routes.put("user/noticeList.html", this::noticeList);
        routes.put("user/messageList.html", this::messageList);
        routes.put("book/getRecommend.html", q -> ok(m("num", str(me(q).tickets))));
        routes.put("book/subRecommend.html", this::recommend);
        routes.put("book/subReword.html", this::reward);
        routes.put("pay/payActivity", q -> ok(m("gold_gift", gift(me(q)), "first_time", str(me(q).added))));
        routes.put("pay/aliPay.html", this::aliPay);
        routes.put("pay/aliPayPayed.html", q -> {
            Matcher t = Pattern.compile("out_trade_no\\W+(\\w+)").matcher(q.s("alipay_result"));
            return paid(q, t.find() ? t.group(1) : "");
        });
        routes.put("pay/weChartPay.html", this::wechatPay);
        routes.put("pay/wechartPayed.html", q -> paid(q, q.t("orderId")));
        routes.put("user/myCheck.html", this::bills);
    }

    // ---- helpers

    static long now() { return Instant.now().getEpochSecond(); }
    static long day(long t) { return Math.floorDiv(t + 8 * 3600, 86400); }
    static String str(Object o) { return String.valueOf(o); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> r = m("status", 200, "msg", "ok");
        if (data != null) r.put("data", data);
        return r;
    }

    static Map<String, Object> done() { return ok(null); }

    static Fail fail(int status, String msg) { return new Fail(status, msg); }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hash(String pw) { return md5("pw:" + pw); }

    static <T> List<T> page(List<T> l, int from, int n) {
        from = Math.max(0, Math.min(from, l.size()));
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + Math.max(0, n))));
    }

    static <T> List<T> reversed(List<T> l) { List<T> r = new ArrayList<>(l); Collections.reverse(r); return r; }

    // Resolves the caller from _user_id/_token/_access_token. setNickName signs with its own formula and
    // reads the clock twice (sign, then _time), so its signed time may be one second before _time.
    User auth(Map<String, String> p, boolean nick) {
        String uid = p.getOrDefault("_user_id", ""), tok = p.getOrDefault("_token", ""), t = p.getOrDefault("_time", "");
        User u = users.get(uid);
        if (u == null || u.token.isEmpty() || !u.token.equals(tok)) return null;
        String sig = p.get("_access_token");
        if (!nick) return md5("_time=" + t + "&_token=" + tok + "&_user_id=" + uid + SIGN_KEY).equals(sig) ? u : null;
        long time = t.matches("\\d{1,18}") ? Long.parseLong(t) : 0;
        return md5(SIGN_KEY + t + uid + tok).equals(sig) || md5(SIGN_KEY + (time - 1) + uid + tok).equals(sig) ? u : null;
    }

    User me(Req q) {
        if (q.user == null) throw fail(401, "请先登录");
        return q.user;
    }

    Book book(Req q) {
        Book b = books.get(q.t("bookId"));
        if (b == null) throw fail(404, "书籍不存在");
        return b;
    }

    static String ch(Req q) {
        String c = q.t("classify").toUpperCase();
        return c.equals("MALE") || c.equals("ICIYUAN") ? c : "FEMALE";
    }

    List<Book> ofCh(String ch) { return books.values().stream().filter(b -> b.ch.equals(ch)).collect(Collectors.toList()); }
    List<Cat> cats(String ch) { return seed.categories.stream().filter(c -> c.ch.equals(ch)).collect(Collectors.toList()); }
    static List<Book> finished(List<Book> l) { return l.stream().filter(b -> b.fin.equals("Y")).collect(Collectors.toList()); }
    static List<Book> serial(List<Book> l) { return l.stream().filter(b -> b.fin.equals("N")).collect(Collectors.toList()); }
    static boolean free(Book b) { return b.chapters.stream().noneMatch(c -> c.vip); }
    static boolean inFree(Book b) { long n = now(); return b.freeStart <= n && n < b.freeEnd; }
    long updated(Book b) { return b.chapters.isEmpty() ? b.added : b.chapters.get(b.chapters.size() - 1).time; }
    int charNum(Book b) { return b.chapters.stream().mapToInt(c -> c.t.length() + c.p.stream().mapToInt(String::length).sum()).sum(); }

    String catName(Book b) {
        return seed.categories.stream().filter(c -> c.id.equals(b.c)).map(c -> c.title).findFirst().orElse("");
    }

    static List<Book> top(List<Book> l, ToLongFunction<Book> key, int n) {
        return l.stream().sorted(Comparator.comparingLong(key).thenComparingInt(b -> b.hits).reversed())
                .limit(n).collect(Collectors.toList());
    }

    static List<Book> orAll(List<Book> l, List<Book> all) { return l.isEmpty() ? all : l; }

    List<Book> newExcellent(List<Book> l, int n) {
        return top(top(l, b -> b.added, Math.max(3, (l.size() + 1) / 2)), b -> b.hits, n);
    }

    List<Book> sample(String ch, int n, User u) {
        List<Book> l = ofCh(ch), others = new ArrayList<>(books.values());
        others.removeAll(l);
        if (u != null) {
            List<Book> unread = l.stream().filter(b -> !b.readers.contains(u.id)).collect(Collectors.toList());
            if (unread.size() >= n) l = unread;
        }
        Collections.shuffle(l, rnd);
        Collections.shuffle(others, rnd);
        l.addAll(others);
        return page(l, 0, n);
    }

    Map<String, Object> item(Book b) {
        String cat = catName(b);
        return m("id", b.id, "title", b.title, "nickname", b.author, "front_cover", "/img/cover" + b.id + ".png",
                "introduction", b.intro, "c_name", cat, "c_title", cat, "category", cat, "finished", b.fin,
                "char_num", str(charNum(b)));
    }

    List<Map<String, Object>> items(List<Book> l) { return l.stream().map(this::item).collect(Collectors.toList()); }

    Map<String, Object> commentItem(Comment c, User me) {
        User a = users.get(c.user);
        return m("id", str(c.id), "user_id", c.user, "user_name", a.name, "photo", a.photo, "content", c.text,
                "add_time", str(c.time), "approve", str(c.likes.size()),
                "approved", me != null && c.likes.contains(me.id) ? "Y" : "N",
                "replay_num", str(replies.stream().filter(r -> r.c == c.id).count()));
    }

    List<Comment> commentsOf(Book b) {
        return reversed(comments.stream().filter(c -> c.book.equals(b.id)).collect(Collectors.toList()));
    }

    Comment comment(String id) {
        return comments.stream().filter(c -> str(c.id).equals(id)).findFirst().orElseThrow(() -> fail(404, "评论不存在"));
    }

    String encode(Object o) {
        return Base64.getEncoder().encodeToString(gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    void bill(User u, String kind, String remark, int money) {
        Bill b = new Bill();
        b.uid = u.id; b.kind = kind; b.remark = remark; b.money = money; b.time = now();
        bills.add(b);
    }

    void notice(String uid, int cid, String title, String content) {
        Notice n = new Notice();
        n.uid = uid; n.cid = cid; n.title = title; n.content = content; n.time = now();
        notices.add(n);
        System.out.println("[BookServer] push to user " + uid + ": {\"type\":\"notice\",\"commentId\":\"" + cid + "\"}");
    }

    static void checkName(String n) {
        if (n.isEmpty()) throw fail(400, "昵称不能为空");
        int w = 0;
        for (char c : n.toCharArray()) w += c < 128 ? 1 : 2;
        if (w > 16) throw fail(400, "昵称不能超过8个汉字");
    }

    static void checkPassword(String pw) {
        if (pw.length() < 6 || pw.length() > 12) throw fail(400, "请输入6-12位密码");
    }

    static void checkMobile(String mobile) {
        if (!mobile.matches("1[3-9]\\d{9}")) throw fail(400, "手机号格式不正确");
    }

    static String text(Req q) {
        String t = q.t("content");
        if (t.isEmpty()) throw fail(400, "内容不能为空");
        if (t.length() > 500) throw fail(400, "内容不能超过500字");
        return t;
    }

    // ---- accounts

    Object sendCode(Req q) {
        String mobile = q.t("mobile");
        checkMobile(mobile);
        Code c = codes.get(mobile);
        if (c != null && now() - c.sent < 60) throw fail(429, "请稍后再试");
        c = new Code();
        c.code = String.format("%06d", rnd.nextInt(1000000));
        c.sent = now();
        c.exp = c.sent + 300;
        codes.put(mobile, c);
        System.out.println("[BookServer] SMS code for " + mobile + ": " + c.code);
        return done();
    }

    void useCode(String mobile, String code) {
        Code c = codes.get(mobile);
        if (c == null || c.used || c.exp < now() || !c.code.equals(code)) throw fail(400, "验证码错误或已过期");
        c.used = true;
    }

    User byMobile(String mobile) { return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null); }
    User byWx(String wx) { return users.values().stream().filter(u -> u.wxid.equals(wx)).findFirst().orElse(null); }

    User newUser(String mobile) {
        User u = new User();
        u.id = str(++seq);
        u.mobile = mobile;
        u.added = now();
        u.tickets = 3;
        users.put(u.id, u);
        return u;
    }

    Map<String, Object> userData(User u) {
        return m("user_id", u.id, "mobile", u.mobile, "username", u.name, "sex", u.sex, "prov", u.prov, "city", u.city,
                "dist", u.dist, "add_time", str(u.added), "photo", u.photo, "introduction", u.intro, "login_token", u.token,
                "total_money", str(u.coins), "address_name", u.addr, "wechatid", u.wxid, "wechat_nickname", u.wxname);
    }

    Map<String, Object> signIn(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return ok(userData(u));
    }

    Object login(Req q) {
        String type = q.t("login_type"), mobile = q.t("mobile");
        User u = byMobile(mobile);
        if (type.equals("code") || type.equals("2")) {
            checkMobile(mobile);
            useCode(mobile, q.t("code"));
            if (u == null) u = newUser(mobile);
        } else if (type.equals("password") || type.equals("1")) {
            if (u == null || u.pass.isEmpty() || !u.pass.equals(hash(q.s("password")))) throw fail(401, "手机号或密码错误");
        } else {
            throw fail(400, "登录方式不正确");
        }
        return signIn(u);
    }

    Object setNickName(Req q) {
        User u = me(q);
        String name = q.t("username"), pw = q.s("password");
        checkName(name);
        checkPassword(pw);
        u.name = name;
        u.pass = hash(pw);
        return done();
    }

    Object resetPassword(Req q) {
        String mobile = q.t("mobile"), pw = q.s("password");
        User u = byMobile(mobile);
        if (u == null) throw fail(404, "该手机号未注册");
        checkPassword(pw);
        useCode(mobile, q.t("code"));
        u.pass = hash(pw);
        return done();
    }

    Object wechatLogin(Req q) {
        String wx = q.t("wechatid");
        if (wx.isEmpty()) throw fail(400, "微信授权失败");
        User u = byWx(wx);
        Map<String, Object> r;
        if (u != null) {
            r = signIn(u);
        } else {
            User b = new User();
            b.wxid = wx;
            b.wxname = q.t("nickname");
            b.photo = q.t("photo");
            r = ok(userData(b));
        }
        r.put("mobile_bind", u != null ? "Y" : "N");
        return r;
    }

    Object bindMobile(Req q) {
        String mobile = q.t("mobile"), wx = q.t("wechatid"), pw = q.s("password");
        checkMobile(mobile);
        if (wx.isEmpty()) throw fail(400, "微信授权失败");
        if (!pw.equals(q.s("confirm_pwd"))) throw fail(400, "两次输入密码不一致");
        checkPassword(pw);
        User u = byMobile(mobile), o = byWx(wx);
        if (o != null && o != u) throw fail(409, "该微信已绑定其他账号");
        if (u != null && !u.pass.isEmpty() && !u.pass.equals(hash(pw))) throw fail(401, "密码错误");
        useCode(mobile, q.t("code"));
        if (u == null) {
            u = newUser(mobile);
            u.name = q.t("username");
            u.photo = q.t("photo");
        }
        if (u.pass.isEmpty()) u.pass = hash(pw);
        u.wxid = wx;
        u.wxname = q.t("username");
        return signIn(u);
    }

    Object bindWechat(Req q) {
        User u = me(q), o = byWx(q.t("wechatid"));
        if (q.t("wechatid").isEmpty()) throw fail(400, "微信授权失败");
        if (o != null && o != u) throw fail(409, "该微信已绑定其他账号");
        u.wxid = q.t("wechatid");
        u.wxname = q.t("username");
        return done();
    }

    // ---- profile, start-up, shelf

    Object userInfo(Req q) {
        User u = me(q);
        List<Read> mine = reads.stream().filter(r -> r.uid.equals(u.id)).collect(Collectors.toList());
        return ok(m("username", u.name, "photo", u.photo, "sex", u.sex, "introduction", u.intro,
                "read_days", str(mine.stream().map(r -> day(r.time)).distinct().count()),
                "read_nums", str(mine.stream().map(r -> r.book).distinct().count()),
                "recommend_num", str(u.tickets), "read_money", str(u.coins),
                "sign", u.signed.contains(day(now())) ? "Y" : "N", "wechatid", u.wxid));
    }

    static JsonObject find(JsonElement a, String id) {
        if (a != null) for (JsonElement e : a.getAsJsonArray()) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    Object changeInfo(Req q) {
        User u = me(q);
        String name = q.t("username"), sex = q.t("sex"), intro = q.t("introduction");
        checkName(name);
        if (!sex.matches("[MFO]")) throw fail(400, "性别不正确");
        if (intro.length() > 200) throw fail(400, "简介不能超过200字");
        u.name = name; u.sex = sex; u.intro = intro;
        u.prov = q.t("prov"); u.city = q.t("city"); u.dist = q.t("dist");
        JsonObject p = find(seed.regions, u.prov), c = p == null ? null : find(p.get("sub"), u.city), d = c == null ? null : find(c.get("sub"), u.dist);
        u.addr = d == null ? "" : p.get("name").getAsString() + " " + c.get("name").getAsString() + " " + d.get("name").getAsString();
        return done();
    }

    Object upload(Req q) {
        User u = me(q);
        byte[] f = q.file;
        if (f == null || f.length == 0) throw fail(400, "请选择图片");
        if (f.length > 2 << 20) throw fail(400, "图片不能超过2M");
        boolean png = f.length > 3 && f[0] == (byte) 0x89 && f[1] == 'P', jpg = f.length > 2 && f[0] == (byte) 0xFF && f[1] == (byte) 0xD8;
        if (!png && !jpg && !q.fileType.startsWith("image/")) throw fail(400, "仅支持JPG或PNG图片");
        String name = "uploads/" + u.id + "_" + now() + "_" + (++seq) + (png || q.fileType.contains("png") ? ".png" : ".jpg");
        files.put(name, f);
        u.photo = q.base + name;
        Map<String, Object> r = done();
        r.put("photo", u.photo);
        return r;
    }

    Object feedBack(Req q) {
        User u = me(q);
        feedback.add(u.id + ": " + text(q));
        return done();
    }

    static Map<String, Object> noAdvert() { return m("status", "N", "link", "", "pic", ""); }

    Object appInit(Req q) {
        Map<String, Object> r = done();
        boolean on = seed.advert != null && q.i("version", 0) >= seed.min_version;
        r.put("advert", on ? seed.advert : noAdvert());
        return r;
    }

    // the boot image runs from yesterday for 30 days; none in the seed: no data
    Object bootScreen(Req q) {
        if (seed.boot == null) return done();
        JsonObject b = seed.boot.deepCopy();
        b.addProperty("start_time", str(now() - 86400));
        b.addProperty("end_time", str(now() + 30 * 86400L));
        return ok(b);
    }

    Object monthSigned(Req q) {
        LocalDate today = LocalDate.ofEpochDay(day(now()));
        long n = q.user == null ? 0 : q.user.signed.stream().map(LocalDate::ofEpochDay)
                .filter(d -> d.getYear() == today.getYear() && d.getMonth() == today.getMonth()).count();
        Map<String, Object> r = done();
        r.put("count", str(n));
        r.put("advert", seed.shelf_advert != null ? seed.shelf_advert : noAdvert());
        return r;
    }

    Object sign(Req q) {
        User u = me(q);
        if (!u.signed.add(day(now()))) throw fail(409, "今日已签到");
        u.tickets += 1;
        u.coins += 10;
        bill(u, "payed", "签到奖励", 10);
        return done();
    }

    Object hasNew(Req q) {
        List<Object> l = new ArrayList<>();
        for (String id : q.s("books").split(",")) {
            id = id.trim();
            if (id.isEmpty()) continue;
            Book b = books.get(id);
            l.add(m("id", id, "last_update_time", b == null ? "0" : str(updated(b))));
        }
        return ok(l);
    }

    Object shelfList(Req q) {
        return ok(top(ofCh(ch(q)), b -> b.flags.contains("shelf") ? 1 : 0, 6).stream().map(b -> {
            Map<String, Object> r = item(b);
            r.keySet().retainAll(Arrays.asList("id", "title", "nickname", "front_cover", "introduction", "category", "char_num"));
            r.put("lastChapter", str(b.chapters.size()));
            r.put("last_update_time", str(updated(b)));
            r.put("isFree", free(b) ? 1 : 0);
            return r;
        }).collect(Collectors.toList()));
    }

    // ---- book, chapters, reading, buying

    Object bookInfo(Req q) {
        Book b = book(q);
        b.hits++;
        Map<String, Object> d = item(b);
        List<Comment> cs = commentsOf(b);
        Chap last = b.chapters.isEmpty() ? null : b.chapters.get(b.chapters.size() - 1);
        d.put("read_num", str(b.hits));
        d.put("fans", str(b.fans));
        d.put("is_free", free(b) ? 1 : 0);
        d.put("comment_total", str(cs.size()));
        d.put("last_update_time", str(updated(b)));
        d.put("last_chapter", last == null ? m("chapter_num", "0", "title", "", "add_time", str(b.added))
                : m("chapter_num", str(last.num), "title", last.t, "add_time", str(last.time)));
        d.put("comment", page(cs, 0, 5).stream().map(c -> commentItem(c, q.user)).collect(Collectors.toList()));
        return ok(d);
    }

    Object chapterList(Req q) {
        Book b = book(q);
        List<Chap> l = b.chapters;
        if (q.p.containsKey("page")) l = page("DESC".equalsIgnoreCase(q.t("order")) ? reversed(l) : l, q.i("start", 0), 50);
        List<Object> cs = l.stream().map(c -> m("bookId", b.id, "chapter_num", str(c.num), "title", c.t,
                "is_vip", c.vip ? "1" : "0", "isVip", c.vip ? "1" : "0")).collect(Collectors.toList());
        return ok(encode(m("count", str(b.chapters.size()), "chapter", cs)));
    }

    String key(User u, Book b, Chap c) { return u.id + ":" + b.id + ":" + c.num; }

    boolean readable(User u, Book b, Chap c) { return !c.vip || inFree(b) || u != null && bought.contains(key(u, b, c)); }

    void buy(User u, Book b, List<Chap> cs, int cost, String remark) {
        for (Chap c : cs) bought.add(key(u, b, c));
        u.coins -= cost;
        b.sub += cs.size();
        bill(u, "consume", remark, cost);
    }

    Object content(Req q) {
        Book b = book(q);
        User u = q.user;
        int n = q.i("chapterNum", 0);
        if (n < 1 || n > b.chapters.size()) throw fail(404, "章节不存在");
        Chap c = b.chapters.get(n - 1);
        int status = 200;
        if (!readable(u, b, c)) {
            boolean auto = u != null && ("Y".equals(q.t("buyAuto")) || "Y".equals(autoBuy.get(u.id + ":" + b.id)));
            if (auto && u.coins >= c.price) buy(u, b, Collections.singletonList(c), c.price, "购买《" + b.title + "》第" + n + "章");
            else status = auto ? 209 : 208;
        }
        if (u != null) {
            Read r = new Read();
            r.uid = u.id; r.book = b.id; r.chap = n; r.time = now();
            reads.add(r);
            b.readers.add(u.id);
        }
        Map<String, Object> r = ok(encode(m("bookId", b.id, "chapter_num", str(n), "title", c.t,
                "content", status == 200 ? String.join("\n\r", c.p) : LOCKED, "is_vip", c.vip ? "1" : "0",
                "price", str(c.price), "is_buy", status == 200 ? "Y" : "N", "balance", u == null ? "0" : str(u.coins))));
        r.put("status", status);
        r.put("msg", status == 200 ? "ok" : status == 209 ? "余额不足" : LOCKED);
        return r;
    }

    List<Chap> toBuy(User u, Book b, Req q) {
        int start = q.i("start", 0);
        if (inFree(b)) return new ArrayList<>();
        return b.chapters.stream().filter(c -> c.num >= start && c.vip && !bought.contains(key(u, b, c))).collect(Collectors.toList());
    }

    static int discount(int p) { return p >= 200 ? p * 8 / 10 : p >= 100 ? p * 9 / 10 : p; }

    Object price(Req q) {
        User u = me(q);
        List<Chap> avail = toBuy(u, book(q), q);
        int count = q.i("count", 0), price = page(avail, 0, count).stream().mapToInt(c -> c.price).sum();
        return ok(m("price", price, "discount_price", discount(price), "chapter_count", count > avail.size() ? avail.size() : 0));
    }

    Object buyStart(Req q) {
        User u = me(q);
        Book b = book(q);
        int from = q.i("chapterNum", 0);
        Req r = new Req();
        r.p.put("start", str(from));
        List<Chap> l = toBuy(u, b, r);
        return ok(l.isEmpty() ? null : m("chapter_num", str(l.get(0).num), "title", l.get(0).t));
    }

    Object buyChapters(Req q) {
        User u = me(q);
        Book b = book(q);
        int count = q.i("count", 0);
        if (count < 1) throw fail(400, "最少购买1章");
        List<Chap> l = page(toBuy(u, b, q), 0, count);
        if (l.isEmpty()) throw fail(400, "没有需要购买的章节");
        int cost = discount(l.stream().mapToInt(c -> c.price).sum());
        if (u.coins < cost) throw fail(402, "余额不足");
        buy(u, b, l, cost, "购买《" + b.title + "》" + l.size() + "章");
        return ok(m("user_money", str(u.coins), "count", str(l.size())));
    }

    Object autoList(Req q) {
        String prefix = me(q).id + ":";
        List<Object> l = new ArrayList<>();
        autoBuy.forEach((k, v) -> {
            if (k.startsWith(prefix)) l.add(m("b_id", k.substring(prefix.length()), "b_title", books.get(k.substring(prefix.length())).title, "status", v));
        });
        return ok(l);
    }

    Object autoSet(Req q) {
        User u = me(q);
        Book b = book(q);
        String s = q.t("status");
        if (!s.equals("Y") && !s.equals("N")) throw fail(400, "参数错误");
        autoBuy.put(u.id + ":" + b.id, s);
        return done();
    }

    Object markAdd(Req q) {
        User u = me(q);
        Book b = book(q);
        int n = q.i("chapter_num", 0);
        String page = q.t("page");
        if (n < 1 || n > b.chapters.size()) throw fail(404, "章节不存在");
        if (marks.stream().anyMatch(k -> k.uid.equals(u.id) && k.book.equals(b.id) && k.chap == n && k.page.equals(page))) throw fail(409, "该页已添加书签");
        Mark k = new Mark();
        k.id = ++seq; k.uid = u.id; k.book = b.id; k.chap = n; k.page = page; k.time = now();
        k.title = q.t("title").isEmpty() ? b.chapters.get(n - 1).t : q.t("title");
        marks.add(k);
        return done();
    }

    Object markList(Req q) {
        User u = me(q);
        return ok(reversed(marks).stream().filter(k -> k.uid.equals(u.id) && k.book.equals(q.t("bookId")))
                .map(k -> m("id", str(k.id), "title", k.title, "add_time", str(k.time), "chapter_num", str(k.chap), "page", k.page))
                .collect(Collectors.toList()));
    }

    Object markDel(Req q) {
        User u = me(q);
        if (!marks.removeIf(k -> k.uid.equals(u.id) && str(k.id).equals(q.t("id")))) throw fail(404, "书签不存在");
        return done();
    }

    Object history(Req q) {
        User u = me(q);
        Map<String, Read> latest = new LinkedHashMap<>();
        for (Read r : reversed(reads)) if (r.uid.equals(u.id)) latest.putIfAbsent(r.book, r);
        int limit = Math.max(1, q.i("limit", 10));
        return ok(page(new ArrayList<>(latest.values()), q.i("page", 0) * limit, limit).stream().map(r -> {
            Book b = books.get(r.book);
            return m("b_id", b.id, "book_name", b.title, "nickname", b.author, "front_cover", "/img/cover" + b.id + ".png", "read_time", str(r.time));
        }).collect(Collectors.toList()));
    }

    // ---- store and catalogue

    Map<String, Object> sec(List<Book> l) { return m("data", items(l)); }

    Object mall(Req q) {
        String ch = ch(q);
        List<Book> all = ofCh(ch);
        JsonObject home = seed.home.get(ch);
        return ok(m("slider", home.get("slider"),
                "sellWell", sec(top(all, b -> b.sub, 3)),
                "strongPush", sec(top(all.stream().filter(b -> b.flags.contains("strongPush")).collect(Collectors.toList()), b -> b.hits, 3)),
                "hotSerial", sec(top(serial(all), b -> b.hits, 5)),
                "timeForFree", sec(top(orAll(all.stream().filter(Store::inFree).collect(Collectors.toList()), all), b -> b.hits, 3)),
                "wellDone", sec(top(orAll(finished(all), all), b -> b.hits, 3)),
                "newRecommend", sec(top(all, b -> b.added, 3)),
                "hotRecommend", sec(top(all, b -> b.rec, 3)),
                "newExcellent", sec(newExcellent(all, 3)),
                "popularFilm", sec(top(all.stream().filter(b -> b.flags.contains("popularFilm")).collect(Collectors.toList()), b -> b.hits, 3)),
                "banner", home.get("banner"),
                "category", cats(ch).stream().map(c -> m("c_id", c.id, "title", c.title, "pic", c.pic)).collect(Collectors.toList()),
                "recommend_advert", home.get("recommend_advert")));
    }

    Object finishedZone(Req q) {
        List<Book> fin = finished(ofCh(ch(q)));
        return ok(m("recommendList", top(fin, b -> b.hits, 20).stream().map(b -> {
            Map<String, Object> r = item(b);
            r.put("author_id", str(1000 + Integer.parseInt(b.id)));
            r.put("hits", str(b.hits));
            return r;
        }).collect(Collectors.toList()), "newFinished", items(top(fin, this::updated, 20))));
    }

    Object freeZone(Req q) {
        List<Book> all = ofCh(ch(q)), fr = all.stream().filter(Store::inFree).collect(Collectors.toList());
        return ok(m("banner", seed.free_banner, "end_time", str(fr.stream().mapToLong(b -> b.freeEnd).min().orElse(now())),
                "freeForTime", top(fr, b -> b.hits, 20).stream().map(b -> {
                    Map<String, Object> r = item(b);
                    int p = b.chapters.stream().mapToInt(c -> c.price).sum();
                    r.put("total_price", p > 0 ? str(p) : "");
                    return r;
                }).collect(Collectors.toList()),
                "freeForNew", items(top(all.stream().filter(Store::free).collect(Collectors.toList()), b -> b.added, 9)),
                "newest", items(top(all, b -> b.added, 9))));
    }

    Object classifyBooks(Req q) {
        String cid = q.t("c_id"), vip = q.t("vip"), fin = q.t("finished"), order = q.t("order");
        ToLongFunction<Book> key = order.equals("time") ? this::updated : order.equals("sub") ? b -> b.sub : b -> b.hits;
        List<Book> l = books.values().stream().filter(b -> cid.isEmpty() || b.c.equals(cid))
                .filter(b -> vip.isEmpty() || free(b) == vip.equals("N"))
                .filter(b -> fin.isEmpty() || b.fin.equals(fin)).collect(Collectors.toList());
        int size = Math.max(1, q.i("size", 10));
        List<Book> sel = page(top(l, key, l.size()), q.i("page", 0) * size, size);
        Map<String, Object> r = ok(sel.stream().map(b -> {
            Map<String, Object> i = item(b);
            i.put("info_tag", b.tags);
            return i;
        }).collect(Collectors.toList()));
        r.put("count", str(l.size()));
        return r;
    }

    Object rank(Req q) {
        String t = q.t("type");
        ToLongFunction<Book> key = t.equals("sub") ? b -> b.sub : t.equals("reward") ? b -> b.rew : t.equals("time") ? this::updated
                : t.equals("hits") ? b -> b.hits : t.equals("collect") ? b -> b.readers.size() : t.equals("new") ? b -> b.added : b -> b.rec;
        return ok(items(top(ofCh(ch(q)), key, 30)));
    }

    // ---- search and scan

    Object hotWords(Req q) {
        long since = now() - 7 * 86400L;
        Map<String, Long> n = searches.stream().filter(e -> e.getValue() >= since)
                .collect(Collectors.groupingBy(Map.Entry::getKey, Collectors.counting()));
        List<String> l = n.keySet().stream().sorted(Comparator.comparingLong((String k) -> n.get(k)).reversed()).limit(10).collect(Collectors.toList());
        for (Book b : top(new ArrayList<>(books.values()), x -> x.hits, 10)) if (l.size() < 10 && !l.contains(b.title)) l.add(b.title);
        return ok(l);
    }

    Object remind(Req q) {
        String k = q.t("keyword").toLowerCase();
        Set<String> prefix = new LinkedHashSet<>(), other = new LinkedHashSet<>();
        if (!k.isEmpty()) for (Book b : top(new ArrayList<>(books.values()), x -> x.hits, 1000)) {
            for (String s : new String[]{b.title, b.author}) {
                if (s.toLowerCase().startsWith(k)) prefix.add(s);
                else if (s.toLowerCase().contains(k)) other.add(s);
            }
        }
        prefix.addAll(other);
        return ok(prefix.stream().limit(10).map(s -> m("keyword", s)).collect(Collectors.toList()));
    }

    int score(Book b, String k) {
        return b.title.toLowerCase().contains(k) ? 3 : b.author.toLowerCase().contains(k) ? 2 : catName(b).toLowerCase().contains(k) ? 1 : 0;
    }

    Object search(Req q) {
        String k = q.t("keyword").toLowerCase();
        int limit = Math.max(1, q.i("limit", 15)), page = q.i("page", 0);
        if (page == 0 && !k.isEmpty()) searches.add(new AbstractMap.SimpleEntry<>(q.t("keyword"), now()));
        List<Book> l = k.isEmpty() ? new ArrayList<>() : books.values().stream().filter(b -> score(b, k) > 0)
                .sorted(Comparator.comparingInt((Book b) -> score(b, k)).thenComparingInt(b -> b.hits).reversed()).collect(Collectors.toList());
        List<Book> sel = page(l, page * limit, limit);
        return ok(m("count", sel.size(), "list", items(sel)));
    }

    Object scan(Req q) {
        String id = q.t("id"), local = seed.scan.get(q.t("cp") + ":" + id);
        if (local == null && books.containsKey(id)) local = id;
        if (local == null) throw fail(404, "未找到该书");
        return ok(m("bookId", local));
    }

    // ---- comments, replies, messages

    Object circleHead(Req q) {
        Book b = book(q);
        return ok(m("front_cover", "/img/cover" + b.id + ".png", "title", b.title, "nickname", b.author, "category", catName(b),
                "recommend_num", str(b.rec), "reward_num", str(b.rew), "comment_total", str(commentsOf(b).size())));
    }

    Object commentList(Req q) {
        List<Comment> l = commentsOf(book(q));
        if (q.t("orderKey").equals("approve")) l.sort(Comparator.comparingInt((Comment c) -> c.likes.size()).thenComparingInt(c -> c.id).reversed());
        if (q.t("orderVal").equalsIgnoreCase("ASC")) Collections.reverse(l);
        return ok(m("items", page(l, q.i("start", 0) * 15, 15).stream().map(c -> commentItem(c, q.user)).collect(Collectors.toList())));
    }

    Object addComment(Req q) {
        User u = me(q);
        Book b = book(q);
        Comment c = new Comment();
        c.text = text(q);
        c.id = ++seq; c.book = b.id; c.user = u.id; c.time = now();
        comments.add(c);
        return done();
    }

    Object approve(Req q, boolean add) {
        User u = me(q);
        Comment c = comment(q.t("commentId"));
        if (add) {
            if (!c.likes.add(u.id)) throw fail(409, "已经点过赞了");
            if (!c.user.equals(u.id)) notice(c.user, c.id, u.name + "赞了你的评论", c.text);
        } else if (!c.likes.remove(u.id)) {
            throw fail(409, "还没有点赞");
        }
        return done();
    }

    Object delComment(Req q) {
        User u = me(q);
        Comment c = comments.stream().filter(x -> str(x.id).equals(q.t("id")) && x.user.equals(u.id)).findFirst()
                .orElseThrow(() -> fail(404, "评论不存在或无权删除"));
        comments.remove(c);
        replies.removeIf(r -> r.c == c.id);
        notices.removeIf(n -> n.cid == c.id);
        return done();
    }

    Object replyHead(Req q) {
        Comment c = comment(q.t("commentId"));
        Book b = books.get(c.book);
        User a = users.get(c.user);
        return ok(m("book", m("front_cover", "/img/cover" + b.id + ".png", "title", b.title, "nickname", b.author, "category", catName(b)),
                "comment", m("photo", a.photo, "user_name", a.name, "content", c.text, "add_time", str(c.time))));
    }

    Object replyList(Req q) {
        Comment c = comment(q.t("commentId"));
        List<Reply> l = replies.stream().filter(r -> r.c == c.id).collect(Collectors.toList());
        if (!q.t("orderVal").equalsIgnoreCase("ASC")) Collections.reverse(l);
        return ok(page(l, q.i("start", 0) * 15, 15).stream().map(r -> {
            User f = users.get(r.user), t = users.get(r.to);
            return m("id", str(r.id), "from_uid", r.user, "from_username", f.name, "photo", f.photo, "to_uid", r.to,
                    "to_username", t == null ? "" : t.name, "content", r.text, "add_time", str(r.time));
        }).collect(Collectors.toList()));
    }

    Object addReply(Req q) {
        User u = me(q);
        Comment c = comment(q.t("commentId"));
        Reply r = new Reply();
        r.text = text(q);
        String rid = q.t("replayId");
        String target = c.user;
        if (!rid.isEmpty() && !rid.equals("0")) {
            Reply to = replies.stream().filter(x -> x.c == c.id && str(x.id).equals(rid)).findFirst().orElseThrow(() -> fail(404, "回复不存在"));
            r.to = to.user;
            target = to.user;
        }
        r.id = ++seq; r.c = c.id; r.user = u.id; r.time = now();
        replies.add(r);
        if (!target.equals(u.id)) notice(target, c.id, u.name + "回复了你", r.text);
        return done();
    }

    Object delReply(Req q) {
        User u = me(q);
        if (!replies.removeIf(r -> str(r.id).equals(q.t("id")) && r.user.equals(u.id))) throw fail(404, "回复不存在或无权删除");
        return done();
    }

    <T> List<T> page1(Req q, List<T> l) {
        int limit = Math.max(1, q.i("limit", 10));
        return page(l, (Math.max(1, q.i("page", 1)) - 1) * limit, limit);
    }

    Object myComments(Req q) {
        User u = me(q);
        return ok(page1(q, reversed(comments).stream().filter(c -> c.user.equals(u.id)).collect(Collectors.toList())).stream()
                .map(c -> m("id", str(c.id), "content", c.text, "add_time", str(c.time), "book_name", books.get(c.book).title))
                .collect(Collectors.toList()));
    }

    Object myReplies(Req q) {
        User u = me(q);
        return ok(page1(q, reversed(replies).stream().filter(r -> r.user.equals(u.id)).collect(Collectors.toList())).stream().map(r -> {
            User t = users.get(r.to);
            return m("comment_id", str(r.c), "content", r.text, "add_time", str(r.time), "to_username", t == null ? "" : t.name,
                    "comment_content", comment(str(r.c)).text);
        }).collect(Collectors.toList()));
    }

    Object noticeList(Req q) {
        User u = me(q);
        List<Notice> l = notices.stream().filter(n -> n.uid.equals(u.id)).collect(Collectors.toList());
        notices.removeAll(l);
        return ok(l.stream().map(n -> m("commentId", str(n.cid), "title", n.title, "content", n.content, "add_time", str(n.time)))
                .collect(Collectors.toList()));
    }

    Object messageList(Req q) {
        User u = me(q);
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < msgs.size(); i++) {
            Msg g = msgs.get(i);
            if ((g.uid.isEmpty() || g.uid.equals(u.id)) && delivered.add(u.id + "#" + i))
                l.add(m("title", g.title, "content", g.content, "addtime", str(g.time), "important", g.important, "url", g.url));
        }
        return ok(l);
    }

    // ---- tickets, rewards, money

    Object recommend(Req q) {
        User u = me(q);
        Book b = book(q);
        int n = q.i("num", 0);
        if (n < 1) throw fail(400, "推荐票不能为0");
        if (n > u.tickets) throw fail(402, "推荐票不足");
        u.tickets -= n;
        b.rec += n;
        return done();
    }

    Object reward(Req q) {
        User u = me(q);
        Book b = book(q);
        int money = q.i("money", 0);
        if (money <= 0) throw fail(400, "打赏数额不正确");
        if (u.coins < money) throw fail(402, "余额不足");
        u.coins -= money;
        b.rew += Math.max(1, money / 100);
        bill(u, "consume", "打赏《" + b.title + "》", money);
        return ok(m("money", str(u.coins)));
    }

    String gift(User u) { return !u.recharged ? "F" : seed.bonus ? "Y" : "N"; }

    Order order(Req q, String channel) {
        User u = me(q);
        int yuan = q.i("money", 0), i = 0;
        while (i < YUAN.length && YUAN[i] != yuan) i++;
        if (i == YUAN.length) throw fail(400, "充值金额不正确");
        String g = gift(u);
        Order o = new Order();
        o.id = (channel.equals("支付宝") ? "A" : "W") + now() + (++seq);
        o.uid = u.id; o.channel = channel; o.money = yuan;
        o.coins = g.equals("F") ? yuan * 200 : g.equals("Y") ? BONUS[i] : yuan * 100;
        orders.put(o.id, o);
        return o;
    }

    Object aliPay(Req q) {
        Order o = order(q, "支付宝");
        // The order string carries no sign or sign_type parameters, unlike a real Alipay app
        // payment order string, which the Alipay SDK expects to arrive signed.
        return ok("app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + o.id + "\",\"total_amount\":\"" + o.money
                + ".00\",\"subject\":\"" + o.coins + "阅读币\"}&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + now());
    }

    Object wechatPay(Req q) {
        Order o = order(q, "微信");
        String nonce = md5(o.id + rnd.nextLong()), ts = str(now());
        // The sign here is an MD5 of the order id, nonce and timestamp only, unlike WeChat Pay,
        // whose app payment sign is the uppercase MD5 of the sorted appid, noncestr, package,
        // partnerid, prepayid and timestamp pairs followed by the merchant's API key.
        Map<String, Object> r = ok(m("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000000", "prepayid", "wx" + o.id,
                "noncestr", nonce, "timestamp", ts, "package", "Sign=WXPay", "sign", md5(o.id + nonce + ts).toUpperCase()));
        r.put("order_id", o.id);
        return r;
    }

    Object paid(Req q, String id) {
        User u = me(q);
        Order o = orders.get(id);
        if (o == null || !o.uid.equals(u.id)) throw fail(404, "订单不存在");
        if (!o.paid) throw fail(400, "订单未支付");
        return ok(m("user_money", str(u.coins)));
    }

    // The pay provider's notification: credits the order once.
    boolean notifyPaid(String id) {
        Order o = orders.get(id);
        if (o == null || o.paid) return false;
        o.paid = true;
        User u = users.get(o.uid);
        u.coins += o.coins;
        u.recharged = true;
        bill(u, "payed", o.channel + "充值" + o.money + "元", o.coins);
        Msg g = new Msg();
        g.uid = u.id; g.title = "充值成功"; g.time = now();
        g.content = "您已成功充值" + o.money + "元，获得" + o.coins + "阅读币。";
        msgs.add(g);
        return true;
    }

    Object bills(Req q) {
        User u = me(q);
        String kind = q.t("check_style");
        if (!kind.equals("consume") && !kind.equals("payed")) throw fail(400, "参数错误");
        return ok(page1(q, reversed(bills).stream().filter(b -> b.uid.equals(u.id) && b.kind.equals(kind)).collect(Collectors.toList()))
                .stream().map(b -> kind.equals("consume") ? m("checktime", str(b.time), "remark", b.remark, "money", str(b.money))
                        : m("check_time", str(b.time), "total_money", str(b.money), "remark", b.remark)).collect(Collectors.toList()));
    }
}
