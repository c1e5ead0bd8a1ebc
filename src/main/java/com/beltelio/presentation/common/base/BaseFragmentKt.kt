package com.beltelio.presentation.common.base
