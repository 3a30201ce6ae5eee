/*
 * Shows one media item as a single full-width cell in a sectioned list and reports taps, zoom
 * changes and play presses to an optional listener. Binding shows the play icon only for video
 * mime types, sizes the image to the screen and hooks the photo attacher's tap and scale
 * callbacks. With a null listener, every one of these events is silently ignored.
 */
package unnamed

import uk.co.senab.photoview.PhotoViewAttacher

import com.galtetor.app.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.galtetor.app.base.view.ViewableMediaView
import android.support.v7.widget.RecyclerView

class MediaAdapter(private val media: MediaItem,
                   private val listener: MediaGroupListener?) : Section<RecyclerView.ViewHolder>() {
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as ItemViewHolder, position)
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.docs_app_media_item, null))
    }

    fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.view.findViewById<ImageView>(ViewIds.play)!!.visibility =
                if (MimeTypes.isVideo(media.mimeType)) View.VISIBLE else View.GONE
        // A tap on the play icon reports onItemSelected, while a tap elsewhere on the cell or on
        // the image reports onItemDeselected.
        holder.view.findViewById<ImageView>(ViewIds.play)!!
                .setOnClickListener { listener?.onItemSelected(media) }
        holder.view.setOnClickListener { listener?.onItemDeselected(media) }

        // Size the image to the screen's aspect ratio
        val view = holder.view.findViewById<ViewableMediaView>(ViewIds.image)!!
        val params = view.layoutParams
        val metrics = holder.view.context.resources.displayMetrics
        // Height works out to the screen height. For example, on 1080x1920 the ratio is 0.5625, so
        // the height is 1080 / 0.5625 = 1920.
        val imageWidthToScreenWidth = metrics.widthPixels.toFloat() / metrics.heightPixels.toFloat()
        params.width = metrics.widthPixels
        params.height = (metrics.widthPixels / imageWidthToScreenWidth).toInt()
        // The changed params are assigned back so that the view picks up the new size.
        view.layoutParams = params

        holder.view.findViewById<ViewableMediaView>(ViewIds.image)!!
                .setViewableMedia(media)
        holder.view.findViewById<ViewableMediaView>(ViewIds.image)!!
                .photoViewAttacher.setOnViewTapListener(PhotoViewAttacher.OnViewTapListener { _, _, _ ->
            listener?.onItemDeselected(media)
        })
        // Each event passes the attacher's scale to the listener as progress.
        holder.view.findViewById<ViewableMediaView>(ViewIds.image)!!
                .photoViewAttacher.setOnScaleChangeListener(PhotoViewAttacher.OnScaleChangeListener { _, _, _ ->
            listener?.onItemProgress(media, holder.view.findViewById<ViewableMediaView>(ViewIds.image)!!.photoViewAttacher.scale)
        })
        // Lets code that holds only the cell view read back the bound media item.
        holder.view.tag = media
    }
}
