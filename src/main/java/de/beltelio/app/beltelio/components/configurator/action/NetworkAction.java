/*
 * Base for actions that send a request through a NetworkController while reporting progress on a
 * NetworkUI. Configuration is fixed when a subclass builder calls build(), which passes the
 * builder into this constructor. Only the completion callback can be set afterwards. Subclasses
 * call postExecute after a successful response, so that callback runs last.
 */
package de.beltelio.app.beltelio.components.configurator.action;

import de.beltelio.app.beltelio.com.network.NetworkController;
import de.beltelio.app.beltelio.com.network.NetworkUI;
import de.beltelio.app.beltelio.util.callback.SimpleCallback;

public abstract class NetworkAction {

    /**
     * When false, PlanAction skips the call builder's default success handling but still runs its
     * own success logic.
     */
    private final boolean displayContent;
    private final boolean cancelUIFeedback;
    private final NetworkUI networkUI;
    private final NetworkController networkController;

    /**
     * Optional completion callback, set after construction; it stays null unless setCallback is
     * called.
     */
    private SimpleCallback callback;

    NetworkAction(Builder<?> builder) {

        this.networkController = builder.networkController;
        this.networkUI = builder.networkUI;

        this.cancelUIFeedback = builder.cancelUIFeedback;
        this.displayContent = builder.displayContent;
    }

    boolean isCancelUIFeedback() {
        return this.cancelUIFeedback;
    }

    public NetworkController getNetworkController() {
        return networkController;
    }

    public NetworkUI getNetworkUI() {
        return networkUI;
    }

    public boolean isActionRunnable() {
        // A controller is always required. The UI may be null only when UI feedback is cancelled.
        return getNetworkController() != null && (isCancelUIFeedback() || getNetworkUI() != null);
    }

    public void setCallback(SimpleCallback callback) {
        this.callback = callback;
    }

    void postExecute() {
        // A missing callback makes completion a no-op.
        if(null != this.callback) {
            this.callback.apply();
        }
    }

    boolean isDisplayContent() {
        return this.displayContent;
    }

    /**
     * The self-typed parameter lets the shared with... setters return the concrete subclass
     * builder, so chains can keep calling subclass-only setters. Defaults: feedback not cancelled,
     * content displayed.
     */
    public abstract static class Builder<T extends Builder<T>> {

        private final NetworkController networkController;
        private final NetworkUI networkUI;

        private boolean cancelUIFeedback = false;
        private boolean displayContent = true;


        public Builder(NetworkController networkController, NetworkUI networkUI) {
            this.networkController = networkController;
            this.networkUI = networkUI;
        }


        public T withDisplayContent(boolean displayContent) {
            this.displayContent = displayContent;
            return self();
        }

        public T withCancelUIFeedback(boolean cancelUIFeedback) {
            this.cancelUIFeedback = cancelUIFeedback;
            return self();
        }

        public abstract NetworkAction build();

        protected abstract T self();
    }
}
