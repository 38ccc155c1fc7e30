/*
 * Custom layout for the splash screen that shows a percentage label and a bar whose width grows
 * with progress. Callers set progress and call updateProgress; reset cancels any running job and
 * shows full progress.
 */
package com.seltazo.dou

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

import com.beanprotected.securestable.R

import kotlinx.coroutines.Job

class SpProgressBar(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    val processText: TextView
    val progressView: TextView
    val maxProgress = 100
    var progress = 0
    var job: Job? = null
    /**
     * Splits ten seconds over the steps: 10000 / 100 gives 100 ms per step.
     */
    var stepDelay = 10000L / maxProgress
    var running = false

    init {
        val view = inflate(context, R.layout.splash_animator, this)
        processText = view.findViewById(R.id.tv_process)
        progressView = view.findViewById(R.id.iv_progress)
    }

    /**
     * Jumps to maxProgress, not zero, so the bar ends at 100%.
     */
    fun reset() {
        job?.cancel()
        progress = maxProgress
        updateProgress()
        running = false
    }

    fun updateProgress() {
        processText.text = "$progress%"
        val layoutParams = progressView.layoutParams
        // Scales the bar to the view's width; a width of 600 and progress 25 give 150. Before
        // layout the width is 0, so the bar stays empty.
        layoutParams.width = width * progress / maxProgress
        progressView.layoutParams = layoutParams
    }
}
