/*
 * Lazily builds one Retrofit proxy for ZiMeiTiApi and keeps it in a static field, under a
 * synchronized getter. The base URL comes from the cms_base_url string of the app object that
 * AppDoSomething.doSomething exposes. Each endpoint path is relative and resolves against that
 * base. ScalarsConverterFactory returns each response body as a raw String, and
 * RxJava2CallAdapterFactory wraps each call in an Observable. Callers parse the JSON themselves
 * and choose the thread a call runs on when they subscribe.
 */
package com.ixnevex.reslib.util;

import com.ixnevex.assembly.app.AppDoSomething;
import com.ixnevex.reslib.R;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The CMS server's HTTP interface; its base URL is the setting cms_base_url. Each call answers the JSON text. */
public class DataInvokeUtil {
    private static ZiMeiTiApi ziMeiTiApi;

    public static synchronized ZiMeiTiApi getZiMeiTiApi() {
        // The resource is read only once, so changing cms_base_url after the first call has no
        // effect on the cached proxy.
        if (ziMeiTiApi == null) {
            ziMeiTiApi = new Retrofit.Builder()
                    .baseUrl(AppDoSomething.doSomething.getApp().getString(R.string.cms_base_url))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ZiMeiTiApi.class);
        }
        return ziMeiTiApi;
    }

    public interface ZiMeiTiApi {
        @GET("article/detail")
        Observable<String> getDetail(@Query("id") long id, @Query("catid") String catid, @Query("userid") String userid);

        @GET("article/reads")
        Observable<String> getReads(@Query("id") long id);

        @FormUrlEncoded
        @POST("behavior/read")
        Observable<String> readBehavior(@Field("id") long id, @Field("userid") String userid);

        @GET("ad/detail")
        Observable<String> getDetailAd(@Query("catid") String catid);

        @GET("ad/video")
        Observable<String> getVideoAd(@Query("catid") String catid, @Query("type") int type);

        @FormUrlEncoded
        @POST("ad/show")
        Observable<String> adShow(@Field("id") String adId);

        @GET("collection/status")
        Observable<String> getCollection(@Query("id") long id, @Query("userid") String userid);

        /**
         * cancel is sent as a plain integer; the server decides whether the call sets or clears
         * the collection.
         */
        @FormUrlEncoded
        @POST("collection/set")
        Observable<String> collect(@Field("id") long id, @Field("userid") String userid, @Field("cancel") int cancel);

        @GET("like/status")
        Observable<String> getLike(@Query("id") long id, @Query("userid") String userid);

        /**
         * The form fields match those of collect, with the same integer cancel flag.
         */
        @FormUrlEncoded
        @POST("like")
        Observable<String> like(@Field("id") long id, @Field("userid") String userid, @Field("cancel") int cancel);

        @GET("comments")
        Observable<String> getComments(@Query("id") long id);

        @FormUrlEncoded
        @POST("comment/add")
        Observable<String> addComment(@Field("id") long id, @Field("userid") String userid,
                                      @Field("nickname") String nickname, @Field("content") String content);

        /**
         * page and cps_id go out as query parameters; the response is not paged on the client.
         */
        @GET("givers")
        Observable<String> getGivenMoneyPeople(@Query("page") int page, @Query("cps_id") String cpsId);

        @FormUrlEncoded
        @POST("reward")
        Observable<String> giveMoney(@Field("cps_id") String cpsId, @Field("userid") String userid, @Field("amount") String amount);

        @GET("pay/status")
        Observable<String> getPayStatus(@Query("goodsId") String goodsId, @Query("userid") String userid);

        @GET("spider/attention")
        Observable<String> getAttention(@Query("userid") String userid, @Query("source") String source);

        @FormUrlEncoded
        @POST("integral/add")
        Observable<String> addIntegral(@Field("userid") String userid, @Field("type") int type, @Field("isStudy") String isStudy);
    }
}
