/*
 * Declares the server's HTTP endpoints as a Retrofit service interface, and RxUtils.createService
 * builds the working instance from a shared Retrofit. Every call sends a form-encoded POST, except
 * the photo upload, which sends multipart. Each method's annotations give the path and the form
 * field names, and its return type gives the bean the JSON reply is parsed into. Most calls return
 * an RxJava Observable, the chapter-content call returns a Single, and the test call returns a raw
 * Call of ResponseBody. Callers subscribe to these on their own threads, or pass a Single through
 * RxUtils.toSimpleSingle.
 */
package com.zenlerel.novel.http;

import com.zenlerel.novel.bean.BeanAddressTotal;
import com.zenlerel.novel.bean.BeanAliPay;
import com.zenlerel.novel.bean.BeanAliPayResult;
import com.zenlerel.novel.bean.BeanAutoBuyList;
import com.zenlerel.novel.bean.BeanBase;
import com.zenlerel.novel.bean.BeanBindMobile;
import com.zenlerel.novel.bean.BeanBookAutoBuyStatus;
import com.zenlerel.novel.bean.BeanBookBuyPrice;
import com.zenlerel.novel.bean.BeanBookCircleHead;
import com.zenlerel.novel.bean.BeanBookClassify;
import com.zenlerel.novel.bean.BeanBookComment;
import com.zenlerel.novel.bean.BeanBookCommunity;
import com.zenlerel.novel.bean.BeanBookDisCount;
import com.zenlerel.novel.bean.BeanBookFine;
import com.zenlerel.novel.bean.BeanBookFineFinished;
import com.zenlerel.novel.bean.BeanBookFree;
import com.zenlerel.novel.bean.BeanBookInfo;
import com.zenlerel.novel.bean.BeanBookLike;
import com.zenlerel.novel.bean.BeanBookRank;
import com.zenlerel.novel.bean.BeanBookRemark;
import com.zenlerel.novel.bean.BeanBookReplyHead;
import com.zenlerel.novel.bean.BeanBookReward;
import com.zenlerel.novel.bean.BeanBookSpecial;
import com.zenlerel.novel.bean.BeanBuyChapters;
import com.zenlerel.novel.bean.BeanChangeUserInfo;
import com.zenlerel.novel.bean.BeanChapterContentNew;
import com.zenlerel.novel.bean.BeanChapterNew;
import com.zenlerel.novel.bean.BeanChapterStartBuy;
import com.zenlerel.novel.bean.BeanDialogAdvert;
import com.zenlerel.novel.bean.BeanFooterDis;
import com.zenlerel.novel.bean.BeanForgotPass;
import com.zenlerel.novel.bean.BeanInitApp;
import com.zenlerel.novel.bean.BeanLogin;
import com.zenlerel.novel.bean.BeanMessageHuDong;
import com.zenlerel.novel.bean.BeanMessageSystem;
import com.zenlerel.novel.bean.BeanMianClassify;
import com.zenlerel.novel.bean.BeanMoreFreeLimit;
import com.zenlerel.novel.bean.BeanMoreHot;
import com.zenlerel.novel.bean.BeanMoreNewBook;
import com.zenlerel.novel.bean.BeanMorePutAway;
import com.zenlerel.novel.bean.BeanMoreWellDone;
import com.zenlerel.novel.bean.BeanMyConsume;
import com.zenlerel.novel.bean.BeanMyDis;
import com.zenlerel.novel.bean.BeanMyFocus;
import com.zenlerel.novel.bean.BeanMyRecharge;
import com.zenlerel.novel.bean.BeanMyReply;
import com.zenlerel.novel.bean.BeanPayResult;
import com.zenlerel.novel.bean.BeanPersonInfo;
import com.zenlerel.novel.bean.BeanPersonRead;
import com.zenlerel.novel.bean.BeanRankMore;
import com.zenlerel.novel.bean.BeanReadHistroy;
import com.zenlerel.novel.bean.BeanRechargeGift;
import com.zenlerel.novel.bean.BeanReplyList;
import com.zenlerel.novel.bean.BeanScanBook;
import com.zenlerel.novel.bean.BeanSearch;
import com.zenlerel.novel.bean.BeanSearchDetail;
import com.zenlerel.novel.bean.BeanSearchHint;
import com.zenlerel.novel.bean.BeanSearchRemind;
import com.zenlerel.novel.bean.BeanShelfAdvSign;
import com.zenlerel.novel.bean.BeanShelfDefault;
import com.zenlerel.novel.bean.BeanShelfGuide;
import com.zenlerel.novel.bean.BeanShelfUpdata;
import com.zenlerel.novel.bean.BeanThirdLogin;
import com.zenlerel.novel.bean.BeanUpdata;
import com.zenlerel.novel.bean.BeanUploadImg;
import com.zenlerel.novel.bean.BeanUserAllWorks;
import com.zenlerel.novel.bean.BeanUserDis;
import com.zenlerel.novel.bean.BeanUserInfo;
import com.zenlerel.novel.bean.BeanUserTickets;
import com.zenlerel.novel.bean.BeanWeChat;
import com.zenlerel.novel.bean.BeanWelcomeImg;
import com.zenlerel.novel.model.daos.DaoBeanShelf;
import com.zenlerel.novel.model.daos.DaoBookChapterNew;

