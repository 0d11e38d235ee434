/*
 * Shows the stored notifications in a list and lets the user open, delete, copy from or mark them
 * read. The view model's LiveData feeds each list into showNotifications, which builds a fresh
 * adapter and hooks up the read-all and delete-all buttons. One click listener then dispatches by
 * view id and acts on that adapter and on the view model. List changes end in
 * scheduleEmptyViewUpdate, which posts a main-thread check that shows or hides the empty-state
 * text.
 */
package allo.ua.ui.notifications;

import allo.ua.R;
import allo.ua.data.room.model.Notification;
import allo.ua.ui.widget.CustomFontTextView;
import allo.ua.utils.DialogHelper;
import allo.ua.utils.Utils;
import allo.ua.utils.toolbar.ToolbarConfig;
import allo.ua.utils.toolbar.ToolbarController;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.notifications.NotificationAdapter;

import java.util.List;

import dialog.ErrorDialog;

import app.models.ContactInfo;

import base.BaseFragment;

import app.notifications.NotificationCenterViewModel;

public class NotificationFragment extends BaseFragment implements DialogInterface.OnClickListener {

    @BindView(R.id.notifications_list)
    protected RecyclerView notificationsListView;

    @BindView(R.id.noProducts)
    protected CustomFontTextView vNoProductsTextView;

    @BindView(R.id.read_all_notification_button)
    protected LinearLayout mReadAllNotificationsButton;

    @BindView(R.id.delete_all_notification_button)
    protected LinearLayout mDeleteAllNotificationsButton;

    private NotificationAdapter adapter;

    /**
     * Throttle flag for the copy hint: true for 5000 ms after the toast is shown, then reset by a
     * delayed Handler post.
     */
    private boolean copyInProgress = false;

    private NotificationCenterViewModel viewModel;

    /**
     * A long press makes the item's title selectable and focused so its text can be copied. It
     * returns true, which consumes the press so no normal click follows.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            AppCompatTextView textView = v.findViewById(R.id.tv_title);
            textView.setTextIsSelectable(true);
            textView.requestFocus();
            textView.setSelected(true);

            // Show the copy hint at most once per 5 seconds
            if (!copyInProgress) {
                Toast.makeText(getActivity(), R.string.tab_to_copy, Toast.LENGTH_LONG).show();
                copyInProgress = true;

                Handler waitBeforeReset = new Handler();
                waitBeforeReset.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        copyInProgress = false;
                    }
                }, 5000);
            }

            return true;
        }
    };

    /**
     * Shared by the two header buttons and by the item views the adapter receives it for. The
     * branch is chosen by the clicked view's id, and ids not listed here are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delete_all_notification_button:
                    showDeleteAllDialog(R.string.delete_all_notifications_ask);
                    break;
                case R.id.read_all_notification_button:
                    adapter.markAllAsRead();
                    break;
                case R.id.iv_remove:
                    // The tag carries the item's adapter position, and -1 means no valid position,
                    // so nothing is removed.
                    int positionDelete = (int) v.getTag();
                    if (positionDelete == -1) {
                        return;
                    }
                    // The item is read before removeItem because afterwards the same index points
                    // at the next notification. For example, deleting position 2 of 5 would
                    // otherwise send the id of the old position 3.
                    Notification notification = adapter.getItem(positionDelete);
                    adapter.removeItem(positionDelete);
                    viewModel.deleteNotification(notification.getNotificationId());

                    scheduleEmptyViewUpdate();
                    break;
                case R.id.cv_notification:
                    ContactInfo event = new ContactInfo();
                    // Any failure here, such as a missing or non-integer tag or a bad position, is
                    // swallowed, and then nothing is marked read or posted.
                    try {
                        int position = (int) v.getTag();
                        // The event reuses ContactInfo fields: name holds the content type and
                        // description the event id. tags is filled from Utils.splitSemicolon only
                        // when filters is non-null.
                        event.name = adapter.getItem(position).getContentType();
                        event.description = adapter.getItem(position).getEventId();

                        if (adapter.getItem(position).getFilters() != null) {
                            event.tags = Utils.splitSemicolon(adapter.getItem(position).getFilters());
                        }

                        adapter.markAsRead(position);

                        // The item is marked read before the event goes out on the default
                        // EventBus.
                        EventBus.getDefault().post(event);
                    } catch (Exception ignored) {}
                    break;
            }
        }
    };

    public static NotificationFragment newInstance() {
        NotificationFragment fragment = new NotificationFragment();

        return fragment;
    }

    /**
     * A positive answer clears the adapter first, so the list empties at once, and then clears
     * storage through the view model. Any other button only closes the dialog.
     */
    private void onDeleteConfirmed(ErrorDialog dialog, DialogInterface dialogInterface, int button) {
        if (button == DialogInterface.BUTTON_POSITIVE) {
            adapter.clearAll();
            scheduleEmptyViewUpdate();
            viewModel.clearAll();
        } else {
            dialog.dismissDialog();
        }
    }

