/*
 * Drives the ad reporting flow as a walk down a tree of ReportItem nodes and leaves the drawing to
 * subclasses through the abstract hooks. start must run first, because it creates the
 * ReportFlowState that the flow callbacks write to. The user picks a flow type, which loads the
 * report or hide root; each selected item then either descends into its children or, at a leaf,
 * finishes the flow. reportIfNeeded sends the collected state to AnalyticsLogger and clears it: on
 * closing, at a finished leaf when the subclass allows it, and when the view is shown.
 */
package com.facebook.ads.internal.view.reporting;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.facebook.ads.internal.analytics2.AnalyticsLogger;
import com.facebook.ads.internal.report.ConnectivityUtils;
import com.facebook.ads.internal.report.ReportFlowState;
import com.facebook.ads.internal.report.ReportItem;
import com.facebook.ads.internal.w.e.g;
import com.facebook.ads.internal.view.ReportingCallbacks;

import unnamed.StringDecoder;

//Base view for the ad reporting flow
public abstract class ReportingFlowView extends FrameLayout {
    private final AnalyticsLogger reporter;
    /**
     * Both listeners may be null, as with the three-argument constructor, and each use checks for
     * that.
     */
    private final ReportingCallbacks listener;
    private final ReportingCallbacks.ActionListener viewListener;
    private final String placementId;
    boolean enabled;

    public ReportingFlowView(Context context, AnalyticsLogger reporter, String placementId) {
        this(context, reporter, placementId, null, null);
    }

    public ReportingFlowView(Context context, AnalyticsLogger reporter, String placementId, ReportingCallbacks listener, ReportingCallbacks.ActionListener viewListener) {
        super(context);
        this.reporter = reporter;
        this.listener = listener;
        this.viewListener = viewListener;
        this.placementId = placementId;
    }

    /**
     * Created in start; a callback that reads it before start would fail on null.
     */
    private ReportFlowState flowState;

    private AdReportingFlowListener flowListener;
    /**
     * Depth counter passed to flowState.setStep; each forward step raises it and goBack lowers it.
     */
    private int stepCount = 0;
    private ReportFlowState.FlowType adType = ReportFlowState.FlowType.NONE;
    /**
     * Node currently on screen, or null on the type-choice screen.
     */
    private ReportItem currentAd = null;

    protected final FlowCallbacks flowCallbacks = new FlowCallbacks() {
        @Override
        public void goBack() {
            // Going back from the type-choice screen closes the flow as not clicked, which also
            // sends pending data.
            if (currentAd == null) {
                closeFlow(false);
                return;
            }
            stepCount--;
            ReportItem previousAd = currentAd.getParent();
            // A root node has no parent, so backing out of it returns to the type choice through
            // resetFlow.
            if (previousAd == null) {
                resetFlow();
            } else {
                currentAd = previousAd;
                flowState.setStep(adType, stepCount);
                ReportingFlowView.this.onAdLoaded(currentAd, adType);
            }
        }

        @Override
        public void selectType(ReportFlowState.FlowType reason) {
            stepCount++;
            adType = reason;

            // Any type other than REPORT loads the hide tree.
            ReportItem nextAd =
                    adType == ReportFlowState.FlowType.REPORT
                            ? ConnectivityUtils.getReportRoot(getContext())
                            : ConnectivityUtils.getHideRoot(getContext());
            currentAd = nextAd;
            flowState.setStep(adType, stepCount);
            ReportingFlowView.this.onAdLoaded(currentAd, adType);
        }

        @Override
        public void selectItem(ReportItem nextAd) {
            stepCount++;
            flowState.addItem(nextAd.getId());
            // A leaf ends the flow: it is marked finished and shown, reported if the subclass
            // allows it, and only then passed to the flow listener.
            if (nextAd.getChildren().isEmpty()) {
                flowState.setFinished(adType);
                ReportingFlowView.this.onAdFlowUpdated(nextAd, adType);
                if (shouldReport()) {
                    reportIfNeeded();
                }
                if (flowListener != null) {
                    flowListener.onFlowCompleted(nextAd, adType);
                }
            } else {
                currentAd = nextAd;
                flowState.setStep(adType, stepCount);
                ReportingFlowView.this.onAdLoaded(currentAd, adType);
            }
        }

        @Override
        public void closeFlow(boolean clicked) {
            // onReportingClosed always receives true, whatever clicked is.
            ReportingFlowView.this.onFlowClosing();
            if (listener != null) {
                listener.onReportingClosed(true);
            }
            if (flowListener != null) {
                flowListener.onFlowClosed(clicked);
            }
            // A close by click skips sending here; the data stays in flowState until a later
            // reportIfNeeded.
            if (!clicked) {
                reportIfNeeded();
            }
        }

        @Override
        public void dismiss() {
            if (viewListener != null) {
                viewListener.onAction(StringDecoder.decryptString(""));
            }
        }

        @Override
        public void openFooterLink() {
            // The link opens only when a footer URL exists, but the footer click is recorded
            // either way.
            if (!TextUtils.isEmpty(ConnectivityUtils.getFooterUrl(getContext()))) {
                g.a(new g(), getContext(), Uri.parse(ConnectivityUtils.getFooterUrl(getContext())), placementId);
            }
            flowState.onFooterClicked();
        }

        @Override
        public void openManageLink() {
            ReportingFlowView.this.onFlowClosing();
            if (listener != null) {
                listener.onReportingClosed(true);
            }
            if (!TextUtils.isEmpty(ConnectivityUtils.getManageUrl(getContext()))) {
                g.a(new g(), getContext(), Uri.parse(ConnectivityUtils.getManageUrl(getContext())), placementId);
            }
            // The click is recorded before reportIfNeeded, so the send sees the updated state.
            flowState.onManageClicked();
            reportIfNeeded();
        }
    };

    abstract void onAdLoaded(ReportItem ad, ReportFlowState.FlowType reason);

    abstract void onFlowFinished();

    abstract void onFlowClosing();

    abstract void onAdFlowUpdated(ReportItem ad, ReportFlowState.FlowType reason);

    abstract boolean shouldReport();

    /**
     * Clears the current node and flowState, then lets the subclass show its starting screen.
     */
    private void resetFlow() {
        currentAd = null;
        flowState.reset();
        onFlowFinished();
    }

    public void start() {
        flowState = new ReportFlowState();
        if (listener != null) {
            listener.onReportingStarted(true);
        }
        resetFlow();
        if (flowListener != null) {
            flowListener.onFlowStarted();
        }
    }

    /**
     * Clearing right after sending means the same data is not logged twice.
     */
    private void reportIfNeeded() {
        if (flowState.hasData()) {
            reporter.logReportingEvent(placementId, flowState.getData());
            flowState.clear();
        }
    }

    public void setFlowEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Sends whatever flowState still holds; this needs start to have run, since flowState is read.
     */
    public void onShown() {
        reportIfNeeded();
    }

    public void setAdReportingFlowListener(AdReportingFlowListener flowListener) {
        this.flowListener = flowListener;
    }

}
