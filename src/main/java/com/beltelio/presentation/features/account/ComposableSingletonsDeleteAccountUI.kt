/*
 * Holds two composable lambdas, each built once through c_2.c with its own fixed key and kept in a
 * field of a singleton object, so every access returns the same instance. Both have the same
 * shape. When the masked check on changed passes, they call composer.L() and nothing else.
 * Otherwise they call b1_2.b, with b_2.U before it and b_2.T after it when b_2.I() is true. They
 * differ only in the l0 value passed to b1_2.b.
 */
package com.beltelio.presentation.features.account

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b_2
import j0.b1_2
import k0.a_2
import z0.c_2

// Icon content lambdas used by the delete account UI
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsDeleteAccountUI {
    internal val lambda_1: Function2<Composer, Int, Unit> = c_2.c(
        -202971722,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.i()) {
                // Reached only when changed and 0xb equals 2 and composer.i() is true. For
                // example, changed = 2 gives 2 and 11 = 2, so this branch can run, while changed =
                // 3 gives 3, so the else branch runs.
                composer.L()
            } else {
                if (b_2.I()) {
                    // The key given to c_2.c above is passed here again, with changed.
                    b_2.U(
                        -202971722, changed, -1,
                        "com.beltelio.presentation.features.account.ComposableSingletons\$DeleteAccountUIKt.lambda-1.<anonymous> (DeleteAccountUI.kt:221)"
                    )
                }
                b1_2.b(l0.a_2.a(a_2.a.a()), null, null, MaterialTheme.a.a(composer, MaterialTheme.b).e(), composer, 48, 4)
                // Guarded by the same b_2.I() check as b_2.U, so the two calls stay paired.
                if (b_2.I()) {
                    b_2.T()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = c_2.c(
        1415542304,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.i()) {
                composer.L()
            } else {
                if (b_2.I()) {
                    b_2.U(
                        1415542304, changed, -1,
                        "com.beltelio.presentation.features.account.ComposableSingletons\$DeleteAccountUIKt.lambda-2.<anonymous> (DeleteAccountUI.kt:231)"
                    )
                }
                // Same call as in lambda_1 except that l0.b_2 replaces l0.a_2.
                b1_2.b(l0.b_2.a(a_2.a.a()), null, null, MaterialTheme.a.a(composer, MaterialTheme.b).e(), composer, 48, 4)
                if (b_2.I()) {
                    b_2.T()
                }
            }
        }
    ) as Function2<Composer, Int, Unit>
}
