/*
 * Builds the fixed list of five before-and-after weight-loss stories for a billing screen, each
 * pairing two drawables, a name, a kilogram figure and a quote string resource. The user's gender
 * only decides which one story is flagged for focus.
 */
package de.beltelio.app.beltelio.ui.billing.support;

import de.beltelio.app.beltelio.R;

import beltelio.rest.dto.common.Gender;

public class SuccessStoryHelper {

    /**
     * Returns a new array on each call, in the fixed order Lena, Mara, Tina, Nora, Marco; the
     * drawable and quote numbers do not follow that order. Calling equals on the argument means a
     * null gender throws a NullPointerException.
     */
    public static SuccessStory[] create(Gender gender) {
        SuccessStory lena = SuccessStory.builder()
                .withAfter(R.drawable.success_after_1)
                .withBefore(R.drawable.success_before_1)
                .withName("Lena")
                .withKilo(20)
                .withDescription(R.string.premium_lost_weight_quote_1)
                .withFocus(gender.equals(Gender.FEMALE))
                .build();

        SuccessStory mara = SuccessStory.builder()
                .withAfter(R.drawable.success_after_5)
                .withBefore(R.drawable.success_before_5)
                .withName("Mara")
                .withKilo(20)
                .withDescription(R.string.premium_lost_weight_quote_5)
                .build();

        SuccessStory tina = SuccessStory.builder()
                .withAfter(R.drawable.success_after_4)
                .withBefore(R.drawable.success_before_4)
                .withName("Tina")
                .withKilo(18)
                .withDescription(R.string.premium_lost_weight_quote_4)
                .build();

        SuccessStory nora = SuccessStory.builder()
                .withAfter(R.drawable.success_after_3)
                .withBefore(R.drawable.success_before_3)
                .withName("Nora")
                .withKilo(7)
                .withDescription(R.string.premium_lost_weight_quote_3)
                .build();


        // Only Lena and Marco call withFocus, so FEMALE sets focus true on the first entry, MALE
        // on the last, and any other value on neither.
        SuccessStory marco = SuccessStory.builder()
                .withAfter(R.drawable.success_after_2)
                .withBefore(R.drawable.success_before_2)
                .withFocus(gender.equals(Gender.MALE))
                .withName("Marco")
                .withKilo(13)
                .withDescription(R.string.premium_lost_weight_quote_2)
                .build();

        return new SuccessStory[]{lena, mara, tina, nora, marco};
    }
}
