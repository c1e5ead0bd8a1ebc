// Stand-in for Compose's ui-viewbinding (AndroidViewBinding), which no registry here serves: it inflates
// the binding once through AndroidView and runs update on it at each recomposition. Only the member the
// app calls. The fragments of its FragmentContainerViews are added to the child fragment manager of the
// fragment that holds the composition (else the activity's), where their getFragment() looks them up, and
// are removed from it when the binding leaves the composition.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.findFragment
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    val holder = remember { arrayOfNulls<ViewBinding>(1) }
    val localView = LocalView.current
    val parentFragment = remember(localView) { runCatching { localView.findFragment<Fragment>() }.getOrNull() }
    AndroidView(
        factory = { context ->
            // the parent fragment's inflater adds the fragments to its child fragment manager
            val inflater = parentFragment?.layoutInflater ?: LayoutInflater.from(context)
            factory(inflater, FrameLayout(context), false).also { holder[0] = it }.root
        },
        modifier = modifier,
        update = {
            @Suppress("UNCHECKED_CAST")
            (holder[0] as T).update()
        },
        onRelease = { root ->
            val fragmentManager = parentFragment?.childFragmentManager
                ?: (root.context as? FragmentActivity)?.supportFragmentManager
            root.allViews.filterIsInstance<FragmentContainerView>().forEach { container ->
                val fragment = fragmentManager?.findFragmentById(container.id)
                if (fragment != null && !fragmentManager.isStateSaved) fragmentManager.commit { remove(fragment) }
            }
        },
    )
}
