/*
 * Lets the user enter a new measured value for one profile data type and save it. newInstance
 * stores the type in the arguments. onViewCreated reads the type back, looks up the matching paged
 * data from the hosting activity and wraps it in a VitalsConfigurator, which is shared by the
 * decimal editor and the save path. The save item in the options menu is visible only while the
 * editor holds a value. Tapping it passes that value to the configurator, whose saved callback
 * requests a BMI refresh and pops this fragment off the back stack.
 */
package de.beltelio.app.beltelio.ui.profile;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.NetworkController;
import de.beltelio.app.beltelio.com.network.NetworkUI;
import de.beltelio.app.beltelio.components.configurator.VitalsConfigurator;
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataPaged;
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataType;
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment;
import de.beltelio.app.beltelio.ui.custom.EditDecimalView;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

import beltelio.rest.dto.v1.vital.AbstractVitalV1Dto;

public class EditMeasureFragment extends NetworkCallFragment<ProfileActivity> {

    @BindView(R.id.layout_edit_decimal)
    EditDecimalView editDecimalView;

    @BindView(R.id.txt_help)
    TextView txtHelp;

    /**
     * Read from the "profile_data" argument in onViewCreated and null before that; isWeight treats
     * null as not weight.
     */
    private ProfileDataType type;
    /**
     * Created in onViewCreated and used again in onOptionsItemSelected, so saving depends on the
     * view having been created first.
     */
    private VitalsConfigurator vitalsConfigurator;

    /**
     * The type goes into the arguments bundle under "profile_data" rather than into a field, so it
     * survives recreation of the fragment from its arguments; onViewCreated reads it back with the
     * same key.
     */
    public static EditMeasureFragment newInstance(final ProfileDataType type) {
        final EditMeasureFragment fragment = new EditMeasureFragment();

        final Bundle args = new Bundle();
        args.putSerializable("profile_data", type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps this fragment object and its fields across configuration
        // changes of the activity instead of creating a new one.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getController().expandAndBlockToolbar(false, true);
    }

    @Override
    public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDarkText();

        type = (ProfileDataType) getArguments().getSerializable("profile_data");
        // The cast is unchecked and relies on getData returning paged vital data for this type.
        final ProfileDataPaged<AbstractVitalV1Dto> data = (ProfileDataPaged<AbstractVitalV1Dto>) getController().getData(type);

        final int color = data.getCardColor(view.getContext());
        vitalsConfigurator = new VitalsConfigurator(data);

        setHasOptionsMenu(true);
        hideMenuWhenLoading();

        if (isWeight()) {
            txtHelp.setText(R.string.profile_help_weigh);
        } else {
            txtHelp.setText(R.string.profile_help_measure);
        }

        // The editor gets the same configurator that the save path uses later, so both work on the
        // same data.
        editDecimalView.setup(vitalsConfigurator, color, isWeight());
        getController().setTitle(getString(R.string.edit_format, data.getTitle(getController())));
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_profile_edit_measure;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // The string resource id doubles as the menu item id, which is how onPrepareOptionsMenu
        // and onOptionsItemSelected find this item.
        final MenuItem modifyItem = menu.add(0, R.string.save, 0, R.string.save);
        // The item starts hidden; onPrepareOptionsMenu makes it visible only when the editor has a
        // value.
        modifyItem.setVisible(false)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        Draw.loadVector(R.drawable.ic_check).colorRes(R.color.white).into(modifyItem);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        final MenuItem modifyItem = menu.findItem(R.string.save);
        modifyItem.setVisible(editDecimalView.getValue() != null);
    }

    @Override
    public void onResume() {
        super.onResume();
        getController().setToolbarColor(false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.string.save:
                final Integer value = editDecimalView.getValue();
                // With no value the item is reported as unhandled and nothing is sent.
                if (value == null) {
                    return false;
                }

                // The callbacks lend the configurator this fragment's network controller and
                // network UI, so the request runs under this fragment's progress handling.
                vitalsConfigurator.saveNewValue(value, new VitalsConfigurator.VitalsConfiguratorCallbacks() {
                    @Override
                    public NetworkController getNetworkController() {
                        return EditMeasureFragment.this.getNetworkController();
                    }

                    @Override
                    public NetworkUI getNetworkUI() {
                        return EditMeasureFragment.this;
                    }

                    @Override
                    public void onDataSaved(final ProfileDataPaged<AbstractVitalV1Dto> data) {
                        // Once the data is saved, a BMI refresh is requested from the activity
                        // with the argument 1000, then the fragment leaves through the back stack.
                        getController().requestBMI(1000);
                        getFragmentManager().popBackStack();
                    }
                });
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private boolean isWeight() {
        // The null check covers calls made before onViewCreated has set the type.
        return type != null && type.equals(ProfileDataType.Weight);
    }

    @OnClick(R.id.txt_help)
    public void onHelpClicked() {
        startActivity(MeasurementHelpActivity.newIntent(type));
    }
}
