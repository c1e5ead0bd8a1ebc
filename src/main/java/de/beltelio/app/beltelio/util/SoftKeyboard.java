/*
 * Hides or shows the on-screen keyboard for a view through the InputMethodManager taken from that
 * view's context.
 */
package de.beltelio.app.beltelio.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboard {
    public static void hide(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard for the window the view belongs to, with no extra flags.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void show(View view) {
        // Shows the keyboard only if the view accepts focus. SHOW_IMPLICIT marks the request as
        // not explicitly made by the user.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
