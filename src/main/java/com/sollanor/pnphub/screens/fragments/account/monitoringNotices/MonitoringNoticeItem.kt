/*
 * Draws one monitoring notice as a tappable row in a list, built from a MonitoringNoticesVO. The
 * row splits its width between a left column and a right group. The left column shows a
 * date-and-title caption above the product icon and the notice text. The right group shows the
 * child's avatar and first name. A divider ends each row, and any null text field is shown as an
 * empty string.
 */
package com.sollanor.pnphub.screens.fragments.account.monitoringNotices

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.account.monitoringNotices.model.MonitoringNoticesVO

/**
 * The sample passes no click handler, so the default no-op lambda is used.
 */
@Preview(showBackground = true)
@Composable
fun PreviewMonitoringNoticeItem() {
    MonitoringNoticeItem(
        MonitoringNoticesVO(
            id = 1,
            productTitle = "Aware",
            content = "Your Child's Internet Activity Has been reviewed",
            studentFirstName = "Sam",
            createdAt = "2025-10-09",
            productIcon = R.drawable.more_timezone,
            kidAvatar = R.drawable.avatar_2,
        ),
    )
}

/**
 * productIcon and kidAvatar go straight to painterResource, so each must be a valid drawable
 * resource id; tapping anywhere in the row passes this same notice to onItemClick.
 */
@Composable
fun MonitoringNoticeItem(
    notice: MonitoringNoticesVO,
    modifier: Modifier = Modifier,
    onItemClick: ((MonitoringNoticesVO) -> Unit) = {},
) {
    Column(
        modifier =
            modifier
                .background(colorResource(R.color.white))
                .clickable {
                    onItemClick(notice)
                },
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Weights 5f and 2f share the width left after 32dp of horizontal padding; for
            // example, on a 360dp row the 328dp left over becomes about 234dp here and 94dp for
            // the avatar group.
            Column(modifier = Modifier.weight(5f)) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each null part becomes empty, but the separator is always added, so a
                    // missing title still leaves the separator after the date.
                    val dateAndTitle =
                        (notice.createdAt ?: "") + "  ${stringResource(R.string.dot)}  " +
                            (notice.productTitle ?: "")

                    // weight(1f) keeps the caption inside the column's width.
                    Text(
                        text = dateAndTitle,
                        color = colorResource(R.color.description_color),
                        fontSize = 12.sp,
                        // Hidden from accessibility services
                        modifier = Modifier
                            .weight(1f)
                            .clearAndSetSemantics { },
                    )
                }

                Spacer(Modifier.height(8.dp))

                Row() {
                    // A null contentDescription marks the icon as decorative, so screen readers
                    // skip it.
                    Image(
                        painter = painterResource(notice.productIcon),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .size(20.dp),
                    )

                    Spacer(Modifier.width(8.dp))

                    // weight(1f) gives the content only the space left after the 20dp icon and 8dp
                    // spacer, so long text wraps instead of being pushed past the column.
                    Text(
                        text = notice.content ?: "",
                        color = colorResource(R.color.feed_title_text),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 22.sp,
                        modifier =
                            Modifier
                                .weight(1f),
                    )
                }
            }

            // Arrangement.End pins the avatar and name to the row's right edge, whatever the
            // name's length.
            Row(
                modifier =
                    Modifier
                        .weight(2f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(notice.kidAvatar),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                )
                Spacer(Modifier.width(8.dp))
                // A null studentFirstName leaves an empty label, but the avatar and its spacer are
                // still drawn.
                Text(
                    notice.studentFirstName ?: "",
                    color = colorResource(R.color.description_color),
                    fontSize = 12.sp,
                )
            }
        }

        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(R.color.divider_tertiary),
        )
    }
}
