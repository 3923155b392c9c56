// Stands where the Kotlin Android Extensions plugin's generated accessors for layout act_search_by_tag would be.
package kotlinx.android.synthetic.main.act_search_by_tag

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.elvetec.R
import com.elvetec.views.AspectRatioImageView
import com.elvetec.views.CustomErrorView
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Declares the same six accessors on the same ids as the act_category_detail package. Code reading
 * them gets the views of whichever layout the activity has set.
 */
val Activity.toolBar: Toolbar get() = findViewById<Toolbar>(R.id.toolBar)
val Activity.collapsingToolbar: CollapsingToolbarLayout get() = findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
val Activity.contentTitle: TextView get() = findViewById<TextView>(R.id.contentTitle)
/**
 * Typed as the app's AspectRatioImageView, so a layout with another view class under this id fails
 * the cast when the property is read.
 */
val Activity.toolbarImage: AspectRatioImageView get() = findViewById<AspectRatioImageView>(R.id.toolbarImage)
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
val Activity.errorView: CustomErrorView get() = findViewById<CustomErrorView>(R.id.errorView)
