/*
 * Adapts a list of ProfileActivity.FileItem entries to list rows that show each entry's pair name,
 * styled by a night-mode flag read from preferences once in the constructor. Because the flag is
 * cached, a later preference change only shows up in a newly created adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.R;

import defPackage.ProfileActivity;

import java.util.ArrayList;

public class FileListAdapter extends BaseAdapter {
	private static final String TAG = "";
	private Context context;
	private ArrayList<ProfileActivity.FileItem> items = null;
	private boolean nightMode;

	public FileListAdapter(Context context, ArrayList<ProfileActivity.FileItem> items) {
		this.context = context;
		this.items = items;
		this.nightMode = Preferences.getBoolean2(context.getApplicationContext(), StringDecoder.decryptString(""), false);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; only a null convertView is inflated, with no parent.
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(2131427420, null);
		}
		TextView titleView = (TextView) convertView.findViewById(2131231080);
		ImageView iconView = (ImageView) convertView.findViewById(R.id.icon);

		ProfileActivity.FileItem item;
		item = (ProfileActivity.FileItem) getItem(position);

		// Both branches set the icon alpha, 0.6 in night mode and 1.0 otherwise, so a recycled row
		// does not keep an earlier value.
		if (this.nightMode) {
			titleView.setTextColor(context.getResources().getColor(2131034313));
			iconView.setAlpha(0.6f);
		} else {
			EditTextHelper.getInstance(context).applyTheme(titleView);
			iconView.setAlpha(1.0f);
		}
		titleView.setText(item.pair.getName());

		return convertView;
	}
}
