/*
 * Builds every server address the app calls and owns the one shared asynchronous HTTP client that
 * sends some of those requests. Most methods only join base_url, an endpoint route and the
 * caller's json and page strings, and return the result for the caller to send elsewhere. The
 * others send at once through the shared client, using either a fixed URL or one from
 * DataConstants.getUrl, and report through the AsyncHttpResponseHandler they are given. The client
 * is configured once when the class loads. initClient must run with a Context before any request
 * that depends on cookies from earlier responses. addRecruit also keeps its last URL in the static
 * postZhaoPinAvatar field.
 */
package com.ixvafen.zhongshuojiaoyu.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;

public class HttpUtils {

    /**
     * Each route is appended after "r=api/", so the route becomes part of the r query value.
     * Anything added after the route must start with "&" to form its own parameter; for example
     * "site/login" gives index.php?r=api/site/login.
     */
    public static final String base_url = "https://www.app-server.example/index.php?r=api/";
    /**
     * Root without the index.php query, used only as the prefix for the upload and theme folders
     * below.
     */
    public static final String base_url1 = "https://www.app-server.example/";

    /**
     * These image constants are folder prefixes ending in "/", so a caller appends only a stored
     * file name; for example img_course_url + "a.jpg" gives base_url1 + "uploads/course/a.jpg".
     */
    public static final String img_url = base_url1 + "uploads/member/";     //头像地址
    public static final String img_slide_url = base_url1 + "uploads/slide/";
    public static final String img_course_url = base_url1 + "uploads/course/";
    /**
     * img_default_url and img_theme_url (below) hold the same path, so either one resolves theme
     * images the same way.
     */
    public static final String img_default_url = base_url1 + "themes/default/images/";
    public static final String img_video_url = base_url1 + "uploads/video/";
    public static final String img_videosecond_url = base_url1 + "uploads/courseware/";
    public static final String img_artical_url = base_url1 + "uploads/article/";
    /**
     * img_product_url points at the talk upload folder, while img_product_url1 is the one that
     * points at the product folder.
     */
    public static final String img_product_url = base_url1 + "uploads/talk/";
    public static final String img_product_url1 = base_url1 + "uploads/product/";
    public static final String img_theme_url = base_url1 + "themes/default/images/";

    public static final String img_store_url = base_url1 + "uploads/store/";
    public static final String img_channel_url = base_url1 + "uploads/channel/";
    public static final String img_storeProduct_url = base_url1 + "uploads/store/product/";
    public static final String img_technician_url = base_url1 + "uploads/technician/";
    public static final String img_teacher_url = base_url1 + "uploads/teacher/";
    public static final String img_recruit_url = base_url1 + "uploads/recruit/";

    public static final String img_vitae_url = base_url1 + "uploads/vitae/";

    /**
     * Written only by addRecruit, which leaves the last recruit-create URL here; it is null until
     * addRecruit has run. The postZhaoPinAvatar method of the same name never reads or writes it.
     */
    public static String postZhaoPinAvatar;

    /**
     * With json "abc" this returns base_url + "site/login&json=abc", so the server receives
     * r=api/site/login plus a separate json parameter holding the text exactly as passed; nothing
     * here encodes it.
     */
    public static String url_login(String json) {
        return base_url + "site/login&json=" + json;
    }

    /**
     * A single client shared by every sending method and by anyone who calls getClient, so its
     * timeouts, retries and cookie store apply to all of those requests.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        // The field initializer runs before this block because it appears earlier in the class, so
        // client is already non-null here; 5000 is in milliseconds.
        client.setTimeout(5000);
        // Allows up to 3 retries of a failed request, waiting 5000 ms between attempts.
        client.setMaxRetriesAndTimeout(3, 5000);
    }

    /**
     * PersistentCookieStore keeps cookies in the app's SharedPreferences, so a session outlives a
     * restart. This call replaces the client's cookie store for every later request. Requests sent
     * before it runs do not use this store.
     */
    public static void initClient(Context context) {
        //创建一个Cookie持久化对象，将Cookie缓存到本地
        PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
        client.setCookieStore(myCookieStore); //将Cookie添加到AsyncHttpClient中
    }

    /**
     * Callers get the shared instance itself, so any setting they change also affects every
     * sending method in this class.
     */
    public static AsyncHttpClient getClient() {
        return client;
    }

