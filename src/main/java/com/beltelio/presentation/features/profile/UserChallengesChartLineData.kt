package com.beltelio.presentation.features.profile

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.beltelio.common.models.UserChallenge
import com.beltelio.presentation.common.extensions.getUnit

/**
 * @param data Challenge values keyed by their x position on the chart.
 * @param title Title for the chart to show in the legend.
 * @param lineColor The color used for line, circle colour, circle fill colour.
 * Points between the graph and chart are filled with a translucent version.
 */
class UserChallengesChartLineData(
    data: Map<Int, UserChallenge>,
    title: String,
    lineColor: Int
) : LineData() {
    /**
     * The data set must exist before any entries are added, because addEntry targets data set
     * index 0.
     */
    init {
        // Call [addDataSet] to create a line from the set values.
        // 'LineData's can contain multiple [LineDataSet]'s,
        // this chart only has one (with multiple entries).
        addDataSet(createDataSet(title, lineColor))
        // Entries are added in the map's iteration order, so a map sorted by key gives ascending x
        // values. Each Entry carries its UserChallenge as data for later lookup.
        for (userChallenge in data) {
            //Using the android formatter extension to retrieve the correct unit, in the according user set unit system.
            val valueToDisplay = userChallenge.value.getUnit().valueInCurrentUnits
            // In order. Add the [valueToDisplay]
            addEntry(
                Entry(
                    userChallenge.key.toFloat(),
                    valueToDisplay.toFloat(),
                    userChallenge.value
                ),
                0
            )
        }
    }

    private fun createDataSet(title: String, lineColor: Int): LineDataSet {
        // Starts with no values; the entries are added in init.
        return LineDataSet(null, title).apply {
            axisDependency = YAxis.AxisDependency.LEFT
            // The alpha value that is used for filling the line surface,
            // 0 - 255
            fillAlpha = 35
            // Size of Entry circles, only applies if 'drawCircle' is true
            circleRadius = 4f
            // Color of the circle drawn for every Entry.
            setCircleColor(lineColor)
            // Sets the color of the inside of the circle -
            // (the small hole) to the provided color
            circleHoleColor = lineColor
            // If 'setDrawFilled' is true
            // area between the chart line and the lower bound of the filled area
            // will be filled with this color.
            fillColor = lineColor
            // Set this to 0 for it to be invisible.
            lineWidth = 0f
            // Set color that will be used for every line drawn in a the chart.
            color = lineColor
            // Per-point value labels are hidden, so only the circles and the fill show the values.
            setDrawValues(false)
            // Fill the area below the line with the fill color.
            setDrawFilled(true)
            // Draw a filled circle at each Entry in the chart
            setDrawCircles(true)
            lineWidth = 0.0f
            // No highlight indicators are drawn.
            setDrawHorizontalHighlightIndicator(false)
            setDrawVerticalHighlightIndicator(false)
        }
    }
}
