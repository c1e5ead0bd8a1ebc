package com.beltelio.presentation.common.loadstatus
