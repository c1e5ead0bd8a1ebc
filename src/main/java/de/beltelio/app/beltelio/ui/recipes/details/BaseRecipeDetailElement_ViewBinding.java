/*
 * Binds the image view shared by recipe detail elements and sets it to null on unbind; the context
 * is passed to BaseViewHolder_ViewBinding, which runs first.
 */
package de.beltelio.app.beltelio.ui.recipes.details;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder_ViewBinding;

@SuppressWarnings("FieldCanBeLocal")
public class BaseRecipeDetailElement_ViewBinding extends BaseViewHolder_ViewBinding {
    private BaseRecipeDetailElement target;

    @UiThread
    public BaseRecipeDetailElement_ViewBinding(BaseRecipeDetailElement target, View source) {
        super(target, source.getContext());
        this.target = target;
        // Throws IllegalStateException when the layout has no ImageView with id imgview, so every
        // layout bound through a subclass must include one.
        target.imgView = Utils.findRequiredViewAsType(source, R.id.imgview, "field 'imgView'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseRecipeDetailElement target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgView = null;

        super.unbind();
    }
}
