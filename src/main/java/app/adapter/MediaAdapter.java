/*
 * Shows one tile per CardMedia entry for a product card and marks one tile as selected with an
 * overlay. Entries that are not video, YouTube or 360 load their thumbnail URL through Glide and
 * fall back to a play icon on failure. The other kinds get a fixed icon, or a preview image
 * derived from the YouTube URL. The Glide context is captured in onCreateViewHolder, which
 * RecyclerView runs before any bind for that holder. Clicks on every tile go to the one listener
 * passed in, and setSelectedPosition moves the overlay by redrawing all tiles.
 */
package app.adapter;

import allo.ua.R;
import allo.ua.data.models.CardMedia;
import allo.ua.ui.youtube.YoutubeLinks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import java.util.ArrayList;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;

@Deprecated
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    /**
     * Replaced by the caller's list in the constructor, which is used directly.
     */
    private ArrayList<CardMedia> media = new ArrayList<>();

    private Context context;
    private View.OnClickListener clickListener;
    /**
     * -1 matches no adapter position, so no tile starts selected.
     */
    private int defaultPosition = -1;
    private int selectedPosition = defaultPosition;

    public MediaAdapter(ArrayList<CardMedia> media, View.OnClickListener clickListener) {
        this.media = media;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final MediaViewHolder holder, int position) {
        // The holder is kept out of the recycle pool, so a pending Glide callback only ever
        // touches the tile it was started for.
        holder.setIsRecyclable(false);
        CardMedia singleMedia = this.media.get(position);
        // Any entry that is none of the three special kinds is treated as an image with a
        // thumbnail URL.
        if (!singleMedia.isYoutubeFragment() && !singleMedia.isThreeViewFragment() && !singleMedia.isMp4Fragment()) {
            Glide.with(context)
                    .load(singleMedia.getThumb())
                    .listener(new RequestListener<Drawable>() {

                        private void loadFallbackImage(MediaViewHolder holder) {
                            Glide.with(context)
                                    .load(R.drawable.ic_playicon)
                                    .into(holder.thumbnail);
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The fallback load is posted so it starts after this failure callback
                            // returns rather than inside it. Returning false lets Glide finish its
                            // own failure handling on the target.
                            android.os.Handler handler = new android.os.Handler();
                            handler.post(() -> loadFallbackImage(holder));
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the drawable on the thumbnail itself.
                            holder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(holder.thumbnail);

        } else if (singleMedia.isMp4Fragment()) {
            Glide.with(context)
                    .load(R.drawable.ic_playicon_video)
                    .into(holder.thumbnail);
            holder.progressBar.setVisibility(View.GONE);
        } else if (singleMedia.isYoutubeFragment()) {
            Glide.with(context)
                    .load(YoutubeLinks.INSTANCE.buildHqThumbnailUrl(singleMedia.getUrl()))
                    .into(holder.thumbnail);
            holder.progressBar.setVisibility(View.GONE);
        } else if (singleMedia.isThreeViewFragment()) {
            Glide.with(context)
                    .load(R.drawable.ic_360)
                    .into(holder.thumbnail);
            holder.progressBar.setVisibility(View.GONE);
        }

        // Every bind sets the overlay state explicitly, so only the tile at the selected position
        // shows it.
        if (position == selectedPosition) {
            holder.overlay.setSelected(true);
        } else
            holder.overlay.setSelected(false);
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_media_tile, parent, false);
        // One shared listener for all tiles; it has to work out which tile was tapped on its own.
        view.setOnClickListener(clickListener);
        return new MediaViewHolder(view);
    }

    public void setSelectedPosition(int index) {
        this.selectedPosition = index;
        // Rebinds every tile, which also restarts their Glide loads, to move the overlay.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.media.size();
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private ImageView overlay;
        private ProgressBar progressBar;

        public MediaViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.thumbnail);
            this.overlay = itemView.findViewById(R.id.overlay);
            this.progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
