/*
 * Describes the value picker for one kind of body measurement held in a ProfileDataPaged and posts
 * a newly picked value to the web service. The data's type picks the range, rectifier factor,
 * format and unit, and getValues and getSelectedIndex use that range to list the choices and place
 * the last stored value among them. Nearly every method reads data, so it must be set through the
 * constructor or setData first.
 */
package de.beltelio.app.beltelio.components.configurator;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import de.beltelio.app.beltelio.com.network.NetworkController;
import de.beltelio.app.beltelio.com.network.NetworkUI;
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataPaged;
import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataType;
import de.beltelio.app.beltelio.service.ServiceLocator;

import beltelio.rest.dto.v1.vital.AbstractVitalV1Dto;
import beltelio.rest.dto.v1.vital.HipVitalV1Dto;
import beltelio.rest.dto.v1.vital.ThighVitalV1Dto;
import beltelio.rest.dto.v1.vital.WaistVitalV1Dto;
import beltelio.rest.dto.v1.vital.WeightVitalV1Dto;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class VitalsConfigurator {

    private ProfileDataPaged<AbstractVitalV1Dto> data;

    public VitalsConfigurator(ProfileDataPaged<AbstractVitalV1Dto> data) {
        this.data = data;
    }

    public VitalsConfigurator() {
    }

    public void setData(ProfileDataPaged<AbstractVitalV1Dto> data) {
        this.data = data;
    }

    public ProfileDataPaged<AbstractVitalV1Dto> getData() {
        return data;
    }

    /**
     * Lists each whole number from minimum to maximum inclusive; e.g. Thigh gives 30 up to 100,
     * which is 71 values.
     */
    public List<Integer> getValues() {
        int min = getMinimum();
        int max = getMaximum();
        List<Integer> values = new ArrayList<>(max - min);
        for (int i = 0; i <= max - min; i++) {
            values.add(i + min);
        }
        return values;
    }

    /**
     * Rounds the last value and maps it to its position in getValues(); e.g. a waist of 82.4 gives
     * 82 - 50 = 32. Anything outside the range, including the -1 for no last value, gives -1.
     */
    public int getSelectedIndex() {
        int selected = Math.round(getLastValue());
        if (selected < getMinimum() || selected > getMaximum()) {
            return -1;
        }
        return selected - getMinimum();
    }

    public int getRectifierFactor() {
        switch (data.getType()) {
            case Weight:
                return 1000;
            case Waist:
            case Hip:
            case Thigh:
            default:
                return 1;
        }
    }

    /**
     * The stored value is taken as a long and scaled by the data's factor; -1 means there is no
     * last entry.
     */
    public float getLastValue() {
        if (data.getLast() != null) {
            return data.getLast().getValue().longValue() * data.getFactor();
        }
        return -1;
    }

    /**
     * With getMaximum this fixes the range per type: Weight 30 to 250, Waist 50 to 250, Hip 70 to
     * 250, Thigh 30 to 100, any other type 0 to 100.
     */
    public int getMinimum() {
        switch (data.getType()) {
            case Weight:
                return 30;
            case Waist:
                return 50;
            case Hip:
                return 70;
            case Thigh:
                return 30;
            default:
                return 0;
        }
    }

    public int getMaximum() {
        switch (data.getType()) {
            case Weight:
                return 250;
            case Waist:
                return 250;
            case Hip:
                return 250;
            case Thigh:
                return 100;
            default:
                return 100;
        }
    }

    public @StringRes
    int getFormatterRes() {
        switch (data.getType()) {
            case Weight:
                return R.string.weight_format_simple;
            case Waist:
            case Hip:
            case Thigh:
                return R.string.length_format_simple;
            default:
                return R.string.length_format_simple;
        }
    }

    public @StringRes
    int getUnitRes() {
        switch (data.getType()) {
            case Weight:
                return R.string.kilogram_short;
            case Waist:
            case Hip:
            case Thigh:
            default:
                return R.string.centimeter_short;
        }
    }

    /**
     * The request is handed to the callbacks' NetworkController together with their NetworkUI; on
     * success data gets the server's DTO first, so onDataSaved already sees the new latest value.
     */
    public void saveNewValue(int newValue, VitalsConfiguratorCallbacks callbacks) {
        BeltelioCallBuilder<AbstractVitalV1Dto> builder = new BeltelioCallBuilder<AbstractVitalV1Dto>() {
            @Override
            @NonNull
            protected Call<AbstractVitalV1Dto> buildCall() {
                return ServiceLocator.getWebService().postVital(getDto(newValue));
            }

            @Override
            protected void onResponseSuccess(AbstractVitalV1Dto dto) {
                data.setLatestValue(dto);
                callbacks.onDataSaved(data);
            }

            @Override
            public int getNetworkProgressString() {
                return R.string.network_saving;
            }
        };
        callbacks.getNetworkController().sendRequest(builder, callbacks.getNetworkUI());
    }

    private AbstractVitalV1Dto getDto(long newValue) {
        AbstractVitalV1Dto dto = null;

        // Round real values back to integer
        if (data.getType() != ProfileDataType.Weight) {
            // Only non-weight values are divided by the data's factor and rounded; e.g. with a
            // factor of 0.1 a pick of 82 is sent as 820, while weight values go out unchanged.
            newValue = Math.round(newValue / data.getFactor());
        }

        // A type outside these four cases leaves dto null, and null is returned.
        switch (data.getType()) {
            case Weight:
                dto = WeightVitalV1Dto.builder().withRecordedTime(System.currentTimeMillis()).withValue(newValue).build();
                break;
            case Waist:
                dto = WaistVitalV1Dto.builder().withRecordedTime(System.currentTimeMillis()).withValue(newValue).build();
                break;
            case Hip:
                dto = HipVitalV1Dto.builder().withRecordedTime(System.currentTimeMillis()).withValue(newValue).build();
                break;
            case Thigh:
                dto = ThighVitalV1Dto.builder().withRecordedTime(System.currentTimeMillis()).withValue(newValue).build();
                break;
        }
        return dto;
    }

    /**
     * Supplied by the caller of saveNewValue: the network pieces that send the request and the
     * hook told about the saved data.
     */
    public interface VitalsConfiguratorCallbacks {
        void onDataSaved(ProfileDataPaged<AbstractVitalV1Dto> chartData);

        NetworkUI getNetworkUI();

        NetworkController getNetworkController();
    }
}
