/*
 * Declares the REST endpoints as a Retrofit interface that Backend turns into the IBackend
 * instance. Relative paths without a leading slash resolve against Backend's baseUrl, so "home"
 * becomes baseUrl followed by "home". Reads and most writes return Observable, which suits
 * ApiLiveData's Observable getData. Calls whose response body is ignored return Maybe<Unit>, to be
 * used with the Maybe form of getData. Auth and JSON headers are added by the client, not declared
 * per method.
 */
package com.elvetec.backend

import com.elvetec.backend.model.ApiKid
import com.elvetec.backend.model.ApiSession
import com.elvetec.backend.model.ApiUser
import com.elvetec.backend.model.Article
import com.elvetec.backend.model.Course
import com.elvetec.backend.model.Discomfort
import com.elvetec.backend.model.Tag
import com.elvetec.backend.request.KidRequest
import com.elvetec.backend.request.PushRegistrationRequest
import com.elvetec.backend.request.RestorePurchaseRequest
import com.elvetec.backend.request.SearchRequest
import com.elvetec.backend.request.SelectedCategoriesRequest
import com.elvetec.backend.request.UpdateUserRequest
import com.elvetec.backend.response.ArticlesResponse
import com.elvetec.backend.response.CategoriesResponse
import com.elvetec.backend.response.DiscomfortsResponse
import com.elvetec.backend.response.HomeResponse
import com.elvetec.backend.response.ListResponse
import com.elvetec.backend.response.ModelResponse
import com.elvetec.backend.response.QuotesResponse
import com.elvetec.backend.response.SearchResponse
import io.reactivex.Maybe
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

@Suppress("unused")
interface IBackend {

    @GET("home")
    fun getHomeContent(): Observable<HomeResponse>

    /**
     * Articles with the given tag, one page at a time; page is sent as a query parameter.
     */
    @GET("tags/{id}/articles")
    fun getArticleByTag(@Path("id") id: Int, @Query("page") page: Int): Observable<ArticlesResponse>

    /**
     * Articles of one category, paged the same way as the tag listing.
     */
    @GET("categories/{id}/articles")
    fun getArticles(@Path("id") id: Int, @Query("page") page: Int): Observable<ArticlesResponse>

    @GET("tags")
    fun getTags(): Observable<ListResponse<Tag>>

    @GET("courses")
    fun getCourses(): Observable<ListResponse<Course>>

    @GET("courses/{id}")
    fun getCourse(@Path("id") id: Long): Observable<ModelResponse<Course>>

    @GET("articles/{id}")
    fun getArticle(@Path("id") id: Long): Observable<ModelResponse<Article>>

    @GET("user")
    fun getUser(): Observable<ModelResponse<ApiUser>>

    @GET("auth/session")
    fun getSession(): Observable<ModelResponse<ApiSession>>

    @GET("bookmarks/articles")
    fun getFavoriteArticles(): Observable<ArticlesResponse>

    @GET("bookmarks/quotes")
    fun getFavoriteQuotes(): Observable<QuotesResponse>

    /**
     * Both type and id go into the path, so the same call can bookmark articles or quotes,
     * matching the two bookmark listings above.
     */
    @POST("bookmarks/{type}/{id}")
    fun addFavorite(@Path("type") type: String, @Path("id") id: Int): Maybe<Unit>

    @DELETE("bookmarks/{type}/{id}")
    fun removeFavorite(@Path("type") type: String, @Path("id") id: Int): Maybe<Unit>

    /**
     * Sends the device's push registration in the JSON body.
     */
    @POST("device/register")
    fun registerDevice(@Body request: PushRegistrationRequest): Observable<Unit>

    @POST("courses/restore-purchases")
    fun restorePurchase(@Body restorePurchaseRequest: RestorePurchaseRequest): Maybe<Unit>

    /**
     * Posts with no body; the response carries the course after the purchase is registered.
     */
    @POST("courses/{id}/register-purchase")
    fun registerPurchase(@Path("id") id: Long): Observable<ModelResponse<Course>>

    @GET("categories")
    fun getCategories(): Observable<CategoriesResponse>

    /**
     * Search uses POST so the criteria travel in the JSON body.
     */
    @POST("search")
    fun searchContent(@Body searchRequest: SearchRequest): Observable<ModelResponse<SearchResponse>>

    @PUT("user")
    fun updateUser(@Body updateUserRequest: UpdateUserRequest): Observable<ModelResponse<ApiUser>>

    // The part name carries the multipart filename
    @Multipart
    @POST("user/avatar")
    fun updateUserImage(@Part("image\"; filename=\"image.jpg\"") file: RequestBody): Observable<ModelResponse<ApiUser>>

    /**
     * Lists discomforts; getDiscomfortById below fetches one of them by its Int id.
     */
    @GET("discomforts")
    fun getDiscomforts(): Observable<DiscomfortsResponse>

    @GET("discomforts/{id}")
    fun getDiscomfortById(@Path("id") id: Int): Observable<ModelResponse<Discomfort>>

    /**
     * Sends the user's chosen categories; only success or failure matters.
     */
    @POST("user/categories")
    fun selectedCategories(@Body selectedCategoriesRequest: SelectedCategoriesRequest): Maybe<Unit>

    @POST("kids")
    fun addKid(@Body kidRequest: KidRequest): Observable<ModelResponse<ApiKid>>

    /**
     * Kid calls take a Long id, while the tag, category and bookmark calls take an Int.
     */
    @DELETE("kids/{id}")
    fun deleteKid(@Path("id") id: Long): Maybe<Unit>

    @PUT("kids/{id}")
    fun updateKid(@Path("id") id: Long, @Body kidRequest: KidRequest): Observable<ModelResponse<ApiKid>>

    /**
     * Uploads a kid avatar as a multipart part named the same way as the user avatar upload.
     */
    @Multipart
    @POST("kids/{id}/avatar")
    fun updateKidImage(@Path("id") id: Long, @Part("image\"; filename=\"image.jpg\"") file: RequestBody): Observable<ModelResponse<ApiKid>>
}
