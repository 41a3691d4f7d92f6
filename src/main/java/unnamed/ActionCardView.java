/*
 * Builds a page-action card that inflates its layout in createView and, in bindViews, wires share,
 * favourite, edit and delete buttons plus a set of label/row pairs that bindRow colours for the
 * selected state. Callers fill the public itemId, itemTitle and toggleListener before clicks
 * arrive, because onClick reads them to remove an item, add a bundle or report a toggle. The edit
 * button's icon tracks model.isSaved(), and saving a page posts a message to ServiceHandler's
 * handler and updates the tab URL through the BrowserController. The ad setting in AppSettings2 is
 * shown in both the toggle switch and the checkbox. onClick only acts when the clicked view,
 * holder and listener are all present, and then ends with dismiss().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import defPackage.ToggleSwitch;

public final class ActionCardView extends BaseCardHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    private static final String logTag = StringDecoder.decryptString("");
    private BrowserController listener;
    private boolean selected = false;
    private Activity hostActivity;
    /**
     * Used both as the key passed to ServiceHandler.removeItem and as the url of a new
     * BundleConfig; the bundle branch needs it non-empty.
     */
    public String itemId;
    public String itemTitle;
    /**
     * Optional; it is told the new value after the ad setting flips, and a null listener is just
     * skipped.
     */
    public OnToggleListener toggleListener;
    private PageItem model;
    private View rootView;
    private CardView cardView;
    private ImageView shareButton;
    private ImageView favoriteButton;
    private ImageView editButton;
    private ImageView deleteButton;
    private View headerView;
    private LinearLayout fullRow;
    private TextView titleText;
    private ToggleSwitch toggleSwitch;
    private CheckBox notifyCheckBox;

    private TextView accountLabel;
    private LinearLayout accountRow;
    private LinearLayout shareRow;
    private LinearLayout copyRow;
    private TextView shareLabel;
    private TextView urlLabel;
    private LinearLayout urlRow;
    private TextView inviteLabel;
    private LinearLayout inviteRow;
    private TextView helpLabel;
    private LinearLayout helpRow;

    public ActionCardView(Context context, Activity hostActivity, boolean selected, BrowserController listener, PageItem model)
    {
        super(context, hostActivity, 2);
        this.hostActivity = hostActivity;
        this.selected = selected;
        this.listener = listener;
        this.model = model;
        tag = StringDecoder.decryptString("");
    }

    @Override
    public final View createView()
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(2131427374, null);
        return rootView;
    }

    @Override
    public final void bindViews()
    {
        headerView = rootView.findViewById(2131230838);
        fullRow = (LinearLayout)rootView.findViewById(2131230972);
        titleText = (TextView)rootView.findViewById(2131230825);
        toggleSwitch = (ToggleSwitch)rootView.findViewById(2131230973);
        notifyCheckBox = (CheckBox)rootView.findViewById(2131230919);
        cardView = (CardView)rootView.findViewById(2131231361);

        accountLabel = (TextView)rootView.findViewById(2131231594);
        accountRow = (LinearLayout)rootView.findViewById(2131231595);

        // The same ids map to differently named fields here than in the account card: 2131231618
        // is the share row and 2131231629 the copy row, and each drives the matching onClick case
        // below.
        shareRow = (LinearLayout)rootView.findViewById(2131231618);
        shareLabel = (TextView)rootView.findViewById(2131231628);
        copyRow = (LinearLayout)rootView.findViewById(2131231629);

        urlLabel = (TextView)rootView.findViewById(2131231604);
        urlRow = (LinearLayout)rootView.findViewById(2131231605);

        inviteLabel = (TextView)rootView.findViewById(2131231613);
        inviteRow = (LinearLayout)rootView.findViewById(2131231614);

        helpLabel = (TextView)rootView.findViewById(2131231622);
        helpRow = (LinearLayout)rootView.findViewById(2131231623);
        // Exactly one of the invite and help rows stays visible, chosen by a case-insensitive
        // match against the device name.
        if (StringDecoder.decryptString("").equalsIgnoreCase(SdkInfo.getDeviceName())){
            inviteRow.setVisibility(View.GONE);
            helpRow.setVisibility(View.VISIBLE);
        } else {
            helpRow.setVisibility(View.GONE);
            inviteRow.setVisibility(View.VISIBLE);
        }

        shareButton = (ImageView)rootView.findViewById(2131230859);
        // Buttons the model cannot support are disabled and dimmed to 35% opacity but still get a
        // click listener below; a disabled view does not deliver clicks.
        if (model == null || !model.canShare()) {
            shareButton.setEnabled(false);
            shareButton.setAlpha(0.35f);
        }

        favoriteButton = (ImageView)rootView.findViewById(2131231101);
        if (model == null || !model.canFavorite()) {
            favoriteButton.setEnabled(false);
            favoriteButton.setAlpha(0.35f);
        }

        editButton = (ImageView)rootView.findViewById(2131230871);
        deleteButton = (ImageView)rootView.findViewById(2131231057);
        editButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // bindRow below sets the same listener on several of these rows again, which just replaces
        // it with the same object.
        shareRow.setOnClickListener(this);
        accountRow.setOnClickListener(this);
        copyRow.setOnClickListener(this);
        urlRow.setOnClickListener(this);
        inviteRow.setOnClickListener(this);
        helpRow.setOnClickListener(this);

        bindRow(2131231594, 2131231595);
        bindRow(2131231628, 2131231629);
        bindRow(2131231604, 2131231605);
        // Two labels share layout 2131230833, so both get colours while the row gets one listener;
        // that row shares an onClick branch with the edit button.
        bindRow(2131230832, 2131230833);
        bindRow(2131230826, 2131230833);
        bindRow(2131230828, 2131230829);
        bindRow(2131231089, 2131231090);
        // Passing the title and toggle row only colours the title and sets the row background;
        // bindRow skips the listener for that row, which gets its own a few lines later.
        bindRow(2131230825, 2131230972);
        bindRow(2131231437, 2131231438);

        if (Build.VERSION.SDK_INT >= 21)
            cardView.setElevation(DialogManager.dpToPx(context, 3F));
        else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)cardView.getLayoutParams();
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = 0;
        }

        AppSettings2.getInstance();
        titleText.setText(2131558662);
        fullRow.setOnClickListener(this);
        notifyCheckBox.setOnClickListener(this);
        toggleSwitch.setChecked(AppSettings2.getInstance().adEnabled);
        notifyCheckBox.setChecked(AppSettings2.getInstance().adEnabled);

        if (model != null)
            model.isSaved();
        // The header keeps the same colour either way; selection changes the switch highlight and
        // the card background.
        toggleSwitch.setHighlighted(selected);
        if (selected) {
            headerView.setBackgroundColor(context.getResources().getColor(2131034326));
            cardView.setCardBackgroundColor(context.getResources().getColor(2131034312));
        } else {
            cardView.setCardBackgroundColor(context.getResources().getColor(2131034236));
            headerView.setBackgroundColor(context.getResources().getColor(2131034326));
        }

        // A saved page shows icon 2131165520 and an unsaved one 2131165521; with no model the
        // layout's default icon stays.
        if (model != null) {
            if(model.isSaved()){
                editButton.setImageResource(2131165520);
            } else {
                editButton.setImageResource(2131165521);
            }
        }
    }

    // Colors a label and its row for the current theme; the title row only gets its background set
    private final void bindRow(int textId, int layoutId)
    {
        // Both ids must exist in the layout, since findViewById returns null otherwise and the
        // calls below would throw. Only the title id (2131230825) also changes the full row's
        // background, so each colour set pairs a text colour with a row drawable.
        TextView label = (TextView)rootView.findViewById(textId);
        LinearLayout layout = (LinearLayout)rootView.findViewById(layoutId);
        if(2131230972 != layoutId)
            layout.setOnClickListener(this);
        if(!selected) {
            label.setTextColor(context.getResources().getColor(2131034216));
            if(2131230825 == textId)
                fullRow.setBackgroundResource(2131165664);
        } else {
            label.setTextColor(context.getResources().getColor(2131034313));
            if(2131230825 == textId)
                fullRow.setBackgroundResource(2131165670);
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Returns in every case, so a checked-state change has no effect on this card.
        if(buttonView == null)
            return;
    }

    @Override
    public final void onClick(View v)
    {
        // When the view, holder or listener is missing, the method returns before dismiss(), so
        // the card stays open; past this line the later listener null checks always pass.
        if(v == null || holder == null || listener == null)
            return;
        switch(v.getId())
        {
        
            case 2131231101: {
                if(listener != null)
                    listener.onFavoriteClicked();
                break;
            }

            case 2131230859: {
                if (listener != null)
                    listener.onShareClicked();
                break;
            }
            
            case 2131231057: {
                if (listener != null)
                    listener.onDeleteClicked();
                break;
            }
            
            // Hides the holder first, then asks the shared ServiceHandler to drop the entry keyed
            // by itemId.
            case 2131230827: {
                holder.hide();
                ServiceHandler.getInstance().removeItem(itemId);
                Analytics.logAction(StringDecoder.decryptString(""));
                break;
            }

            // Acts only when both itemTitle and itemId are non-empty. The new bundle takes itemId
            // as its url, starts with lastIndex -1, is disabled and has empty name and label. If
            // either value is empty nothing is added or logged, but the card is still dismissed.
            case 2131230829: {
                if (!TextUtils.isEmpty(itemTitle) && !TextUtils.isEmpty(itemId)) {
                    if (listener != null) {
                        BundleConfig bundleConfig = new BundleConfig();
                        bundleConfig.url = itemId;
                        bundleConfig.title = itemTitle;
                        bundleConfig.lastIndex = -1;
                        bundleConfig.enabled = false;
                        bundleConfig.name = "";
                        bundleConfig.label = "";
                        listener.addBundle(bundleConfig);
                    }
                    Analytics.logItemEvent(StringDecoder.decryptString(""), itemId);
                }
                break;
            }

            // A page that is already saved only shows a toast and keeps the saved icon. Otherwise
            // its url, title and thumbnail are collected. The message is sent only when
            // ServiceHandler has a handler, but the tab update, the event and the icon change run
            // either way.
            case 2131230871: 
            case 2131230833: {
                if (model != null) {
                    if (model.isSaved()) {
                        DialogManager.showToast(context, context.getText(2131558471), 0);
                        editButton.setImageResource(2131165520);
                    } else if (listener != null) {
                        String pageUrl = model.getUrl();
                        String pageTitle = model.getTitle();
                        Bitmap pageThumb = model.getThumbnail();
                        ServiceHandler serviceHandler = ServiceHandler.getInstance();
                        Activity activity = listener.activity;
                        // Queue the page for the service handler together with the hosting activity
                        if (serviceHandler.handler != null) {
                            ServiceHandler.PageEntry entry = new ServiceHandler.PageEntry();
                            entry.url = pageUrl;
                            entry.title = pageTitle;
                            entry.thumbnail = pageThumb;
                            Message message = new Message();
                            message.what = 31;
                            // The activity goes first and the page entry second in the array, so
                            // whoever reads message.obj depends on that order.
                            message.obj = new Object[]{activity, entry};
                            serviceHandler.handler.sendMessage(message);
                        }
                        listener.updateTabsUrl(pageUrl, true);
                        Analytics.logMenuEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                        editButton.setImageResource(2131165521);
                    }
                }
                break;
            }

            // Unlike the share row, this starts the picker without an extra and without asking for
            // a result.
            case 2131231595: {
                Intent picker = new Intent(context, defPackage.MediaPickerActivity.class);
                if (hostActivity != null)
                    hostActivity.startActivity(picker);
                Analytics.logEvent(StringDecoder.decryptString(""));
                break;
            }

            // Same picker and request code 4097 as elsewhere, with extra value 1; no analytics
            // event is logged for this row.
            case 2131231618: {
                Intent picker = new Intent(context, defPackage.MediaPickerActivity.class);
                picker.putExtra(StringDecoder.decryptString(""), 1);
                if (hostActivity != null)
                    hostActivity.startActivityForResult(picker, 4097);
                break;
            }

            case 2131231629: {
                if (hostActivity != null) {
                    Intent intent = new Intent(hostActivity, defPackage.SettingsActivity.class);
                    hostActivity.startActivityForResult(intent, 4114);
                }
                break;
            }

            case 2131231605: {
                if (listener != null)
                    listener.openUrl(StringDecoder.decryptString(""));
                Analytics.logEventParam(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                break;
            }

            case 2131231614: {
                Intent intent = new Intent(context, defPackage.WebViewActivity.class);
                intent.addFlags(0x10000000);
                context.startActivity(intent);
                Analytics.logEventParam(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                break;
            }

            case 2131231623: {
                FeedbackDialogFragment.rateApp(context);
                Analytics.logEventParam(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                break;
            }

            // The listener is already known to be non-null, so only its callback needs checking
            // before handleAction runs; the menu event is logged even without a callback.
            case 2131231438: {
                if(listener.callback != null)
                    listener.callback.handleAction();
                Analytics.logMenuEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                break;
            }

            // Flips and saves the ad setting, keeps both widgets in sync and shows the matching
            // toast, then notifies toggleListener with the new value after the toast.
            case 2131230919: 
            case 2131230972: {
                boolean enabled = !AppSettings2.getInstance().adEnabled;
                AppSettings2.getInstance().setAdEnabled(context, enabled);
                toggleSwitch.setChecked(enabled);
                notifyCheckBox.setChecked(enabled);
                if (enabled)
                    DialogManager.showToast(context, context.getString(2131558538), 0);
                else
                    DialogManager.showToast(context, context.getString(2131558537), 0);
                if (toggleListener != null)
                    toggleListener.onToggled(enabled);
                break;
            }

        }
        dismiss();
    }

    /**
     * Lets the caller react when a click on the toggle row or the checkbox flips the ad setting;
     * onToggled receives the value that was just saved.
     */
    public interface OnToggleListener
    {

        public abstract void onToggled(boolean flag);
    }
}
