// Stand-in for the app's web pages (sign-in, about, agreement, privacy, book share, topics, activity),
// served by the replacement book server at the paths the app opens.
package server;

import java.time.LocalDate;

class Pages {
    static String page(Store s, String path, Store.Req q) {
        switch (path) {
            case "wap/view/sign_v2.html": {
                Store.User u = s.auth(q.p, false);
                if (u == null) return html("每日签到", "<p>请先登录后再签到。</p>");
                LocalDate today = LocalDate.ofEpochDay(Store.day(Store.now()));
                long n = u.signed.stream().map(LocalDate::ofEpochDay).filter(d -> d.getMonth() == today.getMonth() && d.getYear() == today.getYear()).count();
                boolean done = u.signed.contains(Store.day(Store.now()));
                return html("每日签到", "<p>" + esc(u.name) + "，本月已签到 " + n + " 天。</p><p>每日签到可得 1 张推荐票和 10 阅读币。</p>"
                        + (done ? "<p>今日已签到</p>" : "<button id=\"sign\" onclick=\"window.wx.actionFromJs()\">立即签到</button>"));
            }
            case "view/aboutUs.html":
                return html("关于我们", "<p>小说阅读是一款免费好用的网络小说阅读软件，提供男生、女生、二次元等海量好书。</p>");
            case "view/agreement.html":
                return html("用户协议", "<p>欢迎使用本软件。注册和使用本服务，即表示您同意遵守本协议。</p><p>请文明发表评论，不得发布违法违规内容。阅读币充值后不予退还。</p>");
            case "view/yinsi.html":
                return html("隐私政策", "<p>我们只收集提供服务所必需的信息：手机号、昵称、头像和阅读记录，不会向第三方出售您的个人信息。</p>");
            case "view/activity.html":
                return html("精彩活动", "<p>首次充值任意金额，阅读币翻倍到账！</p><p>每日签到领推荐票，为喜欢的书投上一票。</p>");
            case "view/bookShare.html": {
                Store.Book b = s.books.get(q.t("bookId"));
                if (b == null) return html("书籍分享", "<p>书籍不存在</p>");
                return html(b.title, "<img src=\"/img/cover" + b.id + ".png\" width=\"90\"><h3>" + esc(b.title) + "</h3><p>作者：" + esc(b.author)
                        + "</p><p>" + esc(b.intro) + "</p>" + jump(b, "打开App阅读"));
            }
            case "view/subject.html": {
                StringBuilder sb = new StringBuilder();
                for (Store.Topic t : s.seed.topics) {
                    if (!t.id.equals(q.t("id"))) continue;
                    sb.append("<h3>").append(esc(t.title)).append("</h3>");
                    for (String id : t.books) {
                        Store.Book b = s.books.get(id);
                        if (b != null) sb.append("<p>").append(jump(b, "《" + esc(b.title) + "》")).append(" ").append(esc(b.author)).append("<br>").append(esc(b.intro)).append("</p>");
                    }
                }
                return html("专题", sb.length() == 0 ? "<p>专题不存在</p>" : sb.toString());
            }
            default:
                return null;
        }
    }

    static String jump(Store.Book b, String text) {
        return "<a href=\"#\" onclick=\"window.wx.jumpBook('{&quot;bookId&quot;:&quot;" + b.id + "&quot;}');return false\">" + text + "</a>";
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }
}
