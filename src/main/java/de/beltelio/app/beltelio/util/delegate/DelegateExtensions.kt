package de.beltelio.app.beltelio.util.delegate

/**
 * The singleton object which creates [NotNullSingleValue] objects.
 **/
object DelegateExtensions {

    /**
     * Getter and Setter of the non-null value.
     *
     * @return The [NotNullSingleValue] which allows to get and set the property.
     * */
    fun <T> notNullSingleValue() = NotNullSingleValue<T>()

}
