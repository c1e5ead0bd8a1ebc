/*
 * Builds a quality picker inside a ViewGroup for one renderer of an ExoPlayer track selector and
 * applies the user's choice. buildTrackSelector must run first: it stores the mapped track info
 * and renderer index, decides whether any track group is adaptive, and fills the container with
 * either one item per non-adaptive TypedVideoUri or an "auto" item plus one item per usable
 * adaptive format. A click updates the shared selection state and restyles every item from it. It
 * then calls changeTrack, which either pushes new parameters to the DefaultTrackSelector or asks
 * the VideoController to swap the source, and finally reports trackChanged.
 */
package de.beltelio.app.beltelio.ui.resourcevideoplayer;

import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import de.beltelio.app.beltelio.R;

import java.util.List;

public final class TrackSelectionHelper {

    private final DefaultTrackSelector selector;
    /**
     * Set on every buildTrackSelector call, together with trackInfo, trackGroupsAdaptive and
     * trackGroups; the item views and changeTrack read them, so they rely on that call having run
     * first.
     */
    private int rendererIndex;
    private final ExoTrackSelection.Factory adaptiveTrackSelectionFactory;
    private final VideoController videoController;
    /**
     * Shown in list order in non-adaptive mode; each item is tagged with its track's URI.
     */
    private final List<TypedVideoUri> nonAdaptiveTracks;
    private boolean nonAdaptiveSelectionEnabled;
    private MappingTrackSelector.MappedTrackInfo trackInfo;
    /**
     * Compared by URI against item tags. If it is null, non-adaptive clicks are ignored and no
     * item is highlighted, because both the click handler and updateViewsNonAdaptive require it to
     * be non-null.
     */
    private TypedVideoUri nonAdaptiveCurrentSelection;
    /**
     * Adaptive-mode selection state, read from the selector parameters in buildTrackSelector,
     * changed by the click listener and written back by changeTrack; isDisabled false with
     * override null means the "auto" item is selected.
     */
    private boolean isDisabled;
    private DefaultTrackSelector.SelectionOverride override;
    private boolean[] trackGroupsAdaptive;
    private TrackGroupArray trackGroups;

    /**
     * @param selector          the track selector for making track selections.
     * @param nonAdaptiveTracks the tracks offered when no adaptive selection is possible
     */
    public TrackSelectionHelper(DefaultTrackSelector selector, ExoTrackSelection.Factory adaptiveTrackSelectionFactory, VideoController videoController, List<TypedVideoUri> nonAdaptiveTracks, TypedVideoUri nonAdaptiveCurrentSelection) {
        // Only stores the arguments. A null factory makes every group non-adaptive, and a null
        // controller or selector makes changeTrack return without acting.
        this.selector = selector;
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
        this.videoController = videoController;
        this.nonAdaptiveTracks = nonAdaptiveTracks;
        this.nonAdaptiveCurrentSelection = nonAdaptiveCurrentSelection;
    }

    /**
     * Recomputes the mode on every call. For example, one group of three tracks with non-zero
     * adaptive support and a factory gives the adaptive view; if that group has only one track,
     * the non-adaptive view is built from nonAdaptiveTracks instead.
     */
    public void buildTrackSelector(ViewGroup qualityContainer,
                                   MappingTrackSelector.MappedTrackInfo trackInfo, int rendererIndex) {
        this.trackInfo = trackInfo;
        this.rendererIndex = rendererIndex;
        nonAdaptiveSelectionEnabled = true; // enables non adaptive video track selection by default
        trackGroups = trackInfo.getTrackGroups(rendererIndex); // resets track groups
        trackGroupsAdaptive = new boolean[trackGroups.length]; // a boolean array used to determine if a trackGroup is adaptive or not
        // A group counts as adaptive only with a factory, a non-zero adaptive support (tracks beyond
        // the capabilities left out) and more than one track. A single such group switches the whole view to
        // adaptive mode.
        for (int i = 0; i < trackGroups.length; i++) {
            // checks for each track group if tracks are adaptive + if there is more than one
            boolean trackGroupAdaptive = adaptiveTrackSelectionFactory != null && trackInfo.getAdaptiveSupport(rendererIndex, i, false) != 0 && trackGroups.get(i).length > 1;
            if (trackGroupAdaptive) {
                nonAdaptiveSelectionEnabled = false;// if at least one track group is adaptive, non adaptive selection is disabled and adaptive selection is enabled
            }
            trackGroupsAdaptive[i] = trackGroupAdaptive;
        }
        // Non-adaptive mode skips reading the selector, so isDisabled and override keep whatever
        // values they held before.
        if (!nonAdaptiveSelectionEnabled) {
            isDisabled = selector.getParameters().getRendererDisabled(rendererIndex); // reads whether the renderer is disabled
            override = selector.getParameters().getSelectionOverride(rendererIndex, trackGroups); // Returns the overrides for the track selector group in the current selection parameters. Returns null if there is no override.
        }
        // Clearing first stops items from an earlier call from piling up, and it makes child
        // positions start at zero for updateViewStyle.
        qualityContainer.removeAllViews();

        buildView(qualityContainer);
    }

