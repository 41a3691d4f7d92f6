package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** The menu of an entry of the saved pages or of the history; a row per handler that does something there. */
public final class ItemPopupMenu extends PopupWindow {
    private static final int SAVED_PAGES = 502;

    public boolean favorite;
    private final HistoryMenuListener listener;
    private final boolean savedPages;
    private final LinearLayout layout;
    private final int textColor;

    public ItemPopupMenu(Context context, boolean night, int items, HistoryMenuListener listener) {
        super(context);
        this.listener = listener;
        savedPages = items == SAVED_PAGES;
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(night ? Color.DKGRAY : Color.WHITE);
        textColor = night ? Color.WHITE : Color.BLACK;
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private void addItem(int label, final int action) {
        TextView item = new TextView(layout.getContext());
        item.setText(label);
        item.setTextColor(textColor);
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
        layout.removeAllViews();
        if (savedPages) {
            addItem(R.string.item_menu_edit, 0);       // onSelect: the page's title and address in the editor
            addItem(R.string.menu_add_home, 1);        // onFavorite: the page among the home page's sites
            addItem(R.string.delete, 3);               // onShare: the page leaves the saved pages
            addItem(R.string.item_menu_move_top, 4);   // onSave: saved again, first of the list
        } else {
            // onFavorite: the visited page is kept among the saved pages, or leaves them
            addItem(favorite ? R.string.item_menu_unfavorite : R.string.item_menu_favorite, 1);
            addItem(R.string.delete, 2);               // onDelete: the visit leaves the history
            addItem(R.string.menu_add_home, 3);        // onShare: the page among the home page's sites
            addItem(R.string.item_menu_move_saved, 4); // onSave: among the saved pages, out of the history
        }
        showAsDropDown(anchor);
    }

    public boolean isMenuShowing() {
        return isShowing();
    }

    public void dismissMenu() {
        dismiss();
    }
}
