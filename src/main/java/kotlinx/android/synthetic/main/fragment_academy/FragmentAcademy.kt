// Stands where the Kotlin Android Extensions plugin's generated accessors for layout fragment_academy would be.
package kotlinx.android.synthetic.main.fragment_academy

import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elvetec.R
import com.elvetec.views.CustomErrorView

// FragAcademy_ (hand-kept) inflates fragment_academy, which holds these views.
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
val Fragment.errorView: CustomErrorView get() = requireView().findViewById<CustomErrorView>(R.id.errorView)
val Fragment.progressLoader: ProgressBar get() = requireView().findViewById<ProgressBar>(R.id.progressLoader)
