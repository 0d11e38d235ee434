/*
 * Binds a list of Notification records into RecyclerView card rows showing the message, an
 * optional title, an image or placeholder, a localized date and a colour for read state. Card and
 * remove-icon taps go through the holder, which puts the current adapter position into the tapped
 * view's tag and passes that view to the shared click listener; each row root gets the shared
 * long-click listener. The list is held by reference and changed in place by markAsRead, clearAll
 * and removeItem, so the caller's list changes too. markAsRead also reports the read to analytics
 * and stores the viewed flag through the notification repository.
 */
package app.notifications;

import allo.ua.R;
import allo.ua.data.room.model.DorsalinPushExtras;
import allo.ua.data.room.model.Notification;
import allo.ua.utils.LocaleHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.ServiceRegistry;
import app.push.NotificationRepository;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Locale;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    /**
     * Used for Glide loads, colour and drawable lookups, and the locale of the date.
     */
    private Context context;
    /**
     * Held by reference, not copied; every position lookup indexes into it, so changes made
     * elsewhere need a notify call to show.
     */
    private List<Notification> notifications;
    private LayoutInflater inflater;
    /**
     * Receives the tapped remove icon or card view, whose tag carries the adapter position.
     */
    private OnClickListener clickListener;
    /**
     * Attached to every row root in onCreateViewHolder.
     */
    private OnLongClickListener longClickListener;

    public NotificationAdapter(Context context,
                               List<Notification> notifications,
                               OnClickListener clickListener,
                               OnLongClickListener longClickListener) {
        this.notifications = notifications;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list; markAsRead checks the
     * range before calling it.
     */
    public Notification getItem(int position) {
        return notifications.get(position);
    }

    // The "read more" button is shown only when the text exceeds three lines.
    private void updateExpandButton(AppCompatTextView titleView, AppCompatTextView expandBtn) {
        // getLineCount returns 0 while the view has no layout yet, which hides the button; the
        // holder's layout listener decides again after layout.
        if (titleView.getLineCount() >3){
            expandBtn.setVisibility(View.VISIBLE);
        }else {
            expandBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the row from the item at position and keeps that item on the holder; every branch sets
     * its view both ways so a recycled row keeps nothing from its last item.
     */
    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        Notification notification = notifications.get(position);
        holder.notification = notification;

        // A null or empty title hides the description view, but setText still runs so the old text
        // is cleared.
        if (notification.getTitle() == null || notification.getTitle().isEmpty()) {
            holder.descriptionView.setVisibility(View.GONE);
        } else {
            holder.descriptionView.setVisibility(View.VISIBLE);
        }
        holder.descriptionView.setText(notification.getTitle());
        // The message goes into the view named titleView; its line count drives the read-more
        // button.
        holder.titleView.setText(notification.getMessage());

        final String imageUrl = notification.getImageUrl();
        // A null or empty URL loads the placeholder drawable instead, which also replaces an image
        // left from a recycled row.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(context).load(imageUrl).into(holder.imageView);
        } else {
            Glide.with(context).load(ContextCompat.getDrawable(context, R.drawable.notification_image_placeholder)).into(holder.imageView);
        }


        // Viewed and unviewed items get different text colours; markAsRead flips the flag and
        // rebinds to switch it.
        if (notification.isViewed()) {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.checkout_secondary_text_color));
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.secondary_text_color));
        }


        // The card tag records the position used at bind time; a tap on the card sets it again
        // from the holder's current position.
        holder.cardView.setTag(position);
        holder.titleView.setOnTouchListener(null);
        // A null date shows as empty text.
        holder.dateView.setText(formatDate(notification.getDate()));
        updateExpandButton(holder.titleView,holder.readMoreView);
    }

    /**
     * Formats epoch milliseconds as day number and full month name in the app language, in the
     * device time zone; for example a date on the fifth of March gives 5 March with an English
     * locale. Null gives an empty string and any exception gives the literal xx.
     */
    private String formatDate(Long date) {
        if (date == null) {
            return "";
        }

        try {
            String pattern = "d MMMM";
            // The formatter is built on each call, so a change of app language shows at the next
            // bind.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, new Locale(LocaleHelper.getLanguage(context)));
            return simpleDateFormat.format(new Date(date));
        } catch (Exception e) {
            return "xx";
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; every row root
        // shares the same long-click listener, and its taps go through the holder.
        final View view = inflater.inflate(R.layout.item_notification_card, parent, false);
        view.setOnLongClickListener(longClickListener);
        // RecyclerView passes itself as parent, so the cast holds; the holder keeps it for
        // position lookups.
        return new NotificationViewHolder(view, (RecyclerView) parent);
    }


    /**
     * Positions outside the list are ignored. For a valid one it sends the push extras to
     * analytics, stores the viewed flag by notification id, marks the item viewed in memory and
     * rebinds all rows; it runs even for an item already viewed, so each call reports again.
     */
    public void markAsRead(int position) {
        if (position < 0 || position >= notifications.size()) {
            return;
        }

        Notification notification = getItem(position);
        ServiceRegistry.getInstance().onNotificationRead(toBundle(notification.getExtras()));
        NotificationRepository.INSTANCE
                .updateFlags(true,notification.getNotificationId());
        notification.setViewed(true);
        notifyDataSetChanged();
    }


    /** The push extras under their push keys, as the analytics registry reads them. */
    private static Bundle toBundle(DorsalinPushExtras extras) {
        Bundle bundle = new Bundle();
        if (extras != null) {
            // Gson turns the extras into a JSON object and each top-level field becomes a string
            // entry, e.g. a numeric field 5 becomes "5"; getAsString suits primitive values only,
            // and null fields are left out under Gson's default settings. Null extras give an
            // empty bundle.
            for (Map.Entry<String, JsonElement> entry : new Gson().toJsonTree(extras).getAsJsonObject().entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue().getAsString());
            }
        }
        return bundle;
    }

    /**
     * Calls markAsRead once per position, so each item sends its own analytics event, repository
     * update and full refresh; an empty list does nothing.
     */
    public void markAllAsRead() {
        for (int position = 0; position < notifications.size(); position++) {
            markAsRead(position);
        }
    }

    /**
     * Empties the shared list in place, then rebinds everything.
     */
    public void clearAll() {
        notifications.clear();
        notifyDataSetChanged();
    }

    /**
     * No range check here: a position outside the list throws IndexOutOfBoundsException before any
     * notify call.
     */
    public void removeItem(int position) {
        notifications.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The holder handles its own read-more, remove and card taps.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
        AppCompatTextView readMoreView;
        AppCompatTextView dateView;
        AppCompatTextView titleView;
        CardView cardView;
        TextView descriptionView;
        ImageView imageView;
        ImageView removeView;
        /**
         * The item bound last, set in onBindViewHolder.
         */
        Notification notification;
        RecyclerView recyclerView;
        /**
         * True while the message shows up to 50 lines; changed only by the read-more tap.
         */
        private boolean expanded = false;
        private boolean clickLocked = false;

        /**
         * Looks up the row's child views and makes the holder the card's click listener; the
         * read-more and remove listeners are set in setupReadMore.
         */
        public NotificationViewHolder(View itemView, RecyclerView recyclerView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv_notification);
            titleView = itemView.findViewById(R.id.tv_title);
            dateView = itemView.findViewById(R.id.tv_date);
            descriptionView = itemView.findViewById(R.id.tv_description);
            imageView = itemView.findViewById(R.id.iv_notification_image);
            readMoreView = itemView.findViewById(R.id.tv_read_more);
            removeView = itemView.findViewById(R.id.iv_remove);
            this.recyclerView = recyclerView;
            cardView.setOnClickListener(this);

            setupReadMore(recyclerView.getChildAdapterPosition(itemView));
        }

        /**
         * setOnClickListener makes the view clickable, so setClickable(false) must follow it;
         * expanding later calls setTextIsSelectable(true), which makes the view clickable again,
         * and a tap then runs this listener and switches selection off.
         */
        private void disableTitleSelection(int position) {
            titleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleView.setTextIsSelectable(false);
                }
            });

            titleView.setClickable(false);
        }

        /**
         * Wires the read-more and remove icons only when both the read-more and message views were
         * found; removeView is expected to exist in that case.
         */
        void setupReadMore(int position) {
            if (readMoreView != null && titleView != null) {
                disableTitleSelection(position);
                readMoreView.setOnClickListener(this);
                removeView.setOnClickListener(this);
                // Line count is known only after layout; decide once, then stop listening.
                titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (titleView.getLineCount() >3){
                            readMoreView.setVisibility(View.VISIBLE);
                            titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }else {
                            readMoreView.setVisibility(View.GONE);
                            titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
            }
        }

        /**
         * Dispatches by view id to the read-more toggle, the remove action or the card tap.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == readMoreView.getId()) {
                // Collapsing restores three lines and the read-more label, turns selection off and
                // sets the saved text back; expanding allows up to 50 lines, shows the read-less
                // label and makes the text selectable.
                String text = titleView.getText().toString();
                if (expanded) {
                    expanded = false;
                    readMoreView.setText(R.string.read_more);
                    titleView.setMaxLines(3);
                    titleView.setTextIsSelectable(false);
                    titleView.setText(text);
                } else {
                    expanded = true;
                    readMoreView.setText(R.string.read_less);
                    titleView.setMaxLines(50);
                    titleView.setTextIsSelectable(true);
                }
            } else if (v.getId() == removeView.getId()) {
                // getAdapterPosition returns -1 while the row has no adapter position, such as
                // during its removal, so the tag can hold -1.
                removeView.setTag(getAdapterPosition());
                clickListener.onClick(removeView);
            } else if (v.getId() == cardView.getId()) {
                // Tagged at the tap as well: a row below a removed one is not rebound, so the
                // position tagged at its bind no longer matches its item.
                cardView.setTag(getAdapterPosition());
                clickListener.onClick(cardView);
            }
        }
    }
}
