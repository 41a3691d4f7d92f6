/*
 * Adapter that shows BundleConfig entries as square tiles in a grid. setItems copies a list into
 * the adapter's own list and sets sourceType to 1. getCount caps the count at 5 when filter equals
 * a decoded value. getView binds the title, the icon or first-letter avatar, the check mark and
 * the background shade. It also attaches a click listener that either opens MediaPickerActivity
 * for two special names or logs an analytics event and passes a resolved address to controller or
 * WebLauncher. Mask bitmaps, padding and screen size are computed once in the constructor and
 * reused for every tile.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.R;

import defPackage.MediaPickerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The Class SiteGridAdapter.
 */
public final class SiteGridAdapter extends BaseAdapter {

    private static final String tag = StringDecoder.decryptString("");

    /** The context. */
    private Context context;

    /** The activity. */
    private Activity activity;

    /** The items. */
    private List<BundleConfig> items;
    
    /** The selected index. */
    private int selectedIndex = 0;

    /** The night mode. */
    private boolean nightMode = false;
    
    /** The filter. */
    private String filter;
    
    /** The source type. */
    private int sourceType = -1;
    
    /** The label. */
    private String label;
    
    /** The touch down x. */
    float touchDownX = 0;
    
    /** The touch down y. */
    float touchDownY = 0;
    
    /** The location. */
    int[] location = new int[2];
    
    /** The controller. */
    public BrowserCallbackSource controller;
    
    /**
	 * Instantiates a new site grid adapter.
	 * 
	 * @param context
	 *            the context
	 * @param filter
	 *            the filter
	 */
    public SiteGridAdapter(Context context, String filter) {
        // context is kept as given, and activity is set only when that context is an Activity;
        // otherwise it stays null and is what WebLauncher.open receives.
        this.context = context;
        if(context != null && context instanceof Activity)
            activity = (Activity)context;

        label = StringDecoder.decryptString("");
        this.filter = filter;

        // The casts to BitmapDrawable require these drawable resources to be bitmaps; any other
        // drawable type throws ClassCastException here.
        maskBitmap = ((BitmapDrawable)this.context.getResources().getDrawable(2131165537)).getBitmap();
        Bitmap mask = ((BitmapDrawable)this.context.getResources().getDrawable(2131165327)).getBitmap();
        Bitmap nightMask = ((BitmapDrawable)this.context.getResources().getDrawable(2131165326)).getBitmap();
        // Both avatar variants are masked once here, so getView only picks one by nightMode
        // instead of masking on each bind.
        avatarBitmap = DialogManager.applyMask(mask,maskBitmap);
        avatarBitmapNight = DialogManager.applyMask(nightMask,maskBitmap);
        // 12 dp converted to pixels; it is taken twice off the screen width when tile size is
        // computed.
        padding = DialogManager.dpToPx(this.context,12.0f);

        // Field initializers run before this body, so screenLong is 0 here and the block runs for
        // each new adapter.
        if(screenLong <= 0){
            // The system service name is decoded at run time, and the result is cast to
            // WindowManager.
            Display display = ((WindowManager) this.context.getSystemService(StringDecoder.decryptString(""))).getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            int height = outMetrics.heightPixels;
            // Keeping the long and short sides makes tile width independent of orientation; for
            // example, a 1080×1920 or 1920×1080 screen both give screenShort 1080.
            screenLong = Math.max(width, height);
            screenShort = Math.min(width, height);
        }
    }

