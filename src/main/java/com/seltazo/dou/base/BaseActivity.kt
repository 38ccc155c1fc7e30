/*
 * A base activity that fixes its subclasses' setup order and tracks whether they sit between
 * onResume and onPause.
 */
package com.seltazo.dou.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets the layout, then initView and initData; resumed follows onResume and onPause.
 */
abstract class BaseActivity : AppCompatActivity() {
    var resumed = false

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initView, so views looked up there already exist.
        setContentView(getLayoutId())
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }
}
