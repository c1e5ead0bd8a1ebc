/*
 * Builds one workout card for the conversion timeline in code, inflating its layout into itself
 * and filling it from the given user workout. The card icon decides which of two image views gets
 * the small icon, which drawable it shows, and whether the missed label is visible. The icon is
 * always tinted white, while the passed color only tints the program title. Corners are rounder on
 * tablets, and elevation is removed.
 */
package com.beltelio.presentation.features.popup.conversion

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.beltelio.common.models.UserWorkout
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.resources.getBodyPartDurationCaloriesString
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.setVideoPreview
import de.beltelio.app.beltelio.R

/**
 * The card has only this four-argument constructor, so it can be created only in code and not from
 * XML.
 */
@SuppressLint("ViewConstructor")
class ConversionTimelineCard(
    userWorkout: UserWorkout,
    @ColorInt color: Int,
    cardIcon: CardIcon,
    context: Context
) : CardView(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.card_conversion_timeline, this)
        val workout = userWorkout.workout

        val imgBackground = findViewById<ImageView>(R.id.imgView)
        val txtProgramTitle = findViewById<TextView>(R.id.txtProgramTitle)
        val txtWorkoutTitle = findViewById<TextView>(R.id.txtWorkoutTitle)
        val txtBodyPart = findViewById<TextView>(R.id.txtBodyPart)
        val txtMissed = findViewById<View>(R.id.txtMissed)
        val imgUnlocked = findViewById<ImageView>(R.id.imgUnlocked)
        val imgIcon = findViewById<ImageView>(R.id.imgIcon)

        txtProgramTitle.setTextColor(color)
        // A workout without a program leaves the title empty.
        txtProgramTitle.text = userWorkout.program?.title
        txtWorkoutTitle.text = workout.title
        txtBodyPart.text = workout.getBodyPartDurationCaloriesString(context)
        workout.setVideoPreview(imgBackground, context)
        txtMissed.isVisible = cardIcon == CardIcon.TIMER

        // Only UNLOCKED uses the separate unlocked image view; PLAY, TIMER and LOCKED all share
        // imgIcon.
        val imgSmall = when (cardIcon) {
            CardIcon.UNLOCKED -> imgUnlocked
            else -> imgIcon
        }
        // This `when` is an expression, so a new CardIcon value will not compile until it gets a
        // drawable here.
        val resourceId = when (cardIcon) {
            CardIcon.UNLOCKED -> com.beltelio.shared.R.drawable.ic_lock_spark
            CardIcon.PLAY -> com.beltelio.player.R.drawable.ic_play
            CardIcon.TIMER -> com.beltelio.shared.R.drawable.ic_timer
            CardIcon.LOCKED -> com.beltelio.player.R.drawable.ic_lock_black
        }
        Draw.loadVector(resourceId).colorRes(R.color.white).into(imgSmall)

        // For example, the radius is 6 dp on tablets and 4 dp on phones.
        radius = context.dp(if (deviceIsTablet) 6 else 4).toFloat()
        cardElevation = 0f
    }
}
