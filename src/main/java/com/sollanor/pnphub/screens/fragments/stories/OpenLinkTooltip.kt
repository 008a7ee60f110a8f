package com.sollanor.pnphub.screens.fragments.stories

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R
import java.net.URL

/**
 * The small "Open URL" / "Open search" bubble over a tapped story row.
 */
@Composable
fun OpenLinkTooltip(modifier: Modifier, openLinkText: String, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .background(colorResource(R.color.title_color), RoundedCornerShape(8.dp))
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 6.dp)
    ) {
        Text(text = openLinkText, color = colorResource(R.color.white), fontSize = 14.sp)
    }
}

/**
 * A story's address as the web view and java.net.URL take it: trimmed, with https:// when it has
 * no scheme; "" when there is none, it has blanks, its scheme is not http(s) or it names no host
 * ("-" and "/" are the server's placeholders for none).
 */
fun sanitizeUrl(url: String?): String {
    val trimmed = url?.trim().orEmpty()
    if (trimmed.isEmpty() || trimmed.any { it.isWhitespace() }) return ""
    val scheme = Regex("^([a-zA-Z][a-zA-Z0-9+.-]*):").find(trimmed)?.groupValues?.get(1)?.lowercase()
    val withScheme = when {
        scheme == "http" || scheme == "https" -> trimmed
        // "host:port/…" reads like a scheme but is an address without one
        scheme == null || Regex("^[^/:]+:\\d+(/.*)?$").matches(trimmed) -> "https://$trimmed"
        else -> return ""
    }
    return try {
        if (URL(withScheme).host.orEmpty().none { it.isLetterOrDigit() }) "" else withScheme
    } catch (e: Exception) {
        ""
    }
}
