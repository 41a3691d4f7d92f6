package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The menu of a history or favorites entry: select, favorite, delete, share and save, each handed to the listener.
 */
public final class ItemPopupMenu extends PopupWindow {
    public boolean favorite;
    private final HistoryMenuListener listener;

    public ItemPopupMenu(Context context, boolean night, int items, HistoryMenuListener listener) {
        super(context);
        this.listener = listener;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(night ? Color.DKGRAY : Color.WHITE);
        int textColor = night ? Color.WHITE : Color.BLACK;
        addItem(layout, R.string.item_menu_select, textColor, 0);
        addItem(layout, R.string.item_menu_favorite, textColor, 1);
        addItem(layout, R.string.delete, textColor, 2);
        addItem(layout, R.string.item_menu_share, textColor, 3);
        addItem(layout, R.string.title_save, textColor, 4);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private void addItem(LinearLayout layout, int label, int color, final int action) {
        TextView item = new TextView(layout.getContext());
        item.setText(label);
        item.setTextColor(color);
        item.setPadding(32, 24, 32, 24);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                switch (action) {
                    case 0:
                        listener.onSelect();
                        break;
                    case 1:
                        listener.onFavorite();
                        break;
                    case 2:
                        listener.onDelete();
                        break;
                    case 3:
                        listener.onShare();
                        break;
                    default:
                        listener.onSave();
                        break;
                }
            }
        });
        layout.addView(item);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public boolean isMenuShowing() {
        return isShowing();
    }

    public void dismissMenu() {
        dismiss();
    }
}
