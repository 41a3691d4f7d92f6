package defPackage;

import android.view.View;
import android.widget.Filter;

public final class FilterVisibilityListener2 implements Filter.FilterListener {
   final SearchSuggestView owner;

   public FilterVisibilityListener2(SearchSuggestView var1) {
      this.owner = var1;
   }

   public final void onFilterComplete(int var1) {
      if (var1 > 0) {
         this.owner.setVisibility(View.VISIBLE);
      }

   }
}
