/*
 * Holds one promotional card entry: its id, show date, default order, card class, card width and
 * layout id, plus two callbacks. Instances are built through Builder. newBuilder copies every
 * field into a fresh builder, so a modified copy can be made. renderView creates the card
 * reflectively and passes this object to the card's constructor. executeAction and
 * executeCloseAction hand this object to their callbacks and do nothing when a callback is unset.
 */
package de.beltelio.app.beltelio.ui.dashboard.resource.promotion;

import android.content.Context;
import android.view.View;


import de.beltelio.app.beltelio.ui.dashboard.view.PromotionalCard;
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback;

import beltelio.utils.FluentBuilder;

import java.lang.reflect.InvocationTargetException;

public class PromotionObject {

    private final long id;
    private final long showDate;
    private final int defaultOrder;
    /**
     * Card type that renderView constructs reflectively; renderView returns null while this is
     * unset.
     */
    private final Class<? extends PromotionalCard> clazz;
    private final SimpleTypedCallback<PromotionObject> closeAction;
    private final SimpleTypedCallback<PromotionObject> action;
    private final int cardWidth;
    /**
     * Read directly as a public field, since it has no getter; set through withLayoutId.
     */
    public final int layoutId;

    /**
     * Takes the builder's current values; later changes to the builder do not affect this object.
     */
    public PromotionObject(Builder builder) {
        this.id = builder.id;
        this.showDate = builder.showDate;
        this.defaultOrder = builder.defaultOrder;
        this.clazz = builder.clazz;
        this.closeAction = builder.closeAction;
        this.action = builder.action;
        this.cardWidth = builder.cardWidth;
        this.layoutId = builder.layoutId;
    }

    public long getShowDate() {
        return showDate;
    }

    public long getId() {
        return id;
    }

    public int getDefaultOrder() {
        return defaultOrder;
    }

    public Class getClazz() {
        return clazz;
    }

    public int getCardWidth() {
        return cardWidth;
    }

    /**
     * With no close callback set, this is a no-op.
     */
    public void executeCloseAction() {
        if (closeAction != null) {
            closeAction.apply(this);
        }
    }

    public void executeAction() {
        if (action != null) {
            action.apply(this);
        }
    }

    public static Builder builder() {
        return new PromotionObject.Builder();
    }

    /**
     * Copies all fields, so that, for example, newBuilder().withShowDate(x).build() changes only
     * the show date.
     */
    public Builder newBuilder() {
        return new PromotionObject.Builder(this);
    }

    /**
     * The card class needs a public constructor taking (Context, PromotionObject), because
     * getConstructor finds only public ones. Returns null when no class is set or construction
     * throws. Each failure is printed first.
     */
    public View renderView(Context context) {
        if (clazz != null) {
            try {
                // The result is cast to View. A ClassCastException is not among the caught
                // exceptions and would propagate to the caller.
                return (View) clazz.getConstructor(new Class[]{Context.class, PromotionObject.class}).newInstance(context, this);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static class Builder implements FluentBuilder<PromotionObject> {
        /**
         * Unset fields keep Java defaults: 0 for the numbers, null for the class and both
         * callbacks.
         */
        private long id;
        private long showDate;
        private int defaultOrder;
        private Class<? extends PromotionalCard> clazz;
        private SimpleTypedCallback<PromotionObject> closeAction;
        private SimpleTypedCallback<PromotionObject> action;
        private int cardWidth;
        private int layoutId;

        public Builder() {

        }

        /**
         * Copies the class and callback references as they are, so the copy shares the same
         * callback objects.
         */
        public Builder(PromotionObject promotionObject) {
            this.id = promotionObject.id;
            this.showDate = promotionObject.showDate;
            this.defaultOrder = promotionObject.defaultOrder;
            this.clazz = promotionObject.clazz;
            this.closeAction = promotionObject.closeAction;
            this.action = promotionObject.action;
            this.cardWidth = promotionObject.cardWidth;
            this.layoutId = promotionObject.layoutId;
        }

        public Builder withLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder withShowDate(long showDate) {
            this.showDate = showDate;
            return this;
        }

        public Builder withId(long id) {
            this.id = id;
            return this;
        }

        public Builder withDefaultOrder(int defaultOrder) {
            this.defaultOrder = defaultOrder;
            return this;
        }

        public Builder withClazz(Class<? extends PromotionalCard> clazz) {
            this.clazz = clazz;
            return this;
        }

        public Builder withCloseAction(SimpleTypedCallback<PromotionObject> closeAction) {
            this.closeAction = closeAction;
            return this;
        }

        public Builder withAction(SimpleTypedCallback<PromotionObject> action) {
            this.action = action;
            return this;
        }

        @Override
        public PromotionObject build() {
            return new PromotionObject(this);
        }

        public Builder withCardWidth(int cardWidth) {
            this.cardWidth = cardWidth;
            return this;
        }
    }

}
