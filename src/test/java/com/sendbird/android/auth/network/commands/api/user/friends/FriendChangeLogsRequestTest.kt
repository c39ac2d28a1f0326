/*
 * Checks how GetFriendChangeLogsByTokenRequest builds its request: the user id is percent-encoded
 * into the path, with a space becoming %20 and a slash becoming %2F, and a null token leaves
 * params empty.
 */
package com.sendbird.android.auth.network.commands.api.user.friends

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FriendChangeLogsRequestTest {
    @Test
    fun userIdIsEncodedIntoThePathAndTokenSentAsParam() {
        val request = GetFriendChangeLogsByTokenRequest("next-1", "jane doe/1")
        assertEquals("/v3/users/jane%20doe%2F1/friends/changelogs", request.url)
        assertEquals(mapOf("token" to "next-1"), request.params)
    }

    @Test
    fun nullTokenSendsNoTokenParam() {
        assertTrue(GetFriendChangeLogsByTokenRequest(null, "jane").params.isEmpty())
    }
}
