/*
 * Shows an error screen with a retry button and reports through an activity result contract
 * whether the user chose to retry. The caller launches it with Unit. Pressing retry sets RESULT_OK
 * and finishes, which the contract turns into true. Leaving any other way keeps the default
 * canceled result, which yields false.
 */
package com.beltelio.presentation.features.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.features.base.BaseTvActivityCompat
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ViewErrorBinding
import kotlin.LazyThreadSafetyMode

class ErrorActivity : BaseTvActivityCompat() {

    companion object {
        fun contract(): ActivityResultContract<Unit, Boolean> {
            return object : ActivityResultContract<Unit, Boolean>() {
                override fun createIntent(context: Context, input: Unit): Intent =
                    Intent(context, ErrorActivity::class.java)

                override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                    intent?.extras
                    return resultCode == RESULT_OK
                }
            }
        }
    }

    /**
     * An unsynchronized lazy is enough here because the binding is only accessed from onCreate, on
     * the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ViewErrorBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        with(binding) {
            root.setBackgroundColor(color(R.color.primary03))
            btnRetry.setOnClickListener {
                // The result must be set before finish so that the caller receives RESULT_OK.
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
