/*
 * Base activity for popup screens. It sets a single fragment-container layout and paints that
 * container with the secondary background color.
 */
package de.beltelio.app.beltelio.ui.billing;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity;

@Deprecated
public abstract class PopupBaseActivity extends BaseMobileActivity {
    @BindView(R.id.fragment_container) ViewGroup container;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // ContextCompat resolves the color against the activity's theme on every API level.
        int color = ContextCompat.getColor(this, R.color.secondaryBackground);
        // This needs container to be bound already once setContentView returns; otherwise it would
        // be null here.
        container.setBackgroundColor(color);
    }
}