    /**
	 * Sets the items.
	 * 
	 * @param items
	 *            the new items
	 */
    public final void setItems(List<BundleConfig> items) {
        // Clearing before copying replaces the old contents. The adapter keeps its own list, so
        // later changes to the caller's list do not change the grid, although the BundleConfig
        // objects are shared.
        if (this.items != null)
            this.items.clear();
        // sourceType 1 selects the analytics branch in the click handler.
        sourceType = 1;
        if(this.items == null)
            this.items = new ArrayList<BundleConfig>();
        // A null argument leaves an empty list. No observers are notified here, so a visible grid
        // changes only after the caller calls notifyDataSetChanged.
        if(items != null){
            for(int i=0,count=items.size();i<count;i++){
                BundleConfig config = items.get(i);
                this.items.add(config);
            }
        }
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        // In the filtered mode at most five tiles are shown; for example, 8 items give 5 and 3
        // items give 3.
        if(!TextUtils.isEmpty(filter) && filter.equals(StringDecoder.decryptString(""))) {
            if (items != null) {
                if (items.size() > 5)
                    return 5;
                else
                    return items.size();
            }
            return 0;
        }

        // Otherwise every item is counted, and 0 is returned before setItems has run.
        if (items != null)
            return items.size();
        return 0;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    /**
	 * Gets the itemAt.
	 * 
	 * @param position
	 *            the position
	 * @return the itemAt
	 */
    private BundleConfig getItemAt(int position) {
        // Returns null when items is null or position is past the end; a negative position would
        // throw from items.get.
        if (items != null && position < items.size()) {
            BundleConfig item = items.get(position);
            return item;
        }
        return null;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so ids stay the same only as long as the list order does.
        return (long) position;
    }

    /**
	 * The Class ViewHolder.
	 */
    final static class ViewHolder {
        
        /** The title view. */
        TextView titleView;
        
        /** The letter view. */
        TextView letterView;
        
        /** The background. */
        View background;
        
        /** The container. */
        View container;
        
        /** The icon view. */
        ImageView iconView;
        
        /** The check view. */
        ImageView checkView;

        /**
		 * Instantiates a new view holder.
		 */
        private ViewHolder() {
            super();
        }

        /**
		 * Instantiates a new view holder.
		 * 
		 * @param ignored
		 *            unused
		 */
        ViewHolder(byte ignored) {
            this();
        }
    }

    /** The layout params. */
    private AbsListView.LayoutParams layoutParams;
    
    /** The padding. */
    private int padding;
    
    /** The screen long. */
    private int screenLong = 0;
    
    /** The screen short. */
    private int screenShort = 0;
    
    /** The mask bitmap. */
    private Bitmap maskBitmap;
    
    /** The avatar bitmap night. */
    private Bitmap avatarBitmapNight;
    
    /** The avatar bitmap. */
    private Bitmap avatarBitmap;

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        // Child views are looked up only when a view is inflated; recycled views reuse the holder
        // stored in their tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(
                    2131427450, parent,
                    false);
            holder = new ViewHolder((byte)0);


            holder.titleView = (TextView) view
                    .findViewById(R.id.title);

            holder.container = view
                    .findViewById(2131231366);

            holder.letterView = (TextView)view
                    .findViewById(2131231484);

            holder.iconView = (ImageView)view
                    .findViewById(2131231345);

            holder.checkView = (ImageView)view
                    .findViewById(2131231344);

