// Stands where the Kotlin Android Extensions plugin's generated accessors for layout act_onboarding would be.
package kotlinx.android.synthetic.main.act_onboarding

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.elvetec.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout

val Activity.viewPager: ViewPager get() = findViewById<ViewPager>(R.id.viewPager)
val Activity.indicatorDots: TabLayout get() = findViewById<TabLayout>(R.id.indicatorDots)
val Activity.start: MaterialButton get() = findViewById<MaterialButton>(R.id.start)
