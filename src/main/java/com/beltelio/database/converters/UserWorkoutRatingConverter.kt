/*
 * Stores a UserWorkout.Rating as its toString and reads it back with valueOf. Renaming a constant,
 * or a toString that differs from the name, makes stored rows throw on read.
 */
package com.beltelio.database.converters

import androidx.room.TypeConverter

import com.beltelio.database.entities.UserWorkout

class UserWorkoutRatingConverter {
    @TypeConverter
    fun fromUserWorkoutRating(rating: UserWorkout.Rating) = rating.toString()

    @TypeConverter
    fun toUserWorkoutRating(ratingString: String) = UserWorkout.Rating.valueOf(ratingString)
}
