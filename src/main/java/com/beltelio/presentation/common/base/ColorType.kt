/*
 * A color held either as a raw ARGB int or as a resource id, which can be darkened or lightened by
 * a percentage. Both paths resolve the color to an int and scale its red, green and blue channels,
 * leaving alpha as it was, and return a new Integer.
 */
package com.beltelio.presentation.common.base

import android.content.Context
import android.graphics.Color
import com.beltelio.presentation.common.extensions.color

sealed class ColorType {
  data class Integer(val colorInt: Int) : ColorType()
  data class Resource(val colorRes: Int) : ColorType()

  fun darken(context: Context, amount: Int): Integer {
    val colorInt = when (this) {
      is Integer -> colorInt
      is Resource -> context.color(colorRes)
    }

    return Integer(applyAmountToColorInt(colorInt, amount, amountToDark = true))
  }

  fun lighten(context: Context, amount: Int): Integer {
    val colorInt = when (this) {
      is Integer -> colorInt
      is Resource -> context.color(colorRes)
    }

    return Integer(applyAmountToColorInt(colorInt, amount, amountToDark = false))
  }

  private fun applyAmountToColorInt(colorInt: Int, amount: Int, amountToDark: Boolean): Int {
    val colors = createArgbArray(colorInt)
    // Example: darkening by 20 gives scale -0.2, so channel 200 becomes 160. Lightening by 20
    // gives 1.2, so 200 becomes 240 and 250 would be 300, capped at 255. A negative amount
    // reverses the direction.
    val scale : Float = (amount / (if(amountToDark) -100f else 100f))

    val red = minOf((colors[1] * (1 + scale)).toInt(), 255)
    val green = minOf((colors[2] * (1 + scale)).toInt(), 255)
    val blue = minOf((colors[3] * (1 + scale)).toInt(), 255)

    return Color.argb(colors[0], red, green, blue)
  }

  /**
   * The order alpha, red, green, blue matches the indices 0 to 3 read in applyAmountToColorInt.
   */
  private fun createArgbArray(colorInt: Int) = intArrayOf(
          Color.alpha(colorInt),
          Color.red(colorInt),
          Color.green(colorInt),
          Color.blue(colorInt))

}
