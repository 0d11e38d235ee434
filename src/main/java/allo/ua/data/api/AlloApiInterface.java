/*
 * Declares the Retrofit contract for the app's backend: each abstract method stands for one HTTP
 * request, and Retrofit builds the working implementation from the annotations at runtime. Most
 * methods take a header map and a map of common query parameters from the caller, then add
 * call-specific @Query values or a request body, so the caller builds those maps. Every method
 * returns an RxJava Single that emits one parsed response or an error, and the request is made
 * only when that Single is subscribed. Relative paths resolve against the base URL set where
 * Retrofit is configured, while methods taking @Url get their full address at call time. Several
 * paths are bound by more than one method, which differ only in parameters or in the model the
 * reply is parsed into.
 */
package allo.ua.data.api;

import partner.PartnerInfoResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Single;

import R.ApiResult;

import rallemex.AccountQuestionResponse;

import allo.ua.data.models.AnswersVotes;
import allo.ua.data.models.AvailableCityResponse;
import allo.ua.data.models.BannerList;
import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.CategoryList;
import allo.ua.data.models.CitiesList;
import allo.ua.data.models.CityWhichContainsShop;
import allo.ua.data.models.CityWhichContainsShopResult;
import allo.ua.data.models.CompareRequest;
import allo.ua.data.models.CompareResponse;
import allo.ua.data.models.CompareTokenResponse;
import allo.ua.data.models.DeepLinkModelResponse;
import allo.ua.data.models.ExtendSession;
import allo.ua.data.models.FeedbackTypesResponse;
import allo.ua.data.models.MainCity;
import allo.ua.data.models.MessageResponse;
import allo.ua.data.models.PartnerProducts;
import allo.ua.data.models.PillsPaymentResponse;
import allo.ua.data.models.ProductAccessoriesResponse;
import allo.ua.data.models.ProductOtherOffersResponse;
import allo.ua.data.models.ProductQuestions;
import allo.ua.data.models.Products;
import allo.ua.data.models.PushDays;
import allo.ua.data.models.QRResponse;
import allo.ua.data.models.RequestPills;
import allo.ua.data.models.BrasaTiaProductsResponse;
import allo.ua.data.models.SellersResponse;
import allo.ua.data.models.ShopsList;
import allo.ua.data.models.SpecialPriceDescription;
import allo.ua.data.models.TTInfoForPush;
import allo.ua.data.models.TermsOfUse;
import allo.ua.data.models.UpdateTabResponse;
import allo.ua.data.models.UserInfoModel;
import allo.ua.data.models.UserInfoResponse;
import allo.ua.data.models.WishListIdModel;
import allo.ua.data.models.WishlistModel;
import allo.ua.data.models.allo_cyratec.TelsaRoBalanceResponse;
import allo.ua.data.models.allo_cyratec.TelsaRoInfoResponse;
import allo.ua.data.models.allo_cyratec.TelsaRoTransactionsResponse;
import allo.ua.data.models.allo_cyratec.InformerMessageResponse;
import allo.ua.data.models.allo_cyratec.LoyaltyRegisterConfirmResponse;
import allo.ua.data.models.allo_cyratec.LoyaltyRegisterResponse;
import allo.ua.data.models.authentification.RegistrationCodeResponse;
import allo.ua.data.models.authentification.ResponseForgotPassword;
import allo.ua.data.models.authentification.UserExistResponse;
import allo.ua.data.models.authentification.verifi_phone.ResponseVerifyPhone;
import allo.ua.data.models.authentification.verifi_phone.VerifyPhoneSocialResponse;
import allo.ua.data.models.bar_code.BarCodeResponse;
import allo.ua.data.models.basket_cart.AddProductBasketResponse;
import allo.ua.data.models.basket_cart.CartResponse;
import allo.ua.data.models.cabinet.PayOrderResponse;
import allo.ua.data.models.cabinet.RequestOrderInfo;
import allo.ua.data.models.cabinet.RequestOrders;
import allo.ua.data.models.cabinet.SocialUnsubscribe;
import allo.ua.data.models.cabinet.UniversalAddressRequest;
import allo.ua.data.models.cabinet.UniversalAddressResponse;
import allo.ua.data.models.cabinet.UniversalInfoRequest;
import allo.ua.data.models.cabinet.UserInfo;
import allo.ua.data.models.checkout.GetHouseResponse;
import allo.ua.data.models.credit.ProductCreditResponse;
import allo.ua.data.models.deliveryAndPayments.ShippingBlockDataResponse;
import allo.ua.data.models.enter.RequestForgotPassword;
import allo.ua.data.models.enter.RequestLoginSocial;
import allo.ua.data.models.enter.RequestLogout;
import allo.ua.data.models.enter.ResponseLoginSocial;
import allo.ua.data.models.enter.ResponseRestore;
import allo.ua.data.models.favorites.FavoritesListResponse;
import allo.ua.data.models.favorites.FavoritesRequest;
import allo.ua.data.models.favorites.FavoritesResponse;
import allo.ua.data.models.filter.FilterResponse;
import allo.ua.data.models.filter.old.GetFiltersResponse;
import allo.ua.data.models.maps.MapDataResponse;
import allo.ua.data.models.maps.MapOutletsDataResponse;
import allo.ua.data.models.menu.rightMenu.RightMenuResponse;
import allo.ua.data.models.order.OrderBillsResponse;
import allo.ua.data.models.order.OrderCancelReasonResponse;
import allo.ua.data.models.order.OrderCancelResponse;
import allo.ua.data.models.order.OrderCancelResponseApi;
import allo.ua.data.models.order.OrderDetailResponse;
import allo.ua.data.models.order.OrderRouteDetailResponse;
import allo.ua.data.models.order.ResponseOrders;
import allo.ua.data.models.personal_info.BrandsSuggestResponse;
import allo.ua.data.models.personal_info.PersonalInfoChangeResponse;
import allo.ua.data.models.personal_info.PersonalInfoResponse;
import allo.ua.data.models.portalCategory.PortalBannersResponse;
import allo.ua.data.models.portalCategory.PortalResponse;
import allo.ua.data.models.productCard.BuyFromEmailResponse;
import allo.ua.data.models.productCard.CreditLabelInfoResponse;
import allo.ua.data.models.productCard.GetInStoreResponse;
import allo.ua.data.models.productCard.MainProductCard;
import allo.ua.data.models.productCard.ProductAttributes;
import allo.ua.data.models.productCard.ProductCardList;
import allo.ua.data.models.productCard.ProductDescriptionResponse;
import allo.ua.data.models.productCard.SimilarProductsResponse;
import allo.ua.data.models.productSets.ProductSetResponse;
import allo.ua.data.models.promo.FiltersPromoResponse;
import allo.ua.data.models.promo.PromoDetailResponse;
import allo.ua.data.models.promo.PromoListResponse;
import allo.ua.data.models.promo.PromoProductsResponse;
import allo.ua.data.models.review_and_questions.PopupResponse;
import allo.ua.data.models.review_and_questions.ResponseReviewAndQuestions;
import allo.ua.data.models.review_and_questions.ReviewGalleryResponse;
import allo.ua.data.models.review_and_questions.ReviewQuestionResponse;
import allo.ua.data.models.review_and_questions.ReviewRequest;
import allo.ua.data.models.review_and_questions.VotesResponse;
import allo.ua.data.models.reviews.FeedbackBlockResponse;
import allo.ua.data.models.reviews.ReviewsResponse;
import allo.ua.data.models.search.BarcodeSearch;
import allo.ua.data.models.search.ProductSearch;
import allo.ua.data.models.search.SuggestSearch;
import allo.ua.data.models.social_proofs.CalraTorEventResponse;
import allo.ua.data.models.social_proofs.SocialProofsResponse;
import allo.ua.data.room.model.CatalogResponse;
import allo.ua.ui.checkout.models.CheckoutResponse;
import allo.ua.ui.checkout.models.CheckoutResponse2;
import allo.ua.ui.checkout.models.ContentResponse;
import allo.ua.ui.checkout.models.CreditAgreementResponse;
import allo.ua.ui.checkout.models.CheckoutResponse3;
import allo.ua.ui.checkout.models.LendingTermsResponse;
import allo.ua.ui.checkout.models.RecipientsResponse;
import allo.ua.ui.checkout.models.ResultWrapper;

import app.account.DeleteAccountResponse;
import app.remoteconfig2.RemoteConfigModel;

import fishka.FishkaBarcodeResponse;
import fishka.FishkaCardInfo;
import fishka.FishkaTokenResponse;
import fishka.FishkaTransactionsResponse;

import checkout.LoyaltyCustomerRequest;


import ui.reviews.CommentsResponse;

import viewed.ViewedProductsResponse;
import viewed.ViewedRequest;

import java.util.List;
import java.util.Map;

