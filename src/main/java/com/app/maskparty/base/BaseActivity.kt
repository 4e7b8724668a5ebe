/*
 * Base screen for data-bound activities: onCreate forces dark mode, shows the shared
 * activity_empty shell, inflates the subclass layout into its content frame, sets up or drops the
 * toolbar, and only then calls initData. Subclasses pass a layout id and an optional title through
 * the constructor and do their setup in initData, where bindingView and toolbar are already set.
 * Helpers swap fragments into the same content frame and make the status bar transparent.
 */
package com.app.maskparty.base

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.app.maskparty.R

/**
 * With layoutId 0 no layout is inflated and bindingView stays uninitialized, so reading it throws.
 */
abstract class BaseActivity<T : ViewDataBinding>(private val layoutId: Int = 0, var titleText: String? = null) : AppCompatActivity() {
    lateinit var bindingView: T
    lateinit var toolbar: Toolbar

    protected fun setupToolbar(title: String?) {
        toolbar = findViewById<Toolbar>(R.id.tool_bar)!!
        // A null title removes the toolbar from the view hierarchy, though the field still refers
        // to it.
        if (title != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.findViewById<TextView>(R.id.customTitle)!!.text = title
            toolbar.setNavigationOnClickListener { onBackPressed() }
        } else {
            (toolbar.parent as ViewGroup).removeView(toolbar)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the delegate applies dark mode when the activity is
        // created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        if (layoutId != 0) {
            val contentFrame = findViewById<FrameLayout>(R.id.content)
            bindingView = DataBindingUtil.inflate(LayoutInflater.from(this), layoutId, contentFrame, true)
        }
        setupToolbar(titleText)
        // Exceptions from initData are printed and swallowed, so the screen still opens.
        try {
            initData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract fun initData()
    fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.content, fragment)
        transaction.commitAllowingStateLoss()
    }

    fun setStatusBarTransparent(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    fun setStatusBarInsets(v: View) {
        val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
        v.setPadding(0, resources.getDimensionPixelSize(statusBarHeightId), 0, 0)
    }
}
