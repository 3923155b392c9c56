// Stands where the Kotlin Android Extensions plugin's generated accessors for layout fragment_home would be.
package kotlinx.android.synthetic.main.fragment_home

import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elvetec.R
import com.elvetec.views.CustomErrorView

val Fragment.recyclerView: RecyclerView? get() = view?.findViewById<RecyclerView>(R.id.recyclerView)
val Fragment.progressLoader: ProgressBar? get() = view?.findViewById<ProgressBar>(R.id.progressLoader)
val Fragment.errorView: CustomErrorView get() = requireView().findViewById<CustomErrorView>(R.id.errorView)
