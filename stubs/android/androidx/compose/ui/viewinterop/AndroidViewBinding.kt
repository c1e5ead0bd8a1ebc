// Stand-in for Compose's ui-viewbinding (AndroidViewBinding), which no registry here serves: it inflates
// the binding once through AndroidView and runs update on it at each recomposition. Only the member the
// app calls; when it leaves the composition, the fragments that its FragmentContainerViews added are removed.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    val holder = remember { arrayOfNulls<ViewBinding>(1) }
    AndroidView(
        factory = { context ->
            factory(LayoutInflater.from(context), FrameLayout(context), false).also { holder[0] = it }.root
        },
        modifier = modifier,
        update = {
            @Suppress("UNCHECKED_CAST")
            (holder[0] as T).update()
        },
        onRelease = { root ->
            // the layout was inflated through the activity's inflater, so the activity's fragment manager added them
            val fragmentManager = (root.context as? FragmentActivity)?.supportFragmentManager
            root.allViews.filterIsInstance<FragmentContainerView>().forEach { container ->
                val fragment = fragmentManager?.findFragmentById(container.id)
                if (fragment != null && !fragmentManager.isStateSaved) fragmentManager.commit { remove(fragment) }
            }
        },
    )
}
