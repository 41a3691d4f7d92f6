/*
 * Full-screen overlay that shows either a disclaimer panel with confirm, cancel and close buttons,
 * or a four-page guide pager. The constructor inflates the layout and routes the buttons to the
 * single onClick handler. showGuide builds the guide pages and attaches the adapter only once,
 * then swaps which container is visible. Every dismissal path hides the view and notifies the
 * optional DismissListener set through setOnDisClick. Confirm also opens a ConfirmDialog2, which
 * dismissDialog can close later.
 */
package defPackage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.ConfirmDialog2;
import unnamed.DialogManager;
import unnamed.GuidePreparer;
import unnamed.StringDecoder;
import unnamed.TitleBarView;
import unnamed.ViewPagerAdapter2;

public class DisclaimerView extends FrameLayout implements View.OnClickListener {
    private ImageView closeButton;
    private TextView confirmButton;
    private TextView cancelButton;
    private LinearLayout contentLayout;
    private FrameLayout overlay;
    private Context context;
    private GuideViewPager viewPager;
    private ImageView skipButton;
    private TextView nextButton;
    private List<View> pages;
    private ViewPagerAdapter2 pagerAdapter;
    private ConfirmDialog2 popup;
    /**
     * Underlines the whole given text and shows it in linkText. linkText must already be found,
     * which is why the constructor calls this last.
     */
    public void setSpannable(String linkText) {
        SpannableString content = new SpannableString(linkText);
        content.setSpan(new UnderlineSpan(), 0, linkText.length(), 0);
        this.linkText.setText(content);
    }

