/*
 * Lists seven product types as plain names, with no fields or behavior attached.
 */
package com.beltelio.network.dtos.legacy

enum class LegacyProductType {
  TRIAL,
  FREEBIE,
  ADYEN,
  GOOGLE,
  APPLE,
  AMAZON,
  PARTNER
}
