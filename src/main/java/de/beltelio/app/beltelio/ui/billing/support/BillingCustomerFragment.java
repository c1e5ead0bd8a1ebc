/*
 * Shows one customer's picture, name and comment on a billing screen. newInstance stores the
 * customer in the fragment arguments through parcel(), and onViewCreated reads it back with
 * unparcel. onViewCreated then loads the picture through Glide into a circular image target and
 * fills the two text views. onDestroyView hands the picture view to ImageHelper for bitmap
 * recycling before the base class teardown runs.
 */
package de.beltelio.app.beltelio.ui.billing.support;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.config.GlideApp;
import de.beltelio.app.beltelio.ui.base.BaseFragment;
import de.beltelio.app.beltelio.ui.billing.BillingActivity;
import de.beltelio.app.beltelio.util.glide.CircleImageTarget;
import de.beltelio.app.beltelio.util.helper.ImageHelper;

public class BillingCustomerFragment extends BaseFragment<BillingActivity> {

    /**
     * Argument key shared by newInstance and onViewCreated; both must use it for the customer to
     * round-trip.
     */
    private static final String ARGS_CUSTOMER = "customer";

    @BindView(R.id.img_picture)
    ImageView imgPicture;

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_comment)
    TextView txtComment;

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_billing_customer;
    }

    public static BillingCustomerFragment newInstance(CustomerBilling customer) {
        BillingCustomerFragment fragment = new BillingCustomerFragment();

        Bundle args = new Bundle(1);
        args.putParcelable(ARGS_CUSTOMER, customer.parcel());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CustomerBilling customer = CustomerBilling.unparcel(getArguments().getParcelable(ARGS_CUSTOMER));
        // If unparcel yields null, the views keep their layout defaults.
        if (customer == null) return;

        GlideApp.with(imgPicture)
                .asBitmap()
                .load(customer.getPicture())
                .dontAnimate()
                .fitCenter()
                .into(new CircleImageTarget(imgPicture));
        txtName.setText(customer.getName());
        // getComment is used as a string resource id and passed to getText, so any styling in that
        // resource is kept.
        txtComment.setText(getText(customer.getComment()));
    }

    @Override
    public void onDestroyView() {
        ImageHelper.recycleBitmap(imgPicture);
        super.onDestroyView();
    }
}