    /**
     * Sends a GET at once and returns before the response arrives; the handler receives the result
     * or failure asynchronously.
     */
    public static void getCityList(AsyncHttpResponseHandler responseHandler) {
        String url = base_url + "area/getCities";
        client.get(url, responseHandler);
    }

    /**
     * Only builds the address; the caller is responsible for sending it.
     */
    public static String url_yanzhengma(String json) {
        return base_url + "mdata/identifycode&json=" + json;
    }

    /**
     * Coordinates are turned into text with Double.toString, so Longitude 116.4 and Latitude 39.9
     * give "&lng=116.4&lat=39.9"; longitude always goes to lng and latitude to lat. The URL is
     * passed to ToolsUtil.print before the GET is sent.
     */
    public static void getCityName(AsyncHttpResponseHandler responseHandler, double Longitude, double Latitude) {
        String url = base_url + "baidu/getCity&lng=" + Longitude + "&lat=" + Latitude;
        ToolsUtil.print("----", "dingwei url ======== " + url);
        client.get(url, responseHandler);
    }

    /**
     * Unlike the string builders, the post methods take their address from DataConstants.getUrl
     * and send the RequestParams as the POST body, which can also carry files. This route is
     * written in a c=...&a=... form rather than the route style of the other calls.
     */
    public static void posttixian(AsyncHttpResponseHandler handler, RequestParams params) {
        String url = DataConstants.getUrl("c=user&a=posttixian");
        client.post(url, params, handler);
    }

    /**
     * Handler comes first and params second in every post method here; swapping them does not
     * compile, because the types differ.
     */
    public static void postUserAvatar(AsyncHttpResponseHandler handler, RequestParams params) {
        String url = DataConstants.getUrl("site/UploadHeadPic");
        client.post(url, params, handler);
    }

    /**
     * Posts to the same Recruit/create route that addRecruit builds, but sends the data in the
     * request body instead of a json query value.
     */
    public static void postZhaoPinAvatar(AsyncHttpResponseHandler handler, RequestParams params) {
        String url = DataConstants.getUrl("Recruit/create");
        client.post(url, params, handler);
    }

    public static void postYingPinAvatar(AsyncHttpResponseHandler handler, RequestParams params) {
        String url = DataConstants.getUrl("Vitae/create");
        client.post(url, params, handler);
    }

    public static void postShiPin(AsyncHttpResponseHandler handler, RequestParams params) {
        String url = DataConstants.getUrl("talk/Video");
        client.post(url, params, handler);
    }

    public static void postDaiLiShangAvatar(AsyncHttpResponseHandler handler, RequestParams params) {
        String url = DataConstants.getUrl("Applyagent/create");
        client.post(url, params, handler);
    }

    /**
     * Sends a GET in which the client appends params to the query after the fixed route; it
     * targets the same endpoint whose URL getDuiBa only builds.
     */
    public static void getLoginUrl(AsyncHttpResponseHandler handler, RequestParams params) {
        String url = DataConstants.getUrl("Duiba/CreateAutoLoginUrl&json=");
        client.get(url, params, handler);
    }

    /**
     * From here on, the String-returning methods send nothing and involve no handler. The json
     * text is appended unchanged, so the caller must pass it in the form the server expects.
     */
    public static String getSlides(String json) {
        return base_url + "slide/getSlides&json=" + json;
    }

    public static String getChannels() {
        String url = base_url + "channel/getChannels";
        ToolsUtil.print("----", "视频分类url==" + url);
        return url;
    }

    /**
     * Page is passed as a String, so the caller formats it; json "x" with page "2" gives
     * "video/getVideoList&json=x&page=2".
     */
    public static String getVideoList(String json, String page) {
        return base_url + "video/getVideoList&json=" + json + "&page=" + page;
    }

    /**
     * This overload omits the page parameter entirely rather than sending a default page.
     */
    public static String getVideoList(String json) {
        String url = base_url + "video/getVideoList&json=" + json;
        ToolsUtil.print("----", "课程列表url===" + url);
        return url;
    }

    public static String getReMenVideo() {
        String url = base_url + "video/GetRecommendVideoList";
        ToolsUtil.print("----", "精选热门课程url===" + url);
        return url;
    }

    public static String getVideos(String json) {
        String url = base_url + "video/GetVideos&json=" + json;
        ToolsUtil.print("----", "视频详情url===" + url);
        return url;
    }

    /**
     * Returns the device-registration URL after passing it to ToolsUtil.print with the shared
     * "----" tag.
     */
    public static String addIMEI(String json) {
        String url = base_url + "VersionUpgradeMobile/create&json=" + json;
        ToolsUtil.print("----", "添加设备号url===" + url);
        return url;
    }

