/*
 * Retrofit interface for browsing help-centre content in three steps: the categories of a
 * collection, then the articles in a category, then one article by id.
 */
package com.lantalia.valtarel.core.network

import androidx.annotation.Keep
import com.lantalia.valtarel.core.network.model.helpscout.ArticleResponse
import com.lantalia.valtarel.core.network.model.helpscout.ArticlesResponse
import com.lantalia.valtarel.core.network.model.helpscout.CategoriesResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

@Keep
interface HelpscoutApi {

    /**
     * Each call takes the Authorization header as a parameter, so the caller must build and pass
     * the credential string on every request.
     */
    @GET("collections/{collection}/categories")
    suspend fun categories(
        @Header("Authorization") auth: String,
        @Path("collection") collection: String
    ): CategoriesResponse

    @GET("categories/{id}/articles")
    suspend fun articles(
        @Header("Authorization") auth: String,
        @Path("id") id: String
    ): ArticlesResponse

    @GET("articles/{id}")
    suspend fun article(
        @Header("Authorization") auth: String,
        @Path("id") id: String
    ): ArticleResponse

}
