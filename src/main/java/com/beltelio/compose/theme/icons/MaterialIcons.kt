/*
 * Exposes module-internal icon names, each backed by the matching vector from Material's filled
 * icon set, so code inside the module can use these names instead of reaching into Icons.Filled
 * itself.
 */
package com.beltelio.compose.theme.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The theme icons that have no artwork of their own take Material's icon of the same name.
 */
internal val InternalClose: ImageVector get() = Icons.Filled.Close
/**
 * Each is a getter, so Icons.Filled is read on every access rather than its vector being held in a
 * field here.
 */
internal val InternalDelete: ImageVector get() = Icons.Filled.Delete
internal val InternalDownload: ImageVector get() = Icons.Filled.Download
internal val InternalEdit: ImageVector get() = Icons.Filled.Edit
internal val InternalExpandLess: ImageVector get() = Icons.Filled.ExpandLess
internal val InternalExpandMore: ImageVector get() = Icons.Filled.ExpandMore
