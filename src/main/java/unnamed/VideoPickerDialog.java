/*
 * Bottom sheet that lets the user pick one detected video and start its download. The constructor
 * sorts the items by the number in their category, fills a preview of the first item (thumbnail,
 * editable title, duration) and a grid backed by SearchResultAdapter, and shows the network type.
 * In onClick, the play and confirm buttons pass adapter.selected to a DownloadReceiver, dismiss,
 * log the download and update an AppSettings2 value; close only dismisses and logs. A
 * frame-reading ImageLoader2 is created when the first item has no image URL and is shut down when
 * the window detaches.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

public final class VideoPickerDialog extends Dialog implements View.OnClickListener {
    public static final String tagKey = StringDecoder.decryptString("");
    private ImageView closeButton;
    private TextView statusText;
    private GridView gridView;
    private FrameLayout playButton;
    private FrameLayout confirmButton;
    private TextView confirmLabel;
    protected View background;
    private LinearLayout previewContainer;
    private ImageView thumbnail;
    private TextView adLabel;
    private EditText titleEdit;
    private LinearLayout itemContainer;
    private SearchResultAdapter adapter;
    private List<VideoInfo> items = new ArrayList<>();
    private boolean filtered;
    private Activity activity;
    private DownloadCallback callback;
    private ImageLoader2 imageLoader;

    /**
     * A non-empty items list is sorted in place, so the caller's list is reordered as well.
     */
    public VideoPickerDialog(Context context, List<VideoInfo> items, DownloadCallback callback) {
        super(context, 2131624345);
        if (context instanceof Activity)
            activity = (Activity) context;
        if (items != null && items.size() > 0)
            if (StringHelper.isPlayableUrl(items.get(0).url))
                filtered = true;
        // Starts an ad preload before any view is set up; activity is still null here when context
        // is not an Activity.
        AdPreloader.getInstance(activity).loadAd(9);
        this.callback = callback;
        if (items != null && items.size() > 0) {
            try {
                // Sort by the numeric part of the category, highest first
                Collections.sort(items, new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        // The pattern is compiled on every comparison. The text left after
                        // removing its matches is trimmed and parsed as an int, and comparing rhs
                        // to lhs gives descending order, so a remainder of 1080 sorts before 720.
                        Pattern pattern = Pattern.compile(StringDecoder.decryptString(
                                ""));
                        String lhsNumber = pattern.matcher(
                                ((VideoInfo) lhs).category).replaceAll(""
                        ).trim();
                        String rhsNumber = pattern.matcher(
                                ((VideoInfo) rhs).category).replaceAll(""
                        ).trim();
                        return Integer.valueOf(rhsNumber).compareTo(Integer.valueOf(lhsNumber));
                    }
                });
                // Both branches keep the same list; the catch only stops a non-numeric remainder
                // from aborting construction, leaving the list in whatever order sorting reached.
                this.items = items;
            } catch (Exception e) {
                this.items = items;
            }
        } else
            this.items = items;
        setContentView(2131427381);
        gridView = (GridView) findViewById(2131231662);
        closeButton = (ImageView) findViewById(2131230924);
        closeButton.setOnClickListener(this);
        statusText = findViewById(2131231272);
        background = findViewById(2131230976);
        confirmButton = (FrameLayout) findViewById(2131231067);
        confirmButton.setOnClickListener(this);
        confirmLabel = (TextView) findViewById(2131231066);
        playButton = (FrameLayout) findViewById(2131231002);
        playButton.setOnClickListener(this);
        previewContainer = (LinearLayout) findViewById(2131231221);
        adLabel = (TextView) findViewById(2131231130);
        // The ad label is hidden once threadCount exceeds 2 or confirmDelete is false; confirm
        // clicks raise threadCount and play clicks clear confirmDelete.
        if (AppSettings2.getInstance().threadCount > 2 ||
                !AppSettings2.getInstance().confirmDelete)
            adLabel.setVisibility(View.GONE);
        background.setBackgroundResource(2131165312);
        // With no usable first item, a toast is shown and the dialog dismisses itself; the return
        // skips all preview and grid setup.
        if (this.items.size() == 0 || this.items.get(0) == null) {
            DialogManager.showToast(getContext(), getContext().getString(
                    (2131558708)));
            dismiss();
            return;
        }
        VideoInfo video = this.items.get(0);
        View preview = LayoutInflater.from(activity).inflate(
                2131427382, null);
        ImageView thumbnailView = (ImageView)
                preview.findViewById(2131231556);
        titleEdit = (EditText) preview.findViewById(R.id.title);
        TextView durationView = (TextView) preview.findViewById(2131231032);

        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        thumbnail = thumbnailView;
        // Without an image URL, a FrameReader task for the video url is submitted to
        // ImageLoader2's executor, and its callback sets the thumbnail bitmap; otherwise
        // ImageLoader.loadTopCornerImage fetches imageUrl into the thumbnail.
        if (TextUtils.isEmpty(video.imageUrl)) {
            final String url = video.url;
            if (imageLoader == null) {
                imageLoader = new ImageLoader2();
                imageLoader.callback = new ImageLoader2.LoadCallback() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onThumbnail(Bitmap bitmap) {
                        if (bitmap != null) {
                            thumbnail.setImageBitmap(bitmap);
                        }
                    }

                    // Finds the itemContainer child whose Integer tag equals index and sets its
                    // label text; a tag of another type throws a ClassCastException, which is
                    // caught, so that child is skipped.
                    @Override
                    public void onLabel(VideoInfo videoInfo, int index) {
                        if (itemContainer != null) {
                            int childCount = itemContainer.getChildCount();
                            for (int i2 = 0; i2 < childCount; i2++) {
                                Object tag = itemContainer.getChildAt(i2).getTag();
                                if (tag != null) {
                                    try {
                                        if (((Integer) tag).intValue() == index) {
                                            ((TextView) itemContainer.getChildAt(i2).findViewById(
                                                    2131231445)).setText(videoInfo.label);
                                            return;
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                };
            }
            // Submission is skipped when the executor is null, which is the state
            // onDetachedFromWindow leaves behind.
            if (imageLoader.executor != null) {
                imageLoader.executor.submit(new ImageLoader2.FrameReader(imageLoader, url));
            }
        } else {
            ImageLoader.loadTopCornerImage(activity, video.imageUrl,
                    thumbnail);
        }
        titleEdit.setText(video.title);
        if (!TextUtils.isEmpty(video.duration)) {
            durationView.setVisibility(View.VISIBLE);
            durationView.setText(video.duration);
        }
        preview.setTag(StringDecoder.decryptString(""));
        previewContainer.addView(preview);
        // Puts the cursor at the end of the prefilled title and focuses the field so it can be
        // edited at once.
        titleEdit.setSelection(titleEdit.getText().toString().length());
        titleEdit.setFocusable(true);
        titleEdit.setFocusableInTouchMode(true);
        titleEdit.requestFocus();
        adapter = new SearchResultAdapter(activity);
        gridView.setAdapter(adapter);
        // The grid shows the sorted list; the adapter's selected entry is what onClick acts on.
        adapter.setItems(this.items);
        String networkType = DeviceInfo.getNetworkType(activity);
        // When the network type equals either of two resource strings, it is shown as is in one
        // color; otherwise extra resource text is appended and another color is used.
        if (TextUtils.equals(networkType, activity.getResources().getString((2131558581))) || TextUtils.equals(networkType, activity.getResources().getString((2131558562)))) {
            statusText.setTextColor(activity.getResources().getColor((2131034342)));
            statusText.setText(DeviceInfo.getNetworkType(activity));
        } else {
            statusText.setTextColor(activity.getResources().getColor((2131034324)));
            statusText.setText(DeviceInfo.getNetworkType(activity) + StringDecoder.decryptString(
                    "") + activity.getResources().getString((2131558665)) + StringDecoder.decryptString(
                    ""));
        }
        Window window = getWindow();
        if (window != null) {
            window.setGravity(80);
            // Bottom-anchored (80 is Gravity.BOTTOM), as wide as the screen width DialogManager
            // reports, with its height wrapped (-2).
            window.setLayout(DialogManager.getScreenWidth(activity), -2);
        }
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Three targets are handled: the close button (the final else), the play button and the
        // confirm button. Both download paths do nothing while adapter.selected is null, so the
        // dialog stays open.
        int id = v.getId();
        if (id != 2131230924) {
            if (id == 2131231002) {
                if (adapter.selected != null) {
                    DownloadReceiver downloadReceiver = this.callback.getDownloadReceiver();
                    if (downloadReceiver == null) {
                        downloadReceiver = new DownloadReceiver(activity);
                        downloadReceiver.callback = this.callback;
                    }
                    // Empty unless the category matches a fixed value, ignoring case, in which
                    // case a fixed mime string is passed.
                    String mimeType = (TextUtils.isEmpty(adapter.selected.category) || !adapter.selected.category.equalsIgnoreCase(
                            StringDecoder.decryptString(
                                    ""))) ? "" : StringDecoder.decryptString(
                            "");
                    // Stays empty when there is no current tab or no web view.
                    String pageUrl = "";
                    if (this.callback.getCurrentTab() != null && this.callback.getCurrentTab().getWebView() != null) {
                        pageUrl = this.callback.getCurrentTab().getWebView().getUrl();
                    }
                    // The final flag is true here and false on the confirm path; every other
                    // argument is built the same way.
                    downloadReceiver.startDownload(
                            adapter.selected.url, "", "", "", mimeType, 0L, pageUrl,
                            adapter.selected.title, false, true, true);
                    dismiss();
                    // type starts as one fixed string and switches to another for one category;
                    // category is reported only when it matches neither of two fixed values, and
                    // is sent empty otherwise.
                    String category = "";
                    String type = StringDecoder.decryptString("");
                    if (adapter.selected != null) {
                        if (TextUtils.equals(adapter.selected.category,
                                StringDecoder.decryptString("")))
                            type = StringDecoder.decryptString("");
                        if (!TextUtils.equals(adapter.selected.category,
                                StringDecoder.decryptString("")) && !TextUtils.equals(adapter.selected.category,
                                StringDecoder.decryptString("")))
                            category = adapter.selected.category;
                    }
                    Analytics.logDownload(StringDecoder.decryptString(
                            ""),
                            pageUrl, type, DeviceInfo.getNetworkType(
                                    activity.getApplicationContext()), category);
                    // Clearing confirmDelete both in memory and in preferences hides the ad label
                    // the next time this dialog is built.
                    AppSettings2.getInstance().confirmDelete = false;
                    Preferences.putBoolean(AppSettings2.getInstance().appContext, StringDecoder.decryptString(
                            ""),
                            AppSettings2.getInstance().confirmDelete);
                }
            } else if (id == 2131231067) {
                // A non-empty edited title is copied to the selected entry and to every item; an
                // empty field leaves all titles as they were.
                if (!TextUtils.isEmpty(this.titleEdit.getText().toString())) {
                    if (adapter.selected != null) {
                        // Logs an event only when the field still equals the selected entry's
                        // non-empty original title, that is, when the title was not edited.
                        if (!TextUtils.isEmpty(adapter.selected.title) && adapter.selected.title.equals(
                                this.titleEdit.getText().toString()))
                            Analytics.logEvent(StringDecoder.decryptString(
                                    ""),
                                    StringDecoder.decryptString(""));
                        adapter.selected.title = this.titleEdit.getText().toString();
                    }
                    for (VideoInfo videoInfo : items) {
                        videoInfo.title = this.titleEdit.getText().toString();
                    }
                }
                if (adapter.selected != null) {
                    DownloadReceiver downloadReceiver = this.callback.getDownloadReceiver();
                    if (downloadReceiver == null) {
                        downloadReceiver = new DownloadReceiver(activity);
                        downloadReceiver.callback = this.callback;
                    }
                    String mimeType = (TextUtils.isEmpty(adapter.selected.category) || !adapter.selected.category.equalsIgnoreCase(
                            StringDecoder.decryptString(
                                    ""))) ? "" : StringDecoder.decryptString(
                            "");
                    String pageUrl = "";
                    if (this.callback.getCurrentTab() != null && this.callback.getCurrentTab().getWebView() != null) {
                        pageUrl = this.callback.getCurrentTab().getWebView().getUrl();
                    }
                    downloadReceiver.startDownload(
                            adapter.selected.url,
                            "", "", "", mimeType, 0L, pageUrl, adapter.selected.title, false, true, false);
                    dismiss();
                    String category = "";
                    String type = StringDecoder.decryptString("");
                    if (adapter.selected != null) {
                        if (TextUtils.equals(adapter.selected.category,
                                StringDecoder.decryptString("")))
                            type = StringDecoder.decryptString("");
                        if (!TextUtils.equals(adapter.selected.category,
                                StringDecoder.decryptString("")) && !TextUtils.equals(adapter.selected.category,
                                StringDecoder.decryptString("")))
                            category = adapter.selected.category;
                    }
                    // Same type and category rules as the play path.
                    Analytics.logDownload(StringDecoder.decryptString(
                            ""),
                            pageUrl, type,
                            DeviceInfo.getNetworkType(activity.getApplicationContext()),
                            category);
                    // threadCount goes up by one and is persisted; once it passes 2, the ad label
                    // is hidden on later dialogs.
                    int count = AppSettings2.getInstance().threadCount;
                    AppSettings2 settings = AppSettings2.getInstance();
                    settings.threadCount = count + 1;
                    Preferences.putInt(settings.appContext, StringDecoder.decryptString(""),
                            settings.threadCount);
                }
            }
        } else {
            // Close starts no download; it dismisses and logs a dismissal that uses the same type
            // rule as the download paths.
            dismiss();
            String type = StringDecoder.decryptString("");
            if (adapter.selected != null) {
                if (TextUtils.equals(adapter.selected.category,
                        StringDecoder.decryptString("")))
                    type = StringDecoder.decryptString("");
            }
            Analytics.logDismiss(StringDecoder.decryptString(
                    ""), type,
                    DeviceInfo.getNetworkType(activity.getApplicationContext()));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops thumbnail work when the dialog leaves the window: pending ImageLoader2 messages 1
        // to 3 are removed, the executor is shut down, and it is set to null so the submit guard
        // skips it.
        super.onDetachedFromWindow();
        if (imageLoader != null) {
            if (imageLoader.handler != null) {
                imageLoader.handler.removeMessages(1);
                imageLoader.handler.removeMessages(2);
                imageLoader.handler.removeMessages(3);
            }
            if (imageLoader.executor != null) {
                imageLoader.executor.shutdown();
            }
            imageLoader.executor = null;
        }
    }
}
