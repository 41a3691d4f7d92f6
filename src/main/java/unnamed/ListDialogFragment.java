package unnamed;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsarex.bean.ListDialogBean;

import java.util.ArrayList;

/**
 * A dialog fragment that displays a list of items and a bottom button.
 * <p/>
 * This dialog is generic and can present rows with title, description, and icon.
 * Clicking the bottom button can trigger an action and/or dismiss the dialog.
 */
public final class ListDialogFragment extends DialogFragment {

    /**
     * Key for passing the list of {@link ListDialogBean} items via {@link #newInstance(ArrayList)}.
     */
    private static final String listArgKey = StringDecoder.decryptString("");

    /** Recycler view displaying dialog items. */
    private RecyclerView recyclerView;

    /** Title view displayed at the top of the dialog. */
    private TextView titleView;

    /** Bottom button view. */
    private Button bottomButton;

    /** List of data items to display in the dialog. */
    private ArrayList<ListDialogBean> items;

    /** Horizontal margin of the dialog in pixels. */
    private static int dialogMargin;

    /** Optional bottom button click listener. */
    public View.OnClickListener buttonClickListener;

    /** Optional dialog title. */
    public String title;

    /** Text to display on the bottom button. */
    private String buttonText;

    /** Whether to dismiss the dialog when the button is clicked. */
    public boolean dismissOnClick;

    /**
     * Creates a new instance of {@link ListDialogFragment} with the given list of items.
     *
     * @param items list of {@link ListDialogBean} to display
     * @return a new dialog fragment instance
     */
    public static ListDialogFragment newInstance(ArrayList<ListDialogBean> items) {
        ListDialogFragment dialog = new ListDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(listArgKey, items);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Retrieves the list of items from arguments when the fragment is created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            Object list = args.get(listArgKey);
            if (list instanceof ArrayList) {
                items = (ArrayList<ListDialogBean>) list;
            }
        }
    }

    /**
     * Configures the dialog window once the activity is created.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (dialogMargin == 0) {
            dialogMargin = getDialog().getContext().getResources().getDimensionPixelSize(R.dimen.dialog_margin_horizontal_2);
        }

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            int screenWidth = ScreenUtils.getScreenSize(getDialog().getContext()).x;
            params.width = screenWidth - dialogMargin * 2;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
    }

    /**
     * Inflates the layout for the dialog and initializes views and adapters.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_list_layout, container, false);
        titleView = (TextView) view.findViewById(R.id.dialog_title_tv);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        bottomButton = (Button) view.findViewById(R.id.btn_bottom);

        Context context = view.getContext();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            bottomButton.setText(buttonText);
        }

        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (buttonClickListener == null) {
                    dismissAllowingStateLoss();
                    return;
                }
                if (dismissOnClick) {
                    dismissAllowingStateLoss();
                }
                buttonClickListener.onClick(v);
            }
        });

        if (items != null && items.size() > 0) {
            RecyclerView.Adapter adapter = new ListAdapter(items);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }

        return view;
    }

    /**
     * Shows the dialog safely using transaction and manager state checks.
     */
    @Override
    public final void show(FragmentManager manager, String tag) {
        if (isAdded()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!manager.isDestroyed()) {
                addToTransaction(manager, tag);
            }
        } else if (!isDetached()) {
            addToTransaction(manager, tag);
        }
    }

    private void addToTransaction(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Chainable method to make the dialog not cancelable (cannot be dismissed by back or outside touch).
     */
    public final ListDialogFragment makeNotCancelable() {
        super.setCancelable(false);
        return this;
    }

    /**
     * RecyclerView adapter to display list items.
     */
    static final class ListAdapter extends RecyclerView.Adapter {

        private final ArrayList<ListDialogBean> items;

        public ListAdapter(ArrayList<ListDialogBean> items) {
            this.items = items;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.layout_dialog_list_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            ListDialogBean item = items.get(i);
            if (item != null) {
                itemViewHolder.titleView.setText(item.title);
                itemViewHolder.descView.setText(item.desc);
                itemViewHolder.iconView.setImageResource(item.resIconID);

                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Item clicks are not handled.
                    }
                });
            }
        }

        @Override
        public final int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * ViewHolder for a single list item.
         */
        static final class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            final TextView descView;
            ImageView iconView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_title);
                descView = (TextView) itemView.findViewById(R.id.tv_desc);
                iconView = (ImageView) itemView.findViewById(R.id.img_icon_view);
            }
        }
    }
}
