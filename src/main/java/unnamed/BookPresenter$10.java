package unnamed;

final class BookPresenter$10 implements BookLoader.Listener {
   final BookPresenter presenter;

   BookPresenter$10(BookPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onFinished() {
      BookPresenter.finishBookLoad(this.presenter);
   }
}