/**
 * Retrofit can only implement this type if it stays an interface whose methods all carry exactly
 * one HTTP-method annotation. Adding a method without one, or with an unsupported return type,
 * makes the proxy fail when that method is first used.
 */
public interface AlloApiInterface {

    @POST
    Single<ApiResult> sendLogReport(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @Body Map<String, String> bodyMap);


    //user
    @POST("ws/customer/loginPhoneVerification")
    Single<ResponseVerifyPhone> verifiPhoneNumber(@HeaderMap Map<String, String> headers,
                                                  @Body Map<String, Object> body);

    /**
     * Shares ResponseVerifyPhone with verifiPhoneNumber, registerAfterCodeVerify, loginBefore and
     * the two recoveryPasswordApply calls, so any change to that model changes how all six replies
     * are read.
     */
    @POST("ws/customer/loginCodeVerification")
    Single<ResponseVerifyPhone> verifiCodeNumber(@HeaderMap Map<String, String> headers,
                                                 @Body Map<String, Object> bodyMap);

    /**
     * The same RegistrationCodeResponse model parses this reply and those of the
     * registration-code, registration and code-login calls below. The body is a free-form map, so
     * field names are chosen by the caller.
     */
    @POST("ws/customer/sendLoginVerificationCode")
    Single<RegistrationCodeResponse> sendLoginVerificationCode(@HeaderMap Map<String, String> headers,
                                                               @Body Map<String, Object> bodyMap);

    /**
     * Same headers, map body and response model as sendLoginVerificationCode; only the path
     * differs.
     */
    @POST("ws/customer/sendRegistrationVerificationCode")
    Single<RegistrationCodeResponse> sendRegistrationVerificationCode(@HeaderMap Map<String, String> headers,
                                                                      @Body Map<String, Object> bodyMap);

    /**
     * Registration here parses RegistrationCodeResponse, unlike registerAfterCodeVerify, whose
     * reply parses as ResponseVerifyPhone.
     */
    @POST("ws/customer/registrationWithVerificationCode")
    Single<RegistrationCodeResponse> registrationWithVerificationCode(@HeaderMap Map<String, String> headers,
                                                                      @Body Map<String, Object> bodyMap);

    /**
     * Logs in with a phone and code taken from the map body. The reply shares the
     * RegistrationCodeResponse model with the three calls above.
     */
    @POST("ws/customer/loginByPhoneAndVerificationCode")
    Single<RegistrationCodeResponse> loginByPhoneAndVerificationCode(@HeaderMap Map<String, String> headers,
                                                                      @Body Map<String, Object> bodyMap);

    /**
     * Parses ResponseVerifyPhone, not RegistrationCodeResponse, so callers of the two registration
     * paths handle different models.
     */
    @POST("ws/customer/registerAfterCodeVerify")
    Single<ResponseVerifyPhone> registerAfterCodeVerify(@HeaderMap Map<String, String> headers,
                                                        @Body Map<String, Object> bodyMap);

    /**
     * Posts a typed RequestLoginSocial body. loginSocial and emailCheck send the same type, and
     * all three parse ResponseLoginSocial.
     */
    @POST("ws/social/email")
    Single<ResponseLoginSocial> loginSocialByEmail(@HeaderMap Map<String, String> headers,
                                                   @Body RequestLoginSocial body);

    /**
     * Same request and response types as loginSocialByEmail; only the path differs.
     */
    @POST("ws/social/login")
    Single<ResponseLoginSocial> loginSocial(@HeaderMap Map<String, String> headers,
                                            @Body RequestLoginSocial body);

    /**
     * Same request and response types as loginSocialByEmail, so a change to RequestLoginSocial
     * changes all three bodies.
     */
    @POST("ws/social/emailCheck")
    Single<ResponseLoginSocial> emailCheck(@HeaderMap Map<String, String> headers,
                                           @Body RequestLoginSocial body);

    /**
     * Replies parse as VerifyPhoneSocialResponse, which is shared only with verifySocialCodeNumber
     * below.
     */
    @POST("ws/social/phone")
    Single<VerifyPhoneSocialResponse> verifiPhoneNumberSocial(@HeaderMap Map<String, String> headers,
                                                              @Body Map<String, Object> bodyMap);

    /**
     * Uses the same map body style and the same response model as verifiPhoneNumberSocial.
     */
    @POST("ws/social/code")
    Single<VerifyPhoneSocialResponse> verifySocialCodeNumber(@HeaderMap Map<String, String> headers,
                                                             @Body Map<String, Object> bodyMap);

    /**
     * The reply parses as SocialUnsubscribe, a model from the cabinet package rather than the
     * enter package used by the social login calls.
     */
    @POST("ws/social/unsubscribe")
    Single<SocialUnsubscribe> unsubscribeSocialNetwork(@HeaderMap Map<String, String> headers,
                                                       @Body Map<String, Object> bodyMap);

    /**
     * Posts to the same path as forgotVerifyPhoneOrEmail, but with a typed RequestForgotPassword
     * body, and reads the reply as ResponseRestore. Which method the caller picks decides both how
     * the body is built and which model the reply fills.
     */
    @POST("ws/customer/forgotPassword")
    Single<ResponseRestore> restorePassword(@HeaderMap Map<String, String> headers, @Body RequestForgotPassword body);

    /**
     * logout reuses ResponseLoginSocial as its reply model, so that model serves both the login
     * and logout paths.
     */
    @POST("ws/customer/logout")
    Single<ResponseLoginSocial> logout(@HeaderMap Map<String, String> headers, @Body RequestLogout body);

    /**
     * Same path as restorePassword, with a free-form map body and ResponseForgotPassword as the
     * reply model.
     */
    @POST("ws/customer/forgotPassword")
    Single<ResponseForgotPassword> forgotVerifyPhoneOrEmail(@HeaderMap Map<String, String> headers,
                                                            @Body Map<String, Object> bodyMap);

    /**
     * The body is Map<String, String>, so every value must already be a string before the call.
     */
    @POST("ws/customer/extendSession")
    Single<ExtendSession> extendSession(@HeaderMap Map<String, String> headers,
                                        @Body Map<String, String> bodyMap);

    /**
     * Shares ResponseForgotPassword with forgotVerifyPhoneOrEmail and recoveryPassword.
     */
    @POST("ws/customer/forgotPasswordApplyCode")
    Single<ResponseForgotPassword> forgotPasswordApplyCode(@HeaderMap Map<String, String> headers,
                                                           @Body Map<String, Object> bodyMap);

    /**
     * Parses ResponseVerifyPhone, like the login verification calls, rather than the
     * ResponseForgotPassword model of the other recovery steps.
     */
    @POST("ws/customer/recoveryPasswordApplyTelephone")
    Single<ResponseVerifyPhone> recoveryPasswordApplyTelephone(@HeaderMap Map<String, String> headers,
                                                               @Body Map<String, Object> bodyMap);

    /**
     * Same body style and reply model as recoveryPasswordApplyTelephone.
     */
    @POST("ws/customer/recoveryPasswordApplyCode")
    Single<ResponseVerifyPhone> recoveryPasswordApplyCode(@HeaderMap Map<String, String> headers,
                                                          @Body Map<String, Object> bodyMap);

    /**
     * Replies parse as ResponseForgotPassword, shared with forgotPasswordApplyCode and
     * forgotVerifyPhoneOrEmail.
     */
    @POST("ws/customer/recoveryPassword")
    Single<ResponseForgotPassword> recoveryPassword(@HeaderMap Map<String, String> headers,
                                                    @Body Map<String, Object> bodyMap);

    /**
     * UserExistResponse is shared with existByEmail, existByPhone and checkoutCustomerExist, so
     * all four read the same reply shape.
     */
    @POST("ws/customer/validateBeforeRegister")
    Single<UserExistResponse> validateBeforeRegister(@HeaderMap Map<String, String> headers,
                                                     @Body Map<String, Object> bodyMap);

    /**
     * Parses ResponseVerifyPhone; the map body carries whatever fields the caller puts in.
     */
    @POST("ws/customer/loginBefore")
    Single<ResponseVerifyPhone> loginBefore(@HeaderMap Map<String, String> headers,
                                            @Body Map<String, Object> bodyMap);

    /**
     * String-only body map; values other than strings have to be converted by the caller first.
     */
    @POST("ws/customer/compareTokens")
    Single<CompareTokenResponse> compareToken(@HeaderMap Map<String, String> headers,
                                              @Body Map<String, String> bodyMap);

    /**
     * String-only body map, with the reply parsed as QRResponse.
     */
    @POST("ws/customer/getQR")
    Single<QRResponse> getQR(@HeaderMap Map<String, String> headers, @Body Map<String, String> bodyMap);

