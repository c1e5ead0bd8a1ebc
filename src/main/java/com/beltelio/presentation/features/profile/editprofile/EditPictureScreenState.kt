package com.beltelio.presentation.features.profile.editprofile

/**
 * The four states of a picture upload: Idle before any attempt, Loading while it runs, then Finish
 * or Error.
 */
public sealed interface EditPictureScreenState {
  public object Idle : EditPictureScreenState

  public object Loading : EditPictureScreenState

  public object Finish : EditPictureScreenState

  public object Error : EditPictureScreenState
}
