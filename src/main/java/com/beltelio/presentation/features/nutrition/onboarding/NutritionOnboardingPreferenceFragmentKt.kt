package com.beltelio.presentation.features.nutrition.onboarding