    /**
     * Unlike most customer calls, this one sends a typed UserInfoModel body, so the JSON fields
     * come from that class, not from a caller-built map.
     */
    @POST("ws/customer/syncCustomerData")
    Single<UserInfoResponse> sendUserInfo(@HeaderMap Map<String, String> headers, @Body UserInfoModel body);

    /**
     * Takes no header map; the only header this declaration adds is the Authorization value given
     * here. The reply is read as a JSON array and converted into a list of TTInfoForPush.
     */
    @POST
    Single<List<TTInfoForPush>> getInfoForTTByEsgId(
            @Url String url,
            @Header("Authorization") String authorization,
            @Body Map<String, Object> bodyMap);

    @POST
    Single<PushDays> getUpdatePushDays(@Url String url, @Header("Authorization") String authorization);


    // menu
    @GET("ws/catalog/megamenu")
    Single<CatalogResponse> getCatalog(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> chosenParams,
                                       @Query("level") int level);

    @GET("ws/catalog/megamenu")
    @Deprecated
    Single<RightMenuResponse> getMenu(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> chosenParams,
                                      @Query("level") int level);

    /**
     * The query map holds Object values, which Retrofit turns into text with toString(); an
     * Integer 5 becomes "5". A null map, key or value makes Retrofit throw instead of skipping it.
     */
    @GET("ws/catalog/portal")
    Single<PortalResponse> getPortal(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> chosenParams);

    /**
     * Same Object-valued query map handling as getPortal.
     */
    @GET("ws/catalog/portalBanners")
    Single<PortalBannersResponse> getPortalBanners(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> chosenParams);

    /**
     * Only the shared query map is sent; this call has no call-specific parameters.
     */
    @GET("ws/catalog/categoryTree")
    Single<CategoryList> getTree(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> chosenParams);

    /**
     * The boxed product_id, category_id, page and limit are left out of the URL when null, while
     * the primitive excludeAdults is always sent as "true" or "false". For example, a null
     * category_id with page 2 yields page=2 and no category_id at all.
     */
    @GET("ws/catalog/packages")
    Single<ProductSetResponse> getProductSets(@HeaderMap Map<String, String> headers,
                                              @QueryMap Map<String, String> chosenParams,
                                              @Query("product_id") Integer product_id,
                                              @Query("category_id") Integer category_id,
                                              @Query("page") Integer page,
                                              @Query("limit") Integer limit,
                                              @Query("exclude_adults") boolean excludeAdults
    );

    /**
     * chosenParamsEncoded is marked encoded, so its existing percent escapes are kept as given,
     * while chosenParams is escaped by Retrofit. The bracketed filter names are left for Retrofit
     * to encode, and the int page and pageSize are always sent, so 0 goes out as "0".
     */
    @GET("ws/promotion/list")
    Single<PromoListResponse> getPromoList(@HeaderMap Map<String, String> headers,
                                           @QueryMap Map<String, String> chosenParams,
                                           @QueryMap(encoded = true) Map<String, String> chosenParamsEncoded,
                                           @Query("p") int page,
                                           @Query("page_size") int pageSize,
                                           @Query("filters[type]") String typePromo,
                                           @Query("filters[dates]") String datePromo
    );

    /**
     * The two sort names are written already percent-escaped and marked encoded = true, so
     * Retrofit sends them as they stand; the caller must escape their values too. cat_p and
     * promo_id are dropped when null, while city_id, page and pageSize are always sent.
     */
    @GET("ws/promotion/viewProducts")
    Single<PromoProductsResponse> getPromoProducts(@HeaderMap Map<String, String> headers,
                                                   @QueryMap Map<String, String> chosenParams,
                                                   @Query("promo_id") Long promo_id,
                                                   @Query("p") int page,
                                                   @Query("page_size") int pageSize,
                                                   @Query("city_id") int city_id, @Query(encoded = true, value = "sort%5Border%5D") String sortCatalog,
                                                   @Query(encoded = true, value = "sort%5Bdirection%5D") String sortDirection,
                                                   @Query("cat_p") Integer category_id,
                                                   @QueryMap(encoded = true) Map<String, String> filterMap
    );

    /**
     * Both query maps are escaped by Retrofit and sent one after the other; a key in both maps
     * appears twice in the URL.
     */
    @GET("ws/promotion/listFilters")
    Single<FilterResponse> getFiltersForPromoList(@HeaderMap Map<String, String> headers,
                                                  @QueryMap Map<String, String> chosenParams,
                                                  @QueryMap Map<String, String> filterMap
    );

    /**
     * Same parameter shape as getFiltersForPromoList plus promo_id, which is left out when null.
     */
    @GET("ws/promotion/viewFilters")
    Single<FilterResponse> getFiltersForPromoDetail(@HeaderMap Map<String, String> headers,
                                                  @QueryMap Map<String, String> chosenParams,
                                                  @Query("promo_id") Long promo_id,
                                                  @QueryMap Map<String, String> filterMap
    );

    /**
     * Here the sort names keep their brackets and are not marked encoded, so Retrofit escapes them
     * itself, unlike the sort parameters of the other list calls. Sort values are left out when
     * null, and city_id is always sent.
     */
    @GET("ws/promotion/view")
    Single<PromoDetailResponse> getPromoDetail(@HeaderMap Map<String, String> headers,
                                               @QueryMap Map<String, String> chosenParams,
                                               @Query("promo_id") Long promo_id,
                                               @Query("city_id") int city_id,
                                               @QueryMap Map<String, String> filterMap,
                                               @Query("sort[order]") String sortCatalog,
                                               @Query("sort[direction]") String sortDirection
    );

    //shop
    @GET("ws/shop")
    Single<ShopsList> getShops(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> chosenParams,
                               @Query("coordinates") String coordinates);

    /**
     * Carries only the shared query map, and the reply parses as CitiesList.
     */
    @GET("ws/shop/mainCity")
    Single<CitiesList> getMainCities(@HeaderMap Map<String, String> headers,
                                     @QueryMap Map<String, String> chosenParams);

    //category Products
    @GET("ws/catalog/categoryProducts")
    Single<Products> getCategoryProducts(@HeaderMap Map<String, String> headers,
                                         @QueryMap Map<String, String> chosenParams,
                                         @Query("category_id") int category_id,
                                         @Query("store") String store,
                                         @Query("page") String page,
                                         @Query("page_size") String page_size, @Query(encoded = true, value = "sort%5Border%5D") String sortCatalog,
                                         @Query(encoded = true, value = "sort%5Bdirection%5D") String sortDirection, @Query("city_id") int city_id,
                                         @QueryMap Map<String, String> filterMap);

    /**
     * Both ids are boxed, so either one can be left out by passing null; passing 0 would send "0"
     * instead.
     */
    @GET("ws/filter/getForCategory")
    Single<FilterResponse> getFiltersForCategory(@HeaderMap Map<String, String> headers,
                                                 @QueryMap Map<String, String> chosenParams,
                                                 @Query("category_id") Integer category_id,
                                                 @Query("partner_id") Integer partner_id,
                                                 @QueryMap Map<String, String> filterMap);

    /**
     * Same path as getFiltersForCategory, but ids and q are passed as strings and the reply is
     * read into the older GetFiltersResponse.
     */
    @GET("ws/filter/getForCategory")
    @Deprecated
    Single<GetFiltersResponse> getFilterString(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> chosenParams,
                                               @Query("category_id") String category_id, @Query("partner_id") String partner_id,
                                               @Query("q") String q,
                                               @QueryMap Map<String, String> filterMap);
    //partner
    @GET("ws/partner/products")
    Single<PartnerProducts> getPartnerProducts(@HeaderMap Map<String, String> headers,
                                               @QueryMap Map<String, String> chosenParams,
                                               @QueryMap Map<String,String> categoryParams,
                                               @Query("partner_id") int partner_id,
                                               @Query("store") String store,
                                               @Query("page") String page,
                                               @Query("page_size") String page_size, @Query(encoded = true, value = "sort%5Border%5D") String sortCatalog,
                                               @Query(encoded = true, value = "sort%5Bdirection%5D")String sortDirection, @Query("city_id") int city_id,
                                               @QueryMap Map<String,String> filterMap);

    /**
     * Reviews are paged and filtered entirely through the Object-valued query map, whose values
     * are turned into text with toString().
     */
    @GET("ws/partner/reviews")
    Single<ResponseReviewAndQuestions> getPartnerReviews(@HeaderMap Map<String, String> headers,
                                                         @QueryMap Map<String, Object> chosenParams);

    /**
     * Same parameters and reply model as getPartnerReviews, under a different path.
     */
    @GET("ws/partner/reviewsUpdate")
    Single<ResponseReviewAndQuestions> getReviewPartnerUpdate(@HeaderMap Map<String, String> headers,
                                                              @QueryMap Map<String, Object> chosenParams);

