/*
 * Builds a chat screen entirely in code: a RecyclerView of message bubbles above an input bar with
 * a send button, tied together by numeric view ids instead of XML. Tapping send appends the user's
 * text, and requestReply then adds a pulsing typing placeholder, disables the field and, after a
 * short delay, posts a JSON request from a worker thread. The reply can be text, an image URL or
 * Base64 image data, and it goes through showBotReply, which swaps the placeholder for the bot
 * entry. Every change to the shared messages list is posted to the main looper, and the adapter
 * renders each Message from that list.
 */
package allo.ua.ui.chatGPT;

import allo.ua.R;
import allo.ua.utils.recycler.WrapContentLinearLayoutManager;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.PathParser;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPrefs;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Root layout that owns the message list and the one adapter bound to it; both constructors call
 * init, so the tree is built the same way whether the view is created in code or inflated.
 */
public class ChatGPTView extends RelativeLayout {

    /**
     * Backing list shared with the adapter by reference; items are only added or removed in
     * runnables posted to the main looper, while the request worker reads it to build history.
     */
    private List<Message> messages;
    private MessageAdapter adapter;
    private RecyclerView recyclerView;
    private EditText inputField;
    private QuotaCallback quotaCallback;

    /**
     * One chat entry; a typing entry is a temporary placeholder that showBotReply removes, and the
     * bot entries appended by showBotReply carry either text or a Bitmap, never both.
     */
    private static class Message {
        public static String ROLE_BOT = "bot";
        /**
         * The adapter checks only for this value; every other role, the typing placeholder
         * included, is drawn on the bot side.
         */
        public static String ROLE_USER = "me";
        public static String ROLE_TYPING = "typing";
        public String text;
        public String role;
        public Bitmap image;
        public Message(String message, String role, Bitmap image){
            this.text = message;
            this.role = role;
            this.image = image;
        }
    }

    /**
     * Row view that holds both a left-side bot bubble with an image view and a right-aligned user
     * bubble; the adapter shows one side and hides the other. The ids set here are the ones
     * MessageViewHolder looks up, so the two must stay in step.
     */
    private static class MessageItemView extends RelativeLayout{

        public MessageItemView(Context context) {
            super(context);
            // At density 2.0 this 12dp padding becomes 24px and the 20dp radius below becomes 40px
            // (see dpToPx).
            int BUBBLE_PADDING = dpToPx(context, 12);
            int bubbleRadius = dpToPx(context, 20);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(params);
            setPadding(BUBBLE_PADDING, BUBBLE_PADDING, BUBBLE_PADDING, BUBBLE_PADDING);

            {
                LinearLayout bot = new LinearLayout(context);
                bot.setOrientation(LinearLayout.VERTICAL);
                LayoutParams botLayoutParams = new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                botLayoutParams.setMarginEnd(dpToPx(context, 16));
                bot.setLayoutParams(botLayoutParams);
                // Looked up as botLayout by MessageViewHolder; changing it here without changing
                // the holder leaves that field null.
                bot.setId(257);
                // Rounds every corner except the bottom-left; a border width of 0 draws no stroke.
                GradientDrawable drawable1 = createBubbleSquareBottomLeft(bubbleRadius, 0xFFEFEFEF, 0); // LT, RT, RB
                bot.setBackground(drawable1);
                bot.setPadding(BUBBLE_PADDING, BUBBLE_PADDING, BUBBLE_PADDING, BUBBLE_PADDING);
                addView(bot);
                {
                    TextView botText = new TextView(context);
                    // Text can be selected for copying, and web URLs in it become tappable links.
                    botText.setTextIsSelectable(true);
                    botText.setAutoLinkMask(Linkify.WEB_URLS);
                    botText.setId(258);
                    botText.setLayoutParams(new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                    ));
                    botText.setTextColor(0xFF212121);
                    botText.setTextSize(18);
                    bot.addView(botText);
                }

                // Has no position rule, so it sits at the row's top-left like the bot bubble;
                // image replies are appended with null text, which hides the bubble, so the two do
                // not show together for those replies.
                ShapeImageView imageMix = new ShapeImageView(context);
                imageMix.setId(261);
                // CENTER_INSIDE scales a large bitmap down to fit without cropping and never
                // scales a small one up.
                imageMix.setScaleType(AppCompatImageView.ScaleType.CENTER_INSIDE);
                LayoutParams imageMixParams = new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                imageMixParams.setMarginEnd(dpToPx(context, 16));
                imageMix.setLayoutParams(imageMixParams);
                addView(imageMix);
            }

