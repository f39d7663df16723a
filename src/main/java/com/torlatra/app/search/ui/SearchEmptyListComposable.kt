/*
 * Shows the no-results state for a search: a title in the title style, then a message that
 * contains the search query with the query set in bold.
 */
package com.torlatra.app.search.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.theme.AppTheme
import app.ui.apercu.annotatedApercuText
import app.ui.apercu.plainApercuText
import com.torlatra.app.StringIds

@Composable
fun SearchEmptyListComposable(query: String, modifier: Modifier) {
    Column(
        modifier = modifier.padding(
            AppTheme.dimensions.contentPadding
        )
    ) {
        val firstText = stringResource(StringIds.searchEmptyTitle)
        plainApercuText(
            firstText,
            modifier = Modifier.padding(
                bottom = AppTheme.dimensions.textSpacing
            ),
            style = AppTheme.typography.title
        )
        // The query is passed as the format argument, so the resolved message already contains it.
        // The code below finds it again so it can be styled.
        val secondText = stringResource(StringIds.searchEmptyMessage, query)
        val annotated = buildAnnotatedString {
            // Split only around the first occurrence so no text is lost
            val queryParts = secondText.split(query, limit = 2)
            // With the message "No results for cats." and the query "cats", the parts are "No
            // results for " and ".", and the bold query goes between them. If the query does not
            // appear in the message, the list has a single element holding the whole message. The
            // bold query is then appended after it, and nextPart is null, which adds an empty
            // string.
            append(queryParts[0])
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(query)
            }
            val nextPart = queryParts.getOrNull(1)
            append(nextPart ?: "")
        }

        annotatedApercuText(annotated)
    }
}
