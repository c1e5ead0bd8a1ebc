/*
 * Builds the ordered list of ProgramBilling entries from eight built-in programs, described by
 * resource ids with a background drawable chosen by gender. Optionally, one program from the
 * server is placed second. If that program's id matches a built-in one, the built-in entry is
 * moved to index 1 instead of being duplicated. Otherwise, a new entry made from the server's
 * image URL and background color is inserted at index 1.
 */
package de.beltelio.app.beltelio.ui.billing.support;

import android.graphics.Color;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.util.helper.ImageHelper;

import beltelio.rest.dto.common.Gender;
import beltelio.rest.dto.v1.program.ProgramV1Dto;

import java.util.ArrayList;
import java.util.List;

public class ProgramBillingHelper {

    /**
     * A null gender is treated the same as FEMALE, so only an explicit non-female value selects
     * the _male background drawables.
     */
    private static boolean isFemale(Gender gender) {
        return gender == null || gender.equals(Gender.FEMALE);
    }

    /**
     * Returns a new ArrayList on every call. With a null customProgram, it holds the eight
     * built-in ids in the order 111, 113, 116, 106, 117, 228, 103, 120. Built-in entries keep
     * background and title null and color 0, with their visuals in the resource ids.
     */
    public static List<ProgramBilling> create(Gender gender, ProgramV1Dto customProgram) {

        List<ProgramBilling> programBillingList = new ArrayList<>();

        programBillingList.add(ProgramBilling.builder()
                .withResourceColor(R.color.program_111)
                .withProgramId(111)
                .withResourceBackground(isFemale(gender) ? R.drawable.program_background_111 : R.drawable.program_background_111_male)
                .withResourceTitle(R.drawable.program_title_111)

                .build()
        );

        programBillingList.add(ProgramBilling.builder()
                .withResourceColor(R.color.program_113)
                .withProgramId(113)
                .withResourceBackground(isFemale(gender) ? R.drawable.program_background_113 : R.drawable.program_background_113_male)
                .withResourceTitle(R.drawable.program_title_113)

                .build()
        );

        programBillingList.add(ProgramBilling.builder()
                .withResourceColor(R.color.program_116)
                .withProgramId(116)
                .withResourceBackground(isFemale(gender) ? R.drawable.program_background_116 : R.drawable.program_background_116_male)
                .withResourceTitle(R.drawable.program_title_116)

                .build()
        );

        programBillingList.add(ProgramBilling.builder()
                .withResourceColor(R.color.program_106)
                .withProgramId(106)
                .withResourceBackground(isFemale(gender) ? R.drawable.program_background_106 : R.drawable.program_background_106_male)
                .withResourceTitle(R.drawable.program_title_106)

                .build()
        );

        programBillingList.add(ProgramBilling.builder()
                .withResourceColor(R.color.program_117)
                .withProgramId(117)
                .withResourceBackground(isFemale(gender) ? R.drawable.program_background_117 : R.drawable.program_background_117_male)
                .withResourceTitle(R.drawable.program_title_117)

                .build()
        );

        programBillingList.add(ProgramBilling.builder()
                .withResourceColor(R.color.program_228)
                .withProgramId(228)
                .withResourceBackground(isFemale(gender) ? R.drawable.program_background_228 : R.drawable.program_background_228_male)
                .withResourceTitle(R.drawable.program_title_228)

                .build()
        );

        programBillingList.add(ProgramBilling.builder()
                .withResourceColor(R.color.program_103)
                .withProgramId(103)
                .withResourceBackground(isFemale(gender) ? R.drawable.program_background_103 : R.drawable.program_background_103_male)
                .withResourceTitle(R.drawable.program_title_103)

                .build()
        );

        programBillingList.add(ProgramBilling.builder()
                .withResourceColor(R.color.program_120)
                .withProgramId(120)
                .withResourceBackground(isFemale(gender) ? R.drawable.program_background_120 : R.drawable.program_background_120_male)
                .withResourceTitle(R.drawable.program_title_120)

                .build()
        );

        if (customProgram != null) {

            ProgramBilling existingProgramBilling = null;

            // A linear search by id, where break keeps the first match. The built-in ids are all
            // distinct anyway.
            for(ProgramBilling programBilling : programBillingList) {
                if (programBilling.getProgramId() == customProgram.getId()) {
                    existingProgramBilling = programBilling;
                    break;
                }
            }

            if (null != existingProgramBilling) {
                // case custom program id is already in the list ==> move to second position

                programBillingList.remove(existingProgramBilling);
                // Example: customProgram id 228 sits at index 5. After remove and add(1, ...), the
                // order becomes 111, 228, 113, 116, 106, 117, 103, 120, still eight entries.
                programBillingList.add(1, existingProgramBilling);

            } else {
                // case custom program is new and not included in the supported program list

                String titleUrl = ImageHelper.getTitleTextUrl(customProgram.getImageUrl());
                // Both strings are derived by ImageHelper from the same image URL, one passed as
                // title and the other as background.
                String backgroundUrl = ImageHelper.getTitleImageUrl(customProgram.getImageUrl());
                // The server's color string gets a # prefix and goes to Color.parseColor, which
                // throws IllegalArgumentException for text it cannot parse. A malformed color
                // therefore aborts create entirely.
                int color = Color.parseColor("#" + customProgram.getMobileConfig().getBackgroundColor());

                // Example: custom id 999 is not in the list, so it is inserted at index 1 and the
                // list grows to nine entries. Its resource fields stay -1 from the Builder
                // defaults.
                programBillingList.add(1, ProgramBilling.builder()
                        .withProgramId(customProgram.getId())
                        .withColor(color)
                        .withBackground(backgroundUrl)
                        .withTitle(titleUrl)
                        .build()
                );
            }
        }

        return programBillingList;

    }
}