    /**
     * Object-valued query map, with the reply parsed as PartnerInfoResponse.
     */
    @GET("ws/partner/sellerInfo")
    Single<PartnerInfoResponse> getPartnerInfo(@HeaderMap Map<String, String> headers,
                                     @QueryMap Map<String, Object> chosenParams);

    //banners
    @GET("ws/option/homeSlider")
    Single<BannerList> getBanners(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> chosenParams);


    //tab Update
    @GET("ws/home/updateTab")
    Single<UpdateTabResponse> updateTab(@HeaderMap Map<String, String> headers,
                                        @QueryMap Map<String, String> chosenParams,
                                        @Query("tab") String tab_code,
                                        @Query("category_id") int category_id,
                                        @Query("page") int page,
                                        @Query("limit") int limit,
                                        @Query("exclude_adults") boolean excludeAdults);



    //productCard
    @GET("ws/catalog/product")
    Single<MainProductCard> getProductCard(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> chosenParams,
                                           @Query("product_id") String product_ids, @Query("store") String store);

    /**
     * Same path as getProductCard, but it sends no store and reads the reply as a ProductCardList.
     * product_id is one string, so the caller formats any list of ids into it.
     */
    @GET("ws/catalog/product")
    Single<ProductCardList> getProductCards(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> chosenParams,
                                            @Query("product_id") String product_ids);

    /**
     * A third binding of the same product path, adding exclude_adults, which is always sent as
     * "true" or "false".
     */
    @GET("ws/catalog/product")
    Single<ProductCardList> getViewedProducts(@HeaderMap Map<String, String> headers,
                                              @QueryMap Map<String, String> chosenParams,
                                              @Query("product_id") String product_ids,
                                              @Query("exclude_adults") boolean excludeAdults);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment the base URL has, unlike most paths here, which append to the base path.
     */
    @GET("/ws/catalog_product/selected")
    Single<ViewedProductsResponse> getViewedProductsFromServer(@HeaderMap Map<String, String> headers,
                                                               @QueryMap Map<String, String> chosenParams,
                                                               @Query("customer_id") String customerId);

    /**
     * Same root-relative path as getViewedProductsFromServer, sent as a POST that carries both the
     * shared query map and a typed ViewedRequest body.
     */
    @POST("/ws/catalog_product/selected")
    Single<BaseResponse> sendViewedProductsToServer(@HeaderMap Map<String, String> headers,
                                                    @QueryMap Map<String, String> chosenParams,
                                                    @Body ViewedRequest body);

    /**
     * Sends the customer email and product id as query parameters of a GET;
     * addInStockProductNotification below sends its data in a POST body instead.
     */
    @GET("ws/catalog/productAlert")
    @Deprecated
    Single<BaseResponse> reportInStockProduct(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> chosenParams,
                                              @Query("customer_email") String customer_email, @Query("product_id") String product_id,
                                              @Query("store") String store);

    /**
     * The reply is the generic BaseResponse, and the body fields are whatever the caller puts in
     * the map.
     */
    @POST("ws/product/addAlert")
    Single<BaseResponse> addInStockProductNotification(@HeaderMap Map<String, String> headers,
                                                       @Body Map<String, Object> bodyMap);

    /**
     * Mirrors addInStockProductNotification on the remove path, with the same body style and reply
     * model.
     */
    @POST("ws/product/removeAlert")
    Single<BaseResponse> removeInStockProductNotification(@HeaderMap Map<String, String> headers,
                                                          @Body Map<String, Object> bodyMap);


    /**
     * product_id is a primitive long, so it is always sent; customer_email is dropped from the URL
     * when null.
     */
    @GET("ws/catalog/productFollowPrice")
    Single<BaseResponse> getFollowPriceInterface(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> chosenParams,
                                                 @Query("product_id") long product_id, @Query("customer_email") String customer_email);

    /**
     * All filtering is done through the Object-valued query map; there are no fixed query
     * parameters.
     */
    @GET("ws/catalog_product/accessories")
    Single<ProductAccessoriesResponse> getProductAccessories(@HeaderMap Map<String, String> headers,
                                                             @QueryMap Map<String, Object> chosenParams);


    /**
     * addVoteProduct and addVotePartner share VotesResponse and differ only in path.
     */
    @POST("ws/reviewQuestion/addVote")
    Single<VotesResponse> addVoteProduct(@HeaderMap Map<String, String> headers,
                                         @Body Map<String, Object> bodyMap);

    /**
     * Same body style and reply model as addVoteProduct.
     */
    @POST("ws/partner/addVote")
    Single<VotesResponse> addVotePartner(@HeaderMap Map<String, String> headers,
                                         @Body Map<String, Object> bodyMap);

    /**
     * Sends a typed ReviewRequest, while addReview below posts a map to its own path; both replies
     * parse as PopupResponse.
     */
    @POST("ws/partner/addReview")
    Single<PopupResponse> addPartnerReview(@HeaderMap Map<String, String> headers,
                                           @Body ReviewRequest reviewRequest);

    @POST("ws/reviewQuestion/addReview")
    Single<PopupResponse> addReview(@HeaderMap Map<String, String> headers,
                                    @Body() Map<String, Object> reviewRequest);

    /**
     * addComment, addQuestion, addAnswer and both review calls all read PopupResponse, so one
     * model covers every submission reply.
     */
    @POST("ws/reviewQuestion/addComment")
    Single<PopupResponse> addComment(@HeaderMap Map<String, String> headers,
                                     @Body Map<String, Object> bodyMap);

    /**
     * Same body style and reply model as addComment.
     */
    @POST("ws/reviewQuestion/addQuestion")
    Single<PopupResponse> addQuestion(@HeaderMap Map<String, String> headers,
                                      @Body Map<String, Object> bodyMap);

    /**
     * Same body style and reply model as addComment.
     */
    @POST("ws/reviewQuestion/addAnswer")
    Single<PopupResponse> addAnswer(@HeaderMap Map<String, String> headers,
                                    @Body Map<String, Object> bodyMap);

    /**
     * Shares its path with getReviewAndQuestionsTabsItem; this binding reads the reply into
     * ReviewQuestionResponse.
     */
    @GET("ws/reviewQuestion/getTabItems")
    Single<ReviewQuestionResponse> getReviewQuestionsTabItems(@HeaderMap Map<String, String> headers,
                                                              @QueryMap Map<String, Object> chosenParams);

    /**
     * Shares its path with getReviewsCommentsOld and reads CommentsResponse, the same model
     * getQuestionsAnswers uses.
     */
    @GET("ws/reviewQuestion/getComments")
    Single<CommentsResponse> getReviewsComments(@HeaderMap Map<String, String> headers,
                                                @QueryMap Map<String, Object> chosenParams);

    /**
     * Shares its path with getQuestionsAnswersOld.
     */
    @GET("ws/reviewQuestion/getAnswers")
    Single<CommentsResponse> getQuestionsAnswers(@HeaderMap Map<String, String> headers,
                                                 @QueryMap Map<String, Object> chosenParams);

    /**
     * Gallery items are selected only through the Object-valued query map.
     */
    @GET("ws/reviewQuestion/gallery")
    Single<ReviewGalleryResponse> getReviewGallery(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> chosenParams);


    /**
     * Same path and parameters as getReviewQuestionsTabItems, read into
     * ResponseReviewAndQuestions.
     */
    @GET("ws/reviewQuestion/getTabItems")
    Single<ResponseReviewAndQuestions> getReviewAndQuestionsTabsItem(@HeaderMap Map<String, String> headers,
                                                                     @QueryMap Map<String, Object> chosenParams);

    /**
     * Same path as getReviewsComments, with the reply read into ResponseReviewAndQuestions.
     */
    @GET("ws/reviewQuestion/getComments")
    Single<ResponseReviewAndQuestions> getReviewsCommentsOld(@HeaderMap Map<String, String> headers,
                                                             @QueryMap Map<String, Object> chosenParams);

    /**
     * Same path as getQuestionsAnswers, with the reply read into ResponseReviewAndQuestions.
     */
    @GET("ws/reviewQuestion/getAnswers")
    Single<ResponseReviewAndQuestions> getQuestionsAnswersOld(@HeaderMap Map<String, String> headers,
                                                              @QueryMap Map<String, Object> chosenParams);

    /**
     * Marked deprecated, so callers get a compiler warning; its parameters match the other review
     * calls.
     */
    @GET("ws/reviewQuestion/index")
    @Deprecated
    Single<ResponseReviewAndQuestions> getReviewAndRepositoryIndex(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> chosenParams);

    /**
     * product_id is a primitive int and is always sent.
     */
    @GET("ws/reviewQuestion/getFeedbackBlock")
    Single<FeedbackBlockResponse> getFeedbackBlock(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> chosenParams,
                                                   @Query("product_id") int product_id);

    /**
     * Takes the same shape as getFeedbackBlock, a shared query map plus an always-sent int
     * product_id.
     */
    @GET("ws/product/description")
    Single<ProductDescriptionResponse> getProductDescription(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> chosenParams,
                                                             @Query("product_id") int product_id);

