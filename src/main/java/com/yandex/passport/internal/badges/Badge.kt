/*
 * Holds one badge's titles and light and dark icon URLs keyed by language code, and picks the
 * entry for a locale's language: that language, then English, then any entry, or an empty string
 * when the map is empty.
 */
package com.yandex.passport.internal.badges

import com.yandex.passport.common.util.orEmpty
import java.util.Locale

internal class Badge(
    val id: String,
    private val titles: Map<String, String>,
    private val lightIconUrls: Map<String, String>,
    private val darkIconUrls: Map<String, String>
) {

    // Falls back to English, then to any available value
    private fun pickLocalized(map: Map<String, String>, language: String) =
        map[language] ?: map[Locale.ENGLISH.language] ?: map.values.firstOrNull().orEmpty()

    fun getIconUrl(dark: Boolean, locale: Locale = Locale.getDefault()): String {
        // The dark flag only chooses which map is searched; both maps use the same fallback.
        val map = if (dark) darkIconUrls else lightIconUrls
        return pickLocalized(map, locale.language)
    }

    fun getTitle(locale: Locale = Locale.getDefault()): String {
        return pickLocalized(titles, locale.language)
    }
}
