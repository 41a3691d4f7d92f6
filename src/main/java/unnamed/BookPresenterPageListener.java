/*
 * After the tabbed panel finishes its change, shows the stored page on the presenter and then
 * refreshes it. The only constructor sets the flag to false.
 */
package unnamed;

import defPackage.TabbedPanelView;

final class BookPresenterPageListener implements TabbedPanelView.CompletionCallback {
   final BookPresenter presenter;
   final int page;
   final boolean flag;

   BookPresenterPageListener(BookPresenter presenter, int page) {
      this.presenter = presenter;
      this.page = page;
      this.flag = false;
   }

   @Override
   public final void onComplete() {
      this.presenter.showPage(this.page, this.flag);
      this.presenter.refresh();
   }
}
