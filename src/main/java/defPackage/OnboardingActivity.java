/*
 * Shows a three-page intro in a pager and then opens MainActivity. onCreate builds the TitleView
 * pages and attaches an adapter and a page listener. The listener tracks the current page and
 * labels the next button "done" on the last page. onCreate also sets showTour to false and stores
 * that value in preferences. Next steps through the pages before launching MainActivity, while
 * skip and back launch it at once.
 */
package defPackage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.AppSettings2;
import unnamed.EditTextHelper;
import unnamed.Preferences;
import unnamed.StringDecoder;
import unnamed.ThemeHelper;
import unnamed.TitleView;
import unnamed.TrackedActivity;
import unnamed.ViewPagerAdapter;

public class OnboardingActivity extends TrackedActivity implements View.OnClickListener{

    private GuideViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private List<View> pages;
    private TextView skipButton;
    TextView nextButton;
    /**
     * Written by the page listener on both selection and scrolling, and appended to the analytics
     * names.
     */
    int currentPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        EditTextHelper.setup(this);

        viewPager = (GuideViewPager)findViewById(R.id.onboarding_viewpager);
        nextButton = (TextView) findViewById(R.id.next_button);
        skipButton = (TextView) findViewById(R.id.skip_button);
        skipButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        ThemeHelper.apply();

        // The pages and the adapter are built only when absent; on a newly created activity both
        // are null, so they are always built.
        if (pages == null || pages.size() == 0) {
            pages = new ArrayList<>();
            // Each index from 0 to 2 gets its own text, image and indicator drawable, giving
            // exactly three pages.
            for (int i = 0; i < 3; i++) {
                TitleView titleView = new TitleView(this);
                if (i == 0) {
                    titleView.setTitle(getResources().getString(R.string.introduce_description_1));
                    titleView.setImage(R.drawable.img_onboarding_0);
                    titleView.setIndicatorImage(R.drawable.onboarding_item_select_0);
                }
                if (i == 1) {
                    titleView.setTitle(getResources().getString(R.string.introduce_description_2));
                    titleView.setImage(R.drawable.img_onboarding_1);
                    titleView.setIndicatorImage(R.drawable.onboarding_item_select_1);
                }
                if (i == 2) {
                    titleView.setTitle(getResources().getString(R.string.introduce_description_3));
                    titleView.setImage(R.drawable.img_onboarding_2);
                    titleView.setIndicatorImage(R.drawable.onboarding_item_select_2);
                }
                pages.add(titleView);
            }
        }

        if (pagerAdapter == null) {
            pagerAdapter = new ViewPagerAdapter(this, pages);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int pos) {
                    currentPage = pos;
                    // Page 2 is the last of three, so its button reads done; moving back to an
                    // earlier page restores next.
                    if(pos == 2){
                        nextButton.setText(R.string.done);
                    }else{
                        nextButton.setText(R.string.next);
                    }
                    Analytics.trackPage(StringDecoder.decryptString(""),  StringDecoder.decryptString("") + currentPage);
                }

                @Override
                public void onPageScrolled(int pos, float offset, int offsetPos) {
                    // Scrolling overwrites currentPage with the leftmost visible page, for example
                    // 0 while moving between pages 0 and 1.
                    currentPage = pos;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        // The tour flag is cleared in memory and saved as false as soon as the screen is created,
        // before the user reaches the end or skips.
        AppSettings2 settings = AppSettings2.getInstance();
        settings.showTour = false;
        Preferences.putBoolean(settings.appContext, StringDecoder.decryptString(""), settings.showTour);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.next_button:
                // Next moves 0 to 1 and 1 to 2; on page 2 it opens MainActivity and finishes. The
                // event is logged after either path with the page held in currentPage.
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(1);
                } else if (viewPager.getCurrentItem() == 1) {
                    viewPager.setCurrentItem(2);
                } else {
                    Intent i = new Intent(OnboardingActivity.this, MainActivity.class);
                    i.setAction(StringDecoder.decryptString(""));
                    startActivity(i);
                    finish();
                }
                Analytics.logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString("") + currentPage);
                break;
            case R.id.skip_button:
                // Skip logs the page it was pressed on, then goes straight to MainActivity.
                Analytics.logEvent(StringDecoder.decryptString(""), StringDecoder.decryptString("") + currentPage);
                Intent i = new Intent(OnboardingActivity.this, MainActivity.class);
                i.setAction(StringDecoder.decryptString(""));
                startActivity(i);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous page; like skip, it opens MainActivity and closes
        // the tour, but without logging.
        Intent i = new Intent(OnboardingActivity.this, MainActivity.class);
        i.setAction(StringDecoder.decryptString(""));
        startActivity(i);
        finish();
    }
}
