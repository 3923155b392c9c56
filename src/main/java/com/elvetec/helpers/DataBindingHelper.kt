/*
 * Supplies data-binding adapters for layout attributes. Image attributes load URLs into ImageViews
 * through Glide, with optional placeholders, a progress indicator or crop transforms. The other
 * adapters set layout height, fonts, text size and rendered Markdown. Most image adapters skip
 * work on a null URL and leave the view as it is; the avatar adapters instead pass null to Glide
 * so their fallback drawable shows.
 */
package com.elvetec.helpers

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.elvetec.GlideApp
import com.elvetec.R
import com.elvetec.extension.px
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.github.inflationx.calligraphy3.TypefaceUtils
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.image.glide.GlideImagesPlugin
import org.commonmark.node.Link

object DataBindingHelper {
    @JvmStatic
    @BindingAdapter("image")
    fun setImageUrl(view: ImageView, url: String?) {
        url?.let {
            GlideApp.with(view.context).load(it).into(view)
        }
    }

    /**
     * requireAll = false lets a layout set loadImage without progressBar; an absent attribute
     * arrives as null.
     */
    @JvmStatic
    @BindingAdapter("loadImage", "progressBar", requireAll = false)
    fun loadImage(view: ImageView, url: String?, progressBar: ProgressBar?) {
        url?.let {
            // Shown before the request starts; both listener callbacks hide it, so it goes away
            // whether loading succeeds or fails.
            progressBar?.visibility = View.VISIBLE

            GlideApp.with(view.context).load(it).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar?.visibility = View.GONE
                    // Returning false lets Glide go on with its default failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar?.visibility = View.GONE
                    // Returning false lets Glide still put the drawable on the view; true would
                    // mean the listener handled it itself.
                    return false
                }
            }).into(view)


        }
    }

    /**
     * A null URL is passed through to Glide, whose fallback then draws ic_profile; the placeholder
     * covers the time while a real URL loads.
     */
    @JvmStatic
    @BindingAdapter("avatarImage")
    fun setAvatarImage(view: ImageView, url: String?) {
        GlideApp.with(view.context).load(url).placeholder(R.drawable.ic_profile)
            .fallback(R.drawable.ic_profile).into(view)
    }

    @JvmStatic
    @BindingAdapter("kidAvatarImage")
    fun setKidAvatarImage(view: ImageView, url: String?) {
        GlideApp.with(view.context).load(url).placeholder(R.drawable.ic_profile_kid)
            .fallback(R.drawable.ic_profile_kid).into(view)
    }

    @JvmStatic
    @BindingAdapter("roundedImage")
    fun setRoundedImageUrl(view: ImageView, url: String?) {
        url?.let {
            // The dimension is in pixels and is truncated to Int, so 12.75 px becomes 12.
            val cornerRadius = view.context.resources.getDimension(R.dimen.corner_radius).toInt()
            // CenterCrop runs first so the image fills the view bounds before its corners are
            // rounded.
            GlideApp
                .with(view.context)
                .load(it)
                .transforms(
                    CenterCrop(),
                    RoundedCorners(cornerRadius)
                )
                .into(view)
        }
    }

    @JvmStatic
    @BindingAdapter("circleImage")
    fun setCircleImageUrl(view: ImageView, url: String?) {
        url?.let {
            GlideApp
                .with(view.context)
                .load(it)
                .transforms(CenterCrop(), CircleCrop())
                .into(view)
        }
    }

    @JvmStatic
    @BindingAdapter("drawable")
    fun drawable(view: ImageView, drawable: Drawable) {
        view.setImageDrawable(drawable)
    }

    /**
     * Takes over android:layout_height so a Float can be bound; the value is used as raw pixels
     * and truncated, so 120.9f gives 120, and null gives WRAP_CONTENT.
     */
    @JvmStatic
    @BindingAdapter("android:layout_height")
    fun setLayoutHeight(view: View, height: Float?) {
        // Needs the view to already have layout params; they are edited and then reassigned so the
        // view lays itself out again.
        val params = view.layoutParams

        params.height = height?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = params
    }

    @JvmStatic
    @BindingAdapter("font")
    fun setFont(textView: TextView, fontName: String) {
        textView.typeface = TypefaceUtils.load(textView.context.assets, fontName);
    }

    /**
     * The bound number is read as sp, so it scales with the user's font size setting.
     */
    @JvmStatic
    @BindingAdapter("android:textSize")
    fun setTextSize(textView: TextView, size: Float) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /**
     * styleLink is false when the attribute is absent; when true, links also get the bold typeface
     * on top of their usual spans.
     */
    @JvmStatic
    @BindingAdapter("markdown", "styleLink", requireAll = false)
    fun setMarkdown(view: TextView, value: String?, styleLink: Boolean = false) {
        // Shared by the headings and, with styleLink, by the links.
        val typefaceBold =
            Typeface.createFromAsset(view.context.assets, "font/poppins_semi_bold.ttf")
        value?.let {
            val markwon = Markwon.builder(view.context)
                .usePlugin(object : AbstractMarkwonPlugin() {
                    override fun configureTheme(builder: MarkwonTheme.Builder) {
                        super.configureTheme(builder)

                        builder.linkColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
                        builder.headingTypeface(typefaceBold)
                        // One multiplier per heading level from H1 to H6, relative to the text
                        // size; H3 stays at 1x.
                        builder.headingTextSizeMultipliers(
                            floatArrayOf(
                                1.28f,
                                1.14f,
                                1f,
                                0.85f,
                                0.71f,
                                0.57f
                            )
                        )
                        builder.bulletListItemStrokeWidth(4f.px.toInt())
                        builder.bulletWidth(4f.px.toInt())
                        builder.listItemColor(
                            ContextCompat.getColor(
                                view.context,
                                R.color.colorPrimaryDark
                            )
                        )
                        // A zero height removes the divider Markwon draws under top-level
                        // headings.
                        builder.headingBreakHeight(0)
                    }

                    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                        if (!styleLink) {
                            super.configureSpansFactory(builder)
                        } else {
                            val factory = builder.getFactory(Link::class.java)
                            // With no Link factory registered, the builder is left as is and links
                            // get no bold span.
                            if (factory != null) {
                                // Bold link text on top of the default link spans
                                builder.setFactory(
                                    Link::class.java
                                ) { configuration, props ->
                                    arrayOf(
                                        LinkStyleSpan(typefaceBold),
                                        factory.getSpans(configuration, props) as Any
                                    )
                                }
                            }
                        }
                    }
                })
                .usePlugin(GlideImagesPlugin.create(Glide.with(view.context)))
                .build()
            // Without LinkMovementMethod, link spans render but do not respond to taps.
            view.movementMethod = LinkMovementMethod.getInstance()
            // Parses the Markdown and renders it into the TextView, loading any images through the
            // Glide plugin.
            markwon.setMarkdown(view, it)
        }
    }
}
