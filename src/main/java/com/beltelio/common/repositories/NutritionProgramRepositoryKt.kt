package com.beltelio.common.repositories
