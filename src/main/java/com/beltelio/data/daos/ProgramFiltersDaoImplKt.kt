package com.beltelio.data.daos
