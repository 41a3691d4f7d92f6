/*
 * Lists the entries returned by ServerChannelProvider and lets the user pick one as the current
 * channel. onResume fetches the list, keeps it in entries, and builds a DmsListAdapter that holds
 * a copy of it. getView checks the row whose key matches the stored channel, ignoring case, or the
 * first row when no channel is stored. A row tap stores that entry through ChannelUtils and
 * refetches the list. It then re-matches the stored channel against the new list, clearing it when
 * no key matches, rebuilds the provider's channel list, and refreshes the rows.
 */
package defPackage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.bean.DMSEInfo;

import unnamed.ChannelProvider;
import unnamed.ChannelUtils;
import unnamed.AppSettings2;
import unnamed.EditTextHelper;
import unnamed.ImageLoader;
import unnamed.ServerChannelProvider;
import unnamed.StringDecoder;
import unnamed.ThemedActivity;

public class DmsSelectActivity extends ThemedActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private static final String NAME = StringDecoder.decryptString("");
    private DmsListAdapter adapter;  
    private ListView  listView = null;  
    /**
     * Replaced on every onResume. Row taps index into it, which works because the adapter copies
     * it in the same order.
     */
    private List<DMSEInfo> entries = new ArrayList<DMSEInfo>();
    
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);		
		setContentView(2131427368);
		
		listView = (ListView) findViewById(2131231222);
		listView.setOnItemClickListener(this);
		
		if(AppSettings2.getInstance().vibrate){
			findViewById(2131230928).setBackgroundColor(appContext.getResources().getColor(2131034312));
		} else {
			EditTextHelper.getInstance(appContext).applyTheme(findViewById(2131230928), this);
		}
		
		findViewById(2131230860).setOnClickListener(this);
        EditTextHelper.getInstance(appContext).applyTheme(this);        
        EditTextHelper.getInstance(appContext).applyTheme(listView);
	}
	
	/**
	 * Refetches on every resume and installs a new adapter, so the rows reflect the provider's
	 * current servers.
	 */
	@Override
	public void onResume(){
		super.onResume();
		ChannelProvider provider = ServerChannelProvider.getInstance(appContext);
		entries = provider.fetchServers();
		adapter = new DmsListAdapter(entries);
		listView.setAdapter(adapter);		
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();		
	}
	
	@Override
    public void onClick(View v) {
        if(v == null) return;
        
        int vid = v.getId();
        switch (vid) {
	        case 2131230860:// back
	        	finish();
	            break;
	    }
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{		
        ChannelUtils.setChannel(this, entries.get(position));
        ChannelProvider provider = ServerChannelProvider.getInstance(this);
		List<DMSEInfo> startEntries = provider.fetchServers();
        
		// When the refetch is null or empty, the provider's lists are left unchanged and only the
		// check marks are refreshed.
		if (null != startEntries && startEntries.size() > 0) {
			provider.serverList = startEntries;
			
			// 从上次选择频道列表里查找频道
			if (!TextUtils.equals(ChannelUtils.getChannel(this), "")) {
				// Re-stores the matching fetched entry, so the saved channel takes that entry's
				// current data; for example, a stored key "abc" matches an entry whose key is
				// "ABC".
				String selectedChannelV = ChannelUtils.getChannel(this);
				boolean find = false;
				for (DMSEInfo info : provider.serverList) {
					if (ChannelUtils.equalsIgnoreCase(selectedChannelV, info.key)) {
						ChannelUtils.setChannel(this, info);	
						find = true;
						break;
					}
				}
				if (!find) { // 没有找到频道
					ChannelUtils.clearChannel(this);				
				}
			}
			// Rebuilt from serverList only after the match, so it follows the final stored
			// channel.
			provider.channelList = provider.findChannels(provider.serverList);			
		}		
		
		// Row data is the adapter's own copy and does not change here; rebinding only moves the
		// check mark to the newly stored channel.
		adapter.notifyDataSetChanged();
	}
	
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    
	final class DmsListAdapter extends BaseAdapter {
	    
	    private List<DMSEInfo> items = new ArrayList<DMSEInfo>();
	    			
		/**
		 * Copies the list only when it is non-null and non-empty; otherwise the adapter shows no
		 * rows.
		 */
		public DmsListAdapter(List<DMSEInfo> entries) {
			super();
			
			if (null != entries && entries.size() > 0) {
				items.clear();
				items.addAll(entries);			
			}
		}
		
		public final  int getCount() {
            return items == null ? 0 : items.size();
        }

        public final Object getItem(int arg0) {
            return items.get(arg0);
        }

        public final long getItemId(int arg0) {
            return arg0;
        }

        /**
         * Reuses the given view and its holder; new rows are inflated without a parent.
         */
        public final View getView(int pos, View view, ViewGroup arg2) {
        	ViewHolder viewHolder = null;
        	
            if (view == null) {
                view = LayoutInflater.from(DmsSelectActivity.this)
                			.inflate(2131427527, null);
                viewHolder = new ViewHolder();
                viewHolder.icon = (ImageView) view.findViewById(2131231178);
                viewHolder.title = (TextView) view.findViewById(2131231179);
                viewHolder.check = (ImageView) view.findViewById(2131231409);                
                view.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewHolder) view.getTag();
            }
            
            DMSEInfo info = items.get(pos);
            
            // A failed image load is printed and skipped, so the title and check mark are still
            // set.
            try {
        		ImageLoader.loadImage(appContext,
        				              info.iconUrl, viewHolder.icon);
			} catch (Exception e) {
				e.printStackTrace();
			}
            viewHolder.title.setText(info.name);
            
            String channel = ChannelUtils.getChannel(appContext);
    		// With no stored channel, the first row is shown as checked by default.
    		if ("".equals(channel)) {
    			if (pos == 0) {
    				viewHolder.check.setVisibility(View.VISIBLE);
    			} else {
    				viewHolder.check.setVisibility(View.INVISIBLE);
    			}
    		} else if (ChannelUtils.equalsIgnoreCase(channel, info.key)) {
    			viewHolder.check.setVisibility(View.VISIBLE);
    		} else {
    			viewHolder.check.setVisibility(View.INVISIBLE);
    		}

            // 主题相关
			if (AppSettings2.getInstance().vibrate) {
				viewHolder.title.setTextColor(appContext.getResources()
						.getColor(2131034313));
			} else {
				EditTextHelper.getInstance(appContext)
				    .applyTheme(viewHolder.title);								
			}      
            
            return view;
        }
		
		/**
		 * The child views of one row, kept as that row's tag.
		 */
		final class ViewHolder
	    {
	        ImageView icon;
	        TextView title;
	        ImageView check;
	    }
	}
}
