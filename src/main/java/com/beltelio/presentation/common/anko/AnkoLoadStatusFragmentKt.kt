package com.beltelio.presentation.common.anko
