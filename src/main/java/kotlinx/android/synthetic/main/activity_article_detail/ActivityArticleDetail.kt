// Stands where the Kotlin Android Extensions plugin's generated accessors for layout activity_article_detail would be.
package kotlinx.android.synthetic.main.activity_article_detail

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.elvetec.R
import com.elvetec.views.AspectRatioImageView
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Each read repeats the lookup by id in the activity's current layout; nothing is kept between
 * reads.
 */
val Activity.toolBar: Toolbar get() = findViewById<Toolbar>(R.id.toolBar)
val Activity.collapsingToolbar: CollapsingToolbarLayout get() = findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
val Activity.contentTitle: TextView get() = findViewById<TextView>(R.id.contentTitle)
val Activity.toolbarImage: AspectRatioImageView get() = findViewById<AspectRatioImageView>(R.id.toolbarImage)
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
/**
 * Typed only as View, so callers can change visibility or layout but get no subclass methods
 * without a cast.
 */
val Activity.layout: View get() = findViewById<View>(R.id.layout)
/**
 * favoriteButtonContainer and favorite have separate ids and are looked up separately, so the
 * FrameLayout and the ImageView can be shown, hidden or clicked independently.
 */
val Activity.favoriteButtonContainer: FrameLayout get() = findViewById<FrameLayout>(R.id.favoriteButtonContainer)
val Activity.favorite: ImageView get() = findViewById<ImageView>(R.id.favorite)
/**
 * loadingIndicator and progressLoader are two distinct ProgressBars; code that toggles one leaves
 * the other as it is.
 */
val Activity.loadingIndicator: ProgressBar get() = findViewById<ProgressBar>(R.id.loadingIndicator)
val Activity.progressLoader: ProgressBar get() = findViewById<ProgressBar>(R.id.progressLoader)
