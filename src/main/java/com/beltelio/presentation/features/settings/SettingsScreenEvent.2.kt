package com.beltelio.presentation.features.settings
