// Stands where the Kotlin Android Extensions plugin's generated accessors for layout fragment_search would be.
package kotlinx.android.synthetic.main.fragment_search

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elvetec.R
import com.elvetec.views.CustomErrorView

val Fragment.recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
val Fragment.errorView: CustomErrorView get() = requireView().findViewById<CustomErrorView>(R.id.errorView)
