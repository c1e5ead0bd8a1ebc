/*
 * Dashboard item with no data; instances compare by identity, not value.
 */
package com.beltelio.presentation.features.home

class DashboardPlaceholder : DashboardPresentable
