/*
 * Shows a how-to-use layout as a dialog. The layout is inflated through data binding, and the
 * dialog window is widened to full width with a transparent background. A tap anywhere on the
 * content closes it.
 */
package com.garrevia.easy.quiz.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.garrevia.easy.quiz.R
import com.garrevia.easy.quiz.databinding.FragmentHowToUseBinding

class HowToUseFragment : DialogFragment() {

    private lateinit var binding: FragmentHowToUseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_how_to_use, container, false)
        return binding.root
    }

    /**
     * The dialog's window exists only once the dialog is running, so it is sized here. The
     * transparent background lets the layout's own background and shape show.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The whole content acts as a close button. dialog is null when the fragment is not shown
        // as a dialog, and then the tap does nothing.
        binding.root.setOnClickListener {
            dialog?.dismiss()
        }
    }
}
