/*
 * A list adapter that shows VideoInfo entries and marks one of them as selected. setItems replaces
 * the list and picks a default selection by resolution. getView draws each row and lets a tap move
 * the selection; both paths call notifyDataSetChanged to redraw. Rows whose label is still empty
 * go to an ImageLoader2 created on first need, and its label callback redraws the list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class SearchResultAdapter extends BaseAdapter {
    private List<VideoInfo> items = new ArrayList();
    private Context context;
    /**
     * Package-visible field read by other classes. Rows are matched to it by URL, not by identity.
     */
    VideoInfo selected;
    private ImageLoader2 loader = null;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept rather than copied and must not be null. An empty list leaves selected as
     * it was, and a single item is selected outright.
     */
    public final void setItems(List<VideoInfo> list) {
        this.items = list;
        if (this.items.size() == 1) {
            this.selected = this.items.get(0);
        } else if (this.items.size() > 1) {
            try {
                List resolutions = new ArrayList();
                for (VideoInfo info : this.items) {
                    String str = info.label;
                    // Each label is stripped with a pattern and parsed as an Integer. A label that
                    // does not parse throws, and the catch falls back to the first item.
                    resolutions.add(Integer.valueOf(Pattern.compile(StringDecoder.decryptString("")).matcher(str).replaceAll("").trim()));
                }
                int selectedIndex = -1;
                // Picks exactly 360 if present. Otherwise it takes index 0 when the first value is
                // below 360, then the last index when the last value is above 360, and failing
                // both the first value below 360. For [720, 480, 240] the scan picks index 2, for
                // [1080, 720] the result is index 1, and for [240, 480] it is index 0.
                if (resolutions.size() > 0) {
                    if (resolutions.contains(Integer.valueOf(360))) {
                        selectedIndex = resolutions.indexOf(Integer.valueOf(360));
                    } else if (((Integer) resolutions.get(0)).intValue() < 360) {
                        selectedIndex = 0;
                    } else if (((Integer) resolutions.get(resolutions.size() - 1)).intValue() > 360) {
                        selectedIndex = resolutions.size() - 1;
                    } else {
                        for (int i = 0; i < resolutions.size(); i++) {
                            if (((Integer) resolutions.get(i)).intValue() < 360) {
                                selectedIndex = i;
                                break;
                            }
                        }
                    }
                }
                if (selectedIndex != -1) {
                    this.selected = this.items.get(selectedIndex);
                }
            } catch (Exception e) {
                this.selected = this.items.get(0);
            }
        }
        notifyDataSetChanged();
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(2131427383, parent, false);
        }
        TextView video_tv = (TextView) convertView.findViewById(2131231335);
        TextView quality_tv = (TextView) convertView.findViewById(2131231445);
        ImageView select_image = (ImageView) convertView.findViewById(2131230914);
        FrameLayout frame_fl = (FrameLayout) convertView.findViewById(2131230916);
        final VideoInfo videoInfo = this.items.get(position);
        // An empty label sends the row to the shared loader, and onLabel redraws once a label
        // arrives. This repeats on each draw while the label stays empty.
        if (TextUtils.isEmpty(videoInfo.label)) {
            if (this.loader == null) {
                this.loader = new ImageLoader2();
                this.loader.callback = new ImageLoader2.LoadCallback() {
                    public final void onThumbnail(Bitmap bitmap) {
                    }

                    public final void onLabel(VideoInfo videoInfo, int i) {
                        SearchResultAdapter.this.notifyDataSetChanged();
                    }

                    public final void onFinished() {
                    }
                };
            }
            this.loader.load(videoInfo, position);
        }
        // When the list has one item, that row is always drawn as selected. Otherwise only the row
        // whose URL equals the selected URL is drawn that way.
        if (this.items.size() != 1) {
            if (this.selected == null || !TextUtils.equals(this.selected.url, videoInfo.url)) {
                select_image.setVisibility(View.GONE);
                frame_fl.setBackgroundResource(2131165332);
            } else {
                select_image.setVisibility(View.VISIBLE);
                frame_fl.setBackgroundResource(2131165331);
            }
        } else {
            select_image.setVisibility(View.VISIBLE);
            frame_fl.setBackgroundResource(2131165331);
        }
        // Shows the uppercased label, with a suffix added when it matches a pattern. Without a
        // label it shows the file name taken from the URL.
        if (!TextUtils.isEmpty(videoInfo.label)) {
            String type = videoInfo.label.toUpperCase();
            if (Pattern.compile(StringDecoder.decryptString("")).matcher(type).matches()) {
                type = type + StringDecoder.decryptString("");
            }
            video_tv.setText(type);
        } else {
            String filename = FileUtils2.getFileName(videoInfo.url);
            if (!TextUtils.isEmpty(filename)) {
                video_tv.setText(filename);
            }
        }
        if (!TextUtils.isEmpty(videoInfo.label) && !videoInfo.label.startsWith(StringDecoder.decryptString(""))) {
            quality_tv.setText(videoInfo.label);
        }
        // Each bind installs a new listener that captures this row's item, so a recycled view
        // selects the item it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                SearchResultAdapter.this.selected = videoInfo;
                SearchResultAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
