package com.beltelio.presentation.features.plansettings