    /**
     * Paged builders all add "&page=" after the json value, so the page is always the last
     * parameter.
     */
    public static String getDiscussList(String json, String page) {
        return base_url + "discuss/getDiscussList&json=" + json + "&page=" + page;
    }

    public static String quitLogin(String json) {//退出登录
        return base_url + "site/Logout&json=" + json;
    }

    public static String FaBuShiPinPingLun(String json) {//发布视频评论
        return base_url + "discuss/create&json=" + json;
    }

    public static String addOrDeleteShiPinFavorite(String json) {//收藏或取消收藏视频
        return base_url + "VideoFavorite/create&json=" + json;
    }

    public static String isShiPinFavorite(String json) {//判断视频是否已被收藏
        return base_url + "VideoFavorite/isFavorite&json=" + json;
    }

    public static String getArticleList(String json, String page) {//获取图文列表
        String url = base_url + "article/getArticleList&json=" + json + "&page=" + page;
        ToolsUtil.print("----", "图文列表url：" + url);
        return url;
    }

    public static String getArticles(String json) {//获取图文详情
        return base_url + "article/getArticles&json=" + json;
    }

    public static String addOrDeleteTuWenFavorite(String json) {//收藏或取消收藏图文
        return base_url + "ArticleFavorite/create&json=" + json;
    }

    public static String isTuWenFavorite(String json) {//判断图文是否已被收藏
        return base_url + "ArticleFavorite/isFavorite&json=" + json;
    }

    public static String FaBuTuWenPingLun(String json) {//发布图文评论
        return base_url + "comment/create&json=" + json;
    }

    public static String getCommentList(String json, String page) {//获取图文评论列表
        String url = base_url + "comment/getCommentList&json=" + json + "&page=" + page;
        ToolsUtil.print("----", "tuwen pinglun url === " + url);
        return url;
    }

    public static String getReplyList(String json, String page) {//获取图文评论的回复
        return base_url + "comment/getReplyList&json=" + json + "&page=" + page;
    }

    public static String getShiPinReplyList(String json, String page) {//获取视频评论的回复
        return base_url + "discuss/getReplyList&json=" + json + "&page=" + page;
    }

    public static String getProducts(String json, String page) {//获取商品列表
        String url = base_url + "product/getProductList&json=" + json + "&page=" + page;
        ToolsUtil.print("----", "shangpin url = " + url);
        return url;
    }

    public static String getZyRecommendation(String json) {//主页商品推荐
        String url = base_url + "product/getRecommendProducts&json=" + json;
        ToolsUtil.print("----", "主页商品推荐url===" + url);
        return url;
    }

    public static String getProductsDetail(String json) {//获取商品详情
        return base_url + "product/getProducts&json=" + json;
    }

    public static String isChanPinFavorite(String json) {//判断产品是否已被收藏
        return base_url + "ProductionFavorite/isFavorite&json=" + json;
    }

    public static String getcashRecord(String json, String page) {//获取提现列表
        return base_url + "cashRecord/getCashRecords&json=" + json + "&page=" + page;
    }

    public static String getStatisticalData(String json) {//统计接口
        return base_url + "site/StatisticalData&json=" + json;
    }

    public static String getYongJin(String json) {//获取佣金
        String url = base_url + "site/GetOrdersWithBrokerage&json=" + json;
        ToolsUtil.print("----", "yongjin url ================" + url);
        return url;
    }

    public static String getMembers(String json) {//查看佣金团队详情
        String url = base_url + "site/GetMembers&json=" + json;
        ToolsUtil.print("----", "xiangqing url =====  " + url);
        return url;
    }

    public static String isDaiLiShang(String json) {//判断是否为代理商
        String url = base_url + "Applyagent/Applyagent&json=" + json;
        ToolsUtil.print("----", "代理商url===" + url);
        return url;
    }

    public static String getDuiBa(String json) {//兑吧
        return base_url + "Duiba/CreateAutoLoginUrl&json=" + json;
    }

    public static String getAddShopCart(String json) {//添加到购物车
        return base_url + "shopcart/create&json=" + json;
    }

    /**
     * A fixed address with no json; it returns the same string on every call.
     */
    public static String getCategories() {//获取分类
        return base_url + "category/getCategories";
    }

    public static String getAddresses(String json) {//获取地址列表
        return base_url + "address/getAddresses&json=" + json;
    }