            {
                LinearLayout user = new LinearLayout(context);
                user.setOrientation(LinearLayout.VERTICAL);
                LayoutParams userLayoutParams = new LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Pinned to the right edge, with a start margin that mirrors the bot bubble's end
                // margin.
                userLayoutParams.addRule(ALIGN_PARENT_RIGHT);
                userLayoutParams.setMarginStart(dpToPx(context, 16));
                user.setLayoutParams(userLayoutParams);
                user.setId(259);
                // Rounds every corner except the bottom-right, the mirror of the bot bubble.
                GradientDrawable drawable2 = createBubbleSquareBottomRight(bubbleRadius, 0xFF4F62D8, 0);
                user.setBackground(drawable2);
                user.setPadding(BUBBLE_PADDING, BUBBLE_PADDING, BUBBLE_PADDING, BUBBLE_PADDING);
                addView(user);
                {
                    TextView userText = new TextView(context);
                    userText.setTextIsSelectable(true);
                    userText.setAutoLinkMask(Linkify.WEB_URLS);
                    userText.setId(260);
                    userText.setLayoutParams(new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                    ));
                    userText.setTextColor(Color.WHITE);
                    userText.setTextSize(18);
                    user.addView(userText);
                }
            }
        }

        /**
         * GradientDrawable takes eight values, an x and a y radius for each corner, so this rounds
         * all four equally; it is used for the send button with no stroke and for the input field
         * with a 1dp light gray stroke.
         */
        public static GradientDrawable createRoundedBubble(int radius, int color, int borderSize) {
            GradientDrawable bubbleBorder = new GradientDrawable();
            bubbleBorder.setShape(GradientDrawable.RECTANGLE);
            bubbleBorder.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            bubbleBorder.setColor(color);
            bubbleBorder.setStroke(borderSize, Color.LTGRAY);
            return bubbleBorder;
        }
        /**
         * Corner pairs run top-left, top-right, bottom-right, bottom-left, so the trailing 0, 0
         * makes the bottom-left corner square.
         */
        public static GradientDrawable createBubbleSquareBottomLeft(int radius, int color, int borderSize) {
            GradientDrawable bubbleBorder = new GradientDrawable();
            bubbleBorder.setShape(GradientDrawable.RECTANGLE);
            bubbleBorder.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, 0, 0}); // LT, RT, RB
            bubbleBorder.setColor(color);
            bubbleBorder.setStroke(borderSize, Color.LTGRAY);
            return bubbleBorder;
        }
        /**
         * Here the 0, 0 sits in the third pair, so the bottom-right corner is square instead.
         */
        public static GradientDrawable createBubbleSquareBottomRight(int radius, int color, int borderSize) {
            GradientDrawable bubbleBorder = new GradientDrawable();
            bubbleBorder.setShape(GradientDrawable.RECTANGLE);
            bubbleBorder.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, radius, radius}); // LT, RT, LB
            bubbleBorder.setColor(color);
            bubbleBorder.setStroke(borderSize, Color.LTGRAY);
            return bubbleBorder;
        }
    }

    /**
     * Both constructors build the same tree through init; attrs are only passed to the superclass.
     */
    public ChatGPTView(Context context) {
        super(context);
        init();
    }

    public ChatGPTView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Bottom bar holding a multi-line text field and a send button; init places the RecyclerView
     * above id 290 and finds the field and button by 291 and 292.
     */
    private static class InputBarView extends RelativeLayout{

        public InputBarView(Context context) {
            super(context);
            int BORDER_RADIUS = dpToPx(context, 12);
            int INNER_PADDING = dpToPx(context, 8);
            int INPUT_PADDING = dpToPx(context, 13);
            setId(290);
            LayoutParams params = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Anchors the bar to the bottom edge of the parent ChatGPTView.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            setPadding(INNER_PADDING, INNER_PADDING, INNER_PADDING, INNER_PADDING);
            setLayoutParams(params);
            ImageButton btn = new ImageButton(context);
            btn.setId(292);
            btn.setScaleType(AppCompatImageView.ScaleType.CENTER_INSIDE);
            btn.setMinimumHeight(dpToPx(context, 50));
            btn.setMinimumWidth(dpToPx(context, 50));
            // The 70 is in dp and createSendIcon converts it, so at density 2.0 each icon bitmap
            // is 140 by 140 px.
            btn.setImageDrawable(createSendIcon(70, 70));
            btn.setBackground(MessageItemView.createRoundedBubble(BORDER_RADIUS, 0xFF2196F3, 0));
            RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            btnParams.addRule(ALIGN_PARENT_RIGHT);
            btnParams.addRule(ALIGN_BOTTOM);
            btnParams.setMarginStart(dpToPx(context, 8));
            btn.setLayoutParams(btnParams);
            addView(btn);

            EditText input = new EditText(context);
            input.setId(291);
            input.setBackgroundColor(Color.WHITE);
            // This background replaces the plain white colour set on the line before, adding
            // rounded corners and a 1dp stroke.
            input.setBackground(MessageItemView.createRoundedBubble(BORDER_RADIUS, Color.WHITE, dpToPx(context, 1)));
            RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // The field fills the width to the left of the button, so it shrinks to leave the
            // button room.
            inputParams.addRule(RelativeLayout.LEFT_OF, btn.getId());
            inputParams.addRule(RelativeLayout.CENTER_VERTICAL);
            input.setLayoutParams(inputParams);
            input.setHint("Пишіть тут");
            // Multi-line input with sentence capitalisation; with at most five lines and
            // horizontal scrolling turned off, long text wraps and the field stops growing after
            // five lines.
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            input.setHintTextColor(0xFFBDBDBD);
            input.setTextColor(0xFF212121);
            input.setMaxLines(5);
            input.setHorizontallyScrolling(false);
            input.setPadding(INPUT_PADDING, INPUT_PADDING, INPUT_PADDING, INPUT_PADDING);
            addView(input);
        }

        /**
         * Draws the vector path into two bitmaps, white for the normal state and light gray for
         * the pressed state, and wraps them in a StateListDrawable so the icon turns gray while
         * the button is held.
         */
        private StateListDrawable createSendIcon(int wDp, int hDp){
            int w = ChatGPTView.dpToPx(getContext(), wDp);
            int h = ChatGPTView.dpToPx(getContext(), hDp);
            String pathData = "M3.79,2.772L24.861,12.85C25.484,13.148 25.747,13.894 25.449,14.517C25.326,14.774 25.118,14.982 24.861,15.105L3.79,25.183C3.167,25.481 2.421,25.217 2.123,24.594C1.993,24.324 1.965,24.016 2.044,23.726L4.152,15.998C4.205,15.805 4.368,15.661 4.567,15.634L14.778,14.247C14.866,14.235 14.938,14.177 14.972,14.098L14.99,14.035C15.006,13.918 14.939,13.808 14.833,13.767L14.778,13.753L4.579,12.366C4.38,12.339 4.217,12.195 4.164,12.002L2.044,4.229C1.863,3.563 2.255,2.876 2.921,2.694C3.211,2.615 3.519,2.643 3.79,2.772Z";
            // PathParser turns SVG-style path data into a Path in the data's own coordinate units.
            Path path = PathParser.createPathFromPathData(pathData);
            // The path coordinates are scaled as a 28-unit square: with w = 140, sx = 140 / 28 =
            // 5, so a coordinate of 14 lands at pixel 70.
            float sw = 28f;
            float sh = 28f;
            Matrix m = new Matrix();
            float sx = w / sw;
            float sy = h / sh;
            m.setScale(sx, sy);
            path.transform(m);
            Bitmap normalIcon = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas normalCanvas = new Canvas(normalIcon);
            Paint normalPaint = new Paint();
            normalPaint.setAntiAlias(true);
            normalPaint.setColor(Color.WHITE);
            normalCanvas.drawPath(path, normalPaint);
            Bitmap pressedIcon = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas btnCanvas = new Canvas(pressedIcon);
            Paint btnPaint = new Paint();
            btnPaint.setAntiAlias(true);
            btnPaint.setColor(Color.LTGRAY);
            btnCanvas.drawPath(path, btnPaint);
            StateListDrawable stateList = new StateListDrawable();
            // The pressed entry must come before the wildcard, because StateListDrawable picks the
            // first matching entry and WILD_CARD matches every state.
            stateList.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(pressedIcon));
            stateList.addState(StateSet.WILD_CARD, new BitmapDrawable(normalIcon));
            return stateList;
        }
    }

    /**
     * Inner, not static, so it can reach the outer view's context; it renders the shared list
     * directly, and appendMessage's notifyDataSetChanged announces each change.
     */
    public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

        private final List<Message> items;
        private final Animation typingAnimation;

        public MessageAdapter(List<Message> messages) {
            this.items = messages;
            // A single animation shared by every typing row: opacity goes from 0.3 to 1 over 500
            // ms and back, forever, so one full pulse takes a second.
            typingAnimation = new AlphaAnimation(0.3f, 1f);
            typingAnimation.setDuration(500);
            typingAnimation.setStartOffset(20);
            typingAnimation.setRepeatMode(Animation.REVERSE);
            typingAnimation.setRepeatCount(Animation.INFINITE);
        }

        @NonNull
        @Override
        public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row has the same view type; binding decides which half of the row is visible.
            MessageItemView itemView = new MessageItemView(getContext());
            return new MessageViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
            Message model = items.get(position);
            // Each branch sets visibility and animation explicitly because holders are recycled
            // and still carry the previous row's state.
            if (model.role.equals(Message.ROLE_USER)) {
                holder.botLayout.setVisibility(View.GONE);
                holder.userLayout.setVisibility(View.VISIBLE);
                holder.userText.setText(model.text);
                holder.imageView.setVisibility(View.GONE);
                // A recycled holder may still be pulsing from an earlier typing row.
                holder.botLayout.clearAnimation();
            } else {
                holder.userLayout.setVisibility(View.GONE);
                holder.botLayout.setVisibility(View.VISIBLE);
                // Image replies have null text, and TextUtils.isEmpty treats null and "" alike, so
                // the bubble is hidden and only the image shows.
                if (TextUtils.isEmpty(model.text)) {
                    holder.botLayout.setVisibility(View.GONE);
                } else {
                    holder.botLayout.setVisibility(View.VISIBLE);
                    holder.botText.setText(model.text);
                }
                if (model.image == null) {
                    holder.imageView.setVisibility(View.GONE);
                } else {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.imageView.setImageBitmap(model.image);
                    // Tapping the image inserts a new JPEG entry in the shared image collection,
                    // writes the bitmap at quality 100, and opens it with an app that handles
                    // ACTION_VIEW for image/jpeg; each tap inserts another entry.
                    holder.imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                            Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            try (OutputStream outStream = getContext().getContentResolver().openOutputStream(uri)) {
                                model.image.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                            } catch (Exception e) {
                                // If opening or writing the stream throws, the stack trace is
                                // printed and no viewer is started.
                                e.printStackTrace();
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, "image/jpeg");
                            getContext().startActivity(intent);
                        }
                    });
                }
                // Typing rows pulse; clearing on the other bot rows stops an animation left on a
                // recycled holder.
                if (Message.ROLE_TYPING.equals(model.role)) {
                    holder.botLayout.startAnimation(typingAnimation);
                } else {
                    holder.botLayout.clearAnimation();
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Finds the child views by the ids MessageItemView assigns; if those ids differ, these
         * fields end up null.
         */
        public class MessageViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout botLayout;
            public LinearLayout userLayout;
            public ImageView imageView;
            public TextView botText;
            public TextView userText;
            public MessageViewHolder(@NonNull View itemView) {
                super(itemView);
                botLayout = itemView.findViewById(257);
                userLayout = itemView.findViewById(259);
                botText = itemView.findViewById(258);
                userText = itemView.findViewById(260);
                imageView = itemView.findViewById(261);
            }
        }

    }

    /**
     * Order matters: the input bar is added first and carries ids 290 to 292, so the RecyclerView
     * can be placed above 290, and findViewById can find the field and button because it searches
     * descendants.
     */
    private void init(){
        messages = new ArrayList<>();
        // Shown over the main screen, which would otherwise show through.
        setBackgroundColor(Color.WHITE);
        InputBarView inputBar = new InputBarView(getContext());
        addView(inputBar);
        recyclerView = new RecyclerView(getContext());
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        params.addRule(RelativeLayout.ABOVE, 290);
        recyclerView.setLayoutParams(params);
        addView(recyclerView);
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        // stackFromEnd keeps a short conversation anchored to the bottom, next to the input bar.
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MessageAdapter(messages);
        recyclerView.setAdapter(adapter);
        inputField = findViewById(291);
        // Blank or whitespace-only input sends nothing, but the field is cleared in either case.
        findViewById(292).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = inputField.getText().toString().trim();
                if(!input.isEmpty()){
                    // This append and the placeholder append in requestReply are both posted to
                    // the main looper before requestReply's 100 ms task, so that task finds the
                    // user message and the placeholder already in the list.
                    appendMessage(input, Message.ROLE_USER, null);
                    requestReply(input);
                }
                inputField.setText("");
            }
        });
    }

    /**
     * Called on the main thread with trimmed, non-empty text; the field stays disabled and the
     * click handler has just cleared it, so no second request starts until showBotReply re-enables
     * the field. That is why showBotReply can treat the last item as this placeholder.
     */
    private void requestReply(String input){
        appendMessage("Друкую...", Message.ROLE_TYPING, null);
        inputField.setHint("Чекайте...");
        inputField.setEnabled(false);
        // The 100 ms delay lets the two queued appends run first; the network work then goes to a
        // new single-thread executor, because Android does not allow network calls on the main
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject json = new JSONObject();
                        JSONArray array = new JSONArray();
                        try{
                            // The prefix checks are case-insensitive through toLowerCase; either
                            // prefix sends the whole prompt under "image" with no history.
                            if(input.toLowerCase().startsWith("нарисуй")){
                                json.put("image", input.trim());
                            } else if(input.toLowerCase().startsWith("намалюй")){
                                json.put("image", input.trim());
                            } else {
                                // Walks the history from newest to oldest, skipping typing
                                // placeholders, image replies, null text and earlier prompts with
                                // either prefix, and keeps entries while the running total of
                                // trimmed lengths stays within 1024.
                                int i = messages.size() - 1;
                                int len = 0;
                                List<Message> list = new ArrayList<>();
                                while (i >= 0){
                                    Message m = messages.get(i);
                                    if(Message.ROLE_TYPING.equals(m.role) || m.image != null){
                                        i--;
                                        continue;
                                    }
                                    if(m.text == null || m.text.toLowerCase().startsWith("нарисуй") || m.text.toLowerCase().startsWith("намалюй")){
                                        i--;
                                        continue;
                                    }
                                    // Example: newest-first texts of 400, 500 and 300 characters
                                    // give totals of 400 and 900, both kept, then 1200, which ends
                                    // the walk, so two messages are sent.
                                    len += m.text.trim().length();
                                    if(len <= 1024){
                                        // only the most recent history up to 1024 characters is sent
                                        list.add(m);
                                        i--;
                                    } else {
                                        break;
                                    }
                                }
                                // The list is newest-first, so iterating it backwards restores
                                // chronological order for the request.
                                for(i = list.size() - 1; i >= 0; i--){
                                    Message m = list.get(i);
                                    JSONObject jObj = new JSONObject();
                                    // Only bot entries map to "assistant"; typing entries were
                                    // skipped, so every other entry here has role "me" and maps to
                                    // "user".
                                    jObj.put("role", m.role.equals(Message.ROLE_BOT) ? "assistant" : "user");
                                    jObj.put("content", m.text);
                                    array.put(jObj);
                                }
                                // The list is empty when the newest message alone exceeds 1024
                                // characters; the current input is then sent on its own.
                                if(list.size() == 0){
                                    JSONObject jObj = new JSONObject();
                                    jObj.put("role", "user");
                                    jObj.put("content", input.trim());
                                    array.put(jObj);
                                }
                                json.put("messages", array);
                            }
                        } catch (Exception ex){
                            // A failure while building the JSON ends the request with the generic
                            // error reply, which also removes the placeholder and re-enables the
                            // field.
                            Log.e("GPT", ex.getMessage());
                            showBotReply(
                                    "Ой, щось пішло не так, спробуйте ще раз пізніше",
                                    null
                            );
                            return;
                        }

                        HttpURLConnection conn = null;
                        try {
                            Log.d("ChatGRT", "********************* REQUEST **************************");
                            Log.d("ChatGPT", json.toString());

                            // The endpoint is a format string resource filled in with the server
                            // base URL from AppPrefs.
                            URL url = new URL(String.format(getContext().getString(R.string.url_chat_gpt), AppPrefs.getInstance().getServerUrl()));
                            // Firebase Performance wraps the connection so the call is recorded as
                            // a network trace; the wrapped result is still cast to
                            // HttpURLConnection.
                            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                            conn.addRequestProperty("Authorization","Basic BASE64_CREDENTIALS");
                            conn.addRequestProperty("Content-Type", "application/json; charset=utf-8");
                            conn.setRequestMethod("POST");
                            // The body is written below; the JVM's connection (unlike Android's)
                            // refuses a body unless output is turned on.
                            conn.setDoOutput(true);
                            // The body is encoded as UTF-8 to match the charset declared in
                            // Content-Type.
                            byte[] inputBytes = json.toString().getBytes(StandardCharsets.UTF_8);
                            conn.getOutputStream().write(inputBytes);
                            // getResponseCode completes the request and waits for the status; any
                            // status other than 200 gives the error reply, and the finally block
                            // still disconnects.
                            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK){
                                Log.e("GPT", conn.getResponseMessage());
                                showBotReply(
                                        "Ой, щось пішло не так, спробуйте ще раз пізніше",
                                        null
                                );
                                return;
                            }
                            InputStream inputStream = conn.getInputStream();
                            ByteArrayOutputStream responseBytes = new ByteArrayOutputStream();
                            byte[] buf = new byte[1024];
                            // read returns -1 at the end of the stream, and each pass copies only
                            // the len bytes actually read into the buffer.
                            for(int len; (len = inputStream.read(buf, 0, buf.length)) != -1; ){
                                responseBytes.write(buf, 0, len);
                            }
                            inputStream.close();
                            // decode only once the whole body is read so multi-byte characters are not split
                            String body = new String(responseBytes.toByteArray(), StandardCharsets.UTF_8);
                            Log.d("ChatGRT", "********************* RESPONSE **************************");
                            Log.d("ChatGPT", body);
                            // The reply keys are checked in a fixed order: "answer" before
                            // "image_url" before "b64_json"; a reply with none of them gets the
                            // error message.
                            JSONObject resp = new JSONObject(body);

                            if(resp.has("answer")){
                                // Text replies are trimmed and carry no image.
                                showBotReply(resp.getString("answer").trim(), null);
                            } else if(resp.has("image_url")){
                                // The image is downloaded on this same worker thread through a
                                // second instrumented connection; try-with-resources closes the
                                // stream.
                                URL imgUrl = new URL(resp.getString("image_url"));
                                URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(imgUrl.openConnection());
                                final Bitmap bitmap;
                                try (InputStream imgStream = urlConnection.getInputStream()) {
                                    // decodeStream returns null when the data is not a decodable
                                    // image, and the bot entry then shows neither text nor image.
                                    bitmap = BitmapFactory.decodeStream(imgStream);
                                }
                                showBotReply(
                                        null,
                                        bitmap
                                );
                            } else if(resp.has("b64_json")){
                                String b64Str = resp.getString("b64_json");
                                // Base64.DEFAULT accepts line breaks inside the encoded string.
                                byte[] imageBytes = Base64.decode(b64Str, Base64.DEFAULT);
                                final Bitmap decodedBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                showBotReply(
                                        null,
                                        decodedBitmap
                                );
                            } else {
                                showBotReply(
                                        "Ой, щось пішло не так, спробуйте ще раз пізніше",
                                        null
                                );
                            }
                            conn.disconnect();
                        } catch (Exception ex){
                            // Network, HTTP and JSON parsing errors land here; the finally block
                            // disconnects on this path and on the success path.
                            Log.e("GPT", "Request failed", ex);
                            showBotReply(
                                    "Ой, щось пішло не так, спробуйте ще раз пізніше",
                                    null
                            );
                            return;
                        } finally {
                            if (conn != null) {
                                conn.disconnect();
                            }
                        }
                    }
                });
            }
        }, 100);
    }

    /**
     * Image view clipped to a rounded rectangle whose bottom-left corner is square, the same shape
     * as the bot bubble.
     */
    private static class ShapeImageView extends androidx.appcompat.widget.AppCompatImageView {

        private Path clipPath;
        private float[] radii;

        public ShapeImageView(@NonNull Context context) {
            super(context);
            // Path clipping is not supported under hardware acceleration before API 18; a software
            // layer makes clipPath apply there.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            initClip();
        }

        public ShapeImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            initClip();
        }

        private void initClip(){
            int radius = dpToPx(getContext(), 20);
            // Same corner order as the bubble drawables, so only the bottom-left corner is square.
            radii = new float[] {radius, radius, radius, radius, radius, radius, 0, 0};
            clipPath = new Path();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The path stays empty until onSizeChanged first runs, so until the view has a size
            // the image is drawn without clipping.
            if(clipPath.isEmpty()){
                super.onDraw(canvas);
                return;
            }
            // save and restoreToCount keep the clip limited to this image's own drawing.
            int count = canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restoreToCount(count);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Rebuilt on every size change so the clip always matches the current bounds.
            RectF rect = new RectF(0, 0, w, h);
            clipPath.reset();
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
            clipPath.close();
        }
    }

    /**
     * Can be called from any thread because it posts to the main looper. There it drops the last
     * list item, which is the typing placeholder from requestReply, appends the bot entry, and
     * restores the field's enabled state and hint. Either reply or bitmap may be null.
     */
    public void showBotReply(String reply, Bitmap bitmap){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                messages.remove(messages.size() - 1);
                appendMessage(reply, Message.ROLE_BOT, bitmap);
                inputField.setEnabled(true);
                inputField.setHint("Пишіть тут");
            }
        });
    }
    private void appendMessage(String message, String role, Bitmap image){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                messages.add(new Message(message, role, image));
                // This also covers the removal done just before in showBotReply, which posts no
                // change notice of its own.
                adapter.notifyDataSetChanged();
                // The item count is passed as the target position so the list scrolls until the
                // newest row is in view.
                recyclerView.smoothScrollToPosition(adapter.getItemCount());
            }
        });
    }

    public void setQuotaCallBack(QuotaCallback callBack){
        quotaCallback = callBack;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 12dp at density 2.625 is 31.5,
     * plus 0.5 is 32. A negative dp truncates toward zero instead of rounding, and the result is 0
     * when no display metrics are available.
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if(displayMetrics != null) {
            return (int) ((dp * displayMetrics.density) + 0.5);
        }
        return 0;
    }

    public interface QuotaCallback {
    }

}