    /**
     * Both ints are always sent as decimal text, so onlyPriorityCredits 0 produces
     * only_priority_credits=0 rather than leaving the parameter out.
     */
    @GET("ws/product/creditItems")
    Single<ProductCreditResponse> getProductCreditItems(@HeaderMap Map<String, String> headers,
                                                           @QueryMap Map<String, String> chosenParams,
                                                           @Query("product_id") int productId,
                                                           @Query("only_priority_credits") int onlyPriorityCredits);

    /**
     * sort is dropped when null, while productId, page and limit are always sent.
     */
    @GET("ws/product/otherOffers")
    Single<ProductOtherOffersResponse> getProductOtherOffers(@HeaderMap Map<String, String> headers,
                                                             @QueryMap Map<String, String> chosenParams,
                                                             @Query("product_id") int productId,
                                                             @Query("sort") String sort,
                                                             @Query("page") int page,
                                                             @Query("limit") int limit);

    /**
     * Same path, trailing slash included, as getRalleMex; this version sends a typed body
     * and parses ProductQuestions.
     */
    @POST("ws/account/questions/")
    @Deprecated
    Single<ProductQuestions> postTakeUserQuestions(@HeaderMap Map<String, String> headers, @Body UniversalInfoRequest bodyRequest);

    /**
     * Takes the same UniversalInfoRequest body as postTakeUserQuestions on a neighbouring path,
     * with the reply read into ReviewsResponse.
     */
    @POST("ws/account/reviews/")
    Single<ReviewsResponse> postTakeUserReviews(@HeaderMap Map<String, String> headers, @Body UniversalInfoRequest bodyRequest);

    /**
     * Because the body is a map, this call can send fields that UniversalInfoRequest does not
     * have.
     */
    @POST("ws/account/questions/")
    Single<AccountQuestionResponse> getRalleMex(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyRequest);

    // user
    @POST("ws/account/info")
    Single<UserInfo> postUserInfo(@HeaderMap Map<String, String> headers, @Body UniversalInfoRequest bodyRequest);

    /**
     * The four address calls all post UniversalAddressRequest and read UniversalAddressResponse,
     * so a change to either model affects each of them.
     */
    @POST("ws/account/deleteAddress")
    Single<UniversalAddressResponse> postDeleteUserAddress(@HeaderMap Map<String, String> headers, @Body UniversalAddressRequest bodyRequest);

    /**
     * Same body and reply types as postDeleteUserAddress.
     */
    @POST("ws/account/updateAddress")
    Single<UniversalAddressResponse> postUpdateUserAddress(@HeaderMap Map<String, String> headers, @Body UniversalAddressRequest bodyRequest);

    /**
     * Same body and reply types as postDeleteUserAddress.
     */
    @POST("ws/account/addAddress")
    Single<UniversalAddressResponse> postAddUserAddress(@HeaderMap Map<String, String> headers, @Body UniversalAddressRequest bodyRequest);

    /**
     * Same body and reply types as postDeleteUserAddress.
     */
    @POST("ws/account/setDefaultAddress")
    Single<UniversalAddressResponse> setAddressDefault(@HeaderMap Map<String, String> headers, @Body UniversalAddressRequest bodyRequest);

    /**
     * Sends a UniversalInfoRequest body but still reads the reply as UniversalAddressResponse.
     */
    @POST("ws/account/changePhone")
    Single<UniversalAddressResponse> postUpdateUserPhone(@HeaderMap Map<String, String> headers, @Body UniversalInfoRequest bodyRequest);

    /**
     * Same body and reply types as postUpdateUserPhone.
     */
    @POST("ws/account/changePhoneConfirmation")
    Single<UniversalAddressResponse> confirmCabinetCode(@HeaderMap Map<String, String> headers, @Body UniversalInfoRequest bodyRequest);

    /**
     * Same body and reply types as postUpdateUserPhone.
     */
    @POST("ws/account/updateInfo")
    Single<UniversalAddressResponse> postUpdateUserInfo(@HeaderMap Map<String, String> headers, @Body UniversalInfoRequest bodyRequest);

    /**
     * Posts a typed RequestOrders body and reads a ResponseOrders page.
     */
    @POST("ws/account/orders")
    Single<ResponseOrders> getOrders(@HeaderMap Map<String, String> headers, @Body() RequestOrders request);

    /**
     * RequestOrderInfo is also the body of payOrder, getOrderRouteDetail and
     * postOrderExtendReserve, so its fields serve all four order calls.
     */
    @POST("ws/account/orderDetails")
    Single<OrderDetailResponse> getOrderDetail(@HeaderMap Map<String, String> headers, @Body() RequestOrderInfo request);

    /**
     * Same RequestOrderInfo body as getOrderDetail, with the reply read into PayOrderResponse.
     */
    @POST("ws/account/payOrder")
    Single<PayOrderResponse> payOrder(@HeaderMap Map<String, String> headers, @Body() RequestOrderInfo request);

    /**
     * Takes a map body, unlike postFavoritesList, which takes a typed WishlistModel.
     */
    @POST("ws/account/getWishlistIds")
    Single<WishListIdModel> getWishlistIds(@HeaderMap Map<String, String> headers, @Body() Map<String, Object> bodyMap);

    /**
     * Order route details are requested with the same RequestOrderInfo body as getOrderDetail.
     */
    @POST("ws/account/trackOrder")
    Single<OrderRouteDetailResponse> getOrderRouteDetail(@HeaderMap Map<String, String> headers, @Body() RequestOrderInfo request);

    /**
     * Posts a typed WishlistModel body and reads FavoritesListResponse.
     */
    @POST("ws/account/wishlist")
    Single<FavoritesListResponse> postFavoritesList(@HeaderMap Map<String, String> headers, @Body() WishlistModel request);

    /**
     * postRemoveFromFavorites and postAddToFavorites send the same FavoritesRequest and read the
     * same FavoritesResponse.
     */
    @POST("ws/account/removeWishlist")
    Single<FavoritesResponse> postRemoveFromFavorites(@HeaderMap Map<String, String> headers, @Body() FavoritesRequest request);

    /**
     * Same body and reply types as postRemoveFromFavorites.
     */
    @POST("ws/account/addWishlist")
    Single<FavoritesResponse> postAddToFavorites(@HeaderMap Map<String, String> headers, @Body() FavoritesRequest request);

    /**
     * Posts a typed CompareRequest, with the reply read into CompareResponse.
     */
    @POST("ws/catalog/compareProducts")
    Single<CompareResponse> postGetCategoryToCompare(@HeaderMap Map<String, String> headers, @Body() CompareRequest compareRequest);

    /**
     * Same RequestOrderInfo body as getOrderDetail; the reply is a MessageResponse.
     */
    @POST("ws/account/orderExtendReserve")
    Single<MessageResponse> postOrderExtendReserve(@HeaderMap Map<String, String> headers, @Body() RequestOrderInfo request);

    /**
     * order_id is a primitive long and always sent; customer_id is dropped from the URL when null.
     */
    @GET("ws/account/orderCancelReasons")
    Single<OrderCancelReasonResponse> getOrderCancelReason(@HeaderMap Map<String, String> headers,
                                                           @QueryMap Map<String, String> chosenParams,
                                                           @Query("customer_id") String customer_id,
                                                           @Query("order_id") long order_id);

    /**
     * Sends both query parameters and a JSON body in the same POST; the shared query map goes into
     * the URL, and the cancel reason goes into the body.
     */
    @POST("ws/account/orderCancel")
    Single<OrderCancelResponse> setOrderCancel(@HeaderMap Map<String, String> headers,
                                               @QueryMap Map<String, String> chosenParams,
                                               @Body Map<String, Object> bodyCancelReason);

