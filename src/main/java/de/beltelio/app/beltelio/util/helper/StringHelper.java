package de.beltelio.app.beltelio.util.helper;

public class StringHelper {

    private StringHelper() {
    }

    /**
     * The text with its first character in upper case; null and empty text come back as given.
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
