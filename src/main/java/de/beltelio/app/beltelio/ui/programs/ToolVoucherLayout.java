/*
 * A card that shows the first voucher found among a list of tools, tinted with the caller's accent
 * colour. Each constructor inflates the card layout into this frame and binds its views. setup
 * hides the card when there is no voucher. Otherwise it fills in the text and wires the redeem
 * action, which copies the code to the clipboard, shows a toast and opens the voucher URL in a
 * Custom Tab tinted with the accent colour.
 */
package de.beltelio.app.beltelio.ui.programs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import androidx.browser.customtabs.CustomTabsIntent;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.util.helper.ToolsHelper;

import beltelio.rest.dto.v1.tool.ToolV1Dto;
import beltelio.rest.dto.v1.tool.ToolVoucherV1Dto;

import java.util.List;

public class ToolVoucherLayout extends FrameLayout {

	@BindView(R.id.cardview) CardView cardView;
	@BindView(R.id.txt_voucher_title) TextView txtVoucherTitle;
	@BindView(R.id.txt_voucher_code) TextView txtVoucherCode;
	@BindView(R.id.txt_redeem) TextView txtRedeem;

	public ToolVoucherLayout(Context context) {
		super(context);
		init();
	}

	public ToolVoucherLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ToolVoucherLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, inflate returns this layout itself, so binding v fills this
		// layout's fields.
		View v = vi.inflate(R.layout.item_tool_voucher, this, true);
		ButterKnife.bind(v);

	}

	/**
	 * Visibility is set on every call, so a card hidden earlier shows again once a voucher is
	 * present.
	 */
	public void setup(int accentColor, List<ToolV1Dto> tools) {
		ToolVoucherV1Dto toolVoucherV1Dto = ToolsHelper.getFirstVoucher(tools);
		if (toolVoucherV1Dto == null) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
			String voucherCode = getContext().getString(R.string.voucher_code, toolVoucherV1Dto.getCode());
			txtVoucherCode.setText(voucherCode);
			txtVoucherTitle.setText(toolVoucherV1Dto.getDescription());
			cardView.setCardBackgroundColor(accentColor);
			txtRedeem.setTextColor(accentColor);
			// Each call replaces the listener, so a redeem tap always uses the voucher and colour
			// from the latest setup.
			txtRedeem.setOnClickListener(view -> onRedeemClick(toolVoucherV1Dto, accentColor));
		}
	}

	private void onRedeemClick(ToolVoucherV1Dto toolVoucherV1Dto, int accentColor) {
		ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip carries only the voucher code and has no label.
		ClipData clip = ClipData.newPlainText(null, toolVoucherV1Dto.getCode());
		clipboard.setPrimaryClip(clip);
		Toast.makeText(getContext(), R.string.voucher_copied, Toast.LENGTH_LONG).show();
		CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
		intentBuilder.setToolbarColor(accentColor);
		CustomTabsIntent customTabsIntent = intentBuilder.build();
		customTabsIntent.launchUrl(getContext(), Uri.parse(toolVoucherV1Dto.getUrl()));
	}
}
