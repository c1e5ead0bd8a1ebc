/*
 * A when over both constants is exhaustive without an else branch.
 */
package com.beltelio.common.models

enum class Gender {
    Male, Female
}
