/*
 * Fills a download list with the selected records whose media type is 0, the type for which
 * ShowDownloadsAdapter shows its action icon, and sets the empty-state texts when the list is
 * empty. loadItems2 pulls the selection from selectionCallback, rebuilds items from the matches,
 * gives items to the adapter when it is not empty, and then calls onSelectionCleared. The caller
 * gets back the whole selection, or null when there is no callback.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.okdownload.DownloadInfo;

import java.util.List;

public final class DownloadingTaskFragment extends BaseListFragment2<ShowDownloadsAdapter.TaskItem> implements View.OnClickListener {
	private static final String TAG = StringDecoder.decryptString("");

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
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
				// The reverse loop flips the order: from [A, B, C] with A and B of type 0, items
				// becomes [B, A].
				for (int i = size - 1; i >= 0; i--) {
					DownloadInfo info = list.get(i);
					int mediaType = getMediaType(info);
					if (mediaType == 0) {
						ShowDownloadsAdapter.TaskItem item = new ShowDownloadsAdapter.TaskItem(info, 0);
						items.add(item);
					}
				}
			}

			// If nothing matched, the adapter is not told and still shows its earlier list.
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
		// The getString calls need the activity, so with none attached the empty-state views stay
		// as they are.
		if (activity != null) {
			emptyIcon.setImageResource(2131165588);
			emptyTitle.setText(activity.getString(2131558678));
			emptyMessage.setText(activity.getString(2131558679));
			actionLabelOne.setText(StringDecoder.decryptString("") + activity.getString(2131558731));
			actionLabelTwo.setText(StringDecoder.decryptString("") + activity.getString(2131558732));
			actionLabelThree.setVisibility(View.VISIBLE);
			String template = activity.getString(2131558728);
			String info = String.format(template, activity.getString(2131558457));
			actionLabelThree.setText(StringDecoder.decryptString("") + info);
		}
	}
}
