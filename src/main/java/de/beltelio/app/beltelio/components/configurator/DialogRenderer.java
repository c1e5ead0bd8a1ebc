/*
 * Gathers the title, message, three labelled actions and a cancel listener for a dialog through a
 * fluent Builder, freezes them into a DialogRenderer, and hands that renderer to a PlatformDialog
 * to display. The call order is builder(activity, platformDialog), any with... methods, build(),
 * then show(). Resource-id overloads turn ids into text at once through the application context,
 * so the text is fixed when the builder method runs, not when the dialog appears. Any part never
 * set stays null in the renderer.
 */
package de.beltelio.app.beltelio.components.configurator;

import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;

import com.beltelio.presentation.app.App;

import beltelio.utils.FluentBuilder;

public class DialogRenderer {

    /**
     * Final fields copied once from the builder, so a renderer keeps the values it was built with
     * even if the builder is changed afterwards.
     */
    private final String title;
    private final String message;
    private final String positiveActionLabel;
    private final DialogInterface.OnClickListener positiveAction;
    private final String negativeActionLabel;
    private final DialogInterface.OnClickListener negativeAction;
    private final String neutralActionLabel;
    private final DialogInterface.OnClickListener neutralAction;
    private final DialogInterface.OnCancelListener cancelListener;
    private final AppCompatActivity activity;
    private final PlatformDialog platformDialog;

    private DialogRenderer(Builder builder) {
        title = builder.title;
        message = builder.message;
        positiveActionLabel = builder.positiveActionLabel;
        positiveAction = builder.positiveAction;
        negativeActionLabel = builder.negativeActionLabel;
        negativeAction = builder.negativeAction;
        cancelListener = builder.cancelListener;
        activity = builder.activity;
        neutralActionLabel = builder.neutralActionLabel;
        neutralAction = builder.neutralAction;
        platformDialog = builder.platformDialog;
    }

    public static Builder builder(AppCompatActivity activity, PlatformDialog platformDialog) {
        return new Builder(activity, platformDialog);
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveActionLabel() {
        return positiveActionLabel;
    }

    public DialogInterface.OnClickListener getPositiveAction() {
        return positiveAction;
    }

    public String getNegativeActionLabel() {
        return negativeActionLabel;
    }

    public DialogInterface.OnClickListener getNegativeAction() {
        return negativeAction;
    }

    public String getNeutralActionLabel() {
        return neutralActionLabel;
    }

    public DialogInterface.OnClickListener getNeutralAction() {
        return neutralAction;
    }

    public DialogInterface.OnCancelListener getCancelListener() {
        return cancelListener;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    /**
     * Attaches this renderer before calling show(), so the platform dialog already has these
     * values when asked to show.
     */
    public void show() {
        platformDialog.setDialogRenderer(this);
        platformDialog.show();
    }

    /**
     * Only the activity and platform dialog are fixed at creation; every other value starts null,
     * and calling the same with... method again overwrites the earlier value.
     */
    public static class Builder implements FluentBuilder<DialogRenderer> {

        private final AppCompatActivity activity;
        private final PlatformDialog platformDialog;
        private String title;
        private String message;
        private String positiveActionLabel;
        private DialogInterface.OnClickListener positiveAction;
        private String negativeActionLabel;
        private DialogInterface.OnClickListener negativeAction;
        private String neutralActionLabel;
        private DialogInterface.OnClickListener neutralAction;
        private DialogInterface.OnCancelListener cancelListener;

        private Builder(AppCompatActivity activity, PlatformDialog platformDialog) {
            this.activity = activity;
            this.platformDialog = platformDialog;
        }

        /**
         * Each call makes a new renderer from the current values, so one builder can yield several
         * renderers that share the same platform dialog.
         */
        @Override
        public DialogRenderer build() {
            return new DialogRenderer(this);
        }

        /**
         * Formats the string resource with params, e.g. a resource "%1$d days" with param 3 gives
         * "3 days"; an unknown id makes getString throw.
         */
        public Builder withTitle(@StringRes int titleRes, Object... params) {
            this.title = App.getContext().getString(titleRes, params);
            return this;
        }

        /**
         * Keeps the given text as is, null included; no resource lookup happens.
         */
        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The message can only be set from a resource; there is no String overload.
         */
        public Builder withMessage(@StringRes int messageRes, Object... params) {
            this.message = App.getContext().getString(messageRes, params);
            return this;
        }

        /**
         * Label and listener are set together, so a later call for the same button replaces both.
         */
        public Builder withPositiveAction(String label, DialogInterface.OnClickListener positiveAction) {
            this.positiveActionLabel = label;
            this.positiveAction = positiveAction;
            return this;
        }

        /**
         * The label resource is looked up without format arguments.
         */
        public Builder withPositiveAction(@StringRes int labelRes, DialogInterface.OnClickListener positiveAction) {
            this.positiveActionLabel = App.getContext().getString(labelRes);
            this.positiveAction = positiveAction;
            return this;
        }

        public Builder withNegativeAction(String label, DialogInterface.OnClickListener negativeAction) {
            this.negativeActionLabel = label;
            this.negativeAction = negativeAction;
            return this;
        }

        public Builder withNegativeAction(@StringRes int labelRes, DialogInterface.OnClickListener negativeAction) {
            this.negativeActionLabel = App.getContext().getString(labelRes);
            this.negativeAction = negativeAction;
            return this;
        }

        public Builder withNeutralAction(String label, DialogInterface.OnClickListener neutralAction) {
            this.neutralActionLabel = label;
            this.neutralAction = neutralAction;
            return this;
        }

        /**
         * The neutral label resource is resolved at once, like the other label overloads.
         */
        public Builder withNeutralAction(@StringRes int labelRes, DialogInterface.OnClickListener neutralAction) {
            this.neutralActionLabel = App.getContext().getString(labelRes);
            this.neutralAction = neutralAction;
            return this;
        }

        /**
         * Stored as given; a null argument clears an earlier listener.
         */
        public Builder withCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }
    }
}
