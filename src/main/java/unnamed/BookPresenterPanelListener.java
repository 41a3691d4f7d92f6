/*
 * Resumes reading on the presenter each time its tabbed panel is hidden or shown. On show, the
 * toolbar is tinted with a resource color first. resumeAfter is always false here.
 */
package unnamed;

import defPackage.TabbedPanelView;

final class BookPresenterPanelListener implements TabbedPanelView.PanelCallback {
   final BookPresenter presenter;
   final boolean resumeAfter;

   BookPresenterPanelListener(BookPresenter presenter) {
      this.presenter = presenter;
      this.resumeAfter = false;
   }

   @Override
   public final void onHidden() {
      BookPresenter.resumeReading(this.presenter, this.resumeAfter);
   }

   @Override
   public final void onShown() {
      ColorUtils.tintView(this.presenter.toolbar, this.presenter.activity.getResources().getColor(2131034204));
      BookPresenter.resumeReading(this.presenter, this.resumeAfter);
   }
}