import io.reactivex.Single;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface BookApi {

    //测试
    @FormUrlEncoded
    @POST("")
    Call<ResponseBody> getWebData(@Url String url, @Field("android_post_data") String content);

    //启动页图片
    @FormUrlEncoded
    @POST("v2/guidance/bootScreen.html")
    Observable<BeanWelcomeImg> getStartImg(@Field("") String key);

    //软件升级
    @FormUrlEncoded
    @POST("v2/version/getVersionInfo.html")
    Observable<BeanUpdata> getVersion(@Field("") String key);

    //注册
    @FormUrlEncoded
    @POST("register/userRegister.html")
    Observable<BeanBase> register(@Field("") String key
            , @Field("mobile") String mobile
            , @Field("code") String code
            , @Field("password") String password);

    //忘记密码
    @FormUrlEncoded
    @POST("user/changeMyPassword.html")
    Observable<BeanForgotPass> getPassWord(@Field("mobile") String mobile
            , @Field("code") String code
            , @Field("password") String password);

    //验证码
    @FormUrlEncoded
    @POST("login/sendCode.html")
    Observable<BeanForgotPass> getCode(@Field("mobile") String mobile);

    //qq微信登陆
    @FormUrlEncoded
    @POST("v2/login/userLogin.html")
    Observable<BeanLogin> login(@Field("login_type") String type//1账户密码登陆  2第三方登陆(QQ)
            , @Field("mobile") String mobile //手机或openid
            , @Field("password") String password //密码
            , @Field("code") String code//验证码
            , @Field("version") String version);

    //签到
    @FormUrlEncoded
    @POST("/sign/signIn.html")
    Observable<BeanBase> sign(@Field("") String key);

    @Multipart
    @POST("user/changeMyPhoto.html")
    Observable<BeanUploadImg> uploads(@PartMap Map<String, RequestBody> params,
                             @Part MultipartBody.Part file);

    //检测软件更新
    @FormUrlEncoded
    @POST("appInit/index.html")
    Observable<BeanInitApp> postVersion(@Field("version") String version);

    //反馈
    @FormUrlEncoded
    @POST("user/feedBack.html")
    Observable<BeanBase> feedBack(@Field("content") String content);

    //搜索提示
    @FormUrlEncoded
    @POST("book/search.html")
    Observable<BeanSearchHint> searchResult(@Field("keyword") String keyword);

    //搜索联想
    @FormUrlEncoded
    @POST("book/searchRemind.html")
    Observable<BeanSearchRemind> searchRemind(@Field("keyword") String keyword);

    //搜索结果
    @FormUrlEncoded
    @POST("book/searchDetail.html")
    Observable<BeanSearchDetail> searchDetail(@Field("keyword") String keyword
            , @Field("page") String page
            , @Field("limit") String limit);

    //热门搜索
    @FormUrlEncoded
    @POST("book/searchKeywords.html")
    Observable<BeanSearch> hotSearch(@Field("") String key);

    //获取用户信息
    @FormUrlEncoded
    @POST("v2/user/getUserInfo.html")
    Observable<BeanUserInfo> getUserInfo(@Field("") String key);

    //修改昵称
    @FormUrlEncoded
    @POST("user/changeMyName.html")
    Observable<BeanBase> setNickName(@Field("_access_token") String access_token
            , @Field("username") String username
            , @Field("password") String password
            , @Field("_user_id") String _user_id
            , @Field("_token") String _token
            , @Field("_time") String _time);

    //qq微信绑定
    @FormUrlEncoded
    @POST("v2/login/bindWechat.html")
    Observable<BeanBase> weChatBind(@Field("wechatid") String openid
            , @Field("username") String username);

    //qq登录(微信手机验证绑定)
    @FormUrlEncoded
    @POST("v2/login/bindMobile.html")
    Observable<BeanBindMobile> bindMobile(@Field("mobile") String mobile
            , @Field("code") String code
            , @Field("wechatid") String openid
            , @Field("password") String password
            , @Field("confirm_pwd") String confirmPwd
            , @Field("username") String name
            , @Field("photo") String photo
            , @Field("version") String version);

    //微信登录(第三方登录)
    @FormUrlEncoded
    @POST("v2/login/wechatLogin.html")
    Observable<BeanThirdLogin> weChatLogin(@Field("wechatid") String openid
            , @Field("photo") String photo
            , @Field("nickname") String nickname
            , @Field("version") String version);

    //微信账号解绑
    @FormUrlEncoded
    @POST("v2/login/unbindWechat.html")
    Observable<BeanBase> weChatUnBind(@Field("") String key);

    /*                                 书城                                             */
    //编辑推荐
    @FormUrlEncoded
    @POST("v2/index/bookMall.html")
    Observable<BeanBookFine> getMainFine(@Field("classify") String classify);

    //热血新书
    @FormUrlEncoded
    @POST("appIndex/newRecommend.html")
    Observable<BeanMoreNewBook> bookNew(@Field("classify") String classify);

    //首页独家好书
    @FormUrlEncoded
    @POST("v2/appIndex/like.html")
    Observable<BeanBookLike> bookFineLikeList(@Field("num") String num
            , @Field("classify") String classify);

    //首页独家好书更多
    @FormUrlEncoded
    @POST("")
    Observable<BeanMoreHot> bookFineMore(@Url String address
            , @Field("classify") String classify);

    //编辑推荐/男生/女生精选上架推荐
    @FormUrlEncoded
    @POST("")
    Observable<BeanMorePutAway> putAwayRecommends(@Url String address
            , @Field("") String key
            , @Field("classify") String classify);

    //编辑推荐/男生/女生精选上架推荐
    @FormUrlEncoded
    @POST("")
    Observable<BeanMorePutAway> recentUpdatas(@Url String address
            , @Field("") String key
            , @Field("classify") String classify
            , @Field("page") String page
            , @Field("limit") String limit);

    //编辑推荐 ，男生，女生完成专区
    @FormUrlEncoded
    @POST("v2/appIndex/finishedZone.html")
    Observable<BeanMoreWellDone> bookWellDone(@Field("classify") String classify);

    //编辑推荐，男生，女生限时免费
    @FormUrlEncoded
    @POST("v2/appIndex/freeZone.html")
    Observable<BeanMoreFreeLimit> freeLimit(@Field("classify") String classify);

    //首页推荐热门
    @FormUrlEncoded
    @POST("appIndex/like.html")
    Observable<BeanBookLike> bookLikeList(@Field("classify") String classify);

    //书籍详情
    @FormUrlEncoded
    @POST("v2/book.html")
    Observable<BeanBookInfo> getBookInfo(@Field("bookId") String bookId);

    //搜索界面限免书籍
    @FormUrlEncoded
    @POST("activity/freeActivity.html")
    Observable<BeanBookFree> bookFree(@Field("") String key
            , @Field("classify") String classify);

    //最终章
    @FormUrlEncoded
    @POST("v2/bookDown/index.html")
    Observable<BeanBookFineFinished> bookFineFinished(@Field("classify") String classify
            , @Field("page") String page
            , @Field("size") String size);

    //书籍排行
    @FormUrlEncoded
    @POST("v2/ranking/index.html")
    Observable<BeanBookRank> bookRank(@Field("classify") String classify
            , @Field("type") String type);

    //书城排行榜更多
    @FormUrlEncoded
    @POST("")
    Observable<BeanRankMore> bookRankMore(@Url String address
            , @Field("") String key
            , @Field("classify") String classify
            , @Field("recent") String recent
            , @Field("page") String page
            , @Field("limit") String limit);

    //首页专题推荐
    @FormUrlEncoded
    @POST("v2/subject/getSubjectList.html")
    Observable<BeanBookSpecial> bookSpecial(@Field("classify") String classify);

    //获取章节内容
    @FormUrlEncoded
    @POST("v3/book/content.html")
    Single<BeanChapterContentNew> getChapterInfoPackage(@Field("bookId") String bookId
            , @Field("chapterNum") String chapterNum
            , @Field("buyAuto") String buyAuto);

    //书籍下方推荐
    @FormUrlEncoded
    @POST("book/subRecommend.html")
    Observable<BeanBase> bookRecommend(@Field("bookId") String bookId
            , @Field("num") String num
            , @Field("username") String username
            , @Field("remark") String remark);

    //大家捧场(打赏)
    @FormUrlEncoded
    @POST("book/subReword.html")
    Observable<BeanBookReward> bookReward(@Field("bookId") String bookId
            , @Field("money") String money
            , @Field("remark") String remark);

    //支付宝支付
    @FormUrlEncoded
    @POST("pay/aliPay.html")
    Observable<BeanAliPay> aliPay(@Field("money") String money
            , @Field("username") String username);

    //支付宝支付回调
    @FormUrlEncoded
    @POST("pay/aliPayPayed.html")
    Observable<BeanAliPayResult> aliPayResult(@Field("alipay_result") String alipayResult);


    //微信支付
    @FormUrlEncoded
    @POST("pay/weChartPay.html")
    Observable<BeanWeChat> wechatPay(@Field("money") String money
            , @Field("username") String username);

    //微信支付回调
    @FormUrlEncoded
    @POST("pay/wechartPayed.html")
    Observable<BeanPayResult> wechatPayResult(@Field("orderId") String orderId);

    //推荐票列表
    @FormUrlEncoded
    @POST("book/getRecommend.html")
    Observable<BeanUserTickets> userTickets(@Field("") String key);

    //首页分类推荐
    @FormUrlEncoded
    @POST("v2/categoryRecommend/getList.html")
    Observable<BeanMianClassify> getMainClassify(@Field("classify") String classify);

    //排行书籍分类列表(点击分类标签)
    //分类更多
    @FormUrlEncoded
    @POST("v2/categoryRecommend/categoryBooks.html")
    Observable<BeanBookClassify> getBookClassify(@Field("order") String order
            , @Field("vip") String vip
            , @Field("finished") String finished
            , @Field("c_id") String cid
            , @Field("page") String page
            , @Field("size") String size);

    //获取充值信息
    @FormUrlEncoded
    @POST("pay/payActivity")
    Observable<BeanRechargeGift> isRechargeGift(@Field("") String key);

    //获取个人信息
    @FormUrlEncoded
    @POST("personal/getInfo.html")
    Observable<BeanPersonInfo> getPersonInfo(@Field("") String url
            , @Field("u_id") String uId);

    //个人最近阅读
    @FormUrlEncoded
    @POST("personal/getRecentRead.html")
    Observable<BeanPersonRead> getPersonRead(@Field("") String url
            , @Field("u_id") String uId
            , @Field("page") String page
            , @Field("limit") String limit);

    //个人帖子列表
    @FormUrlEncoded
    @POST("personal/getUserComment.html")
    Observable<BeanUserDis> getPersonDis(@Field("") String url
            , @Field("u_id") String uId
            , @Field("page") String page
            , @Field("limit") String limit);

    //个人全部作品
    @FormUrlEncoded
    @POST("personal/allWorks.html")
    Observable<BeanUserAllWorks> getPersonALL(@Field("") String url
            , @Field("u_id") String uId
            , @Field("page") String page
            , @Field("limit") String limit);

    //个人动态(我的卡片)
    @FormUrlEncoded
    @POST("personal/getUserGcComment.html")
    Observable<BeanBookCommunity> getPersonCard(@Field("") String url
            , @Field("u_id") String uId
            , @Field("page") String page
            , @Field("limit") String limit);

    //添加关注
    @FormUrlEncoded
    @POST
    Observable<BeanBase> addFocus(@Url String address
            , @Field("") String key
            , @Field("u_id") String uId);

    //取消关注
    @FormUrlEncoded
    @POST("concern/cancelConcern.html")
    Observable<BeanBase> delFocus(@Field("") String key
            , @Field("u_id") String uId);

    //我的页面
    //我的足迹
    @FormUrlEncoded
    @POST("")
    Observable<BeanFooterDis> myFooter(@Url String address
            , @Field("") String key
            , @Field("page") String page
            , @Field("limit") String limit
            , @Field("type") String type
            , @Field("action") String action);

    //我的论坛回复
    @FormUrlEncoded
    @POST("user/myReply.html")
    Observable<BeanMyReply> myReply(@Field("page") String page
            , @Field("limit") String limit);

    //我的评论
    @FormUrlEncoded
    @POST("user/myComment.html")
    Observable<BeanMyDis> myDis(@Field("page") String page
            , @Field("limit") String limit);

    //消息通知/中奖
    @FormUrlEncoded
    @POST("user/noticeList.html")
    Observable<BeanMessageHuDong> messageHudong(@Field("") String key);

    //消息通知/系统
    @FormUrlEncoded
    @POST("user/messageList.html")
    Observable<BeanMessageSystem> messageSystem(@Field("") String key);

    //我的关注
    @FormUrlEncoded
    @POST("concern/concernList.html")
    Observable<BeanMyFocus> myFocus(@Field("") String key
            , @Field("page") String page
            , @Field("limit") String limit);

    //收支账单列表(消费明细)
    @FormUrlEncoded
    @POST("/user/myCheck.html")
    Observable<BeanMyConsume> myBillConsume(@Field("page") String page
            , @Field("limit") String limit
            , @Field("check_style") String checkStyle);

    //收支账单列表(充值明细)
    @FormUrlEncoded
    @POST("/user/myCheck.html")
    Observable<BeanMyRecharge> myBillRecharge(@Field("page") String page
            , @Field("limit") String limit
            , @Field("check_style") String checkStyle);

    //根据id获取书籍缓存信息
    @FormUrlEncoded
    @POST("v2/book/dealBookId.html")
    Observable<BeanScanBook> getScanBook(@Field("id") String id
            , @Field("cp") String cp);

    //获取章节列表
    @FormUrlEncoded
    @POST("v3/book/chapterList.html")
    Observable<BeanChapterNew> getBookChapters(@Field("bookId") String bookId
            , @Field("order") String order
            , @Field("start") String start
            , @Field("page") String page);

    //获取章节列表
    @FormUrlEncoded
    @POST("v3/book/chapterList.html")
    Observable<DaoBookChapterNew> getBookChapters(@Field("bookId") String bookId
            , @Field("chapter_num") String chapter_num);

    //购买书籍章节的价格
    @FormUrlEncoded
    @POST("chapter/getPrice.html")
    Observable<BeanBookBuyPrice> getBuyPrice(@Field("bookId") String bookId
            , @Field("count") String count
            , @Field("start") String start);

    //阅读页获取开始购买的章节
    @FormUrlEncoded
    @POST("chapter/getStart.html")
    Observable<BeanChapterStartBuy> getBuyStart(@Field("bookId") String bookId
            , @Field("chapterNum") String chapterNum);

    //购买书籍章节
    @FormUrlEncoded
    @POST("chapter/buyChapters.html")
    Observable<BeanBuyChapters> buyBookChapters(@Field("bookId") String bookId
            , @Field("count") String count
            , @Field("start") String start);


    //获取地区信息
    @FormUrlEncoded
    @POST("user/getRegionByLevel.html")
    Observable<BeanAddressTotal> getAddress(@Field("") String key);

    //修改个人信息
    @FormUrlEncoded
    @POST("user/changeMyInfo.html")
    Observable<BeanChangeUserInfo> changeUserInfo(@Field("username") String username
            , @Field("sex") String sex
            , @Field("prov") String prov
            , @Field("city") String city
            , @Field("dist") String dist
            , @Field("introduction") String introduction);


    //搜索界面 是否满足广告或者签到条件
    @FormUrlEncoded
    @POST("v2/sign/getMonthSignedNew")
    Observable<BeanShelfAdvSign> shelfAdvertAndSign(@Field("") String key);

    //评论
    //获取评论列表
    @FormUrlEncoded
    @POST("comment/commentList.html")
    Observable<BeanBookComment> getBookComments(@Field("bookId") String bookId
            , @Field("start") String start
            , @Field("orderKey") String orderKey
            , @Field("orderVal") String orderVal);

    //评论头部信息
    @FormUrlEncoded
    @POST("comment/bookInfo.html")
    Observable<BeanBookCircleHead> getBookInfoHead(@Field("bookId") String bookId);

    //评论数量
    @FormUrlEncoded
    @POST("comment/commentCount.html")
    Observable<BeanBookDisCount> getBookCommentCount(@Field("bookId") String bookId);

    //发表评论
    @FormUrlEncoded
    @POST("comment/addComment.html")
    Observable<BeanBase> addCircleComment(@Field("bookId") String bookId
            , @Field("content") String content
            , @Field("username") String username);

    //评论回复
    //评论头部信息
    @FormUrlEncoded
    @POST("comment/replayListV2.html")
    Observable<BeanBookReplyHead> getCircleCommentsHead(@Field("commentId") String commentId);

    //评论回复列表
    @FormUrlEncoded
    @POST("comment/replayList.html")
    Observable<BeanReplyList> getCircleComments(@Field("commentId") String commentId
            , @Field("start") String start
            , @Field("orderVal") String orderVal);

    //添加评论回复
    @FormUrlEncoded
    @POST("comment/addReplay.html")
    Observable<BeanBase> addCommentReply(@Field("commentId") String commentId
            , @Field("replayId") String replyId
            , @Field("content") String content
            , @Field("username") String username);

    //添加或者删除评论赞
    @FormUrlEncoded
    @POST("")
    Observable<BeanBase> addOrDelCommentZan(@Url String address, @Field("commentId") String commentId);

    //删除评论
    @FormUrlEncoded
    @POST("comment/deleteComment.html")
    Observable<BeanBase> delComment(@Field("id") String commentId);

    //删除评论回复
    @FormUrlEncoded
    @POST("comment/deleteReplay.html")
    Observable<BeanBase> delCircleReply(@Field("id") String replyId);

    //获取书籍跟新
    @FormUrlEncoded
    @POST("shelfBook/hasNew.html")
    Observable<BeanShelfUpdata> getShelfHasNew(@Field("books") String books);

    //获取导向页
    @FormUrlEncoded
    @POST("guidance/getGuidance.html")
    Observable<BeanShelfGuide> getShelfGuide(@Field("") String key);

    //书籍默认枚举值
    @FormUrlEncoded
    @POST("v2/shelfBook/getList.html")
    Observable<BeanShelfDefault> getShelfTop(@Field("classify") String classify);

    //书架默认书籍
    @FormUrlEncoded
    @POST("v2/shelfBook/getList.html")
    Observable<DaoBeanShelf> getShelfDefault(@Field("classify") String classify);

    //自动购买列表(多本)
    @FormUrlEncoded
    @POST("book/getAutoSubscriptionList.html")
    Observable<BeanAutoBuyList> getBookAutoBuyLists(@Field("") String key);

    //自动购买列表(单本)
    @FormUrlEncoded
    @POST("book/getAutoSubscriptionBook.html")
    Observable<BeanBookAutoBuyStatus> getBookAutoBuyStatus(@Field("bookId") String bookId);

    //自动购买操作
    @FormUrlEncoded
    @POST("book/dealAutoSubscriptionBook.html")
    Observable<BeanBase> changeBookAutoBuyStatus(@Field("bookId") String bookId
            , @Field("status") String status);

    //书架加入书签
    @FormUrlEncoded
    @POST("v2/book/addMemberBookMark.html")
    Observable<BeanBase> readAddRemarke(@Field("bookId") String bookId
            , @Field("chapter_num") String chapterNum
            , @Field("page") String page
            , @Field("title") String title);

    //删除书签
    @FormUrlEncoded
    @POST("v2/book/delMemberBookMark.html")
    Observable<BeanBase> readDelRemarke(@Field("id") String id);

    //获取书籍书签
    @FormUrlEncoded
    @POST("v2/book/getMemberBookMark.html")
    Observable<BeanBookRemark> readGetRemarke(@Field("bookId") String bookId);

    //获取阅读历史记录
    @FormUrlEncoded
    @POST("v2/shelfBook/getReadRecord.html")
    Observable<BeanReadHistroy> readHistroy(@Field("page") String page
            , @Field("limit") String limit);

    //书架展示顶部
    @FormUrlEncoded
    @POST("v2/shelfBook/getList.html")
    Observable<BeanBase> appIndex(@Field("classify") String classify);

    //启动页获取开屏广告
    @FormUrlEncoded
    @POST("v2/guidance/getAdvert.html")
    Observable<BeanDialogAdvert> getAdvert(@Field("") String key);
}
