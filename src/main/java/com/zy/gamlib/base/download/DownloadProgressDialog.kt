/*
 * Shows a dialog that the user cannot dismiss, with a title, a progress bar and a percentage
 * label. The constructor inflates the layout and binds the three views. Callers then change them
 * through updateProgress and updateTitle.
 */
package com.zy.gamlib.base.download

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView

import com.zy.gamapp.R

class DownloadProgressDialog(context: Context) : Dialog(context) {
    lateinit var progressBar: ProgressBar
    lateinit var progressText: TextView
    lateinit var titleText: TextView

    init {
        setContentView(R.layout.dialog_download_progress)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The lookups must follow setContentView, because requireViewById throws if the id is not
        // in the inflated layout.
        progressBar = requireViewById(R.id.progressBar)
        progressText = requireViewById(R.id.progressText)
        titleText = requireViewById(R.id.titleText)
    }

    /**
     * Sets the bar and the label from the same value without clamping it, so 42 shows "42%".
     */
    fun updateProgress(progress: Int) {
        progressBar.progress = progress
        progressText.text = "$progress%"
    }

    fun updateTitle(title: String) {
        titleText.text = title
    }
}
