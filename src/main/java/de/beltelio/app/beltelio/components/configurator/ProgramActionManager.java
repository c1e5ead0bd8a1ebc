/*
 * Holds one program and runs a program action on it only when the action reports itself runnable.
 */
package de.beltelio.app.beltelio.components.configurator;

import de.beltelio.app.beltelio.components.configurator.action.ProgramAction;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

public class ProgramActionManager {

    private final ProgramV1Dto program;

    private ProgramActionManager(ProgramV1Dto program) {
        this.program = program;
    }

    public void execute(ProgramAction action) {
        if (action.isActionRunnable()) {
            action.execute(program);
        }
    }

    public static ProgramActionManager newInstance(ProgramV1Dto program) {
        return new ProgramActionManager(program);
    }

    /**
     * Creates a manager without a program, so actions run through it receive null.
     */
    public static ProgramActionManager newInstance() {
        return newInstance(null);
    }
}
