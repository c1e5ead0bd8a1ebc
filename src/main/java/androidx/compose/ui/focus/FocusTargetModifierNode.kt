package androidx.compose.ui.focus

import androidx.compose.ui.Modifier
import p1.a1_2
import p1.b1_2
import p1.d0_2
import p1.p0_2
import p1.x0_2
import y0.o_2

/**
 * A modifier node that holds the focus state of a component. The [k] property tells whether the
 * component that is associated with this focus node is focused, a parent of the focused component,
 * or neither.
 */
internal class FocusTargetModifierNode : Modifier.c_2(), a1_2, o1.h_2 {
    @JvmField
    var k: o_2 = o_2.Inactive

    override fun T() {
        val currentFocusState = g0()
        if (currentFocusState == o_2.Active || currentFocusState == o_2.Captured) {
            // Clear focus from the owner.
            p1.i_2.i(this).focusOwner.m(true)
        } else if (currentFocusState == o_2.ActiveParent) {
            // Clear focus from the children of this focus node.
            j0()

            // Reset the focus state
            k = o_2.Inactive
        } else if (currentFocusState == o_2.Inactive) {
            // Un-initialized focus nodes call the focus exit event.
            j0()
        }
    }

    fun e0(): e_2 {
        val focusProperties = f_2()
        // Walks this node's descendants in order, applying each matching properties node; the walk
        // stops at the first nested focus target (1024), so deeper properties never reach this
        // node.
        val types = x0_2.a(2048) or x0_2.a(1024)
        // Requires an attached node; check throws IllegalStateException otherwise.
        check(o().Q())

        var nextNode: Modifier.c_2? = o().O()
        var layoutNode: d0_2? = p1.i_2.h(this)
        while (layoutNode != null) {
            if (layoutNode.m0().l().I() and types != 0) {
                // Descend down this branch
                while (nextNode != null) {
                    if (nextNode.M() and types != 0) {
                        // Stop at the next focus target.
                        if (x0_2.a(1024) and nextNode.M() != 0) {
                            return focusProperties
                        }
                        check(nextNode is y0.i_2)
                        nextNode.q(focusProperties)
                    }
                    nextNode = nextNode.O()
                }
            }
            layoutNode = layoutNode.p0()
            // Moving to the next layout node restarts the scan at its head node.
            nextNode = layoutNode?.m0()?.o()
        }

        return focusProperties
    }

    fun f0(): n1.c_2 = g(n1.d_2.a())

    fun g0(): FocusState = k

    fun h0(): o_2 = k

    fun i0() {
        val currentFocusState = g0()
        if (currentFocusState == o_2.Active || currentFocusState == o_2.Captured) {
            // If this component is no longer eligible to be focused, remove focus from this node.
            lateinit var focusProperties: e_2
            // The block must assign focusProperties before it is read below, or reading it throws.
            b1_2.a(this) { focusProperties = e0() }
            if (!focusProperties.j()) {
                // Clear focus from the owner.
                p1.i_2.i(this).focusOwner.m(true)
            }
        }
    }

    fun j0() {
        // Same walk as e0, but every matching node that is not itself a focus target is passed to
        // the owner.
        val types = x0_2.a(4096) or x0_2.a(1024)
        check(o().Q())

        var nextNode: Modifier.c_2? = o().O()
        var layoutNode: d0_2? = p1.i_2.h(this)
        while (layoutNode != null) {
            if (layoutNode.m0().l().I() and types != 0) {
                // Descend down this branch
                while (nextNode != null) {
                    // Focus targets themselves are skipped.
                    if (nextNode.M() and types != 0 && x0_2.a(1024) and nextNode.M() == 0) {
                        check(nextNode is y0.c_2)
                        p1.i_2.i(this).focusOwner.i(nextNode)
                    }
                    nextNode = nextNode.O()
                }
            }
            layoutNode = layoutNode.p0()
            nextNode = layoutNode?.m0()?.o()
        }
    }

    fun k0(k: o_2) {
        // Sets the state without the invalidation that p performs.
        this.k = k
    }

    override fun p() {
        // Read before i0, which can clear focus and change the state.
        val previousFocusState = g0()

        // Handle case when focus property has changed.
        i0()

        // Invalidate when the focus state has changed.
        if (previousFocusState != g0()) {
            y0.d_2.b(this)
        }
    }

    internal object FocusTargetModifierElement : p0_2<FocusTargetModifierNode>() {
        override fun a(): FocusTargetModifierNode {
            return FocusTargetModifierNode()
        }

        /**
         * The element holds no data, so an existing node is reused unchanged.
         */
        override fun h(node: FocusTargetModifierNode): FocusTargetModifierNode = node

        override fun hashCode(): Int = 1739042953

        override fun equals(other: Any?): Boolean = other === this
    }
}
