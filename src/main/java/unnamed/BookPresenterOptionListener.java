/*
 * Turns the answers from the presenter's option dialog into presenter actions. Selecting an item
 * or answering negative closes the dialog, and a negative answer first deactivates the current
 * book. A positive answer reloads the view, tells the listener which book was picked, and logs the
 * title.
 */
package unnamed;

final class BookPresenterOptionListener implements OptionDialog.Callback {
   final BookPresenter presenter;

   BookPresenterOptionListener(BookPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onItemSelected(int which) {
      BookPresenter.hideDialog(this.presenter);
      // Only item index 1 logs an event, valued with the book's title; other items only close the
      // dialog.
      if (which == 1) {
         Analytics.logEventWithValue(StringDecoder.decryptString(""), this.presenter.book.getTitle());
      }

   }

   @Override
   public final void onNegative() {
      if (this.presenter.book != null) {
         this.presenter.book.setActive(false);
      }

      BookPresenter.hideDialog(this.presenter);
   }

   @Override
   public final void onPositive() {
      this.presenter.reloadView();
      if (this.presenter.listener != null) {
         this.presenter.listener.onBookSelected(this.presenter.book.getId(), this.presenter.book.getTitle());
      }

      Analytics.logEventWithValue(StringDecoder.decryptString(""), this.presenter.book.getTitle());
   }
}
