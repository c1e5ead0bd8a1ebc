/*
 * Parcelable copy of a Badge that keeps its HTML descriptions, image URL and reward flag. The
 * update instant is turned into a long localized date string once, at construction. A later change
 * of language or time zone does not alter an existing BadgeDetail.
 */
package com.beltelio.presentation.entities

import android.os.Parcelable
import com.beltelio.common.models.Badge
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaInstant
import kotlinx.parcelize.Parcelize

@Parcelize
data class BadgeDetail(
        val descriptionHtml: String,
        val earnedDescriptionHtml: String,
        val imageUrl: String?,
        val updatedDateString: String,
        val isBadgeRewarded: Boolean
) : Parcelable {

    /**
     * Copies the badge fields in declaration order, with rewarded mapped to isBadgeRewarded.
     */
    constructor(badge: Badge) : this(
            badge.descriptionHtml,
            badge.earnedDescriptionHtml,
            badge.imageUrl,
            badge.updatedAt.getLongDateString(),
            badge.rewarded
    )

    companion object {
        /** Formats the instant as a long localized date in the current language and system time zone. */
        private fun Instant.getLongDateString(): String =
                DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
                        .withLocale(LanguageEnum.getCurrent().locale)
                        .format(toJavaInstant().atZone(ZoneId.systemDefault()))
    }
}
