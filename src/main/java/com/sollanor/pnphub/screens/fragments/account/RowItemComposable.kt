/*
 * Draws one tappable row of an account settings list from an AccountVO, with a preview that
 * renders a sample row. The row has a leading icon and a title, which may carry a red dot or a
 * count pill. A one-line description appears when one is set, followed by a trailing arrow and a
 * bottom divider. The caller supplies the click handler, so the row holds no state of its own.
 */
package com.sollanor.pnphub.screens.fragments.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sollanor.pnphub.R
import com.sollanor.pnphub.screens.fragments.account.model.AccountVO

/**
 * Design-time preview only; it renders a sample row with a no-op click handler.
 */
@Preview
@Composable
fun PreviewAccountItemComposable() {
    AccountItemComposable(
        AccountVO(
            "Language",
            settingId = 1,
            selected = false,
            rowIcon = R.drawable.more_language
        ),
        onClick = {},
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * The caller's modifier is applied before the white background and click handling, so any padding
 * it adds falls outside the white area and outside the tap target.
 */
@Composable
fun AccountItemComposable(
    accountVO: AccountVO,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is set before clickable, so the press ripple draws over the white. Because
    // the click is on the outer Column, the divider is part of the tap target too.
    Column(
        modifier
            .background(color = colorResource(id = R.color.white))
            .clickable { onClick() }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(id = accountVO.rowIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colorResource(R.color.title_color)
            )
            // weight(1f) gives this column all width not used by the two icons, which pushes the
            // arrow to the far end however short the title is.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 18.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // The title, dot and pill sit in their own Row so that both badges follow directly
                // after the title text rather than at the row's edge.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null title becomes an empty string, and wrapContentSize keeps the Text
                    // only as wide as its text so the badges stay next to it.
                    Text(
                        text = accountVO.title ?: "",
                        modifier = Modifier.wrapContentSize(),
                        color = colorResource(R.color.title_color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal
                    )
                    // The 8dp red dot depends only on showRedBadge, so it can appear together with
                    // the count pill.
                    if (accountVO.showRedBadge)
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .background(
                                    color = colorResource(id = R.color.home_badge),
                                    shape = CircleShape
                                )
                        )

                    //Parent Resources shows a badge count
                    if (accountVO.settingId == AccountViewModel.Settings.PARENT_RESOURCES.ordinal){
                        // The pill appears whenever settingId matches the ordinal of
                        // PARENT_RESOURCES, whatever badgeCount holds. The comparison relies on
                        // each row's settingId being assigned from that enum's ordinal values.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(20.dp))
                                .background(colorResource(id = R.color.feed_border)),
                            contentAlignment = Alignment.Center
                        )
                        {
                            // The count is printed as is, so a count of 0 still shows a pill
                            // reading "0".
                            Text(
                                text = accountVO.badgeCount.toString(),
                                modifier = Modifier
                                    .padding(horizontal = 8.dp, vertical = 4.dp),
                                color = colorResource(R.color.description_color),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Normal
                            )
                        }
                    }
                }
                // Both null and "" hide the description line. The ?: "" below only satisfies the
                // non-null text type.
                if (accountVO.moreInfo.isNullOrEmpty().not())
                    // A long description is cut to a single line ending in an ellipsis, so every
                    // row keeps the same height.
                    Text(
                        text = accountVO.moreInfo ?: "",
                        modifier = Modifier.padding(top = 4.dp),
                        color = colorResource(R.color.description_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
            }
            // The arrow is drawn on every row and has no click handler of its own.
            Icon(
                painterResource(id = R.drawable.arrow_right),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colorResource(R.color.description_color)
            )
        }
        // A 1dp full-width divider is drawn under each row, including the last one in a list.
        HorizontalDivider(
            Modifier.fillMaxWidth(),
            1.dp,
            colorResource(R.color.divider_tertiary)
        )
    }
}
