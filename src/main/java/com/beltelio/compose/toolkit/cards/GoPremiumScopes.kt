package com.beltelio.compose.toolkit.cards

import androidx.compose.foundation.layout.ColumnScope

/**
 * Receivers of [GoPremiumCard]'s content, its options container and its USP container: each is
 * the Column it is built from, so the matching items can only be placed inside it.
 */
class GoPremiumCardScope(columnScope: ColumnScope) : ColumnScope by columnScope

class GoPremiumOptionScope(columnScope: ColumnScope) : ColumnScope by columnScope

class GoPremiumUspScope(columnScope: ColumnScope) : ColumnScope by columnScope
