/*
 * Exercises the backend client against the requests recorded by StandIn: the headers sent, user
 * data and bookmarks kept per session, search, paging and the error for an unknown id. The client
 * is created lazily after StandIn.start(), so the first test that touches api starts StandIn
 * before Backend.getInstance runs. Each test opens a fresh session with newSession, which asks
 * getSession for a token and installs it with refreshSessionToken before any other call.
 */
package com.elvetec.backend

import com.elvetec.R
import com.elvetec.StandIn
import com.elvetec.backend.request.SearchRequest
import com.elvetec.backend.request.UpdateUserRequest
import com.elvetec.extension.format
import com.elvetec.helpers.ErrorHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class BackendTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val api: IBackend by lazy {
        StandIn.start()
        Backend.getInstance(app)
    }

    private fun newSession() {
        Backend.refreshSessionToken(api.getSession().blockingFirst().data.token)
    }

    @Test
    fun sendsItsHeadersAndTheRefreshedToken() {
        newSession()
        // The token is read right after newSession so the Auth-Token header of the next request
        // can be compared with the token just installed.
        val token = Backend.sessionToken
        api.getUser().blockingFirst()
        // StandIn.requests keeps requests in order, so its last entry is the getUser call made
        // just above.
        val request = StandIn.requests.last()
        assertEquals("Android", request.header("Platform"))
        assertEquals("1.2.0", request.header("Version"))
        assertEquals(token, request.header("Auth-Token"))
    }

    @Test
    fun keepsTheUserAndBookmarksOfEachSession() {
        newSession()
        val update = UpdateUserRequest().apply { name = "Ana"; lifeStatus = "pregnant"; childBirthDate = "2027-03-01" }
        assertEquals("Ana", api.updateUser(update).blockingFirst().data.name)
        val user = api.getUser().blockingFirst().data
        assertEquals("pregnant", user.lifeStatus)
        assertEquals("2027-03-01", user.childBirthDate!!.format("yyyy-MM-dd"))

        api.addFavorite("articles", 1).blockingGet()
        val favorites = api.getFavoriteArticles().blockingFirst().data
        assertEquals(listOf(1), favorites.map { it.id })
        assertTrue(favorites[0].isBookmarked)
        api.removeFavorite("articles", 1).blockingGet()
        assertTrue(api.getFavoriteArticles().blockingFirst().data.isEmpty())

        // A new session starts from its own user data, so the name set in the earlier session must
        // not carry over.
        newSession()
        assertNotEquals("Ana", api.getUser().blockingFirst().data.name)
    }

    @Test
    fun searchesPagesAndAnswersUnknownIdsWithItsError() {
        newSession()
        val found = api.searchContent(SearchRequest("sleep")).blockingFirst().data
        assertTrue(found.articles.isNotEmpty())
        assertTrue(found.articles.all { article ->
            article.title.contains("sleep", true) || article.tags.orEmpty().any { it.title.contains("sleep", true) }
        })

        // Picks the first category whose first page reports more than one page, so page 2 is sure
        // to exist; the lambda makes one request per category until it finds a match.
        val category = api.getCategories().blockingFirst().data.first { api.getArticles(it.id, 1).blockingFirst().metadata.lastPage > 1 }
        val second = api.getArticles(category.id, 2).blockingFirst()
        assertEquals(2, second.metadata.currentPage)
        assertTrue(second.data.isNotEmpty())

        val error = runCatching { api.getArticle(9999).blockingFirst() }.exceptionOrNull()
        assertEquals(404, (error as HttpException).code())
        // The 404 must map to a specific message rather than the general fallback string.
        assertNotEquals(app.getString(R.string.general_error_message), ErrorHelper.getErrorMessage(app, error))
    }
}
