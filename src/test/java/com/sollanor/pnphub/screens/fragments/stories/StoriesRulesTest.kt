package com.sollanor.pnphub.screens.fragments.stories

import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules stories rest on: the links their rows open. */
class StoriesRulesTest {

    @Test
    fun sanitizeUrlAddsHttpsAndRefusesWhatTheWebViewCannotOpen() {
        assertEquals("https://en.wikipedia.org/wiki/Cat", sanitizeUrl(" en.wikipedia.org/wiki/Cat "))
        assertEquals("http://learning.example/a?b=1", sanitizeUrl("http://learning.example/a?b=1"))
        assertEquals("HTTPS://Example.org", sanitizeUrl("HTTPS://Example.org"))
        assertEquals("https://localhost:8080/x", sanitizeUrl("localhost:8080/x"))
        listOf(null, "", "  ", "-", "/", "javascript:alert(1)", "mailto:a@b.example", "ftp://files.example", "two words.example")
            .forEach { assertEquals("for $it", "", sanitizeUrl(it)) }
    }
}