    private void buildView(ViewGroup qualityContainer) {
        LayoutInflater inflater = LayoutInflater.from(qualityContainer.getContext());

        if (nonAdaptiveSelectionEnabled) {
            createNonAdaptiveTrackSelectionView(inflater, qualityContainer); // creates a non adaptive selection
        } else {
            createAdaptiveTrackSelectionView(inflater, qualityContainer); // creates a adaptive selection
        }
    }

    private void createNonAdaptiveTrackSelectionView(LayoutInflater inflater, ViewGroup qualityContainer) {
        for (int i = 0; i < nonAdaptiveTracks.size(); i++) {
            TypedVideoUri currentVideoUrl = nonAdaptiveTracks.get(i);
            TextView checkedTextView = (TextView) inflater.inflate(R.layout.item_quality_selector, qualityContainer, false);
            checkedTextView.setText(nonAdaptiveTracks.get(i).getVideoType().getName());
            checkedTextView.setFocusable(true);
            // updateViewsNonAdaptive finds the highlighted item by comparing this tag with equals
            // against the current selection's URI.
            checkedTextView.setTag(currentVideoUrl.getUri());

            checkedTextView.setOnClickListener((v) -> {
                // Clicking the item that is already selected does nothing. Any other item becomes
                // current, is restyled, and is then loaded through changeTrack.
                if (nonAdaptiveCurrentSelection != null && !nonAdaptiveCurrentSelection.getUri().equals(currentVideoUrl.getUri())) {
                    nonAdaptiveCurrentSelection = currentVideoUrl;
                    updateViewsNonAdaptive(qualityContainer);
                    changeTrack(VideoType.isHD(currentVideoUrl));
                }
            });

            qualityContainer.addView(checkedTextView);
        }

        // Applies the initial highlight and backgrounds once every item has been added.
        updateViewsNonAdaptive(qualityContainer);
    }

    private void createAdaptiveTrackSelectionView(LayoutInflater inflater, ViewGroup adaptiveSelectionContainer) {
        TextView checkedTextView = (TextView) inflater.inflate(R.layout.item_quality_selector, adaptiveSelectionContainer, false);
        checkedTextView.setText(R.string.quality_auto);
        // A null tag marks the "auto" item; both updateViews and the click listener branch on it.
        checkedTextView.setTag(null);
        checkedTextView.setAllCaps(true);
        checkedTextView.setFocusable(true);
        // The "auto" item always reports false as its HD flag to changeTrack.
        checkedTextView.setOnClickListener(onClickListener(adaptiveSelectionContainer, false));
        adaptiveSelectionContainer.addView(checkedTextView);
        for (int i = 0; i < trackGroups.length; i++) {
            TrackGroup trackGroup = trackGroups.get(i);
            // Only adaptive groups and formats passing isValidFormat get items. An item whose
            // track support is not FORMAT_HANDLED is inflated but never added.
            if (trackGroupsAdaptive[i]) {
                for (int j = 0; j < trackGroup.length; j++) {
                    Format format = trackGroup.getFormat(j);
                    if (!isValidFormat(format)) {
                        continue;
                    }
                    checkedTextView = (TextView) inflater.inflate(R.layout.item_quality_selector, adaptiveSelectionContainer, false);
                    checkedTextView.setText(getFormatName(format));
                    // the renderer can handle this format
                    if (trackInfo.getTrackSupport(rendererIndex, i, j) == C.FORMAT_HANDLED) {
                        checkedTextView.setFocusable(true);
                        // The (group, track) pair is compared with override.groupIndex and
                        // override.containsTrack(second) in updateViews, and with
                        // override.groupIndex and override.tracks[0] on click.
                        checkedTextView.setTag(Pair.create(i, j));
                        // The HD flag is fixed from the format height when the item is built, not
                        // when it is clicked.
                        checkedTextView.setOnClickListener(onClickListener(adaptiveSelectionContainer, VideoType.isHD(format.height)));
                        adaptiveSelectionContainer.addView(checkedTextView);
                    }
                }
            }
        }

        updateViews(adaptiveSelectionContainer);
    }

    /**
     * Only format heights 480, 360 and 1080 pass. getFormatName maps the same three, so "Not
     * Valid" never reaches the list.
     */
    private boolean isValidFormat(Format format) {
        return format.height == 480 || format.height == 360 || format.height == 1080;
    }

    /**
     * Example: a format of height 1080 is labelled "HD", and one of height 480 is labelled "480".
     */
    private String getFormatName(Format format) {
        switch (format.height) {
            case 1080:
                return "HD";
            case 480:
                return "480";
            case 360:
                return "360";
            default:
                return "Not Valid";
        }
    }

