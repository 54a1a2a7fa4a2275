/*
 * Base for the screens. Before any view is inflated it wraps the context in the saved language,
 * then inflates the binding the subclass supplies, sets it as the content view and calls initViews
 * followed by initEvents. Subclasses may use binding in both hooks but not before onCreate.
 */
package com.zaldetia.roulette.spin2024.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.zaldetia.roulette.spin2024.utils.AppLanguageUtils
import java.util.Locale

abstract class BaseActivity<VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB
) : AppCompatActivity() {
    protected lateinit var binding: VB

    /**
     * Every screen is shown in the language saved by LanguageActivity. An empty code keeps the
     * system language.
     */
    override fun attachBaseContext(newBase: Context) {
        val code = AppLanguageUtils.getLanguageCode(newBase)
        if (code.isEmpty()) {
            super.attachBaseContext(newBase)
            return
        }
        // Copies the current configuration so that only the locale changes. For example, a code of
        // "fr" makes getString on this activity resolve French resources.
        val configuration = Configuration(newBase.resources.configuration)
        configuration.setLocale(Locale.forLanguageTag(code))
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before initViews, which reads binding. Touching the lateinit earlier
        // throws.
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        // Views are set up before listeners are attached, so initEvents can rely on what initViews
        // built, such as an adapter.
        initViews()
        initEvents()
    }

    abstract fun initViews()

    abstract fun initEvents()
}
