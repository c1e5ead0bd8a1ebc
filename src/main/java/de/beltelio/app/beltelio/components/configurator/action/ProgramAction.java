/*
 * Base for network actions that take the program they act on as an argument to execute.
 */
package de.beltelio.app.beltelio.components.configurator.action;

import beltelio.rest.dto.v1.program.ProgramV1Dto;

public abstract class ProgramAction extends NetworkAction {

  ProgramAction(Builder<?> builder) {
    super(builder);
  }

  public abstract void execute(ProgramV1Dto program);

}
