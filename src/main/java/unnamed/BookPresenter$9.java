package unnamed;

import defPackage.TabbedPanelView;

final class BookPresenter$9 implements TabbedPanelView.CompletionCallback {
   final BookPresenter presenter;
   final int page;
   final boolean flag;

   BookPresenter$9(BookPresenter presenter, int page) {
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
