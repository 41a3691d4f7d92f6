/*
 * Makes the owning SearchSuggestView visible when a Filter run finishes with at least one match;
 * zero matches leave its visibility unchanged.
 */
package defPackage;

import android.view.View;
import android.widget.Filter;

public final class FilterVisibilityListener implements Filter.FilterListener {
   final SearchSuggestView owner;

   public FilterVisibilityListener(SearchSuggestView owner) {
      this.owner = owner;
   }

   public final void onFilterComplete(int count) {
      if (count > 0) {
         this.owner.setVisibility(View.VISIBLE);
      }

   }
}
