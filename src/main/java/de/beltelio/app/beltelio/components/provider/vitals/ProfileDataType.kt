/*
 * Kinds of profile entries, matched by type in lookups and listener notifications.
 */
package de.beltelio.app.beltelio.components.provider.vitals

enum class ProfileDataType {
    Header, Calories, Weight, Waist, Hip, Thigh, BMI, SubHeader, Challenge, Height, FitnessCheck
}
