/*
 * Holds a shared lookup table from thousandths to fraction string resources, used through one
 * instance whose formatter is visible only within this package.
 */
package de.beltelio.app.beltelio.util.helper;

import android.content.res.Resources;
import android.util.SparseIntArray;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;

/**
 * Turns a decimal amount into its whole part followed by the nearest fraction string.
 * The decimal part is matched against the closest known fraction; values close to 1 round
 * the whole part up and drop the fraction.
 */
public class FractionHelper {
    /**
     * Negative markers that cannot clash with the string resource ids in the same table. ZERO
     * means no fraction text, and ROUND_UP means carry into the whole part.
     */
    private static final int ZERO = -1;
    private static final int ROUND_UP = -2;
    /**
     * SparseIntArray keeps its keys in ascending order, which the midpoint search below relies on.
     */
    private static final SparseIntArray fractions = new SparseIntArray();
    private static FractionHelper instance = new FractionHelper();

    static {
        fractions.put(0, ZERO);
        fractions.put(100, R.string.tenth);
        fractions.put(125, R.string.eighth);
        fractions.put(167, R.string.sixth);
        fractions.put(200, R.string.fifth);
        fractions.put(250, R.string.fourth);
        fractions.put(333, R.string.third);
        fractions.put(375, R.string.three_eighths);
        fractions.put(400, R.string.two_fifths);
        fractions.put(500, R.string.half);
        fractions.put(600, R.string.three_fifths);
        fractions.put(625, R.string.five_eighths);
        fractions.put(667, R.string.two_thirds);
        fractions.put(750, R.string.three_fourths);
        fractions.put(800, R.string.four_fifths);
        fractions.put(833, R.string.five_sixths);
        fractions.put(875, R.string.seven_eighths);
        fractions.put(1000, ROUND_UP);
    }

    private FractionHelper() {
    }

    StringBuilder getStringWithFraction(Double amount) {
        Resources resources = App.getContext().getResources();
        int amountInt = (int) Math.floor(amount);
        double decimal = amount % 1;
        // The decimal part in thousandths. For example, 2.3 % 1 is slightly below 0.3 in floating
        // point, so it gives 299.
        int decimalInt = (int) Math.floor(decimal * 1000);
        int result = ROUND_UP;

        // Each key's range ends halfway to the next key, using integer division. For 299, the
        // search passes 0 through 250 and stops at 333, whose bound is 333 + 21 = 354, giving
        // third. The last key is never matched, so values of 937 or more (875 + 62) keep ROUND_UP.
        for (int i = 0; i < fractions.size() -1; i++) {
            int current = fractions.keyAt(i);
            int nextDiff = (fractions.keyAt(i + 1) - current) / 2;
            int maxValue = current + nextDiff;
            if (decimalInt < maxValue) {
                result = fractions.valueAt(i);
                break;
            }
        }

        // For example, 1.95 gives 949, which becomes whole part 2 with no fraction text.
        if (result == ROUND_UP) {
            amountInt += 1;
            result = ZERO;
        }

        // Each part is followed by a space, so non-empty output ends with a space. An amount below
        // 0.05 yields an empty builder.
        StringBuilder amountString = new StringBuilder("");

        if (amountInt != 0) {
            amountString.append(amountInt).append(" ");
        }
        if (result != ZERO) {
            amountString.append(resources.getString(result)).append(" ");
        }

        return amountString;
    }

    public static FractionHelper getInstance() {
        return instance;
    }
}
