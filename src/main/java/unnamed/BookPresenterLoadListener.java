/*
 * Sends the book loader's completion to the presenter, which then finishes loading the book.
 */
package unnamed;

final class BookPresenterLoadListener implements BookLoader.Listener {
   final BookPresenter presenter;

   BookPresenterLoadListener(BookPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onFinished() {
      BookPresenter.finishBookLoad(this.presenter);
   }
}
