/*
 * Activity that only shows the activity_thank_you layout and has no logic or state of its own.
 */
package com.calculator.netviet.haba.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calculator.netviet.haba.R

class ThankYouActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_thank_you)
    }
}