            holder.background = view
                    .findViewById(2131231414);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Titles are hidden only when filter equals this decoded value.
        if(!TextUtils.isEmpty(filter)
                && filter.equals(StringDecoder.decryptString(""))){
            holder.titleView.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind, and it captures this bind's position, so a
        // click reads items at that position from the adapter's list.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BundleConfig item = items.get(position);
                boolean isFirstPickerType = false;
                String name = item.name;
                // The name is lowercased and trimmed before the comparison. A match opens
                // MediaPickerActivity with extra value 0 (1 for the second name), and the return
                // skips the analytics and address handling.
                if(name != null && TextUtils.equals(name.toLowerCase().trim(),StringDecoder.decryptString(""))){
                    isFirstPickerType = true;
                }
                if(isFirstPickerType){
                    Intent intent = new Intent(context, MediaPickerActivity.class);
                    intent.putExtra(StringDecoder.decryptString(""), 0);
                    context.startActivity(intent);
                    return;
                }
                boolean isSecondPickerType = false;
                String name2 = item.name;
                if(name2 != null && TextUtils.equals(name2.toLowerCase().trim(),StringDecoder.decryptString(""))){
                    isSecondPickerType = true;
                }
                if(isSecondPickerType){
                    Intent intent = new Intent(context, MediaPickerActivity.class);
                    intent.putExtra(StringDecoder.decryptString(""), 1);
                    context.startActivity(intent);
                    return;
                }
                // For items set through setItems, an event bundle is sent with the position and
                // title. The url is included only when Analytics.isTrackable accepts it, and a
                // visit is logged afterwards.
                if(sourceType == 1){
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                    bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                    bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                    bundle.putString(StringDecoder.decryptString(""), String.valueOf(position));
                    Analytics.getInstance();
                    if(Analytics.isTrackable(item.url)) {
                        bundle.putString(StringDecoder.decryptString(""), item.url);
                    }
                    bundle.putString(StringDecoder.decryptString(""), item.title);
                    bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(item.sizeLimit == 1 ? "" : ""));
                    Analytics.logEvent(67262581, bundle);

                    Analytics.logVisit(StringDecoder.decryptString(""), item.url, StringDecoder.decryptString(""));
                }
                else if(sourceType == 2){
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                    bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                    bundle.putString(StringDecoder.decryptString(""), String.valueOf(position));
                    bundle.putString(StringDecoder.decryptString(""), item.title);
                    Analytics.logEvent(67262581, bundle);
                }
                else if(sourceType == 4){
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                    bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                    bundle.putString(StringDecoder.decryptString(""), String.valueOf(position));
                    bundle.putString(StringDecoder.decryptString(""), item.title);
                    Analytics.logEvent(67262581, bundle);
                }

                // The value to open falls back from url to title to tag; for example, an empty url
                // with title "news" submits "news".
                String url = item.url;
                if (TextUtils.isEmpty(url)) {
                    url = item.title;
                    if(TextUtils.isEmpty(url))
                        url = item.tag;
                }

