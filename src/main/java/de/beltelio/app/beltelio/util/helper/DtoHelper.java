/*
 * Pulls a plottable value and a timestamp out of three DTO kinds: vitals, fitness-video challenge
 * totals and daily calorie counts. It also maps timestamps to day indices. Any other object yields
 * 0 for both value and time.
 */
package de.beltelio.app.beltelio.util.helper;

import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataPaged;

import beltelio.rest.dto.v1.userchallenge.FitnessVideoUserChallengeV1Dto;
import beltelio.rest.dto.v1.userresource.CalorieCountPerDayV1Dto;
import beltelio.rest.dto.v1.vital.AbstractVitalV1Dto;

public class DtoHelper {

    private DtoHelper() {
    }

    /**
     * Vital values are cut to a whole number with longValue before the paging factor is applied,
     * so 72.6 counts as 72. Challenge totals and calorie counts are used as whole numbers and
     * widened to float.
     */
    public static float getValueFromDto(final Object dto, ProfileDataPaged profileDataPaged) {
        if (dto instanceof AbstractVitalV1Dto) {
            AbstractVitalV1Dto vitalV1Dto = (AbstractVitalV1Dto) dto;
            return vitalV1Dto.getValue().longValue() * profileDataPaged.getFactor();
        } else if (dto instanceof FitnessVideoUserChallengeV1Dto) {
            FitnessVideoUserChallengeV1Dto challengeDto = (FitnessVideoUserChallengeV1Dto) dto;
            return challengeDto.getTotal().intValue();
        } else if (dto instanceof CalorieCountPerDayV1Dto) {
            CalorieCountPerDayV1Dto dayV1Dto = (CalorieCountPerDayV1Dto) dto;
            return dayV1Dto.getCount().longValue();
        } else {
            return 0.0f;
        }
    }

    public static long getTimeFromDto(final Object dto) {
        if (dto instanceof AbstractVitalV1Dto) {
            AbstractVitalV1Dto vitalV1Dto = (AbstractVitalV1Dto) dto;
            return vitalV1Dto.getRecordedTime();
        } else if (dto instanceof FitnessVideoUserChallengeV1Dto) {
            FitnessVideoUserChallengeV1Dto challengeDto = (FitnessVideoUserChallengeV1Dto) dto;
            return challengeDto.getDate();
        } else if (dto instanceof CalorieCountPerDayV1Dto) {
            CalorieCountPerDayV1Dto countDto = (CalorieCountPerDayV1Dto) dto;
            return countDto.getDate();
        } else {
            return 0;
        }
    }

    /**
     * Counts whole UTC days since the epoch by integer division by 86,400,000 ms; for example,
     * 172,800,000 gives 2. Times before the epoch round toward zero.
     */
    public static int getDaySince1970(final long dateMillis) {
        return (int) (dateMillis / (1000 * 60 * 60 * 24));
    }

    /**
     * Objects of unsupported types have time 0 and therefore map to day 0.
     */
    public static int getDaySince1970FromDto(final Object dto) {
        return getDaySince1970(getTimeFromDto(dto));
    }
}
