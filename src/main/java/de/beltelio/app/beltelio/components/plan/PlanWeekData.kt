/*
 * A mutable total/completed pair; only total takes part in the generated equals, hashCode and
 * toString.
 */
package de.beltelio.app.beltelio.components.plan

data class PlanWeekData(var total: Int = 0) {
    var completed: Int = 0

    internal fun setTotalAndCompleted(total: Int, completed: Int) {
        this.total = total
        this.completed = completed
    }
}
