package de.beltelio.app.beltelio.ui.base;

import android.widget.ImageView;

import de.beltelio.app.beltelio.components.video.ResourceData;

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto;

public interface ResourceListClickListener {

    void onResourceDetailsClicked(ResourceData resource, ImageView imageView);

    /**
     * Target index comes first and source index last, unlike onReplaceWorkoutClicked, which starts
     * with the source.
     */
    void onMoveWorkoutClicked(int toPositionIndex, ResourceData resource, int fromPositionIndex);

    void onReplaceWorkoutClicked(int fromPositionIndex, ResourceData resource);

    void onFavoriteClicked(int pos, FitnessVideoResourceV1Dto fitnessVideo);

    void onResourcePlayClicked(ResourceData resource);

    /**
     * Flag if a context menu should be added to the ListItem
     *
     * @return - true => hide context menu
     */
    boolean hideMenu();
}
