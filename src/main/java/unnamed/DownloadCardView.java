/*
 * Shows a card with five action buttons for one download, sends each tap to a
 * DownloadActionListener, then dismisses the card. createView inflates the layout into rootView.
 * bindViews needs rootView, so it must run after createView; it finds the buttons, wires all five
 * to one shared click listener and applies the stored visibility fields. setVisibilities therefore
 * only has an effect before bindViews runs. The click handler tells the buttons apart by the same
 * view ids that bindViews uses to look them up.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.okdownload.DownloadInfo;

public final class DownloadCardView
  extends BaseCardHolder
{
  private TextView fifthLabel;
  private LinearLayout fifthButton;
  private TextView firstLabel;
  /**
   * Each visibility field holds View.VISIBLE (0) or View.GONE (8); only the second button starts
   * hidden.
   */
  int firstButtonVisibility = 0;
  private LinearLayout firstButton;
  /**
   * Set by the owner of the card; while it is null, a tap only dismisses the card.
   */
  DownloadActionListener listener;
  private TextView secondLabel;
  int secondButtonVisibility = 8;
  private LinearLayout secondButton;
  private TextView thirdLabel;
  private LinearLayout thirdButton;
  int thirdButtonVisibility = 0;
  int fourthButtonVisibility = 0;
  private TextView fourthLabel;
  private LinearLayout fourthButton;
  int fifthButtonVisibility = 0;
  private CardView cardView;
  private DownloadInfo downloadInfo;
  private int position;
  private View rootView;
  /**
   * Buttons map to callbacks as follows: the first opens, the second resumes, the third deletes
   * and the fourth pauses. The fifth only logs an analytics event and never reaches the listener.
   */
  private View.OnClickListener clickListener = new View.OnClickListener()
  {
    @Override
    public final void onClick(View view)
    {
      switch (view.getId())
      {
      case 2131231262: 
        if (listener != null)
        {
          DownloadActionListener actionListener = listener;
          DownloadInfo info = downloadInfo;
          int index = position;
          Analytics.logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        }
        break;
      case 2131231602: 
        if (listener != null)
        {
          DownloadActionListener actionListener = listener;
          DownloadInfo info = downloadInfo;
          int index = position;
          actionListener.onDelete(info);
        }
        break;
      case 2131231616: 
        if (listener != null)
        {
          DownloadActionListener actionListener = listener;
          DownloadInfo info = downloadInfo;
          int index = position;
          actionListener.onPause(info);
        }
        break;
      case 2131231626: 
        if (listener != null)
        {
          DownloadActionListener actionListener = listener;
          DownloadInfo info = downloadInfo;
          int index = position;
          actionListener.onResume(info);
        }
        break;
      case 2131231632: 
        if (listener != null)
        {
          DownloadActionListener actionListener = listener;
          DownloadInfo info = downloadInfo;
          int index = position;
          actionListener.onOpen(info);
        }
        break;
      default: 
        break;
      }
      // Runs after every click, including unmatched ids and clicks made while the listener is
      // null.
      DownloadCardView.this.dismiss();
    }
  };
  
  /**
   * Stores the download and its list position for the click handler to use.
   */
  public DownloadCardView(Context context, DownloadInfo info, int position)
  {
    super(context);
    downloadInfo = info;
    this.position = position;
    tag = StringDecoder.decryptString("");
  }
  
  /**
   * The second and fifth buttons always end up hidden and the third shown; the caller chooses only
   * the first and fourth. Call this before bindViews.
   */
  public final void setVisibilities(int firstVisibility, int fourthVisibility)
  {
    firstButtonVisibility = firstVisibility;
    secondButtonVisibility = 8;
    thirdButtonVisibility = 0;
    fourthButtonVisibility = fourthVisibility;
    fifthButtonVisibility = 8;
  }
  
  @Override
  public final View createView()
  {
    rootView = LayoutInflater.from(context).inflate(2131427421, null);
    return rootView;
  }
  
  @Override
  public final void bindViews()
  {
    cardView = ((CardView)rootView.findViewById(2131231361));
    // On API 21 and up the card gets a 3 dp elevation; on older versions its left, right and
    // bottom margins are set to zero instead.
    if (Build.VERSION.SDK_INT >= 21)
    {
      cardView.setElevation(DialogManager.dpToPx(context, 3.0F));
    }
    else
    {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)cardView.getLayoutParams();
      layoutParams.leftMargin = 0;
      layoutParams.rightMargin = 0;
      layoutParams.bottomMargin = 0;
    }
    cardView.setCardBackgroundColor(context.getResources().getColor(2131034236));
    firstLabel = ((TextView)rootView.findViewById(2131231630));
    firstButton = ((LinearLayout)rootView.findViewById(2131231632));
    firstButton.setOnClickListener(clickListener);
    secondLabel = ((TextView)rootView.findViewById(2131231625));
    secondButton = ((LinearLayout)rootView.findViewById(2131231626));
    secondButton.setOnClickListener(clickListener);
    thirdLabel = ((TextView)rootView.findViewById(2131231601));
    thirdButton = ((LinearLayout)rootView.findViewById(2131231602));
    thirdButton.setOnClickListener(clickListener);
    fourthLabel = ((TextView)rootView.findViewById(2131231615));
    fourthButton = ((LinearLayout)rootView.findViewById(2131231616));
    fourthButton.setOnClickListener(clickListener);
    fifthLabel = ((TextView)rootView.findViewById(2131231261));
    fifthButton = ((LinearLayout)rootView.findViewById(2131231262));
    fifthButton.setOnClickListener(clickListener);
    // The visibility fields are read only here, so changing them later does not reach the buttons.
    firstButton.setVisibility(firstButtonVisibility);
    secondButton.setVisibility(secondButtonVisibility);
    thirdButton.setVisibility(thirdButtonVisibility);
    fourthButton.setVisibility(fourthButtonVisibility);
    fifthButton.setVisibility(fifthButtonVisibility);
  }
}
