/*
 * Sealed, so a when over dashboard items can cover every subtype exhaustively.
 */
package com.beltelio.presentation.features.home

sealed interface DashboardPresentable
