// Stands where the Kotlin Android Extensions plugin's generated accessors for layout frag_onboarding would be.
package kotlinx.android.synthetic.main.frag_onboarding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elvetec.R

val Fragment.container: View get() = requireView().findViewById<View>(R.id.container)
val Fragment.imageArt: ImageView get() = requireView().findViewById<ImageView>(R.id.imageArt)
val Fragment.title: TextView get() = requireView().findViewById<TextView>(R.id.title)
val Fragment.subtitle: TextView get() = requireView().findViewById<TextView>(R.id.subtitle)