    /**
     * Derives each item's selection from isDisabled and override, not from click history. Example:
     * with an override of group 0 and track 2, only the item tagged (0, 2) is selected and "auto"
     * is not; with no override and the renderer enabled, only "auto" is selected.
     */
    private void updateViews(ViewGroup qualityContainer) {
        for (int i = 0; i < qualityContainer.getChildCount(); i++) {
            View item = qualityContainer.getChildAt(i);
            if (item != null) {
                if (item.getTag() != null) {
                    // The cast relies on every non-null tag in this container being a Pair, which
                    // holds for the views built by createAdaptiveTrackSelectionView.
                    Pair<Integer, Integer> id = (Pair<Integer, Integer>) item.getTag();
                    item.setSelected(override != null && override.groupIndex == id.first
                            && override.containsTrack(id.second));
                } else {
                    item.setSelected(!isDisabled && override == null);
                }
                toggleTextColor(item);
                updateViewStyle(item, i, qualityContainer.getChildCount());
            }
        }
    }

    /**
     * Selected items get darkText and all others white. The cast requires every child to be a
     * TextView, which the item layout inflation here provides.
     */
    private void toggleTextColor(View item) {
        if (item.isSelected()) {
            ((TextView) item).setTextColor(ContextCompat.getColor(item.getContext(), R.color.darkText));
        } else {
            ((TextView) item).setTextColor(ContextCompat.getColor(item.getContext(), R.color.white));
        }
    }

    private void updateViewsNonAdaptive(ViewGroup qualityContainer) {
        for (int i = 0; i < qualityContainer.getChildCount(); i++) {
            View item = qualityContainer.getChildAt(i);
            if (item != null && nonAdaptiveCurrentSelection != null) {
                item.setSelected(item.getTag().equals(nonAdaptiveCurrentSelection.getUri()));
                toggleTextColor(item);
                updateViewStyle(item, i, qualityContainer.getChildCount());
            }
        }
    }

    /**
     * The first child gets the top background and the last child gets the bottom one; middle
     * children keep the background from the layout. A single child is at position 0, so it gets
     * only the top background.
     */
    private void updateViewStyle(View item, int viewPosition, int itemsSize) {
        if (viewPosition == 0) {
            item.setBackgroundResource(R.drawable.item_quality_selector_top_background);
        } else if (viewPosition == itemsSize - 1) {
            item.setBackgroundResource(R.drawable.item_quality_selector_bottom_background);
        }
    }

    /**
     * Adaptive mode sends the state already changed by the click listener to the selector, while
     * non-adaptive mode hands the newly chosen URI to the controller; both paths then report the
     * HD flag.
     */
    private void changeTrack(boolean isHD) {
        if (videoController == null || selector == null)
            return;

        if (!nonAdaptiveSelectionEnabled) {
            // Starting from the current parameters means only this renderer's disabled flag and
            // override are changed; other renderers keep their settings.
            DefaultTrackSelector.Parameters.Builder selection = selector.buildUponParameters();

            selection.setRendererDisabled(rendererIndex, isDisabled);
            if (override != null) {
                selection.setSelectionOverride(rendererIndex, trackGroups, override);
            } else {
                // Clearing the override is how the "auto" choice hands track choice back to the
                // adaptive factory.
                selection.clearSelectionOverrides(rendererIndex);
            }

            selector.setParameters(selection);
        } else {
            videoController.updatePlayer(nonAdaptiveCurrentSelection);
        }

        videoController.trackChanged(isHD);
    }


    /**
     * Builds the listener shared by the "auto" item and each format item, with the HD flag fixed
     * when the listener is created.
     */
    private View.OnClickListener onClickListener(ViewGroup adaptiveSelectionContainer, boolean isHD) {
        return (v) -> {
            boolean startPlayer = false;
            if (v.getTag() == null) {
                // Choosing "auto" restarts playback only when an override existed; clicking it
                // while already on auto only restyles the items.
                startPlayer = override != null;
                isDisabled = false;
                override = null;
            } else {
                isDisabled = false;
                Pair<Integer, Integer> tag = (Pair<Integer, Integer>) v.getTag();
                // The override is replaced, and playback changed, only when the clicked (group,
                // track) pair differs from the override's group and first track. Clicking the
                // current item therefore changes nothing.
                if (override == null || override.groupIndex != tag.first || override.tracks == null
                        || override.tracks[0] != tag.second) {
                    override = new DefaultTrackSelector.SelectionOverride(tag.first, tag.second);
                    startPlayer = true;
                }
            }

            // Restyling comes before changeTrack, so the highlight updates even if changeTrack
            // returns early.
            updateViews(adaptiveSelectionContainer);
            if (startPlayer) {
                changeTrack(isHD);
            }
        };
    }
}
