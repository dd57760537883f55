package com.lantalia.valtarel.core.network.interceptors

import com.lantalia.valtarel.core.network.model.OAuthToken
import com.valtarel.dagger.app.SessionModule.Companion.CLIENT_ID
import com.valtarel.dagger.app.SessionModule.Companion.CLIENT_SECRET
import com.valtarel.ui.today.TodayTiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.server.StubServer
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class IntakeAndPublicAuthenticatorTest {
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun intakeWithoutASessionHandsThe401OnAndARevokedOneFailsTheCall() {
        val session = TodayTiles(server).activity.sessionController
        val authenticator = IntakeAuthenticator(session.api, session.sharedPreferences, CLIENT_ID, CLIENT_SECRET)
        val refused = Response.Builder().code(401).message("Unauthorized").protocol(Protocol.HTTP_1_1)
            .request(Request.Builder().url(server.url() + "/api/clinicapp/intake/v2/settings").build()).build()
        assertNull(authenticator.authenticate(null, refused))

        runBlocking(Dispatchers.IO) { session.api.requestClientCredentialsToken("intake", "client_credentials", CLIENT_ID, CLIENT_SECRET) }
            .save(session.sharedPreferences, OAuthToken.Companion.Scope.INTAKE)
        server.action("revoke", emptyList())
        val failed = assertThrows(IOException::class.java) { authenticator.authenticate(null, refused) }
        assertEquals(400, (failed.cause as HttpException).code())
    }

    @Test
    fun aPublicCallWithARevokedPatientSessionFailsAsAConnectionError() {
        val session = TodayTiles(server).activity.sessionController
        runBlocking(Dispatchers.IO) { session.login("TEST1234", "1980") }
        server.action("revoke", emptyList())
        val failed = runCatching { runBlocking { session.publicApi.getDemoCode() } }.exceptionOrNull()
        // The token interceptor wraps the authenticator's IOException in its own.
        assertTrue(failed is IOException)
        assertEquals(400, generateSequence(failed) { it.cause }.filterIsInstance<HttpException>().single().code())
    }
}
