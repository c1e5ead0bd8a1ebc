package com.beltelio.common.models