                if(!TextUtils.isEmpty(url)){
                    // controller takes precedence, and the return keeps WebLauncher from opening
                    // the same value as well.
                    if(controller != null) {
                        controller.submitUrl(url);
                        return;
                    }
                    // Without a controller, the value is opened only in the filtered mode;
                    // otherwise the click does nothing more.
                    if(!TextUtils.isEmpty(filter)
                            && filter.equals(StringDecoder.decryptString(""))){
                        WebLauncher.open(activity, url, false);
                    }

                }

            }
        });

        // item is null when position is past the end of the list.
        BundleConfig item = getItemAt(position);
        String title;
        if (item != null ) {
            // The label text prefers tag, then title, then a display title derived from url.
            title = item.tag;
            if(TextUtils.isEmpty(title)) {
                if (TextUtils.isEmpty(item.title)) {
                    title =  StringHelper.getDisplayTitle(item.url);
                }else {
                    title = item.title;
                }
            }

            holder.titleView.setText(title);
            holder.titleView.setTextColor(context.getResources().getColor(2131034214));

            // pending and active replace the text with string resources; active is applied second,
            // so an item that is both shows the active text.
            if (item.pending) {
                holder.titleView.setText(2131558454);
            }

            if (item.active) {
                holder.titleView.setText(context.getResources()
                        .getString(2131558459));
            }
        }

        // Each tile is in one of three states: pending, active, or neither. A pending tile shows
        // both the check and the icon, with the icon loaded from label.
        if (item.pending) {
            holder.checkView.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.VISIBLE);

            // The check is tinted only in night mode on this path.
            if(nightMode){
                holder.checkView.setColorFilter(context.getResources()
                        .getColor(2131034316), PorterDuff.Mode.MULTIPLY);
            }
            ThemeHelper.getInstance(context);
            ThemeHelper.applyNightMode(holder.checkView, nightMode);
            ThemeHelper.getInstance(context);
            ThemeHelper.applyNightMode(holder.iconView, nightMode);
            holder.letterView.setText("");
            holder.letterView.setVisibility(View.GONE);
            loadIcon(item,holder.iconView);
        } else if (item.active) {
            // Active tiles show the check with a fixed drawable, tinted by mode, and the letter is
            // hidden.
            holder.checkView.setVisibility(View.VISIBLE);

            if (nightMode)
                holder.checkView.setColorFilter(context.getResources()
                        .getColor(2131034316), PorterDuff.Mode.MULTIPLY);
            else
                holder.checkView.setColorFilter(context.getResources()
                        .getColor(2131034400),PorterDuff.Mode.MULTIPLY);
            ThemeHelper.getInstance(context);
            ThemeHelper.applyNightMode(holder.checkView, nightMode);
            ThemeHelper.getInstance(context);
            ThemeHelper.applyNightMode(holder.iconView, nightMode);
            holder.letterView.setText(context.getResources().getString(2131558459));
            holder.letterView.setVisibility(View.GONE);
            holder.checkView.setImageDrawable(context.getResources().getDrawable(2131165726));
        } else {
            // Neither pending nor active: the check is hidden and the icon shows either a
            // first-letter avatar, when label is empty, or an image loaded from label.
            holder.checkView.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(item.label)) {
                String str;
                // The letter avatar is built only when url is non-empty; the letter comes from the
                // host that getDisplayHost returns.
                if (!TextUtils.isEmpty(item.url)) {
                    str = item.url;
                    if (TextUtils.isEmpty(str)) {
                        str = item.title;
                        if(TextUtils.isEmpty(str)) {
                            str = item.tag;
                        }
                    } else {
                        str = StringHelper.getDisplayHost(str);
                    }

                    if (!TextUtils.isEmpty(str)) {
                        // Only the first character is kept, uppercased in the US locale; a host
                        // starting with "w" shows "W".
                        str = str.toUpperCase(Locale.US).substring(0, 1);
                    }
                    holder.letterView.setText(str);

                    holder.letterView.setVisibility(View.VISIBLE);
                    if(!nightMode){
                        holder.letterView.setTextColor(context.getResources().getColor(2131034214));
                    }else{
                        holder.letterView.setTextColor(context.getResources().getColor(2131034222));
                    }
                    // The precomputed masked background for the current mode sits behind the
                    // letter.
                    holder.iconView.setImageBitmap(nightMode ? avatarBitmapNight : avatarBitmap);
                    ThemeHelper.getInstance(context);
                    ThemeHelper.applyNightMode(holder.letterView, nightMode);
                    ThemeHelper.getInstance(context);
                    ThemeHelper.applyNightMode(holder.iconView, nightMode);
                }
            } else {
                // Clears the letter, image and tint that a recycled view may still show before
                // loading the icon from label.
                holder.letterView.setText("");
                holder.letterView.setVisibility(View.GONE);
                holder.iconView.setImageDrawable(null);
                holder.iconView.clearColorFilter();
                loadIcon(item, holder.iconView);
            }
        }

        // Tile side is (screenShort − 2 × padding) / 4 with integer division; for example, 1080 px
        // and 36 px padding give (1080 − 72) / 4 = 252 px, set as both width and height.
        layoutParams = (AbsListView.LayoutParams) (holder.container.getLayoutParams());
        layoutParams.width = (screenShort - padding * 2) / 4;
        layoutParams.height = layoutParams.width;

        holder.container.setLayoutParams(layoutParams);

        // This final color applies to every tile, whatever color was set above.
        holder.titleView.setTextColor(context.getResources().getColor(2131034403));
        View bg = holder.background;

        // The shade depends on row = position / 4 and col = position % 2, and a tile is shaded
        // when col and row have the same parity. Positions 0 and 5 get 0x66323542, which is partly
        // transparent with alpha 0x66, while 1 and 4 get 0, fully transparent.
        int row = position / 4;
        int col = position % 2;
        if((col == 0 && row % 2 == 0) || (col == 1 && row % 2 == 1))
            bg.setBackgroundColor(0x66323542);
        else
            bg.setBackgroundColor(0);

        return view;
    }

    /**
	 * Load icon.
	 * 
	 * @param item
	 *            the item
	 * @param icView
	 *            the ic view
	 */
    private void loadIcon(BundleConfig item, ImageView icView) {
            // The icon source is item.label, loaded into the view as a circular image.
            ImageLoader.loadCircleImage(context, item.label, icView);
    }
}
