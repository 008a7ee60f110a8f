/*
 * Shows a list of ActivityDataModel items as feed rows. Each row is bound through data binding,
 * with its favicon and profile picture loaded by Glide. onBindViewHolder then adjusts the bound
 * row: it shows the load-more spinner on the last row, hides or shows the kid name and picture,
 * and bolds search titles. Title taps go to LinkClickListener with a link built from site and
 * path. More-option taps go to the optional MoreOptionsListener. An accessibility description is
 * rebuilt from the row's displayed text. The spinner depends on the shared flag
 * ActivityFeedFragment.isAllFeedFetched.
 */
package com.sollanor.pnphub.screens.fragments.homeActivities.adapter

import android.app.Activity
import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sollanor.pnphub.R
import com.sollanor.pnphub.databinding.ListRowFeedBinding
import com.sollanor.pnphub.screens.fragments.homeActivities.ActivityFeedFragment
import com.sollanor.pnphub.screens.fragments.homeActivities.model.ActivityDataModel

class ActivityFeedListAdapter(
    private val context: Activity,
    private val feeds: List<ActivityDataModel>,
    private val linkClickListener: LinkClickListener,
    private val moreOptionsListener: MoreOptionsListener?,
    private val showKidName: Boolean
) : RecyclerView.Adapter<ActivityFeedListAdapter.ViewHolder>() {
    var binding: ListRowFeedBinding? = null

    inner class ViewHolder(var listRowBinding: ListRowFeedBinding) :
        RecyclerView.ViewHolder(listRowBinding.root) {

            /**
             * Forcing executePendingBindings fills the text views now, before onBindViewHolder
             * changes them and before the announcement reads them.
             */
            fun bind(obj: Any?) {
                // 8 is the generated binding id of the row's data variable
                listRowBinding.setVariable(8, obj)
                listRowBinding.executePendingBindings()
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.list_row_feed, parent, false
            )
        )
    }

    /*
        Announcement Text Format
        AccessType, Title, Category, TimeStamp, KidsName
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val feed = feeds[position]
        holder.bind(feed)

        // The spinner shows only on the last row while more feed remains and the list has over six
        // items. With 7 feeds it appears at position 6; with 6 feeds it never appears.
        holder.listRowBinding.pbLoadMore.visibility =
            if (position == itemCount - 1 && !ActivityFeedFragment.isAllFeedFetched &&
                feeds.size > 6) View.VISIBLE else View.GONE

        // Both branches set visibility explicitly, since a recycled holder keeps the previous
        // row's state.
        if (showKidName) {
            holder.listRowBinding.tvSdName.visibility = View.VISIBLE
            holder.listRowBinding.ivProfilePic.visibility = View.VISIBLE
        } else {
            holder.listRowBinding.tvSdName.visibility = View.GONE
            holder.listRowBinding.ivProfilePic.visibility = View.GONE
        }

        Glide.with(holder.listRowBinding.ivFavicon)
            .load(feed.icon)
            .into(holder.listRowBinding.ivFavicon)
        Glide.with(holder.listRowBinding.ivProfilePic)
            .load(feed.avatarId)
            .into(holder.listRowBinding.ivProfilePic)

        // The kind is trimmed and compared ignoring case. A null kind turns into the text "null"
        // and never matches. Only search rows with a title get the bolded spannable in place of
        // the bound title.
        if ("search".equals(feed.kind?.trim().toString(), true) && feed.title != null)
            holder.listRowBinding.tvTitle.text = getSpannableText(feed)

        // The listener is fixed for the adapter's life, so every row is treated alike.
        if (moreOptionsListener == null)
            holder.listRowBinding.ivMore.visibility = View.GONE

        holder.listRowBinding.ivMore.setOnClickListener {
            moreOptionsListener?.onMoreClicked(feed)
        }

        holder.listRowBinding.tvTitle.setOnClickListener {
            linkClickListener.onLinkClicked(getLink(feed))
        }

        ViewCompat.setAccessibilityDelegate(
            holder.listRowBinding.cvFeed,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View, info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // This is built when accessibility asks for it, from the text views' current
                    // contents, including any search spannable.
                    info.contentDescription = getAnnouncementText(holder, feed.accessType)
                }
            }
        )
    }


    override fun getItemCount(): Int {
        return feeds.size
    }

    /**
     * Joins site and a trimmed path. A null or blank path becomes "-", and "-" or "/" yields the
     * site alone. For example, site S with path " /a " gives S + "/a", and path "/" gives S.
     */
    private fun getLink(feed: ActivityDataModel): String {
        var link = feed.path ?: "-"
        link = link.trim().toString()
        link = if (link.isNotEmpty()) link else "-"
        val host = feed.site

        if (!link.equals("/", true) && !link.equals("-", true)) {
            link = host + link
        } else
            link = host

        return link
    }

    /**
     * Any code other than 1 or 2 gives an empty label, so the announcement then starts with a
     * comma.
     */
    private fun getAccessTypeString(accessType: Int): String {
        return when (accessType) {
            1 -> context.getString(R.string.blocked_activity)
            2 -> context.getString(R.string.flagged_activity)
            else -> ""
        }
    }

    private fun getAnnouncementText(holder: ViewHolder, accessType: Int): String {
        return getAccessTypeString(accessType) + "," +
                holder.listRowBinding.tvTitle.text.toString() + "," +
                holder.listRowBinding.tvCategory.text.toString() + "," +
                holder.listRowBinding.tvTimestamp.text.toString() + "," +
                holder.listRowBinding.tvSdName.text.toString()
    }

    /**
     * Parses the title as HTML. Text from an offset equal to the searched_for string's length to
     * the end is bold. With a 12-character string, characters 0 to 11 stay plain.
     */
    private fun getSpannableText(feed: ActivityDataModel): Spannable {
        val spannable = Html.fromHtml(feed.title) as Spannable
        spannable.setSpan(
            StyleSpan(Typeface.BOLD), context.getString(R.string.searched_for).length,
            spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannable
    }

    interface LinkClickListener {
        fun onLinkClicked(link: String)
    }

    interface MoreOptionsListener {
        fun onMoreClicked(feedData: ActivityDataModel)
    }
}
