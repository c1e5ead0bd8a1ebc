package com.beltelio.presentation.common.lists
