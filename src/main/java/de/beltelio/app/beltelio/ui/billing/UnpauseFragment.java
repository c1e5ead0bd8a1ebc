/*
 * Screen that ends a paused subscription. InactiveBaseFragment takes its title, subtitle and
 * button text from the getters here, and it calls activateClicked when the button is pressed. The
 * click sends a resumeSubscription request. On success or on error, the user is refreshed through
 * AccountManager, and only then is a toast shown and the controller closed with result 6004.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder;
import de.beltelio.app.beltelio.components.users.AccountManager;
import de.beltelio.app.beltelio.service.ServiceLocator;

import beltelio.rest.dto.error.ErrorDto;

import retrofit2.Call;

public class UnpauseFragment extends InactiveBaseFragment<UnpauseActivity> {

    @Override
    protected String getSubtitle() {
        // The subtitle resource is formatted with the controller's pause day count as its only
        // argument.
        return getString(R.string.unpause_subtitle, getController().getPauseDays());
    }

    @Override
    protected void activateClicked() {
        sendRequest(new BeltelioCallBuilder<Void>() {

            @NonNull
            @Override
            protected Call<Void> buildCall() {
                return ServiceLocator.getWebService().resumeSubscription();
            }

            @Override
            protected void onResponseSuccess(Void response) {
                refreshUserAndFinish(R.string.unpause_account_resumed);
            }

            @Override
            protected void onResponseError(@NonNull ErrorDto error) {
                // An error takes the same refresh-and-finish path as success, only with the
                // generic error message.
                refreshUserAndFinish(R.string.error_an_error_occured);
            }
        });
    }

    private void refreshUserAndFinish(int message) {
        // The toast, the result and finish run inside the refresh callback, so the activity stays
        // open until that callback fires.
        AccountManager.refreshUser(dto -> {
            Toast.makeText((Context) getController(), getString(message), Toast.LENGTH_LONG).show();
            getController().setResult(6004);
            getController().finish();
        });
    }

    @Override
    protected int getActivateResId() {
        return R.string.unpause_end_pause;
    }

    @Override
    protected int getTitleResId() {
        return R.string.unpause_title;
    }
}
