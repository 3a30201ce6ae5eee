/*
 * Shows media albums as list rows and also serves as the loader callbacks that fetch them.
 * onCreateLoader builds two MediaStore queries, one for images and one for videos, and merges them
 * through a MultiCursorLoader. When the merged cursor arrives, onLoadFinished hands it and this
 * adapter to an AlbumLoader that runs on a new thread, so filling the list happens there. getView
 * binds one album per row and picks a thumbnail source from the album's path and media type.
 */
package unnamed;

import com.galtetor.app.R;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtetor.app.dcim.model.DCIMAlbum;

import java.io.File;
import java.util.ArrayList;

/**
 * Starts with an empty list; rows are added later from the cursor work started in onLoadFinished.
 */
public class AlbumAdapter extends ArrayAdapter<DCIMAlbum> implements LoaderManager.LoaderCallbacks<Cursor> {
    private LayoutInflater inflater = null;
    OnLoadFinishedListener listener = null;
    Context context = null;

    public AlbumAdapter(Context context, int resource) {
        super(context, resource, new ArrayList<DCIMAlbum>());
        // Anything other than an Activity is rejected with IllegalArgumentException before any
        // field is set.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("You must provide an activity for DCIMAlbumAdapter");
        }

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        QueryParams imgParams = new QueryParams();
        imgParams.uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The NOTNULL selection drops rows that have no bucket name; images and videos also use
        // the same projection.
        imgParams.selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " NOTNULL";
        imgParams.projection = MediaProjections.albumProjection;
        // Newest first: each query sorts descending by date taken.
        imgParams.sortOrder = MediaStore.Images.Media.DATE_TAKEN + " COLLATE LOCALIZED DESC";


        QueryParams vidParams = new QueryParams();
        vidParams.uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        vidParams.selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " NOTNULL";
        vidParams.projection = MediaProjections.albumProjection;
        vidParams.sortOrder = MediaStore.Video.Media.DATE_TAKEN + " COLLATE LOCALIZED DESC";

        return new MultiCursorLoader(context, new QueryParams[]{imgParams, vidParams});
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Each finished load starts its own thread, so two loads in quick succession give two
        // AlbumLoader runs on the same adapter.
        Runnable r = new AlbumLoader(this, cursor);
        Thread t = new Thread(r);
        t.start();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Do nothing.
    }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        // A recycled row already carries its AlbumViewHolder tag, so the lookups run only when a
        // row is first inflated.
        if (v == null) {
            v = inflater.inflate(R.layout.dcim_album_item, parent, false);

            AlbumViewHolder holder = new AlbumViewHolder();
            holder.title = (TextView) v.findViewById(R.id.album_item_title);
            holder.subtitle = (TextView) v.findViewById(R.id.album_item_subtitle);
            holder.thumbnail = ((ImageView) v.findViewById(R.id.album_thumbnail));
            v.setTag(holder);
        }

        AlbumViewHolder holder = (AlbumViewHolder) v.getTag();
        DCIMAlbum item = getItem(i);
        holder.title.setText(item.name);
        // The count is shown as a plain decimal number, for example 12 becomes "12".
        holder.subtitle.setText(String.format("%d", item.count));

        // The progress drawable is shown first; every branch below replaces or clears it.
        holder.thumbnail.setImageResource(R.drawable.progress_drawable);

        if (item.path == null) {
            holder.thumbnail.setImageBitmap(null);
        } else {
            File f = new File(item.path);
            // Videos, paths shorter than two characters and files that no longer exist all get a
            // MediaStore mini thumbnail looked up by item.id. Only an image file that still exists
            // goes to ThumbnailGenerator.
            if (item.isVideo || item.path.length() < 2 || (f.exists() == false)) {
                holder.thumbnail.setImageBitmap(null);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inInputShareable = true;
                // RGB_565 stores two bytes per pixel instead of four.
                options.inPreferredConfig = Bitmap.Config.RGB_565;

                options.inPurgeable = true;
                Bitmap b = null;

                try {
                    if (item.isVideo == true) {
                        b = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), Integer.valueOf(item.id), MediaStore.Video.Thumbnails.MINI_KIND, options);
                    } else {
                        b = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), Integer.valueOf(item.id), MediaStore.Images.Thumbnails.MINI_KIND, options);
                    }
                    // If the lookup returns null, this clears the image.
                    holder.thumbnail.setImageBitmap(b);
                } catch (NullPointerException e) {
                }
            } else {
                ThumbnailGenerator.fromUncachedFile(f).setCacheResultOnly().into(holder.thumbnail);
            }
        }

        return v;
    }

    public void setListener(OnLoadFinishedListener listener) {
        this.listener = listener;
    }
}
