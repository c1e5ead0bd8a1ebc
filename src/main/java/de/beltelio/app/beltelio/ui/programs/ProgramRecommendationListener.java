package de.beltelio.app.beltelio.ui.programs;

/**
 * Click callbacks that ProgramRecommendationHelper forwards to its host fragment.
 */
public interface ProgramRecommendationListener {

    void onCloseClick();

    void onAllProgramsClick();

    void onContinueClick();
}
