/*
 * Declares every backend call as a form-encoded POST to the base URL itself, so calls are told
 * apart only by the r field inside the signed map and not by path. Callers build that map with
 * SignUtil.request and pass it whole through @FieldMap. Each method returns an RxJava Observable,
 * and the Gson converter turns the body into the declared type, which is mostly an ApiResponse.
 * Nothing is cached: each create call builds a new Retrofit instance and proxy.
 */
package com.gardemex.shoppingguide.network;

import com.gardemex.shoppingguide.model.NormGoodsBean;
import com.gardemex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.gardemex.shoppingguide.model.db.Today_Classify;
import com.gardemex.shoppingguide.model.RushBuyRoundBean;
import com.gardemex.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.gardemex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.gardemex.shoppingguide.page.index.home.bean.HomeFloatAdBean;
import com.gardemex.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.gardemex.shoppingguide.page.index.home.bean.HomePickGoods;
import com.gardemex.shoppingguide.page.index.nine.bean.NineIndexBean;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 后台接口（Retrofit）：参数经 SignUtil 加密并签名后以表单提交，接口由参数 r 区分。
 * 设置了系统属性 api.base.url 时使用它作为后台地址。
 */
public interface ApiClient {
    /**
     * Default base address. Retrofit requires a base URL that ends in a slash, and the relative
     * "." path of every call then resolves to the base itself.
     */
    String BASE_URL = "http://backend.example/";

    /**
     * Callers such as GoodsDetailActivity and CollectPresenterImpl call this for each request and
     * do not keep the returned client.
     */
    static ApiClient create() {
        return create(BASE_URL);
    }

    /**
     * When the system property api.base.url is set, it wins over baseUrl. The argument is only a
     * fallback, so create(x) with the property set still targets the property's address.
     */
    static ApiClient create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiClient.class);
    }

    /**
     * Unlike the other calls, this body is parsed straight into ResponseCategoryPro and is not
     * wrapped in ApiResponse, so its shape is whatever that class declares.
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseCategoryPro> getCategoryPro(@FieldMap Map<String, String> params);

    /** goods/list：分类 cid、关键词 keyword、最高价 max_price、排序 sort（同 GoodsListOrderByView）、页码 page。 */
    @FormUrlEncoded
    @POST(".")
    Observable<ApiResponse<List<NormGoodsBean>>> getGoodsList(@FieldMap Map<String, String> params);

    /** home/today-classify：首页分类，第一个为精选。 */
    @FormUrlEncoded
    @POST(".")
    Observable<ApiResponse<List<Today_Classify>>> getTodayClassify(@FieldMap Map<String, String> params);

    /** home/float-ad：首页悬浮广告，没有时 data 为空。 */
    @FormUrlEncoded
    @POST(".")
    Observable<ApiResponse<HomeFloatAdBean>> getFloatAd(@FieldMap Map<String, String> params);

    /** goods/detail：商品 id 的商品。 */
    @FormUrlEncoded
    @POST(".")
    Observable<ApiResponse<NormGoodsBean>> getGoodsDetail(@FieldMap Map<String, String> params);

    /** home/modules：首页精选的模块（module_type、module_info、module_data）。 */
    @FormUrlEncoded
    @POST(".")
    Observable<ApiResponse<List<HomePageModulesListBean>>> getHomeModules(@FieldMap Map<String, String> params);

    /** home/saving：领券已省的总金额 saving。 */
    @FormUrlEncoded
    @POST(".")
    Observable<ApiResponse<HomePickGoods>> getHomeSaving(@FieldMap Map<String, String> params);

    /** rank/class：榜单的分类（cid、name）。 */
    @FormUrlEncoded
    @POST(".")
    Observable<ApiResponse<List<Today_Classify>>> getRankClass(@FieldMap Map<String, String> params);

    /** favorite/list：用户 user 的收藏。 */
    @FormUrlEncoded
    @POST(".")
    Observable<ApiResponse<List<NormGoodsBean>>> getCollectList(@FieldMap Map<String, String> params);

    /** favorite/delete：删除用户 user 收藏中的商品 ids（逗号分隔），返回余下的收藏。 */
    @FormUrlEncoded
    @POST(".")
    Observable<ApiResponse<List<NormGoodsBean>>> deleteCollect(@FieldMap Map<String, String> params);

    /** ddq/rounds：咚咚抢的场次。 */
    @FormUrlEncoded
    @POST(".")
    Observable<ApiResponse<List<RushBuyRoundBean>>> getDdqRounds(@FieldMap Map<String, String> params);

    /** ddq/goods：场次 round 的商品与该场次是否已开抢。 */
    @FormUrlEncoded
    @POST(".")
    Observable<ApiResponse<DdqNewDataBean>> getDdqGoods(@FieldMap Map<String, String> params);

    /** nine/index：9块9 的顶部导航入口与分类。 */
    @FormUrlEncoded
    @POST(".")
    Observable<ApiResponse<NineIndexBean>> getNineIndex(@FieldMap Map<String, String> params);

    /** page/url：网页 page（如 editor 小编说）的地址。 */
    @FormUrlEncoded
    @POST(".")
    Observable<ApiResponse<String>> getPageUrl(@FieldMap Map<String, String> params);

    /** user/info：用户 user_name 的头像 logo 与已节省的钱 save_money。 */
    @FormUrlEncoded
    @POST(".")
    Observable<ApiResponse<Map<String, String>>> getUserInfo(@FieldMap Map<String, String> params);

    /** app/version：版本 build（old 或 pro）最新的 version_code、version_name 与说明 notification。 */
    @FormUrlEncoded
    @POST(".")
    Observable<ApiResponse<Map<String, String>>> getAppVersion(@FieldMap Map<String, String> params);

    /** app/share：分享的文字。 */
    @FormUrlEncoded
    @POST(".")
    Observable<ApiResponse<String>> getShareText(@FieldMap Map<String, String> params);

    /** search/hot-words 热搜词、search/categories 搜索分类：搜索词列表。 */
    @FormUrlEncoded
    @POST(".")
    Observable<ApiResponse<List<Goods_Search_Hot_New>>> getSearchWords(@FieldMap Map<String, String> params);

    /** search/related-words：含关键词 keyword 的联想词。 */
    @FormUrlEncoded
    @POST(".")
    Observable<ApiResponse<List<String>>> getRelatedWords(@FieldMap Map<String, String> params);
}
