/*
 * Builds a settings-style card whose layout is inflated by createView and wired up by bindViews,
 * so createView must run first: bindViews reads every widget out of the stored rootView. The
 * shared setting AppSettings2.getInstance().adEnabled is shown in both the toggle switch and the
 * checkbox, and a click on either flips and saves it. The highlighted flag picks the text, row and
 * card colours. onClick routes each view id to a BrowserController callback, an activity launch or
 * a rating prompt, logs an analytics event for most of them, and then calls dismiss().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import defPackage.ToggleSwitch;

public final class AccountCardView extends BaseCardHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    private static final String logTag = StringDecoder.decryptString("");
    /**
     * Optional callback target; every use in onClick checks it for null, so a card built without
     * one still opens activities and logs events.
     */
    private BrowserController listener;
    private Activity hostActivity;
    /**
     * Chooses between two colour sets for the title, toggle row and card background in bindViews.
     */
    private boolean highlighted = false;
    private boolean compact = false;
    private PageItem model;

    private View rootView;
    private CardView cardView;
    private ImageView shareButton;
    private ImageView favoriteButton;
    private ImageView editButton;
    private ImageView deleteButton;
    private View headerView;
    private LinearLayout toggleRow;
    private TextView titleText;
    private ToggleSwitch toggleSwitch;
    private CheckBox notifyCheckBox;

    private TextView accountLabel;
    private LinearLayout accountRow;
    private TextView languageLabel;
    private LinearLayout languageRow;
    private TextView sourceLabel;
    private LinearLayout sourceRow;
    private TextView feedbackLabel;
    private TextView privacyLabel;
    private LinearLayout privacyRow;
    private TextView reportLabel;
    private LinearLayout reportRow;
    private TextView helpLabel;
    private LinearLayout helpRow;

    public AccountCardView(Context hostContext, Activity hostActivity, boolean selected, BrowserController uiListener, boolean compact, PageItem model)
    {
        super(hostContext, hostActivity, 2);
        this.hostActivity = hostActivity;
        this.highlighted = selected;
        this.listener = uiListener;
        this.compact = compact;
        this.model = model;
        tag = StringDecoder.decryptString("");
    }

    @Override
    public final View createView()
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root's own layout params are not resolved here; the
        // view is kept in rootView because bindViews looks up every child through it.
        rootView = inflater.inflate(2131427378, null);
        return rootView;
    }

    @Override
    public final void bindViews()
    {
        // Each id must exist in this layout: findViewById returns null otherwise, and the setter
        // calls below would throw a NullPointerException.
        cardView = (CardView)rootView.findViewById(2131231361);
        headerView = rootView.findViewById(2131230838);
        toggleRow = (LinearLayout)rootView.findViewById(2131230972);
        titleText = (TextView)rootView.findViewById(2131230825);
        toggleSwitch = (ToggleSwitch)rootView.findViewById(2131230973);
        notifyCheckBox = (CheckBox)rootView.findViewById(2131230919);

        accountLabel = (TextView)rootView.findViewById(2131231594);
        accountRow = (LinearLayout)rootView.findViewById(2131231595);
        languageLabel = (TextView)rootView.findViewById(2131231628);
        languageRow = (LinearLayout)rootView.findViewById(2131231629);
        sourceLabel = (TextView)rootView.findViewById(2131231617);
        sourceRow = (LinearLayout)rootView.findViewById(2131231618);
        feedbackLabel = (TextView)rootView.findViewById(2131231612);

        privacyLabel = (TextView)rootView.findViewById(2131231604);
        privacyRow = (LinearLayout)rootView.findViewById(2131231605);

        reportLabel = (TextView)rootView.findViewById(2131231613);
        reportRow = (LinearLayout)rootView.findViewById(2131231614);

        helpLabel = (TextView)rootView.findViewById(2131231622);
        helpRow = (LinearLayout)rootView.findViewById(2131231623);
        // Exactly one of the report and help rows is visible; a case-insensitive match of the
        // device name shows the help row, and any other name shows the report row.
        if (StringDecoder.decryptString("").equalsIgnoreCase(SdkInfo.getDeviceName())) {
            reportRow.setVisibility(View.GONE);
            helpRow.setVisibility(View.VISIBLE);
        } else {
            reportRow.setVisibility(View.VISIBLE);
            helpRow.setVisibility(View.GONE);
        }

        AppSettings2.getInstance();
        titleText.setText(2131558662);
        toggleRow.setOnClickListener(this);
        // The switch and the checkbox start from the same stored value, so they agree before the
        // first click.
        toggleSwitch.setChecked(AppSettings2.getInstance().adEnabled);
        notifyCheckBox.setChecked(AppSettings2.getInstance().adEnabled);
        notifyCheckBox.setOnClickListener(this);
        sourceRow.setOnClickListener(this);
        accountRow.setOnClickListener(this);
        languageRow.setOnClickListener(this);
        feedbackLabel.setOnClickListener(this);
        privacyRow.setOnClickListener(this);
        reportRow.setOnClickListener(this);
        helpRow.setOnClickListener(this);

        shareButton = (ImageView)rootView.findViewById(2131230859);
        // With no model, or a model that refuses sharing, the button is dimmed to 35% opacity; the
        // line after then leaves it enabled only when a model exists and canShare() is true.
        if (model == null || !model.canShare()) {
            shareButton.setEnabled(false);
            shareButton.setAlpha(0.35f);
        }
        shareButton.setEnabled(model != null && model.canShare());

        favoriteButton = (ImageView)rootView.findViewById(2131231101);
        if (model == null || !model.canFavorite()) {
            favoriteButton.setEnabled(false);
            favoriteButton.setAlpha(0.35f);
        }
        editButton = (ImageView)rootView.findViewById(2131230871);
        deleteButton = (ImageView)rootView.findViewById(2131231057);
        // The edit button is always disabled and dimmed here, and no click listener is attached to
        // it in this class.
        editButton.setEnabled(false);
        editButton.setAlpha(0.35f);
        favoriteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // On API 21 and above the card gets a 3dp shadow converted to pixels; older versions keep
        // the default look with the left, right and bottom margins cleared. The cast requires the
        // card's parent in the layout to be a FrameLayout.
        if (Build.VERSION.SDK_INT >= 21)
            cardView.setElevation(DialogManager.dpToPx(context, 3F));
        else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)cardView.getLayoutParams();
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.bottomMargin = 0;
        }

        boolean selected = highlighted;
        // Same id as titleText, so this recolours the title that was just given its text.
        TextView title = (TextView)rootView.findViewById(2131230825);
        if (!highlighted) {
            title.setTextColor(context.getResources().getColor(2131034216));
            toggleRow.setBackgroundResource(2131165664);
        } else {
            title.setTextColor(context.getResources().getColor(2131034313));
            toggleRow.setBackgroundResource(2131165670);
        }
        // The header background gets the same colour in both branches; only the card background
        // depends on the highlight.
        toggleSwitch.setHighlighted(selected);
        if (selected) {
            headerView.setBackgroundColor(context.getResources().getColor(2131034326));
            cardView.setCardBackgroundColor(context.getResources().getColor(2131034312));
        } else {
            cardView.setCardBackgroundColor(context.getResources().getColor(2131034236));
            headerView.setBackgroundColor(context.getResources().getColor(2131034326));
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // A null button returns before dismiss(); any other button matches only the default case
        // and falls through to dismiss().
        if (buttonView == null)
            return;
        switch(buttonView.getId())
        {
            default:
                break;
        }
        dismiss();
    }

    @Override
    public final void onClick(View v)
    {
        // Ids that match no case still reach dismiss() at the end, so any click on a registered
        // view closes the card.
        switch(v.getId())
        {
            // The delete button and the feedback label share one branch: notify the listener if
            // present, then log a bundle event with two key/value pairs even when no listener is
            // set.
            case 2131231057: 
            case 2131231612: {
                if (listener != null)
                    listener.onDeleteClicked();
                Bundle params = new Bundle();
                params.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                params.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                Analytics.logBundleEvent(0x4025875, params);
                break;
            }

            case 2131231101: {
                if (listener != null)
                    listener.onFavoriteClicked();
                break;
            }

            case 2131230859: {
                if (listener != null)
                    listener.onShareClicked();
                break;
            }

            // Opens the picker with extra value 0 under request code 4097. The source row uses the
            // same request code with value 1, so only the extra tells the result apart. The event
            // is logged even when hostActivity is null and nothing is started.
            case 2131231595: {
                Intent picker = new Intent(context, defPackage.MediaPickerActivity.class);
                picker.putExtra(StringDecoder.decryptString(""), 0);
                if (hostActivity != null)
                    hostActivity.startActivityForResult(picker, 4097);
                Analytics.logEvent(StringDecoder.decryptString(""));
                break;
            }

            case 2131231618: {
                Intent picker = new Intent(context, defPackage.MediaPickerActivity.class);
                picker.putExtra(StringDecoder.decryptString(""), 1);
                if (hostActivity != null)
                    hostActivity.startActivityForResult(picker, 4097);
                Analytics.logEvent(StringDecoder.decryptString(""));
                break;
            }

            // Settings are opened for a result under request code 4114, and only when a host
            // activity exists; the analytics bundle is sent either way.
            case 2131231629: {
                if (hostActivity != null) {
                    Intent settings = new Intent(hostActivity, defPackage.SettingsActivity.class);
                    hostActivity.startActivityForResult(settings, 4114);
                }
                Bundle params = new Bundle();
                params.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                params.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                Analytics.logBundleEvent(0x4025875, params);
                break;
            }

            case 2131231605: {
                if (listener != null)
                    listener.openUrl(StringDecoder.decryptString(""));
                Analytics.logEventParam(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                break;
            }

            // Starts from the plain Context, so FLAG_ACTIVITY_NEW_TASK (0x10000000) is added,
            // which Android requires when the context is not an Activity.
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

            // The checkbox and the toggle row flip the same setting. For example, adEnabled true
            // becomes false: it is saved through setAdEnabled, both widgets are unchecked so they
            // stay in sync, and a short toast (duration 0, Toast.LENGTH_SHORT) shows string
            // 2131558537; the opposite flip shows 2131558538.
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
                break;
            }
        }
        dismiss();
    }
}
