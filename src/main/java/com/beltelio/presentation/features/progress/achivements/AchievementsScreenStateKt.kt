package com.beltelio.presentation.features.progress.achivements