    public static String addAddress(String json) {//添加地址
        String url = base_url + "address/create&json=" + json;
        ToolsUtil.print("----", "tianjiadizhi  url ==== " + url);
        return url;
    }

    /**
     * editAddress and AddressMoRen build identical URLs, so the server can tell a default-address
     * change from an edit only by the contents of json.
     */
    public static String editAddress(String json) {//编辑地址
        return base_url + "address/update&json=" + json;
    }

    public static String AddressMoRen(String json) {//默认地址
        return base_url + "address/update&json=" + json;
    }

    public static String AddressDelete(String json) {//删除地址
        return base_url + "address/delete&json=" + json;
    }

    public static String getAreas(String json) {//获取省市区
        String url = base_url + "area/getAreas&json=" + json;
        ToolsUtil.print("----", "shengshiqu url ============" + url);
        return url;
    }

    public static String getShopCart(String json) {//获取购物车列表
        return base_url + "shopcart/shopcart&json=" + json;
    }

    public static String getOrders(String json, String page) {//获取订单列表
        String url = base_url + "order/getOrders&json=" + json + "&page=" + page;
        ToolsUtil.print("----", "dingdan url========" + url);
        return url;
    }

    /**
     * Cancelling uses the generic order/update route, so the cancel request is expressed entirely
     * through json.
     */
    public static String quxiaodingdan(String json) {//取消订单
        return base_url + "order/update&json=" + json;
    }

    public static String shanchudingdan(String json) {//删除订单
        return base_url + "order/delete&json=" + json;
    }

    public static String addOrDeleteFavorite(String json) {//添加或取消收藏
        return base_url + "ProductionFavorite/create&json=" + json;
    }

    public static String getProductionFavoriteList(String json) {//获取收藏列表
        return base_url + "ProductionFavorite/getProductionFavoriteList&json=" + json;
    }

    public static String deleteFavoriteList(String json) {//删除收藏列表
        return base_url + "ProductionFavorite/delete&json=" + json;
    }

    public static String getShiPinFavoriteList(String json) {//获取视频收藏列表
        return base_url + "VideoFavorite/getVideoFavoriteList&json=" + json;
    }

    public static String deleteShiPinFavoriteList(String json) {//删除视频收藏列表
        return base_url + "VideoFavorite/delete&json=" + json;
    }

    public static String getArticleFavoriteList(String json) {//获取图文收藏列表
        return base_url + "ArticleFavorite/getArticleFavoriteList&json=" + json;
    }

    public static String deleteArticleFavoriteList(String json) {//删除图文收藏列表
        return base_url + "ArticleFavorite/delete&json=" + json;
    }

    public static String addOrder(String json) {//添加订单
        String url = base_url + "order/create&json=" + json;
        ToolsUtil.print("----", "addorder  url  ====" + url);
        return url;
    }

    public static String getConfirmOrder(String json) {//获取支付信息
        String url = base_url + "ShopCart/getConfirmOrder&json=" + json;
        ToolsUtil.print("----", "shopcart" + url);
        return url;
    }

    public static String getNickName(String json) {//更改昵称
        return base_url + "site/update&json=" + json;
    }

    public static String deshopcar(String json) {//删除购物车商品item
        return base_url + "shopcart/delete&json=" + json;
    }

    public static String getshuoshuo(String json, String page) {//获取说说
        String url = base_url + "talk/talkAll&json=" + json + "&page=" + page;
        ToolsUtil.print("----", "说说url===" + url);
        return url;
    }

    public static String getMyshuoshuo(String json) {//获取说说
        return base_url + "talk/talk&json=" + json;
    }

    /**
     * Here json is appended directly after "talk/create" with no "&json=" prefix, so the argument
     * must carry its own leading "&" and parameter name; for example "&json=x" gives
     * "talk/create&json=x".
     */
    public static String Fabushuoshuo(String json) {//发布说说
        return base_url + "talk/create" + json;
    }//发布说说里面带参数

    public static String Zanshuoshuo(String json) {//赞说说
        return base_url + "Reply/TakeGood&json=" + json;
    }

    public static String Huodeshuoshuo(String json) {//获得说说详情
        return base_url + "talk/talkGood&json=" + json;
    }

    public static String ShanShuoShuo(String json) {//删除说说
        return base_url + "talk/delete&json=" + json;
    }

