/*
 * Converts a Level to and from its stored name, writing EASY for a null Level and reading through
 * Level.getByString.
 */
package beltelio.persistence.converter;

import beltelio.rest.dto.common.Level;

public class LevelConverter {

    public static String fromLevel(Level level) {
        return (level == null) ? Level.EASY.toString() : level.toString();
    }

    public static Level toLevel(String name) {
        return Level.getByString(name);
    }
}
