/*
 * Shows six cleanup options as a checkable list, loading each option's state from Preferences and
 * saving it back. onCreate builds the items and hands a CacheSizeTask to TaskExecutor. That task
 * fills totalSizeText, firstCountText and secondCountText, then posts message 3 to uiHandler,
 * which copies them into item details and refreshes the adapter. Tapping a row flips that option
 * and saves it. Tapping the footer sends ServiceHandler messages for each selected option and logs
 * an analytics event. One second later, message 1 shows a notice and closes the screen if anything
 * was selected, and message 2 re-enables the footer in every case.
 */
package defPackage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.Analytics;
import unnamed.AppSettings2;
import unnamed.DialogManager;
import unnamed.EditTextHelper;
import unnamed.LocalBroadcast;
import unnamed.Preferences;
import unnamed.ServiceHandler;
import unnamed.StringDecoder;
import unnamed.TaskExecutor;
import unnamed.ThemedActivity;

/**
 * The activity is its own listener: onClick serves the title-bar back control and the footer, and
 * onItemClick serves the list rows.
 */
public class CacheCleanActivity extends ThemedActivity
                                implements View.OnClickListener,
                                           AdapterView.OnItemClickListener
{
    private ListView listView;
    private LinearLayout footer;
    private LayoutInflater inflater;

    /**
     * Created in onCreate over the same items list, so a changed item shows once
     * notifyDataSetChanged runs or its row is rebound.
     */
    private CleanItemAdapter cleanAdapter;

    /**
     * The items to clean.
     */
    private ArrayList<CleanItem> items = new ArrayList<CleanItem>(6);
    
    /**
     * Used by onClick to send local broadcasts for the cache and recent-history cleanups.
     */
    private LocalBroadcast launcher;
    /**
     * Debounces the footer. onClick sets it false on an accepted tap, and only message 2, sent one
     * second later, sets it true again, so further taps in that second are ignored.
     */
    private boolean clickable = true;

    /**
     * Written by CacheSizeTask on the executor thread and read only when uiHandler handles message
     * 3; each stays null until the task finishes.
     */
    String totalSizeText = null;
    String firstCountText = null;
    String secondCountText = null;
    /**
     * Each is set true by onClick when the matching cleanup is requested; nothing in this class
     * sets them back to false.
     */
    private boolean restartRequested = false;
    private boolean thumbnailsCleared = false;
    private boolean logsCleared = false;
    
    /**
     * Built without a Looper argument, so it is bound to the thread that constructs the activity,
     * and every case below runs on the UI thread.
     */
    Handler uiHandler = new Handler() {
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 3: {
					// Each detail text goes to one item type: cache gets the size, thumbnails get
					// the second count, and the run log gets the first count. The other three
					// items keep a null detail.
					for (CleanItem item : items) {
						if (item.type == CleanItem.TYPE_CACHE) {
							item.detail = totalSizeText;
						} else if (item.type == CleanItem.TYPE_DEL_THUMBNAIL) {
							item.detail = secondCountText;
						} else if (item.type == CleanItem.TYPE_CLEAN_RUN_LOG) {
							item.detail = firstCountText;
						}
					}
					// With no adapter, the item details are still updated and appear the next time
					// rows are bound.
					if (cleanAdapter != null) {
						cleanAdapter.notifyDataSetChanged();
					}
				}
					break;
				// Posted one second after every accepted footer tap, whether or not anything was
				// selected.
				case 2: {
					clickable = true;
				}
					break;
				// Posted only when at least one option was selected; as the last case it needs no
				// break.
				case 1: {
					DialogManager.show(appContext,
                                   appContext.getText(2131558781), 0);
					finish();
				}
			}
		}
	};

    /**
     * Items are added in a fixed order: cache, thumbnails, run log, all favorites, recent history,
     * settings. List positions follow that order, and onItemClick relies on it through
     * itemAt(position). When no preference is stored, the first three default to selected and the
     * rest to unselected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427362);
        
        inflater = LayoutInflater.from(this);
        launcher = LocalBroadcast.getInstance(appContext);

        CleanItem cache = new CleanItem();
        cache.type = CleanItem.TYPE_CACHE;
        cache.label = appContext.getString(2131558779);
        cache.selected = Preferences.getBoolean2(appContext,
        		                                StringDecoder.decryptString(""),
        		                                true);
        items.add(cache);

        CleanItem clThumb = new CleanItem();
        clThumb.type = CleanItem.TYPE_DEL_THUMBNAIL;
        clThumb.label = appContext.getString(2131558788);
        clThumb.selected = Preferences.getBoolean2(appContext,
        		                                  StringDecoder.decryptString(""),
        		                                  true);
        items.add(clThumb);
        
        CleanItem clLog = new CleanItem();
        clLog.type = CleanItem.TYPE_CLEAN_RUN_LOG;
        clLog.label = appContext.getString(2131558787);
        clLog.selected = Preferences.getBoolean2(appContext,
        		                                StringDecoder.decryptString(""),
        		                                true);
        items.add(clLog);

        CleanItem favor = new CleanItem();
        favor.type = CleanItem.TYPE_FAVOR_ALL;
        favor.label = appContext.getString(2131558780);
        favor.selected = Preferences.getBoolean2(appContext,
        		                                StringDecoder.decryptString(""),
        		                                false);
        items.add(favor);

        CleanItem history = new CleanItem();
        history.type = CleanItem.TYPE_FAVOR_RECENT;
        history.label = appContext.getString(2131558618);
        // Recent history counts as selected only when both stored flags are true; onItemClick
        // writes both keys with the same value, which keeps them in step.
        history.selected = Preferences.getBoolean2(appContext,
        		                                  StringDecoder.decryptString(""),
        		                                  false) && Preferences.getBoolean2(appContext,
        		                                                                   StringDecoder.decryptString(""),
        		                                                                   false);

        items.add(history);

        CleanItem settings = new CleanItem();
        settings.type = CleanItem.TYPE_SETTINGS;
        settings.label = appContext.getString(2131558782);
        settings.selected = Preferences.getBoolean2(appContext,
        		                                   StringDecoder.decryptString(""),
        		                                   false);
        items.add(settings);

        // Runs off the UI thread. Its result arrives as message 3, and the UI thread can process
        // that only after onCreate returns, by which time cleanAdapter is set.
        TaskExecutor.getInstance().execute(new CacheSizeTask(this));

        // The back control shares this activity's onClick, where its id leads to finish().
        TitleBar titlebar = (TitleBar) findViewById(2131231561);
        titlebar.findViewById(2131230860).
            setOnClickListener(this);

        listView = (ListView) findViewById(2131230955);
        listView.setOnItemClickListener(this);
        listView.setDivider(new ColorDrawable(appContext.getResources().getColor(2131034310)));

        // The footer is the clean button handled by the first case in onClick.
        footer = (LinearLayout) findViewById(2131230962);
        footer.setOnClickListener(this);
        cleanAdapter = new CleanItemAdapter();
        listView.setAdapter(cleanAdapter);

        // With the vibrate setting on, fixed resource colors are used; otherwise EditTextHelper
        // themes the header and the secondary area.
        if (AppSettings2.getInstance().vibrate) {
            findViewById(2131230928).setBackgroundColor(appContext.getResources().getColor(2131034312));
            findViewById(2131230987).setBackgroundColor(appContext.getResources().getColor(2131034310));
            TextView title = (TextView) findViewById(2131230921);
            title.setTextColor(appContext.getResources().getColor(2131034217));
        } else {
            EditTextHelper.getInstance(appContext).applyTheme(findViewById(2131230928), this);
            EditTextHelper.getInstance(appContext).applySecondaryTheme(findViewById(2131230987));
            
            EditTextHelper titleHelper = EditTextHelper.getInstance(appContext);
            TextView title = (TextView) findViewById(2131230921);
            // The title takes the first color when there is no theme, when the theme is the
            // default, or when it is neither full-screen nor picture. For example, a non-default
            // picture theme takes the second color.
            if (titleHelper.theme == null || titleHelper.theme.isDefault ||
                (!titleHelper.theme.isFullScreenTheme && !titleHelper.theme.isPictureTheme)) {
                title.setTextColor(titleHelper.context.getResources().getColor(2131034341));
            } else {
                title.setTextColor(titleHelper.context.getResources().getColor(2131034222));
            }
        }
        
        // These run after either branch, so the activity, list and footer are always themed
        // through EditTextHelper.
        EditTextHelper.getInstance(appContext).applyTheme(this);
        EditTextHelper.getInstance(appContext).applyTheme(listView);
        EditTextHelper.getInstance(appContext).applyTheme(footer);
    }

    /**
     * Removes every queued message kind, so a pending delayed finish or footer re-enable does not
     * run after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            uiHandler.removeMessages(2);
            uiHandler.removeMessages(1);
            uiHandler.removeMessages(3);
        }
    }

    /**
     * Flips the tapped item and saves its new state under the key for its type. It then updates
     * only that row's icon, without rebinding the whole list.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView,
                            View view, int position, long id)
    {
        // Row clicks that arrive before the adapter exists are ignored.
        if (null == cleanAdapter) {
            return;
        }

        // The position maps straight into items because the adapter shows that list unfiltered and
        // in order.
        CleanItem item = cleanAdapter.itemAt(position);
        item.selected = !item.selected;

        Context context = appContext;
        switch (item.type) {
            case CleanItem.TYPE_CACHE:
                Preferences.putBoolean(context,
	              		               StringDecoder.decryptString(""),
	              		               item.selected);
                break;
            case CleanItem.TYPE_DEL_THUMBNAIL:
                Preferences.putBoolean(context,
	              		               StringDecoder.decryptString(""),
	              		               item.selected);
                break;
            case CleanItem.TYPE_CLEAN_RUN_LOG:
                Preferences.putBoolean(context,
	              		               StringDecoder.decryptString(""),
	              		               item.selected);
                break;
            case CleanItem.TYPE_FAVOR_ALL:
                Preferences.putBoolean(context,
	              		               StringDecoder.decryptString(""),
	              		               item.selected);
                break;
            // Writes both flags with the same value, to match the AND used when this item is
            // loaded.
            case CleanItem.TYPE_FAVOR_RECENT:
                Preferences.putBoolean(context,
        		                       StringDecoder.decryptString(""),
        		                       item.selected);
                Preferences.putBoolean(context,
        		                       StringDecoder.decryptString(""),
        		                       item.selected);
                break;
            case CleanItem.TYPE_SETTINGS:
                Preferences.putBoolean(context,
	              		               StringDecoder.decryptString(""),
	              		               item.selected);
        }
        // The tag is the holder set in getView. The two icons here must match the ones getView
        // picks, so that a later rebind shows the same state.
        CleanItemHolder holder = (CleanItemHolder)view.getTag();
        if (item.selected) {
            holder.icon.setImageResource(2131165347);
        } else {
            holder.icon.setImageResource(2131165346);
        }
    }

    /**
     * For the footer, each selected item, in list order, is turned into ServiceHandler message
     * codes, optional local broadcasts, and two strings appended to analyStr; idx counts the
     * selections. For example, with cache and thumbnails selected, code 22 is sent and then 39,
     * and idx becomes 2, so message 1 closes the screen a second later. With nothing selected, idx
     * stays 0 and a notice is shown instead.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        String analyStr = "";
        int idx = 0;

        int vid = v.getId();
        switch (vid) {
            case 2131230962:
                if (clickable) {
                	clickable = false;
                	
	                for (CleanItem item : items) {
	                    if (item.selected) {
	                        switch (item.type) {
	                            case CleanItem.TYPE_DEL_THUMBNAIL: {
	                                ServiceHandler serviceHandler = ServiceHandler.getInstance();
	                                // When ServiceHandler has no handler, the send is skipped, but
	                                // the flag, the analytics text and the count are still
	                                // updated; the other cases follow the same pattern.
	                                if (serviceHandler.handler != null) {
	                                    serviceHandler.handler.sendEmptyMessage(39);
	                                }
	                                thumbnailsCleared = true;
	                                analyStr += StringDecoder.decryptString("");
	                                analyStr += StringDecoder.decryptString("");
	                                break;
	                            }
	                            case CleanItem.TYPE_CACHE: {
	                                ServiceHandler serviceHandler = ServiceHandler.getInstance();
	                                if (serviceHandler.handler != null) {
	                                    serviceHandler.handler.sendEmptyMessage(22);
	                                }
	                                // The cache cleanup also sends a local broadcast through
	                                // launcher, in addition to the service message.
	                                launcher.sendBroadcast(new Intent(StringDecoder.decryptString("")));
	                                restartRequested = true;
	                                analyStr += StringDecoder.decryptString("");
                                    analyStr += StringDecoder.decryptString("");
	                                break;
	                            }
	                            case CleanItem.TYPE_CLEAN_RUN_LOG: {
	                                ServiceHandler serviceHandler = ServiceHandler.getInstance();
	                                if (serviceHandler.handler != null) {
	                                    serviceHandler.handler.sendEmptyMessage(42);
	                                }
	                                logsCleared = true;
	                                analyStr += StringDecoder.decryptString("");
	                                analyStr += StringDecoder.decryptString("");
	                                break;
	                            }
	                            case CleanItem.TYPE_FAVOR_ALL: {
	                                ServiceHandler serviceHandler = ServiceHandler.getInstance();
	                                if (serviceHandler.handler != null) {
	                                    serviceHandler.handler.sendEmptyMessage(23);
	                                }
	                                analyStr += StringDecoder.decryptString("");
	                                analyStr += StringDecoder.decryptString("");
	                                break;
	                            }
	                            case CleanItem.TYPE_FAVOR_RECENT: {
	                                ServiceHandler serviceHandler = ServiceHandler.getInstance();
	                                if (serviceHandler.handler != null) {
	                                    serviceHandler.handler.sendEmptyMessage(24);
	                                }
	                                // Recent history sends two codes to the same ServiceHandler,
	                                // 24 and then 25.
	                                ServiceHandler recentHandler = ServiceHandler.getInstance();
	                                if (recentHandler.handler != null) {
	                                    recentHandler.handler.sendEmptyMessage(25);
	                                }
	                                launcher.sendBroadcast(new Intent(StringDecoder.decryptString("")));
	                                analyStr += StringDecoder.decryptString("");
	                                analyStr += StringDecoder.decryptString("");
	                                break;
	                            }
	                            case CleanItem.TYPE_SETTINGS: {
	                                ServiceHandler serviceHandler = ServiceHandler.getInstance();
	                                if (serviceHandler.handler != null) {
	                                    serviceHandler.handler.sendEmptyMessage(26);
	                                }
	                                analyStr += StringDecoder.decryptString("");
	                                analyStr += StringDecoder.decryptString("");
	                                break;
	                            }
	                        }
	                        // Incremented once per selected item; this count decides between
	                        // closing the screen and showing the notice.
	                        ++idx;
	                    }
	                }
	                
	                // Logged on every accepted tap, even when nothing was selected and no text was
	                // appended.
	                Analytics.logEvent(StringDecoder.decryptString(""),
	                		    analyStr);
	                if (idx > 0) {
	                	if (uiHandler != null) {
                           uiHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    } else {
                    	// Nothing was selected, so a notice is shown and the screen stays open.
                    	DialogManager.show(appContext,
                    			appContext.getText(2131558785), 0);
                    }
                	// Sent regardless of idx, so the footer becomes usable again after one second.
                	if (uiHandler != null) {
                        uiHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                }
                
                break;
            // The back control in the title bar.
            case 2131230860:
                finish();
                break;
        }
    }

    /**
     * Reads the activity's items list directly, with no copy, and uses each position as its item
     * id.
     */
    final class CleanItemAdapter extends BaseAdapter
    {
        @Override
        public Object getItem(int position) {
            return itemAt(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Typed accessor used by onItemClick; an out-of-range position throws
         * IndexOutOfBoundsException from ArrayList.get.
         */
        public CleanItem itemAt(int pos) {
            return items.get(pos);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row only when there is no view to reuse, and caches its three child views in
         * a CleanItemHolder tag; reused rows take the holder from that tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	CleanItemHolder holder;

            if (convertView == null) {
                convertView = inflater.inflate(2131427387, parent, false);
                holder = new CleanItemHolder();
                holder.label = (TextView) convertView.findViewById(2131230956);
                holder.icon = (ImageView) convertView.findViewById(2131230914);
                holder.detail = (TextView) convertView.findViewById(2131230957);
                convertView.setTag(holder);
            } else {
                holder = (CleanItemHolder)convertView.getTag();
            }

            CleanItem item = itemAt(position);
            holder.label.setText(item.label);
            if (item.selected) {
                holder.icon.setImageResource(2131165347);
            } else {
                holder.icon.setImageResource(2131165346);
            }
            // The detail view is written only when there is text, so for a null or empty detail
            // that TextView is left untouched.
            if (item.detail != null && !item.detail.isEmpty()) {
                holder.detail.setText(item.detail);
            }
            
            Context context = appContext;
            // The same vibrate switch as in onCreate: fixed colors, or EditTextHelper theming of
            // the row texts.
            if (AppSettings2.getInstance().vibrate) {
                holder.detail.setTextColor(appContext.getResources().getColor(2131034316));
                holder.label.setTextColor(appContext.getResources().getColor(2131034313));
            } else {
                EditTextHelper.getInstance(appContext).applyTheme(holder.label);
                EditTextHelper.getInstance(appContext).applySecondaryTheme(holder.detail);
            }
            return convertView;
        }
    }

    /**
     * Plain data for one row. The type codes only need to be distinct for this activity's
     * switches; row order comes from onCreate, not from these values.
     */
    final static class CleanItem
    {
        static final int TYPE_CACHE         = 1;
        static final int TYPE_DEL_THUMBNAIL = 0;
        static final int TYPE_CLEAN_RUN_LOG = 6;
        static final int TYPE_FAVOR_ALL     = 2;
        static final int TYPE_FAVOR_RECENT  = 3;
        static final int TYPE_SETTINGS      = 5;

        int type;
        String label;
        String detail;
        boolean selected;
    }

    /**
     * The child views of one row, stored as that row view's tag.
     */
    final static class CleanItemHolder
    {
        TextView label;
        ImageView icon;
        TextView detail;
    }
}