    public static String getCooperateStore(String json, String page) {//获取文休联盟
        String url = base_url + "CooperateStore/CooperateStore&json=" + json + "&page=" + page;
        ToolsUtil.print("----", "wenxiulianmeng   url  =============== " + url);
        return url;
    }

    public static String getCooperateStoreSelect(String json, String page) {//获取文休联盟筛选
        return base_url + "CooperateStore/select&json=" + json + "&page=" + page;
    }

    public static String getStoreProducts(String json, String page) {//获取文休联盟商品详情
        return base_url + "StoreProduct/GetStoreProducts&json=" + json + "&page=" + page;
    }

    public static String getSeniorTechnician(String json, String page) {//获取高级技师
        return base_url + "SeniorTechnician/SeniorTechnician&json=" + json + "&page=" + page;
    }

    public static String getSeniorTechnicianSelect(String json, String page) {//获取高级技师筛选
        return base_url + "SeniorTechnician/select&json=" + json + "&page=" + page;
    }

    public static String addWenXiuLianMengOrder(String json) {//添加文秀联盟订单
        return base_url + "UnionOrder/create&json=" + json;
    }

    public static String getWenXiuLianMengOrder(String json, String page) {//获取文秀联盟订单
        return base_url + "UnionOrder/GetOrders&json=" + json + "&page=" + page;
    }

    public static String deleteWenXiuLianMengOrder(String json) {//删除文秀联盟列表item
        return base_url + "UnionOrder/delete&json=" + json;
    }

    /**
     * Builds the same route as getSeniorTechnician but without a page parameter.
     */
    public static String SeniorTechnician(String json) {//高级技师
        return base_url + "SeniorTechnician/SeniorTechnician&json=" + json;
    }

    public static String SeniorTechnician1(String json) {//高级技师
        return base_url + "SeniorTechnician/TechnicianIntro&json=" + json;
    }

    /**
     * getFamousTeacher and getFamousTeacherDetail share the FamousTeacher/Teacher route; only the
     * json value separates the list request from the detail request.
     */
    public static String getFamousTeacher() {//名师列表
        return base_url + "FamousTeacher/Teacher";
    }

    public static String getFamousTeacherSelect(String json, String page) {//名师列表筛选
        return base_url + "FamousTeacher/select&json=" + json + "&page=" + page;
    }

    public static String getFamousTeacherDetail(String json) {//名师详情
        return base_url + "FamousTeacher/Teacher&json=" + json;
    }

    public static String getShangPinDetail(String json) {//商品详情
        String url = base_url + "order/orderDetail&json=" + json;
        ToolsUtil.print("----", "shangpinxiangqing url + =============" + url);
        return url;
    }

    /**
     * Parameters are in the reverse order (page, then json) from the other paged builders, so
     * getCourse("1", "x") gives "Course/Course&json=x&page=1"; swapping the arguments still
     * compiles but sends the wrong values.
     */
    public static String getCourse(String page, String json) {//补习班、秋季补习班列表
        String url = base_url + "Course/Course&json=" + json + "&page=" + page;
        ToolsUtil.print("----", "kechengbaoming url ======= " + url);
        return url;
    }

    /**
     * Same route as getCourse, only without a page, so json alone selects the detail.
     */
    public static String getCourseDetail(String json) {//补习班、秋季补习班详情
        return base_url + "Course/Course&json=" + json;
    }

    public static String getCourseIsOrder(String json) {
        return base_url + "signup/ifsignup&json=" + json;
    }

    public static String getCoursePay(String json) {
        String url = base_url + "Signup/create&json=" + json;
        ToolsUtil.print("----", "在线报名支付url===" + url);
        return url;
    }

    public static String classCreate(String json) {
        String url = base_url + "VideoRecord/createOrder&json=" + json;
        ToolsUtil.print("----", "班级支付url===" + url);
        return url;
    }

    public static String getVideoRecord(String json) {
        String url = base_url + "VideoRecord/create&json=" + json;
        ToolsUtil.print("----", "视频支付url===" + url);
        return url;
    }

    public static String upgradeRecord(String json) {
        String url = base_url + "upgradeRecord/create&json=" + json;
        ToolsUtil.print("----", "kaitongjinkahuiyuan ================= " + url);
        return url;
    }

    /**
     * Builds the order/payOrder URL, which is a different route from the Signup/create one built
     * by getCoursePay.
     */
    public static String getCoursePay1(String json) {
        return base_url + "order/payOrder&json=" + json;
    }

    public static String getRecruit(String json, String page) {//获取招聘首页信息
        return base_url + "Recruit/Recruit&json=" + json + "&page=" + page;
    }

