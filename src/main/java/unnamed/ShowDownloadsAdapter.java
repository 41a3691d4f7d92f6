/*
 * Shows download tasks as grid cards in a RecyclerView and routes taps to a TaskActionListener.
 * The constructor measures the display once, so each bind can size a card to half of the screen's
 * short side. onBindViewHolder chooses the thumbnail loader, shows the check icon only in
 * selection mode, reads the size from the file on disk, and wires three click handlers that report
 * the item. setItems swaps in a new list and refreshes every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.okdownload.DownloadInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class ShowDownloadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final String DEFAULT_VALUE = StringDecoder.decryptString("");
	private List<TaskItem> items;
	private SimpleDateFormat dateFormat;
	private Context context;
	/**
	 * When true, binds show the check icon and plain taps go to onCheckChangedAt instead of
	 * opening the item.
	 */
	boolean inSelectionMode;
	private int screenLongSide = 0, screenShortSide = 0;

	TaskActionListener listener;

	public ShowDownloadsAdapter(Context context) {
		this.context = context;
		dateFormat = new SimpleDateFormat(StringDecoder.decryptString(""), Locale.getDefault());
		// The field starts at 0, so this measurement runs for each new adapter.
		if (screenLongSide <= 0) {
			Display display = ((WindowManager) this.context.getSystemService(StringDecoder.decryptString(""))).getDefaultDisplay();
			DisplayMetrics outMetrics = new DisplayMetrics();
			display.getMetrics(outMetrics);

			int widthPixels = outMetrics.widthPixels;
			int heightPixels = outMetrics.heightPixels;

			screenLongSide = Math.max(widthPixels, heightPixels);
			screenShortSide = Math.min(widthPixels, heightPixels);
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View mView = LayoutInflater.from(context).inflate(2131427474, viewGroup, false);
		return new TaskViewHolder(mView);
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder arg, int position) {
		// Out-of-range positions leave the holder as it was.
		if (position >= items.size() || position < 0) {
			return;
		}

		final TaskItem item = items.get(position);
		final int type = item.type;

		final TaskViewHolder holder = (TaskViewHolder) arg;
		if (inSelectionMode) {
			if (DownloadListManager.getInstance(context).isAudioFile(item.info.mFileName)) {
				ImageLoader.loadCornerImageWithRadius(context, item.info.mFileName, holder.thumbnail, 2131165417, 4);
			} else {
				ImageLoader.loadCornerImage(context, item.info.mFileName, holder.thumbnail);
			}
			holder.subtitleView.setText(item.title);

			// completed picks which of the two check drawables is shown.
			if (item.completed) {
				holder.checkIcon.setImageDrawable(context.getResources().getDrawable(2131165347));
			} else {
				holder.checkIcon.setImageDrawable(context.getResources().getDrawable(2131165694));
			}
			holder.checkIcon.setVisibility(View.VISIBLE);

		} else {
			if (DownloadListManager.getInstance(context).isAudioFile(item.info.mFileName)) {
				ImageLoader.loadCornerImageWithRadius(context, item.info.mFileName, holder.thumbnail, 2131165417, 4);
			} else {
				ImageLoader.loadCornerImage(context, item.info.mFileName, holder.thumbnail);
			}
			holder.subtitleView.setText(item.title);
			holder.checkIcon.setVisibility(View.GONE);
		}
		holder.titleView.setText(item.info.mTitle);
		// File.length gives 0 for a missing file; the clamp keeps a negative value from reaching
		// the formatter.
		long length = new File(item.info.mFileName).length();
		holder.sizeView.setText(SizeFormatter.formatBytes(length < 0L ? 0L : length));
		if (type == 0) {
			holder.actionIcon.setVisibility(View.VISIBLE);
		} else {
			holder.actionIcon.setVisibility(View.GONE);
		}

		// Listeners are rebuilt on each bind so they capture the current item, and positions are
		// read from the holder at click time. Returning false leaves the long click unconsumed.
		holder.container.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public final boolean onLongClick(View view) {
				int i = holder.getAdapterPosition();
				listener.onCheckChanged(item);
				return false;
			}
		});

		holder.container.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (inSelectionMode) {
					listener.onCheckChangedAt(item, holder.getAdapterPosition());
				} else {
					holder.getAdapterPosition();
					listener.onItemOpen(item);
				}
			}
		});

		holder.checkIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				listener.onCheckChangedAt(item, holder.getAdapterPosition());
			}
		});

		// Two columns across the short side of the screen
		int margin = context.getResources().getDimensionPixelSize(2131099895);
		ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
		// With a short side of 1080 pixels and a margin of 16, the width is (1080 - 64) / 2 = 508.
		layoutParams.width = (screenShortSide - margin * 4) / 2;
		holder.container.setLayoutParams(layoutParams);
		return;
	}

	@Override
	public final int getItemViewType(int position) {
		// Position 0 falls back to the default type even when items exist, while later positions
		// report their item's type; onCreateViewHolder ignores the type and builds the same
		// holder.
		if (items != null && items.size() > position && position > 0) {
			return items.get(position).type;
		} else {
			return super.getItemViewType(position);
		}
	}

	@Override
	public final int getItemCount() {
		if (items == null)
			return 0;
		return items.size();
	}

	/**
	 * The list is stored by reference, not copied here, and notifyDataSetChanged rebinds all rows.
	 */
	public final void setItems(List<TaskItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * One card's data: type 0 shows the action icon, title fills the subtitle view, and completed
	 * chooses the check drawable.
	 */
	public static final class TaskItem {
		public int type;
		public boolean completed = false;
		public DownloadInfo info;
		public String title;

		public TaskItem(DownloadInfo info, int type) {
			this.info = info;
			this.type = type;
		}
	}

	static final class TaskViewHolder extends RecyclerView.ViewHolder {
		LinearLayout container;
		ImageView thumbnail, checkIcon, actionIcon;
		TextView subtitleView;
		TextView titleView;
		TextView sizeView;

		/**
		 * Views are looked up once per holder and reused across binds.
		 */
		public TaskViewHolder(View itemView) {
			super(itemView);
			container = (LinearLayout) itemView.findViewById(R.id.container);
			checkIcon = (ImageView) itemView.findViewById(R.id.check);
			thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
			actionIcon = (ImageView) itemView.findViewById(R.id.action_indiator);
			subtitleView = (TextView) itemView.findViewById(R.id.description);
			titleView = (TextView) itemView.findViewById(R.id.title);
			sizeView = (TextView) itemView.findViewById(R.id.size);
		}
	}
}
