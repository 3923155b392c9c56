// Stands where the Kotlin Android Extensions plugin's generated accessors for layout act_categories would be.
package kotlinx.android.synthetic.main.act_categories

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.elvetec.R
import com.elvetec.views.CustomErrorView
import com.google.android.material.button.MaterialButton

/**
 * Every read repeats findViewById on the activity, with nothing cached, and matches by id alone.
 * So it resolves against whatever layout the activity currently shows, and yields nothing before
 * setContentView.
 */
val Activity.categoriesLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.categoriesLayout)
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)
val Activity.skip: TextView get() = findViewById<TextView>(R.id.skip)
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
/**
 * progressLoader and progressActive are two separate ProgressBars with their own ids, so showing
 * or hiding one leaves the other as it is.
 */
val Activity.progressLoader: ProgressBar get() = findViewById<ProgressBar>(R.id.progressLoader)
val Activity.errorView: CustomErrorView get() = findViewById<CustomErrorView>(R.id.errorView)
/**
 * The onward button; the tour test taps R.id.next once a category row has been clicked.
 */
val Activity.next: MaterialButton get() = findViewById<MaterialButton>(R.id.next)
val Activity.progressActive: ProgressBar get() = findViewById<ProgressBar>(R.id.progressActive)
