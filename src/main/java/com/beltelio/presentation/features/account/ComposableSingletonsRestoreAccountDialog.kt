/*
 * Holds two composable lambdas that take a RowScope, each created once through c_2.c with a fixed
 * key and kept in a singleton field, so every access yields the same instance. Each ignores the
 * RowScope. Unless the masked check sends it to composer.L(), it resolves a string resource
 * (logout or restore_account) through i_2.b and passes the result as the first argument to v2_2.b.
 * That call has b_2.U before it and b_2.T after it when b_2.I() is true.
 */
package com.beltelio.presentation.features.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.b_2
import d2.i_2
import j0.v2_2
import z0.c_2

// Button label lambdas used by the restore account dialog
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsRestoreAccountDialog {
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = c_2.c(
        -960899182,
        false,
        { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.i()) {
                // The check masks changed with 0x51 and needs 16. For changed = 16, 16 and 81 =
                // 16, so this branch runs if composer.i() is true. For changed = 17, 17 and 81 =
                // 17, so the else branch runs.
                composer.L()
            } else {
                if (b_2.I()) {
                    b_2.U(
                        -960899182, changed, -1,
                        "com.beltelio.presentation.features.account.ComposableSingletons\$RestoreAccountDialogKt.lambda-1.<anonymous> (RestoreAccountDialog.kt:131)"
                    )
                }
                // The string from i_2.b is the only non-default value here besides composer.
                v2_2.b(
                    i_2.b(com.beltelio.shared.R.string.logout, composer, 6), null, 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
                if (b_2.I()) {
                    b_2.T()
                }
            }
        }
    ) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> = c_2.c(
        1196043977,
        false,
        { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.i()) {
                composer.L()
            } else {
                if (b_2.I()) {
                    b_2.U(
                        1196043977, changed, -1,
                        "com.beltelio.presentation.features.account.ComposableSingletons\$RestoreAccountDialogKt.lambda-2.<anonymous> (RestoreAccountDialog.kt:134)"
                    )
                }
                // Differs from lambda_1 only in using R.string.restore_account instead of
                // R.string.logout.
                v2_2.b(
                    i_2.b(com.beltelio.shared.R.string.restore_account, composer, 6), null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
                if (b_2.I()) {
                    b_2.T()
                }
            }
        }
    ) as Function3<RowScope, Composer, Int, Unit>
}
