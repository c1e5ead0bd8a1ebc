/*
 * Builds the navigation directions for the open-training graph. Two actions carry one argument
 * each. Their arguments getter chooses how to store the value by testing the argument's declared
 * class: it uses Parcelable first, then Serializable, and otherwise throws
 * UnsupportedOperationException. The create action carries no arguments, and callers go through
 * the companion functions.
 */
package de.beltelio.app.beltelio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import androidx.navigation.ActionOnlyNavDirections
import java.io.Serializable
import java.util.UUID

public class NavigationGraphOpenTrainingDirections private constructor() {
  public data class ToOpenTrainingDayFragment(
    public val userSelection: UserProgramSelectionEnum,
  ) : NavDirections {
    public override val actionId: Int = R.id.toOpenTrainingDayFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test runs on the declared class, not the instance, so every call takes the same
        // branch. The casts below run only after isAssignableFrom confirms the type. A Java or
        // Kotlin enum passes the Serializable test, since java.lang.Enum implements Serializable.
        // A type implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(UserProgramSelectionEnum::class.java)) {
          result.putParcelable("userSelection", this.userSelection as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserProgramSelectionEnum::class.java))
            {
          result.putSerializable("userSelection", this.userSelection as Serializable)
        } else {
          throw UnsupportedOperationException(UserProgramSelectionEnum::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ToOpenTrainingStep2UpdateFragment(
    public val planId: UUID,
  ) : NavDirections {
    public override val actionId: Int = R.id.toOpenTrainingStep2UpdateFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // java.util.UUID implements Serializable and not Parcelable, so planId is always stored
        // with putSerializable under "planId". The exception branch is never reached.
        if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
          result.putParcelable("planId", this.planId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UUID::class.java)) {
          result.putSerializable("planId", this.planId as Serializable)
        } else {
          throw UnsupportedOperationException(UUID::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
  public companion object {
    /**
     * The create step needs no plan id, unlike the update step, so only the action id is sent.
     */
    public fun toOpenTrainingStep2CreateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.toOpenTrainingStep2CreateFragment)

    public fun toOpenTrainingDayFragment(userSelection: UserProgramSelectionEnum): NavDirections =
        ToOpenTrainingDayFragment(userSelection)

    public fun toOpenTrainingStep2UpdateFragment(planId: UUID): NavDirections =
        ToOpenTrainingStep2UpdateFragment(planId)
  }
}
