package de.beltelio.app.beltelio.components.configurator.action;

/**
 * Base for network actions that take no plan argument; each subclass supplies its own
 * parameterless execute.
 */
public abstract class PlansAction extends NetworkAction {

    PlansAction(NetworkAction.Builder builder) {
        super(builder);
    }

    public abstract void execute();
}
