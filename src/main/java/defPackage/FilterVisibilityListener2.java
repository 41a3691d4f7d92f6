/*
 * Once a Filter run completes, shows the owning SearchSuggestView if the match count is positive;
 * a count of zero changes nothing.
 */
package defPackage;

import android.view.View;
import android.widget.Filter;

public final class FilterVisibilityListener2 implements Filter.FilterListener {
   final SearchSuggestView owner;

   public FilterVisibilityListener2(SearchSuggestView owner) {
      this.owner = owner;
   }

   public final void onFilterComplete(int count) {
      if (count > 0) {
         this.owner.setVisibility(View.VISIBLE);
      }

   }
}