    public static String getRecruitSelect(String json, String page) {//获取招聘首页筛选
        return base_url + "Recruit/select&json=" + json + "&page=" + page;
    }

    public static String getVitae(String json, String page) {//获取应聘首页信息
        return base_url + "Vitae/Vitae&json=" + json + "&page=" + page;
    }

    public static String getVitaeSelect(String json, String page) {//获取应聘首页筛选
        return base_url + "Vitae/select&json=" + json + "&page=" + page;
    }

    public static String getRVType() {//招聘应聘类型
        return base_url + "Recruit/Type";
    }

    public static String getRVSalary() {//招聘应聘薪资
        return base_url + "Recruit/Salary";
    }

    /**
     * Each call overwrites the static postZhaoPinAvatar before printing, so the field always holds
     * the most recent recruit URL, including its json.
     */
    public static String addRecruit(String json) {//添加招聘信息
        String url = base_url + "Recruit/create&json=" + json;
        postZhaoPinAvatar = url;
        ToolsUtil.print("----", "zhaopin  url" + postZhaoPinAvatar);
        return url;
    }

    public static String addVitae(String json) {//添加应聘信息
        return base_url + "Vitae/create&json=" + json;
    }

    /**
     * Same Recruit/Recruit route as getRecruit without a page, so json must identify the single
     * record.
     */
    public static String getRecruitDetail(String json) {//获取招聘详情信息
        return base_url + "Recruit/Recruit&json=" + json;
    }

    public static String getVitaeDetail(String json) {//获取应聘详情信息
        String url = base_url + "Vitae/Vitae&json=" + json;
        ToolsUtil.print("----", "yingpin   url ============== " + url);
        return url;
    }

    public static String qianbaotixian(String json) {//钱包提现
        String url = base_url + "cashRecord/create&json=" + json;
        ToolsUtil.print("----", "tixian" + url);
        return url;
    }

    /**
     * Uses the same print text as qianbaotixian, so the route in the printed URL is the only thing
     * that tells the two calls apart.
     */
    public static String cishanjijinhuichongzhi(String json) {//慈善基金会充值
        String url = base_url + "rechargeRecord/create&json=" + json;
        ToolsUtil.print("----", "tixian" + url);
        return url;
    }

    /**
     * First-level and second-level team lists differ only in route; both are paged in the same
     * way.
     */
    public static String getFirstLevelMembers(String json, String page) {//一级团队
        return base_url + "site/GetFirstLevelMembers&json=" + json + "&page=" + page;
    }

    public static String getSecondLevelMembers(String json, String page) {//二级团队
        return base_url + "site/GetSecondLevelMembers&json=" + json + "&page=" + page;
    }


    /**
     * postShuoShuoImg and postShuoShuo send identical POSTs to talk/create; only the params the
     * caller builds differ.
     */
    public static void postShuoShuoImg(AsyncHttpResponseHandler handler, RequestParams params) {
        String url = DataConstants.getUrl("talk/create");
        client.post(url, params, handler);
    }

    public static String ShuoShuoLiuYan(String json) {//说说留言
        return base_url + "Reply/talkReply&json=" + json;
    }

    public static String statisticalData(String json) {//反馈
        return base_url + "suggest/create&json=" + json;
    }

    /**
     * Only the printed text is cut down to the route; the returned string still contains json.
     */
    public static String updatePassword(String json) {//修改密码
        String url = base_url + "site/updatePassword&json=" + json;
        // 参数中含密码，日志里只打印接口地址
        ToolsUtil.print("----", "xiugaimima ======= " + base_url + "site/updatePassword");
        return url;
    }

    public static void postShuoShuo(AsyncHttpResponseHandler handler, RequestParams params) {
        String url = DataConstants.getUrl("talk/create");
        client.post(url, params, handler);
    }

    /**
     * Without a page, the URL carries no page parameter; the overload below adds one after json.
     */
    public static String getBoughtVideoList(String json) {//已购买过的课程
        String url = base_url + "VideoRecord/GetBoughtVideoList&json=" + json;
        ToolsUtil.print("----", "已购买过的课程url === " + url);
        return url;
    }

    public static String getBoughtVideoList(String json, String page) {//已购买过的课程
        String url = base_url + "VideoRecord/GetBoughtVideoList&json=" + json + "&page=" + page;
        ToolsUtil.print("----", "已购买过的课程url === " + url);
        return url;
    }

}
