/*
 * Fills a download list with the selected records whose media type is 1, and sets the empty-state
 * texts when that list is empty. loadItems2 reads the selection from selectionCallback, rebuilds
 * items from the matching records, hands items to the adapter when at least one record matched,
 * and then calls onSelectionCleared. It returns the unfiltered selection, or null when no callback
 * is set.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.okdownload.DownloadInfo;

import java.util.List;

public final class CompletedTaskFragment extends BaseListFragment2<ShowDownloadsAdapter.TaskItem> implements View.OnClickListener {
	private static final String TAG = StringDecoder.decryptString("");

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		// initViews gets the inflated root before it is returned to the caller.
		View mView = inflater.inflate(2131427520, container, false);
		initViews(mView);
		return mView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	protected final List<DownloadInfo> loadItems2() {
		if (selectionCallback != null) {
			List<DownloadInfo> list = selectionCallback.getSelectedItems();
			if (list != null) {
				if (items != null) {
					items.clear();
				}
				int size = list.size();
				// Walking backwards reverses the order: a selection [A, B, C] where A and C have
				// type 1 yields items [C, A].
				for (int i = size - 1; i >= 0; i--) {
					DownloadInfo info = list.get(i);
					int mediaType = getMediaType(info);
					if (mediaType == 1) {
						ShowDownloadsAdapter.TaskItem item = new ShowDownloadsAdapter.TaskItem(info, 1);
						items.add(item);
					}
				}
			}

			// With no match the adapter is not updated and keeps the list it already had.
			if (adapter != null && items.size() > 0) {
				adapter.setItems(items);
			}
			selectionCallback.onSelectionCleared();
			return list;
		}
		return null;
	}

	@Override
	protected final void onListEmpty() {
		super.onListEmpty();
		// Without an attached activity none of the resource strings can be read, so the views are
		// left untouched.
		if (activity != null) {
			emptyIcon.setImageResource(2131165587);
			emptyTitle.setText(activity.getString(2131558676));
			emptyMessage.setText(activity.getString(2131558677));
			actionLabelOne.setText(StringDecoder.decryptString("") + activity.getString(2131558725));
			actionLabelTwo.setText(StringDecoder.decryptString("") + activity.getString(2131558726));
			actionLabelThree.setVisibility(View.VISIBLE);
			String template = activity.getString(2131558728);
			String info = String.format(template, activity.getString(2131558457));
			actionLabelThree.setText(StringDecoder.decryptString("") + info);
		}
	}
}
