/*
 * Declares the server endpoints as Retrofit methods, each a POST returning an RxJava Observable of
 * ApiResult around the reply type, and exposes one shared implementation through the nested
 * holder. Every call goes through the client built in ApiClient, so RequestInterceptor turns each
 * form or body payload into a JSON object with session_key added and attaches device headers.
 * Paged lists take a next header: when it is non-empty the interceptor sends the request to that
 * URL instead of the annotated path, so null or an empty string fetches the first page.
 */
package com.app.maskparty.api;

import com.app.maskparty.entity.CanTalk;
import com.app.maskparty.entity.EstimateEntity;
import com.app.maskparty.entity.EstimateListEntity;
import com.app.maskparty.entity.FaceVerifyEntity;
import com.app.maskparty.entity.GlobalConfigEntity;
import com.app.maskparty.entity.IMSignEntity;
import com.app.maskparty.entity.MineEntity;
import com.app.maskparty.entity.MomentListEntity;
import com.app.maskparty.entity.NotifyReq;
import com.app.maskparty.entity.NotifySayHiEntity;
import com.app.maskparty.entity.OrderResponseEntity;
import com.app.maskparty.entity.RechargeListEntity;
import com.app.maskparty.entity.RequestFeedBack;
import com.app.maskparty.entity.RequestMomentAdd;
import com.app.maskparty.entity.RequestSearchMoment;
import com.app.maskparty.entity.RequestUserList;
import com.app.maskparty.entity.SayHiUserListEntity;
import com.app.maskparty.entity.ShareEntity;
import com.app.maskparty.entity.SimpleUserListEntity;
import com.app.maskparty.entity.SingleUserModel;
import com.app.maskparty.entity.UpdateUserEntity;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.entity.UserListEntity;
import com.google.gson.internal.LinkedTreeMap;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * Interface fields are implicitly static and final; first reading this field initializes
     * ApiServiceHolder, which builds the Retrofit proxy and, through ApiClient, the shared
     * Retrofit instance and its OkHttpClient.
     */
    final ApiServiceHolder holder = ApiServiceHolder.INSTANCE;

    /**
     * The body object is serialized by the converter factory registered in ApiClient; when that
     * text is a brace-wrapped object, the interceptor parses it as JSON and adds session_key.
     */
    @POST("/api/v1/misc/feedback")
    Observable<ApiResult<Object>> sendFeedback(@Body RequestFeedBack body);

    /**
     * Retrofit leaves out a header whose value is null, so next = null sends no next header and
     * the interceptor keeps the annotated path; the same holds for every next parameter below.
     */
    @POST("/api/v2/index/girlUsers")
    Observable<ApiResult<UserListEntity>> getGirlUsers(@Body RequestUserList body, @Header("next") String next);

    @POST("/api/v1/moment/add")
    Observable<ApiResult<Object>> addMoment(@Body RequestMomentAdd body);

    /**
     * Form fields leave Retrofit as media_id=value, and the interceptor rebuilds them as
     * {"media_id": value, "session_key": ...}, so each form value reaches the server as a JSON
     * string.
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/viewMedia")
    Observable<ApiResult<Object>> viewMedia(@Field(value = "media_id") String mediaId);

    @FormUrlEncoded
    @POST("/api/v1/misc/fixWechat")
    Observable<ApiResult<Object>> fixWechat(@Field(value = "wx") String wx, @Field(value = "img") String img);

    @FormUrlEncoded
    @POST("/api/v1/moment/delete")
    Observable<ApiResult<Object>> deleteMoment(@Field(value = "obj_id") String objId);

    @POST("/api/v1/user/update")
    Observable<ApiResult<UserEntity>> updateUser(@Body UpdateUserEntity body);

    @FormUrlEncoded
    @POST("/api/v1/friend/viewBasic")
    Observable<ApiResult<SingleUserModel>> getFriendBasic(@Field(value = "user_id") String userId);

    @FormUrlEncoded
    @POST("/api/v1/moment/like")
    Observable<ApiResult<Object>> likeMoment(@Field(value = "obj_id") String objId);

    /**
     * limit is an int but travels as form text, so limit = 20 is encoded as limit=20 and reaches
     * the server as the JSON string "20", not a number.
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/blackList")
    Observable<ApiResult<SimpleUserListEntity>> getBlackList(@Field(value = "limit") int limit, @Header("next") String next);

    /**
     * With no parameters the payload has no fields, so the interceptor sends a JSON object that
     * holds only session_key.
     */
    @POST("/api/v1/qiniu/getUploadToken")
    Observable<ApiResult<LinkedTreeMap<String, Object>>> getUploadToken();

    @FormUrlEncoded
    @POST("/api/v1/user/syncGetuiCid")
    Observable<ApiResult<Object>> syncGetuiCid(@Field(value = "cid") String cid, @Field(value = "p") String p);

    @FormUrlEncoded
    @POST("/api/v1/user/addAlbum")
    Observable<ApiResult<Object>> addAlbum(@Field(value = "url") String url, @Field(value = "url_type") int urlType);

    @FormUrlEncoded
    @POST("/api/v1/user/delAlbum")
    Observable<ApiResult<Object>> deleteAlbum(@Field(value = "media_id") String mediaId);

    @POST("/api/v1/misc/getSharedLink")
    Observable<ApiResult<ShareEntity>> getSharedLink();

    @POST("/api/v1/user/me")
    Observable<ApiResult<MineEntity>> getMe();

    /**
     * Shares its path with logoutWithRetry; this form sends only session_key, while
     * logoutWithRetry also sends retry_time.
     */
    @POST("/api/v1/auth/logout")
    Observable<ApiResult<Object>> logout();

    /**
     * The Cache-Control header is part of the outgoing request and survives the interceptor,
     * because newBuilder copies the original headers.
     */
    @Headers(value = {"Cache-Control: public, max-age=3600"})
    @POST("/api/v1/misc/config")
    Observable<ApiResult<GlobalConfigEntity>> getConfig();

    @POST("/api/v1/moment/my")
    Observable<ApiResult<MomentListEntity>> getMyMoments(@Header("next") String next);

    @POST("/api/v1/moment/search")
    Observable<ApiResult<MomentListEntity>> searchMoments(@Body RequestSearchMoment body, @Header("next") String next);

    @FormUrlEncoded
    @POST("/api/v1/moment/user")
    Observable<ApiResult<MomentListEntity>> getUserMoments(@Field(value = "obj_id") String objId, @Header("next") String next);

    @FormUrlEncoded
    @POST("/api/v1/friend/like")
    Observable<ApiResult<Object>> likeUser(@Field(value = "user_id") String userId);

    /**
     * use_diamond is sent as whatever string the caller passes; buyTalkChance takes the same pair
     * of fields.
     */
    @FormUrlEncoded
    @POST("/api/v2/friend/getWechat")
    Observable<ApiResult<Object>> getWechat(@Field(value = "user_id") String userId, @Field(value = "use_diamond") String useDiamond);

    @FormUrlEncoded
    @POST("/api/v2/friend/canTalk")
    Observable<ApiResult<CanTalk>> canTalk(@Field(value = "user_id") String userId);

    @POST("/api/v2/index/nearby")
    Observable<ApiResult<UserListEntity>> getNearbyUsers(@Body RequestUserList body, @Header("next") String next);

    @POST("/api/v1/misc/getCertFeedBack")
    Observable<ApiResult<LinkedTreeMap<String, Object>>> getCertFeedBack();

    @POST("/api/v1/friend/visitList")
    Observable<ApiResult<UserListEntity>> getVisitList(@Header("next") String next);

    /**
     * number and calling_code are separate fields; sendCode takes the same two fields.
     */
    @FormUrlEncoded
    @POST("/api/v1/auth/phoneLogin")
    Observable<ApiResult<MineEntity>> phoneLogin(@Field(value = "number") String number, @Field(value = "calling_code") String callingCode, @Field(value = "code") String code);

    @FormUrlEncoded
    @POST("/api/v1/auth/phoneLoginUseUVerify")
    Observable<ApiResult<MineEntity>> phoneLoginUseUVerify(@Field(value = "token") String token);

    @POST("/api/v1/order/diamondProducts")
    Observable<ApiResult<RechargeListEntity>> getDiamondProducts();

    /**
     * The NotifyReq object is serialized and then merged with session_key like every other body
     * payload.
     */
    @POST("/api/v1/friend/sayHi")
    Observable<ApiResult<NotifySayHiEntity>> sayHi(@Body NotifyReq body);

    @FormUrlEncoded
    @POST("/api/v1/friend/sayHiList")
    Observable<ApiResult<SayHiUserListEntity>> getSayHiList(@Field(value = "limit") int limit, @Header("next") String next);

    @FormUrlEncoded
    @POST("/api/v1/friend/likeList")
    Observable<ApiResult<SimpleUserListEntity>> getLikeList(@Field(value = "limit") int limit, @Header("next") String next);

    @FormUrlEncoded
    @POST("/api/v1/misc/confirmNotify")
    Observable<ApiResult<Object>> confirmNotify(@Field(value = "notify_id") String notify_id);

    @FormUrlEncoded
    @POST("/api/v1/auth/logout")
    Observable<ApiResult<Object>> logoutWithRetry(@Field(value = "retry_time") int retryTime);

    /**
     * The four int scores become form text and then JSON strings, so body_score = 8 is sent as
     * "8".
     */
    @FormUrlEncoded
    @POST("/api/v1/friend/estimate")
    Observable<ApiResult<EstimateEntity>> estimateUser(@Field(value = "user_id") String userId, @Field(value = "body_score") int bodyScore, @Field(value = "face_score") int faceScore, @Field(value = "humour_score") int humourScore, @Field(value = "patient_score") int patientScore);

    /**
     * All three order fields are plain strings passed straight through.
     */
    @FormUrlEncoded
    @POST("/api/v1/order/create")
    Observable<ApiResult<OrderResponseEntity>> createOrder(@Field(value = "product_id") String productId, @Field(value = "product_type") String productType, @Field(value = "pay_channel") String payChannel);

    @POST("/api/v1/friend/estimateList")
    Observable<ApiResult<EstimateListEntity>> getEstimateList(@Header("next") String next);

    @POST("/api/v1/order/products")
    Observable<ApiResult<RechargeListEntity>> getOrderProducts();

    @POST("/api/v1/index/nearbyDist")
    Observable<ApiResult<UserListEntity>> getNearbyDist(@Body RequestUserList body, @Header("next") String next);

    @FormUrlEncoded
    @POST("/api/v1/friend/likeMeList")
    Observable<ApiResult<SimpleUserListEntity>> getLikeMeList(@Field(value = "limit") int limit, @Header("next") String next);

    @FormUrlEncoded
    @POST("/api/v1/friend/buyTalkChance")
    Observable<ApiResult<Object>> buyTalkChance(@Field(value = "user_id") String userId, @Field(value = "use_diamond") String useDiamond);

    @POST("/api/v3/index/newUsers")
    Observable<ApiResult<UserListEntity>> newUser(@Body RequestUserList body, @Header("next") String next);

    /**
     * img_data is a form field, so Retrofit percent-encodes it and Uri.getQueryParameter in the
     * interceptor decodes it again before it is placed in the JSON object.
     */
    @FormUrlEncoded
    @POST("/api/v2/misc/detectAuth")
    Observable<ApiResult<FaceVerifyEntity>> detectAuth(@Field(value = "img_data") String imgData);

    @FormUrlEncoded
    @POST("/api/v2/misc/getDetectInfo")
    Observable<ApiResult<Object>> getDetectInfo(@Field(value = "order_no") String orderNo, @Field(value = "nonce") String nonce);

    @POST("/api/v2/index/VIPUsers")
    Observable<ApiResult<UserListEntity>> getVipUsers(@Body RequestUserList body, @Header("next") String next);

    @FormUrlEncoded
    @POST("/api/v1/friend/view")
    Observable<ApiResult<SingleUserModel>> viewUser(@Field(value = "user_id") String userId);

    @FormUrlEncoded
    @POST("/api/v1/auth/sendCode")
    Observable<ApiResult<Object>> sendCode(@Field(value = "number") String number, @Field(value = "calling_code") String callingCode);

    @POST("/api/v1/im/timSign")
    Observable<ApiResult<IMSignEntity>> getTimSign();

    @FormUrlEncoded
    @POST("/api/v1/friend/unblock")
    Observable<ApiResult<Object>> unblockUser(@Field(value = "user_id") String userId);

    @FormUrlEncoded
    @POST("/api/v1/misc/addContact")
    Observable<ApiResult<Object>> addContact(@Field(value = "data") String data);

    @FormUrlEncoded
    @POST("/api/v1/friend/block")
    Observable<ApiResult<Object>> blockUser(@Field(value = "user_id") String userId);

    @POST("/api/v1/misc/notify")
    Observable<ApiResult<NotifySayHiEntity>> getNotify();

    /**
     * Its static service field is created during class initialization, which the JVM runs once and
     * under a lock, so all callers share one proxy.
     */
    final class ApiServiceHolder {
        private static final ApiService service =
                ApiClient.INSTANCE.create(ApiService.class);
        static final ApiServiceHolder INSTANCE =
                new ApiServiceHolder();

        private ApiServiceHolder() {
        }

        public final ApiService getService() {
            // service is static, so this returns the same proxy whichever reference it is read
            // through.
            return this.service;
        }
    }
}
