/*
 * Wraps a Compose settings row in a classic Android View, so View-based screens can host it. The
 * row shows a fixed title above a secondary line of text, and the whole row responds to taps. The
 * title is resolved once at construction. The secondary text and the click handler live in Compose
 * mutable state, so `setText` and `setOnClickListener` called from View code make `Content`
 * recompose with the new values. The public constructor takes a string resource. The private one
 * takes the resolved title and an optional view id.
 */
package com.beltelio.presentation.features.settings

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.presentation.common.extensions.string

@SuppressLint("ViewConstructor")
class SettingsPickerComposeView private constructor(
    context: Context,
    private val title: String,
    val viewId: Int? = View.generateViewId()
) : AbstractComposeView(context) {
    /**
     * Starts empty, so the second line is blank until `setText` is called. Being snapshot state,
     * each assignment triggers recomposition.
     */
    private var pickerText: String by mutableStateOf("")
    /**
     * Also kept in state, so the `clickable` modifier picks up a replaced listener. The default
     * no-op keeps taps harmless before a listener is set.
     */
    private var onClick: () -> Unit by mutableStateOf({})

    init {
        // A null `viewId` leaves the View's id untouched.
        viewId?.let { id = it }
    }

    /**
     * The title resource is resolved here once, so later changes to that string are not reflected.
     */
    constructor(context: Context, @StringRes titleRes: Int, viewId: Int?) : this(
        context = context,
        title = context.string(titleRes),
        viewId = viewId
    )

    @Composable
    override fun Content() {
        BeltelioTheme {
            SettingsPicker(
                title = title,
                pickerText = pickerText,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
                    .padding(16.dp)
            )
        }
    }

    @Composable
    private fun SettingsPicker(
        title: String,
        pickerText: String,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.h6,
                color = MaterialTheme.colors.onBackground
            )

            Text(
                text = pickerText,
                style = MaterialTheme.typography.body2,
                color = MaterialTheme.colors.onBackgroundSecondary
            )
        }
    }

    fun setOnClickListener(listener: () -> Unit) {
        onClick = listener
    }

    fun setText(@StringRes stringRes: Int) {
        // The text is resolved immediately from the view's context, and the assignment schedules a
        // recomposition.
        pickerText = context.getString(stringRes)
    }
}
