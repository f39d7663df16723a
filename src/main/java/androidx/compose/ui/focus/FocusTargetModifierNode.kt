/*
 * Keeps one node's focus state in K and keeps related nodes in step with it. g0 and h0 both read
 * K, and k0 writes it. T and j act on the current state through the focus owner reached by
 * p1.i_2.i(this). j0 and e0 use the same walk: it starts at i().O() on this node's own layout
 * node, then moves to m0().o() of each layout node that p0() yields, and it only looks inside a
 * layout node when its I() mask holds a wanted bit. FocusTargetModifierElement creates the node
 * and leaves an existing node unchanged on update.
 */
package androidx.compose.ui.focus

import p1.c1_2
import p1.d1_2
import p1.f0_2
import p1.r0_2
import p1.z0_2

internal class FocusTargetModifierNode :
    v0.h_2.c_2(),
    c1_2,
    o1.i_2 {
    private var K: y0.n_2 = y0.n_2.Inactive

    fun g0(): y0.m_2 = K

    fun h0(): y0.n_2 = K

    fun f0(): n1.c_2 = C(n1.d_2.a())

    /**
     * Only the ActiveParent branch writes K here; the Active and Captured branches leave K to
     * whatever focusOwner.l(true) does.
     */
    override fun T() {
        when (g0()) {
            y0.n_2.Active, y0.n_2.Captured -> {
                p1.i_2.i(this).focusOwner.l(true)
            }
            y0.n_2.ActiveParent -> {
                j0()
                K = y0.n_2.Inactive
            }
            y0.n_2.Inactive -> {
                j0()
            }
        }
    }

    /**
     * Hands the focus event nodes among the ancestors to the focus owner, skipping
     * focus targets.
     */
    fun j0() {
        // A node passes the first test if it carries either bit, but any node with the a(1024) bit
        // is then dropped. So only nodes with the a(4096) bit alone reach the owner, and unlike e0
        // the walk never stops early.
        val focusEventTypes = z0_2.a(4096) or z0_2.a(1024)
        // Throws IllegalStateException unless i().Q() holds, so j0 may only be called while that
        // is true.
        check(i().Q())
        var node: v0.h_2.c_2? = i().O()
        var layoutNode: f0_2? = p1.i_2.h(this)

        while (layoutNode != null) {
            if ((layoutNode.m0().l().I() and focusEventTypes) != 0) {
                while (node != null) {
                    if ((node.M() and focusEventTypes) != 0 && (z0_2.a(1024) and node.M()) == 0) {
                        // Every qualifying node must be a y0.b_2; otherwise check throws and the
                        // nodes after it are not handed on.
                        check(node is y0.b_2)
                        p1.i_2.i(this).focusOwner.i(node)
                    }
                    node = node.O()
                }
            }
            layoutNode = layoutNode.p0()
            // Past the last layout node, p0() gives null, the safe calls make node null as well,
            // and both loops end.
            node = layoutNode?.m0()?.o()
        }
    }

    /**
     * The state is compared before and after i0, so y0.c_2.b runs only on a real change: Active
     * becoming Inactive triggers it, but Inactive staying Inactive does not.
     */
    override fun j() {
        val previousFocusState = g0()
        i0()
        if (previousFocusState != g0()) {
            y0.c_2.b(this)
        }
    }

    /**
     * Clears focus when this node is focused but its collected properties no longer allow it.
     */
    fun i0() {
        val focusState = g0()
        if (focusState == y0.n_2.Active || focusState == y0.n_2.Captured) {
            // The lateinit is assigned inside the d1_2.a block, so the read below throws
            // UninitializedPropertyAccessException unless that block has already run.
            lateinit var focusProperties: g_2
            d1_2.a(this) { focusProperties = e0() }
            if (!focusProperties.n()) {
                p1.i_2.i(this).focusOwner.l(true)
            }
        }
    }

    /**
     * Collects the properties set by the ancestor nodes up to the nearest enclosing focus target.
     * A new object is returned on each call.
     */
    fun e0(): g_2 {
        val focusProperties = h_2()
        val propertyTypes = z0_2.a(2048) or z0_2.a(1024)
        check(i().Q())
        var node: v0.h_2.c_2? = i().O()
        var layoutNode: f0_2? = p1.i_2.h(this)

        while (layoutNode != null) {
            if ((layoutNode.m0().l().I() and propertyTypes) != 0) {
                while (node != null) {
                    if ((node.M() and propertyTypes) != 0) {
                        // The first node carrying the a(1024) bit ends the walk and returns what
                        // was collected so far; nodes past it are never applied.
                        if ((z0_2.a(1024) and node.M()) != 0) {
                            return focusProperties
                        }
                        check(node is y0.j_2)
                        // Each matching node receives the same h_2 instance, in walk order.
                        node.n(focusProperties)
                    }
                    node = node.O()
                }
            }
            layoutNode = layoutNode.p0()
            node = layoutNode?.m0()?.o()
        }

        return focusProperties
    }

    fun k0(focusState: y0.n_2) {
        K = focusState
    }

    /**
     * Equality is identity and the hash code is constant, so this element only ever matches
     * itself, and d hands back the existing node unchanged.
     */
    object FocusTargetModifierElement : r0_2<FocusTargetModifierNode>() {
        override fun a(): FocusTargetModifierNode = FocusTargetModifierNode()

        override fun d(node: FocusTargetModifierNode): FocusTargetModifierNode = node

        override fun hashCode(): Int = "focusTarget".hashCode()

        override fun equals(other: Any?): Boolean = other === this
    }
}