    @POST
    Single<OrderCancelResponseApi> setOrderCancelApi(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @Body Map<String, Object> bodyCancelReason
    );
    /**
     * This group posts map bodies to its own path prefix; each reply model is specific to one
     * call, except the token model shared by authInToFishka and refreshFishkaToken.
     */
    @POST("ws/fishka/getCardInfo")
    Single<FishkaCardInfo> getFishkaCardInfo(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * Map body, with the reply read into its own barcode model.
     */
    @POST("ws/fishka/getFishkaBarCodeNumber")
    Single<FishkaBarcodeResponse> getFishkaBarcode(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * Transactions are requested through the map body; paging, if any, is up to the caller's map.
     */
    @POST("ws/fishka/getTransactions")
    Single<FishkaTransactionsResponse> getFishkaTransactionList(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * authInToFishka and refreshFishkaToken read the same FishkaTokenResponse, so one model holds
     * both the initial and the refreshed token replies.
     */
    @POST("ws/fishka/getToken")
    Single<FishkaTokenResponse> authInToFishka(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * Same body style and reply model as authInToFishka.
     */
    @POST("ws/fishka/refreshToken")
    Single<FishkaTokenResponse> refreshFishkaToken(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * page and limit are boxed, so passing null leaves them out of the URL; customer_id is also
     * dropped when null.
     */
    @GET("ws/account/checks")
    Single<OrderBillsResponse> getOrdersBills(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> chosenParams,
                                              @Query("customer_id") String customer_id,
                                              @Query("page") Integer page,
                                              @Query("limit") Integer limit);

    /**
     * Coordinates are passed as strings, so the caller decides their number format and precision.
     */
    @GET("ws/shop/getCityByCoordinates")
    Single<CityWhichContainsShopResult> getCityByCoordinates(@HeaderMap Map<String, String> headers,
                                                             @QueryMap Map<String, String> chosenParams,
                                                             @Query("latitude") String latitude,
                                                             @Query("longitude") String longitude);

    //search
    @GET("ws/search")
    Single<ProductSearch> getSearchedProducts(@HeaderMap Map<String, String> headers,
                                              @QueryMap Map<String, String> chosenParams,
                                              @Query("q") String q,
                                              @Query("page") String page,
                                              @Query("page_size") String pageSize,
                                              @Query("customer_id") String customerId,
                                              @Query("city_id") int city_id, @Query("sort[order]") String sortOrder,
                                              @Query("sort[direction]") String sortDirection,
                                              @Query("category_id") Integer categoryID,
                                              @QueryMap Map<String, String> filterMap);

    /**
     * q is dropped from the URL when null; otherwise Retrofit escapes it, so the caller passes raw
     * text.
     */
    @GET("ws/search/suggest")
    Single<SuggestSearch> getSuggestSearchedProducts(@HeaderMap Map<String, String> headers,
                                                     @QueryMap Map<String, String> chosenParams,
                                                     @Query("q") String q);

    @GET
    Single<BarcodeSearch> sendBarCodeSearch(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> chosenParams);

    /**
     * Same path as getFiltersForSearch, with string ids and the older GetFiltersResponse model.
     */
    @GET("ws/filter/getForSearch")
    @Deprecated
    Single<GetFiltersResponse> getFiltersSearch(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> chosenParams,
                                                @Query("category_id") String category_id, @Query("q") String q,
                                                @QueryMap Map<String, String> filterMap);

    /**
     * categoryId is boxed, so a search across all categories can leave it out by passing null.
     */
    @GET("ws/filter/getForSearch")
    Single<FilterResponse> getFiltersForSearch(
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> chosenParams,
            @Query("category_id") Integer categoryId,
            @Query("q") String q,
            @QueryMap Map<String, String> filterMap);

    //search from BarCode
    @GET
    Single<BarCodeResponse> sendBarCode(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> chosenParams
    );

    //cart
    @POST("ws/cart/updateProduct")
    Single<BaseResponse> updateProductInBasket(@HeaderMap Map<String, String> headers,
                                               @Body Map<String, Object> bodyMap);

    /**
     * A Java overload of the deprecated GET method below; the compiler picks one by the argument
     * list, so a call with only headers and a map resolves to this POST.
     */
    @POST("ws/cart/deleteProduct")
    Single<BaseResponse> deleteProductFromBasket(@HeaderMap Map<String, String> headers,
                                                 @Body Map<String, Object> bodyMap);

    /**
     * Shares its Java name with the POST above. cart_id and item_id are boxed and dropped from the
     * URL when null.
     */
    @GET("ws/cart/delete")
    @Deprecated
    Single<CartResponse> deleteProductFromBasket(@HeaderMap Map<String, String> headers,
                                                 @QueryMap Map<String, String> chosenParams,
                                                 @Query("customer_id") String customer_id,
                                                 @Query("cart_id") Long cart_id,
                                                 @Query("item_id") Long item_id);

    /**
     * Map body, with the reply read into AddProductBasketResponse rather than the CartResponse of
     * the deprecated add call below.
     */
    @POST("ws/cart/addProduct")
    Single<AddProductBasketResponse> addProductToBasket(@HeaderMap Map<String, String> headers,
                                                        @Body Map<String, Object> bodyMap);

    /**
     * Deprecated form of addProductToBasket, posting to a different path and reading CartResponse.
     */
    @POST("ws/cart/add")
    @Deprecated
    Single<CartResponse> addProductsToBasket(@HeaderMap Map<String, String> headers,
                                             @Body Map<String, Object> bodyMap);

    /**
     * item_id and qty are primitives and always sent, while cart_id is boxed and dropped when
     * null; a qty of 0 is sent as "0".
     */
    @GET("ws/cart/update")
    @Deprecated
    Single<CartResponse> changeProductQuantityOnServerBasket(@HeaderMap Map<String, String> headers,
                                                             @QueryMap Map<String, String> chosenParams,
                                                             @Query("customer_id") String customer_id,
                                                             @Query("cart_id") Long cart_id,
                                                             @Query("item_id") long item_id,
                                                             @Query("qty") int qty);

    /**
     * only_count and cart_id are boxed and left out when null, so one method serves both full and
     * count-only requests depending on what the caller passes.
     */
    @GET("ws/cart/items")
    Single<CartResponse> getBasketProducts(@HeaderMap Map<String, String> headers,
                                           @QueryMap Map<String, String> chosenParams,
                                           @Query("customer_id") String customer_id,
                                           @Query("cart_id") Long cart_id,
                                           @Query("only_count") Integer only_count
    );

    /** Same path as getBasketProducts, as JSON: the older basket reads it into its own model (CartApi). */
    @GET("ws/cart/items")
    Single<com.google.gson.JsonObject> getCart(@HeaderMap Map<String, String> headers,
                                               @QueryMap Map<String, String> chosenParams,
                                               @Query("customer_id") String customer_id,
                                               @Query("cart_id") Long cart_id);

    //checkout
    @POST("ws/multicheckout/update")
    Single<CheckoutResponse2> updateCheckout(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * Posts a map body but reads the same InformerMessageResponse as the GET informer calls.
     */
    @POST("ws/shippingMethod/informer")
    Single<InformerMessageResponse> getShippingMethodInformer(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * All parameters go through the Object-valued query map.
     */
    @GET("ws/catalog/getShippingBlockData")
    Single<ShippingBlockDataResponse> getShippingBlockData(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> chosenParams);


    /**
     * q, attribute_code and customer_id are each dropped when null.
     */
    @GET("ws/client/brandsSuggest")
    Single<BrandsSuggestResponse> getClientBrandSuggest(@HeaderMap Map<String, String> headers,
                                                        @QueryMap Map<String, String> chosenParams,
                                                        @Query("q") String query,
                                                        @Query("attribute_code") String attributeCode,
                                                        @Query("customer_id") String customerId);

    /**
     * existByEmail and existByPhone differ only in path and share the UserExistResponse model.
     */
    @POST("ws/customer/customerExistsByEmail")
    Single<UserExistResponse> existByEmail(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * Same body style and reply model as existByEmail.
     */
    @POST("ws/customer/customerExistsByPhone")
    Single<UserExistResponse> existByPhone(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * The calls on this prefix, and debitingPoints further down, all post a LoyaltyCustomerRequest
     * and read CheckoutResponse.
     */
    @POST("ws/loyalty/usePointsPost")
    Single<CheckoutResponse> alloMoneyUsePoints(@HeaderMap Map<String, String> headers, @Body LoyaltyCustomerRequest request);

    /**
     * Same body and reply types as alloMoneyUsePoints.
     */
    @POST("ws/loyalty/generateNewCodePost")
    Single<CheckoutResponse> generateNewCodeLoyalty(@HeaderMap Map<String, String> headers, @Body LoyaltyCustomerRequest request);

    /**
     * Same body and reply types as alloMoneyUsePoints.
     */
    @POST("ws/loyalty/confirmPurchasePost")
    Single<CheckoutResponse> confirmPurchasePoints(@HeaderMap Map<String, String> headers, @Body LoyaltyCustomerRequest request);

    /**
     * Uses a different path prefix from the other point calls, but the same LoyaltyCustomerRequest
     * body and CheckoutResponse reply.
     */
    @POST("ws/loyaltyCharity/confirm")
    Single<CheckoutResponse> confirmSendPoints(@HeaderMap Map<String, String> headers, @Body LoyaltyCustomerRequest request);

    /**
     * Same body and reply types as alloMoneyUsePoints.
     */
    @POST("ws/loyalty/editPointsPost")
    Single<CheckoutResponse> editPointsPost(@HeaderMap Map<String, String> headers, @Body LoyaltyCustomerRequest request);


    //////////// FISHKA /////////////
    @POST("ws/fishka/loginPost")
    Single<CheckoutResponse3> authFishkaCheckout(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * All calls in this group post map bodies and parse CheckoutResponse3.
     */
    @POST("ws/fishka/generateNewCodePost")
    Single<CheckoutResponse3> generateNewCodePost(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * The reply model here is CheckoutResponse3, while the loyalty point calls above read
     * CheckoutResponse, so the two groups cannot share reply handling.
     */
    @POST("ws/fishka/confirmPurchasePost")
    Single<CheckoutResponse3> confirmSmsFishkaCheckout(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * Same body style and reply model as the rest of this group.
     */
    @POST("ws/fishka/editBuyByPointsPost")
    Single<CheckoutResponse3> editBuyByPointsPost(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * Shares the last path segment with debitingPoints but has a different prefix, a map body and
     * a different reply model.
     */
    @POST("ws/fishka/buyByPointsPost")
    Single<CheckoutResponse3> writeOffPointsFishkaCheckout(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * Same body style and reply model as the rest of this group.
     */
    @POST("ws/fishka/logoutPost")
    Single<CheckoutResponse3> logOutFishkaCheckout(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);


    //////////// LOYALTY /////////////
    @POST("ws/loyalty/register")
    Single<LoyaltyRegisterResponse> loyaltyRegister(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * The body is Map<String, String>, unlike loyaltyRegister, which takes Object values.
     */
    @POST("ws/loyalty/registerConfirm")
    Single<LoyaltyRegisterConfirmResponse> loyaltyRegisterConfirm(@HeaderMap Map<String, String> headers, @Body Map<String, String> bodyMap);

    /**
     * Carries only the shared query map; the reply is an InformerMessageResponse.
     */
    @GET("ws/loyalty/informerAccrue")
    Single<InformerMessageResponse> getInformerAccrue(@HeaderMap Map<String, String> headers,
                                                      @QueryMap Map<String, String> chosenParams);

    /**
     * Same parameters and reply model as getInformerAccrue.
     */
    @GET("ws/loyalty/informerReviewBonus")
    Single<InformerMessageResponse> getInformerReviewBonus(@HeaderMap Map<String, String> headers,
                                                           @QueryMap Map<String, String> chosenParams);

    /**
     * The reply is read into ResultWrapper, a checkout model, and parameters go through an
     * Object-valued query map.
     */
    @GET("ws/loyalty/tooltip")
    Single<ResultWrapper> getLoyaltyTooltipContent(@HeaderMap Map<String, String> headers,
                                                   @QueryMap Map<String, Object> chosenParams);

    /**
     * Which page is shown is chosen only through the Object-valued query map.
     */
    @GET("ws/page/view")
    Single<ContentResponse> getPageView(@HeaderMap Map<String, String> headers,
                                                   @QueryMap Map<String, Object> chosenParams);

    //////////// MAP2PICK /////////////
    @POST("ws/multicheckout/houses")
    Single<GetHouseResponse> getHouse(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * The leading slash resolves this path from the host root instead of below the base URL path.
     * The body is a typed RequestPills.
     */
    @POST("/ws/multicheckout/tabletochki")
    Single<PillsPaymentResponse> getPillsPayment(@HeaderMap Map<String, String> headers, @Body RequestPills request);

    /**
     * The reply type is Object, so the converter yields an untyped structure and the caller must
     * inspect its shape.
     */
    @POST("ws/multicheckout/getOutletsByCity")
    Single<Object> getOutletsDeliveryByCity(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * Map body, with the reply parsed as MapOutletsDataResponse.
     */
    @POST("ws/multicheckout/getOutletsDeliveryData")
    Single<MapOutletsDataResponse> getOutletsDeliveryData(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * This call and the six map-data calls after it all read MapDataResponse from an Object-valued
     * query map, differing only in path.
     */
    @GET("ws/catalog/getWarehouseMapData")
    Single<MapDataResponse> getNPWarehouseMapDataByCity(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> chosenParams);

    /**
     * Same parameters and reply model as getNPWarehouseMapDataByCity.
     */
    @GET("ws/catalog/getUpWarehouseMapData")
    Single<MapDataResponse> getUkrPoshtaWarehouseMapDataByCity(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> chosenParams);

    /**
     * Same parameters and reply model as getNPWarehouseMapDataByCity.
     */
    @GET("ws/catalog/getJuWarehouseMapData")
    Single<MapDataResponse> getJustinWarehouseMapDataByCity(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> chosenParams);

    /**
     * Same parameters and reply model as getNPWarehouseMapDataByCity.
     */
    @GET("ws/catalog/getAlloWarehouseMapData")
    Single<MapDataResponse> getAlloWarehouseMapDataByCity(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> chosenParams);

    /**
     * Same parameters and reply model as getNPWarehouseMapDataByCity.
     */
    @GET("ws/catalog/getMistWarehouseMapData")
    Single<MapDataResponse> getMistWarehouseMapDataByCity(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> chosenParams);

    /**
     * Same parameters and reply model as getNPWarehouseMapDataByCity, with no city in the method
     * name.
     */
    @GET("ws/catalog/getPostomatMapData")
    Single<MapDataResponse> getPostomatMapData(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> chosenParams);

    /**
     * Same parameters and reply model as getNPWarehouseMapDataByCity.
     */
    @GET("ws/catalog/getPickUpMapData")
    Single<MapDataResponse> getAlloMapDataByCity(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> chosenParams);

    /**
     * sku is a string query parameter and is dropped when null.
     */
    @GET("ws/catalog/returnCitiesForProduct")
    Single<AvailableCityResponse> getAvailableCity(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> chosenParams,
                                                   @Query("sku") String sku);

    /**
     * Carries only the shared query map.
     */
    @GET("ws/multicheckout/terms")
    Single<TermsOfUse> multicheckoutTermsOfUse(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> chosenParams);

    /**
     * name is escaped by Retrofit, so partial city text can be passed raw.
     */
    @GET("ws/multicheckout/city")
    Single<MainCity> cities(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> chosenParams,
                            @Query("name") String name);


    /**
     * Street autocomplete replies parse as RecipientsResponse, a model shared with nothing else
     * here.
     */
    @POST("ws/multicheckout/street")
    Single<RecipientsResponse> getStreetListAutocomplete(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    //checkout
    @POST("ws/multicheckout/quickOrder")
    Single<BaseResponse> quickOrder(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    /**
     * Reads UserExistResponse, the same model as existByEmail and existByPhone.
     */
    @POST("ws/multicheckout/customerExists")
    Single<UserExistResponse> checkoutCustomerExist(@HeaderMap Map<String, String> headers,
                                                    @Body Map<String, Object> bodyMap);

    /**
     * cityid is a primitive long and always sent.
     */
    @GET("ws/multicheckout/getCityById")
    Single<CityWhichContainsShop> cityById(@HeaderMap Map<String, String> headers,
                                           @QueryMap Map<String, String> chosenParams,
                                           @Query("city_id") long cityid);

    /**
     * Map body, with the reply parsed as CreditAgreementResponse.
     */
    @POST("ws/multicheckout/creditUserAgreement")
    Single<CreditAgreementResponse> getCreditUserAgreement(@HeaderMap Map<String, String> headers,
                                                           @Body Map<String, Object> bodyMap);

    /**
     * Map body, with the reply parsed as LendingTermsResponse.
     */
    @POST("ws/multicheckout/creditLendingTerms")
    Single<LendingTermsResponse> getCreditLendingTerms(@HeaderMap Map<String, String> headers,
                                                       @Body Map<String, Object> bodyMap);

    /**
     * creditId is a primitive int and always sent.
     */
    @GET("ws/credit/info")
    Single<CreditLabelInfoResponse> getCreditInfo(@HeaderMap Map<String, String> headers,
                                                  @QueryMap Map<String, String> chosenParams,
                                                  @Query("credit_id") int creditId);

    /**
     * Store lookups are keyed only through the Object-valued query map.
     */
    @GET("ws/catalog/returnListTtByProductId")
    Single<GetInStoreResponse> getListTt(@HeaderMap Map<String, String> headers,
                                         @QueryMap Map<String, Object> chosenParams);

    /**
     * labelId is always sent; the reply shares InformerMessageResponse with the other informer
     * calls.
     */
    @GET("ws/catalog/informerLabel")
    Single<InformerMessageResponse> getInformerLabel(@HeaderMap Map<String, String> headers,
                                                     @QueryMap Map<String, String> chosenParams,
                                                     @Query("label_id") int labelId);

    /**
     * productId is always sent; the reply is an InformerMessageResponse.
     */
    @GET("ws/catalog/informerSeller")
    Single<InformerMessageResponse> getInformerSeller(@HeaderMap Map<String, String> headers,
                                                     @QueryMap Map<String, String> chosenParams,
                                                     @Query("product_id") int productId);

    /**
     * No call-specific parameters; only the shared query map is sent.
     */
    @GET("ws/catalog/informerPresent")
    Single<InformerMessageResponse> getInformerPresent(@HeaderMap Map<String, String> headers,
                                                      @QueryMap Map<String, String> chosenParams);

    /**
     * Carries only the shared query map.
     */
    @GET("ws/feedback/types")
    Single<FeedbackTypesResponse> getFeedbackTypes(@HeaderMap Map<String, String> headers,
                                                   @QueryMap Map<String, String> chosenParams);

    /**
     * informer_code is dropped when null, and the reply is an InformerMessageResponse.
     */
    @GET("ws/loyalty/informer")
    Single<InformerMessageResponse> getTelsaRoInformer(@HeaderMap Map<String, String> headers,
                                                          @QueryMap Map<String, String> chosenParams,
                                                          @Query("informer_code") String informerCode);

    /**
     * customer_id is marked encoded, so Retrofit keeps its existing percent escapes and does not
     * escape it again; the caller must pass it already URL-safe.
     */
    @GET("ws/loyalty/info")
    Single<TelsaRoInfoResponse> getTelsaRoInfo(@HeaderMap Map<String, String> headers,
                                                     @QueryMap Map<String, String> chosenParams,
                                                     @Query(value = "customer_id", encoded = true) String customerId);

    /**
     * page and limit are primitives and always sent; customer_id here is escaped normally, unlike
     * in getTelsaRoInfo.
     */
    @GET("ws/loyalty/transactions")
    Single<TelsaRoTransactionsResponse> getTelsaRoTransactions(@HeaderMap Map<String, String> headers,
                                                                     @QueryMap Map<String, String> chosenParams,
                                                                     @Query("customer_id") String customerId,
                                                                     @Query("page") int page,
                                                                     @Query("limit") int limit);

    /**
     * Both query values are strings and are dropped when null.
     */
    @GET("ws/loyalty/balance")
    Single<TelsaRoBalanceResponse> getTelsaRoBalance(@HeaderMap Map<String, String> headers,
                                                           @QueryMap Map<String, String> chosenParams,
                                                           @Query("bonus_type_code") String bonusTypeCode,
                                                           @Query("customer_id") String customerId);

    /**
     * Carries only the shared query map.
     */
    @GET("ws/deeplink/get")
    Single<DeepLinkModelResponse> getDeepLink(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> chosenParams
    );

    /**
     * Sends a PUT to an address supplied at call time, with a JSON body built from the map.
     */
    @PUT
    Single<ApiResult> sendAlloAnalytics(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @Body Map<String, Object> body);


    /**
     * Map body, with the reply parsed as BuyFromEmailResponse.
     */
    @POST("ws/product/sendBuyEmail")
    Single<BuyFromEmailResponse> sendBuyEmail(@HeaderMap Map<String, String> headers,
                                              @Body Map<String, Object> body);

    /**
     * Same LoyaltyCustomerRequest body and CheckoutResponse reply as the point calls higher up.
     */
    @POST("ws/loyalty/buyByPointsPost")
    Single<CheckoutResponse> debitingPoints(@HeaderMap Map<String, String> headers,
                                            @Body LoyaltyCustomerRequest request);

    //////////// SHARES /////////////
    @POST("ws/multicheckout/subscribe")
    Single<Object> subscribeForShares(@HeaderMap Map<String, String> headers, @Body Map<String, Object> bodyMap);

    // Sellers offers
    @GET("ws/differentsellers/list")
    Single<SellersResponse> getSellersOffersProducts(@HeaderMap Map<String, String> headers,
                                                     @QueryMap Map<String, String> chosenParams,
                                                     @Query("product_id") int product_id,
                                                     @Query("p") int page,
                                                     @Query("city_id") int city_id);

    /**
     * Takes the same parameters as getProductCard but reads ProductAttributes; product_id and
     * store are dropped when null.
     */
    @GET("ws/catalog/productAttributes")
    Single<ProductAttributes> getProductAttributes(@HeaderMap Map<String, String> headers, @QueryMap Map<String,
            String> chosenParams, @Query("product_id") String product_ids, @Query("store") String store);


    /**
     * Config options go through the Object-valued query map, with the reply parsed as
     * RemoteConfigModel.
     */
    @GET("ws/app/remoteConfig")
    Single<RemoteConfigModel> getRemoteConfig(@HeaderMap Map<String, String> headers,
                                                        @QueryMap Map<String, Object> chosenParams);

    /**
     * A GET to an address supplied at call time; limit and exclude_adults are always appended
     * after any query string already in that address.
     */
    @GET
    Single<BrasaTiaProductsResponse> getBrasaTia(
            @Url String url,
            @HeaderMap Map<String, String> headers,
            @QueryMap Map<String, String> chosenParams,
            @Query("limit") int limit,
            @Query("exclude_adults") boolean excludeAdults);

    /**
     * product_id is a primitive int and always sent.
     */
    @GET("ws/catalog_product/specialPrice")
    Single<SpecialPriceDescription> getSpecialPriceDescription(@HeaderMap Map<String, String> headers,
                                                               @QueryMap Map<String, String> chosenParams,
                                                               @Query("product_id") int product_id);

    /**
     * Posts the same UniversalInfoRequest type used by the cabinet info calls.
     */
    @POST("ws/account/delete")
    Single<DeleteAccountResponse> deleteAccount(@HeaderMap Map<String, String> headers,
                                                @Body UniversalInfoRequest body);

    /**
     * Same path as setClientInfo; GET reads the data, and customer_id is dropped when null.
     */
    @GET("ws/client/info")
    Single<PersonalInfoResponse> getClientInfo(@HeaderMap Map<String, String> headers,
                                               @QueryMap Map<String, String> chosenParams,
                                               @Query("customer_id") String customerId);

    /**
     * POST on the same path as getClientInfo, sending customer_id in the query and the changes in
     * the map body.
     */
    @POST("ws/client/info")
    Single<PersonalInfoChangeResponse> setClientInfo(@HeaderMap Map<String, String> headers,
                                                     @QueryMap Map<String, String> chosenParams,
                                                     @Query("customer_id") String customerId,
                                                     @Body Map<String, Object> body);

    /**
     * The three event calls share CalraTorEventResponse and differ only in path and body.
     */
    @POST("ws/event/productViewed")
    Single<CalraTorEventResponse> sendProductViewedEventSocialProofs(@HeaderMap Map<String, String> headers,
                                                                        @Body Map<String, Object> body);

    /**
     * Same body style and reply model as sendProductViewedEventSocialProofs.
     */
    @POST("ws/event/productShared")
    Single<CalraTorEventResponse> sendProductSharedEventSocialProofs(@HeaderMap Map<String, String> headers,
                                                                        @Body Map<String, Object> body);

    /**
     * Same body style and reply model as sendProductViewedEventSocialProofs.
     */
    @POST("ws/event/productAddedToComparison")
    Single<CalraTorEventResponse> sendProductAddedToComparisonEventSocialProofs(@HeaderMap Map<String, String> headers,
                                                                                   @Body Map<String, Object> body);

    /**
     * All parameters go through the Object-valued query map.
     */
    @GET("ws/product/socialProofs")
    Single<SocialProofsResponse> getSocialProofs(@HeaderMap Map<String, String> headers,
                                                 @QueryMap Map<String, Object> chosenParams
    );

    /**
     * All parameters go through the Object-valued query map.
     */
    @GET("ws/catalog/similarProducts")
    Single<SimilarProductsResponse> getSimilarProducts(@HeaderMap Map<String, String> headers,
                                                       @QueryMap Map<String, Object> chosenParams
    );

    /**
     * A GET that records a vote: answer_id and rating are primitives and always sent, while
     * customer_id is dropped when null.
     */
    @GET("ws/catalog/answerVote")
    Single<AnswersVotes> getAnswersVotes(@HeaderMap Map<String, String> headers,
                                        @QueryMap Map<String, String> chosenParams,
                                        @Query("customer_id") String customerId,
                                        @Query("answer_id") long answerId,
                                        @Query("rating") int rating);

    /**
     * Same paths as getFiltersForPromoDetail and getFiltersForPromoList with the older response
     * model.
     */
    @GET("ws/promotion/viewFilters")
    @Deprecated
    Single<FiltersPromoResponse> getPromoFilters(@HeaderMap Map<String, String> headers,
                                                 @QueryMap Map<String, String> chosenParams,
                                                 @Query("promo_id") Long promoId,
                                                 @QueryMap Map<String, String> filterMap);

    /**
     * Deprecated twin of getFiltersForPromoList on the same path, with two query maps and the
     * older FiltersPromoResponse model.
     */
    @GET("ws/promotion/listFilters")
    @Deprecated
    Single<FiltersPromoResponse> getAllPromoFilters(@HeaderMap Map<String, String> headers,
                                                    @QueryMap Map<String, String> chosenParams,
                                                    @QueryMap Map<String, String> filterMap);
}
