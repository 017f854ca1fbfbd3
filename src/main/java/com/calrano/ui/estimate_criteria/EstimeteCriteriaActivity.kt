/*
 * Shows a screen that only inflates its layout resource when created and attaches no data or
 * behavior to it.
 */
package com.calrano.ui.estimate_criteria

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calrano.techperspect.R

class EstimeteCriteriaActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_estimete_criteria)

    }
}