    @Override
    public void onClick(View v) {
        // One handler serves every button, told apart by view id; ids without a case do nothing.
        switch (v.getId()) {
            case R.id.button_confirm:
                // The popup is stored in a field so dismissDialog can close it later; each confirm
                // click replaces it.
                popup = new ConfirmDialog2(context, (byte) 0);
                popup.showTitle().setLink(linkUrl);
                popup.setIcon();
                popup.setSubtitle();
                DialogManager.showDialog(popup);
                Analytics.logEventWithLabel(StringDecoder.decode(""), linkUrl);

                // The overlay is hidden before the listener runs, so the listener sees it already
                // gone.
                setVisibility(View.GONE);

                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                break;
            case R.id.button_cancel:
                setVisibility(View.GONE);

                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                break;
            case R.id.skipButton:
                // pagerAdapter is only non-null after showGuide has run, so the rewind to page 0
                // applies only once a guide exists; the next showing then starts from the first
                // page.
                if (pagerAdapter != null) {
                    viewPager.setCurrentItem(0);
                }
                setVisibility(View.GONE);

                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                break;
            //close
            case R.id.image_close:
                setVisibility(View.GONE);
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                break;
            case R.id.nextButton:
                // Pages 0 to 2 advance one page per click. On page 3, or any other index, the
                // button dismisses the view and rewinds the pager to page 0 for the next showing.
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(1);
                } else if (viewPager.getCurrentItem() == 1) {
                    viewPager.setCurrentItem(2);
                } else if (viewPager.getCurrentItem() == 2) {
                    viewPager.setCurrentItem(3);
                } else {
                    setVisibility(View.GONE);

                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                    if (pagerAdapter != null) {
                        viewPager.setCurrentItem(0);
                    }
                }
                break;
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Optional; every dismissal path checks for null before calling it.
     */
    private DismissListener dismissListener;

    /**
     * Set by each showGuide call and sent with every page-selected analytics event.
     */
    private String pageTag = "";

    public final void showGuide(String i) {
        GuidePreparer.prepare();
        pageTag = i;
        final int maxSteps = 4;

        // The pages are built only once. Later calls reuse the same four views, so repeated
        // showGuide calls do not add duplicates.
        if (pages == null || pages.size() == 0) {
            pages = new ArrayList<>();
            for (int j = 0; j < maxSteps; j++) {
                TitleBarView pageView = new TitleBarView(context);
                // Each of the four pages gets its own title, image and progress indicator image,
                // chosen by its index.
                if (j == 0) {
                    pageView.setTitleVisible(true);
                    pageView.setTitle(getResources().getString(R.string.guide_page_text1));
                    pageView.setImage(R.drawable.guide_1);
                    pageView.setIndicatorImage(R.drawable.progress_1);
                }
                if (j == 1) {
                    pageView.setTitleVisible(true);
                    pageView.setTitle(getResources().getString(R.string.guide_page_text2));
                    pageView.setImage(R.drawable.guide_2);
                    pageView.setIndicatorImage(R.drawable.progress_2);
                }
                if (j == 2) {
                    pageView.setTitleVisible(true);
                    pageView.setTitle(getResources().getString(R.string.guide_page_text3));
                    pageView.setImage(R.drawable.guide_3);
                    pageView.setIndicatorImage(R.drawable.progress_3);
                }
                if (j == 3) {
                    pageView.setTitle(getResources().getString(R.string.want_oficial_app));
                    pageView.setTitleVisible(true);
                    pageView.setImage(R.drawable.guide_4);
                    pageView.setIndicatorImage(R.drawable.progress_4);
                }
                pages.add(pageView);
            }
        }

        // The adapter and page listener are attached only on the first call, so the listener is
        // never registered twice.
        if (pagerAdapter == null) {
            pagerAdapter = new ViewPagerAdapter2(context, pages);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Pages 0 to 2 show the next label and the last page shows the go label. This
                    // matches the nextButton handler, which dismisses from page 3.
                    if (position == 0) {
                        nextButton.setText(R.string.guide_page_next);
                    } else if (position == 1) {
                        nextButton.setText(R.string.guide_page_next);
                    } else if (position == 2) {
                        nextButton.setText(R.string.guide_page_next);
                    } else {
                        nextButton.setText(R.string.guide_button_go);
                    }

                    // Logs each selection with the tag from the latest showGuide call and the
                    // selected page index.
                    Analytics.logPageSelected(StringDecoder.decode(""), pageTag, StringDecoder.decode("")+position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        // ARGB colour: black with alpha 0x99, which is 153 out of 255 or about 60% opacity.
        overlay.setBackgroundColor(0x99000000);
        // Hides the disclaimer panel and shows the guide pager container in its place.
        contentLayout.setVisibility(GONE);
        pagerContainer.setVisibility(VISIBLE);
    }

    public void setOnDisClick(DismissListener listener) {
        dismissListener = listener;
    }

    /**
     * popup stays null until the first confirm click creates it.
     */
    public final void dismissDialog() {
        DialogManager.dismissDialog(popup);
    }

    public DisclaimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflates into this view itself, so the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_disclaimer, this);

        overlay = findViewById(R.id.overlay);
        // An empty click listener makes the overlay clickable, so it consumes taps and keeps them
        // from reaching views beneath it.
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
            }
        });

        contentLayout = findViewById(R.id.content_holder);
        closeButton = findViewById(R.id.image_close);

        closeButton.setOnClickListener(this);

        linkText = findViewById(R.id.website_link_disc);
        linkText.setOnClickListener(this);

        pagerContainer = findViewById(R.id.vp_container);
        skipButton = findViewById(R.id.skipButton);
        skipButton.setOnClickListener(this);
        viewPager = findViewById(R.id.vp_guide);
        nextButton = findViewById(R.id.nextButton);
        nextButton.setOnClickListener(this);

        confirmButton = findViewById(R.id.button_confirm);
        confirmButton.setOnClickListener(this);

        cancelButton = findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(this);

        // Runs last because setSpannable needs linkText, which is found above.
        setSpannable(this.context.getString(R.string.disclaimer_website_with_link));
    }

    private ViewGroup pagerContainer;

    private TextView linkText;
    private String linkUrl = "";
}
