/*
 * Progress of a program start request, observed through StartProgramViewModel.stateFlow.
 */
package com.beltelio.presentation.features.program

enum class StartProgramScreenState { Idle, Loading, Error, Finish }