    private void showDeleteAllDialog(int titleResourceId) {
        final ErrorDialog dialog = ErrorDialog.newInstance(null, titleResourceId, ErrorDialog.ButtonMode.TwoButton, true);
        // The lambda captures the dialog so onDeleteConfirmed can dismiss it on a non-positive
        // answer.
        dialog.setOnClickListener((dialogInterface, i) -> onDeleteConfirmed(dialog, dialogInterface, i));
        DialogHelper.getInstance().showFragmentDialog(getFragmentContext(), ErrorDialog.TAG, dialog);
    }

    @Override
    public String getFragmentTag() {
        return "NotificationCenterFragment";
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        ToolbarController processing = getToolbarController();

        if (processing != null) {
            processing.setMenuCallback(ToolbarConfig.ToolbarState.BACK_STATE)
                    .setTitleText(ToolbarConfig.ToolbarElement.TITLE_TOOLBAR,
                            getString(R.string.string_notification));
        }
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "MessageList";
    }

    /**
     * Reads the adapter's count, so it needs showNotifications to have created an adapter first.
     * Every caller runs after that point.
     */
    private void updateEmptyView() {
        if (adapter.getItemCount() == 0) {
            vNoProductsTextView.setVisibility(View.VISIBLE);
            vNoProductsTextView.setText(getString(R.string.no_notification_found));
        } else {
            vNoProductsTextView.setVisibility(View.GONE);
        }
    }

    public void scheduleEmptyViewUpdate() {
        // Posting defers the check to a later turn of the main looper, after the adapter change in
        // progress has finished.
        new Handler(Looper.getMainLooper()).post(this::updateEmptyView);
    }

    /**
     * Same delete-all handling as onDeleteConfirmed, for when this fragment itself is a dialog's
     * click listener.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            adapter.clearAll();
            scheduleEmptyViewUpdate();
            viewModel.clearAll();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps these fields across configuration changes, and the view
        // model is scoped to this fragment.
        setRetainInstance(true);

        viewModel = new ViewModelProvider(this).get(NotificationCenterViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_center, null);

        // Binding fills the @BindView fields that onViewCreated and showNotifications use next.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getFragmentContext(), RecyclerView.VERTICAL, false);
        notificationsListView.setLayoutManager(layoutManager);
        setupToolbar();

        // Observing with the view lifecycle stops updates once the view is destroyed, and
        // handleNotifications drops null lists.
        viewModel.getNotifications().observe(getViewLifecycleOwner(), notificationList -> {
            handleNotifications(notificationList);
        });
    }

    private void handleNotifications(List<Notification> notifications) {
        if (notifications != null) {
            showNotifications(notifications);
        }
    }

    public void showNotifications(List<Notification> notifications) {
        notificationsListView.setHasFixedSize(true);
        // Each emission replaces the adapter with a new one over the given list, so the adapter
        // field always matches the latest list.
        adapter = new NotificationAdapter(getFragmentContext(), notifications, clickListener, longClickListener);
        notificationsListView.setAdapter(adapter);

        scheduleEmptyViewUpdate();

        // The header buttons get their listener only here, so they do nothing until the first
        // non-null list arrives. That also keeps adapter non-null whenever they are clicked.
        mReadAllNotificationsButton.setOnClickListener(clickListener);
        mDeleteAllNotificationsButton.setOnClickListener(clickListener);
    }
}
