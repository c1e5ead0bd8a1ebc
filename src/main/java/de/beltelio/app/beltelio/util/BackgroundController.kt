/*
 * Loads a blurred background into an `ImageView` and sets its transparency. `setBackground` hands
 * this controller to the model's `accept`, which brings it back to the `visit` overload for either
 * a resource id or a URL. Both overloads build a Glide request, pass it through the shared blur
 * helper together with the model's blur level, and set the fixed `alpha` given at construction.
 */
package de.beltelio.app.beltelio.util

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.config.GlideApp
import de.beltelio.app.beltelio.config.GlideRequest
import de.beltelio.app.beltelio.util.background.BackgroundModel
import de.beltelio.app.beltelio.util.background.BackgroundTypeInterface
import de.beltelio.app.beltelio.util.background.BackgroundTypeInterfaceHelper
import de.beltelio.app.beltelio.util.background.ResourceBackgroundModel
import de.beltelio.app.beltelio.util.background.UrlBackgroundModel

class BackgroundController(private val backgroundImage: ImageView, private val alpha: Float) : BackgroundTypeInterface {

    override fun visit(backgroundModel: ResourceBackgroundModel) {
        val glideRequest = GlideApp
                .with(App.context)
                .load(backgroundModel.resourceId)
        // The level is nullable, so what happens with a null value is left to
        // `getBlurDrawableBuilder`.
        blurImage(glideRequest, backgroundImage, backgroundModel.blurRadius.level)
        // The alpha is set right away, while Glide still loads the image asynchronously.
        backgroundImage.alpha = alpha
    }

    override fun visit(backgroundModel: UrlBackgroundModel) {
        val glideRequest = GlideApp
                .with(App.context)
                .load(backgroundModel.url)
        blurImage(glideRequest, backgroundImage, backgroundModel.blurRadius.level)
        backgroundImage.alpha = alpha
    }

    private fun blurImage(glideRequest: GlideRequest<Drawable>, imageView: ImageView, blurRadius: Int?) {
        BackgroundTypeInterfaceHelper.getBlurDrawableBuilder(imageView.context, glideRequest, blurRadius)
                .into(imageView)
    }

    override fun setBackground(background: BackgroundModel) {
        background.accept(this)
    }
}
