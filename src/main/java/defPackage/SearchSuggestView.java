package defPackage;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belsarex.app.BelsaRexApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.BrowserCallbackSource;
import unnamed.ClipboardSuggestion;
import unnamed.DialogManager;
import unnamed.HistoryFilterAdapter;
import unnamed.PageItem;
import unnamed.RawResultCallback;
import unnamed.RemotePrefs;
import unnamed.ResultDispatcher;
import unnamed.SearchHistoryAdapter;
import unnamed.SearchHistoryItem;
import unnamed.ServerChannelProvider;
import unnamed.SourceFilterAdapter;
import unnamed.StringDecoder;
import unnamed.StringHelper;
import unnamed.SuggestionClient;
import unnamed.SuggestionListAdapter;
import unnamed.SuggestionManager;
import unnamed.SuggestionResultCallback;
import unnamed.TransferItem;

public class SearchSuggestView extends LinearLayout implements AdapterView.OnItemClickListener {
   private static final String TAG = StringDecoder.decryptString("");
   public BrowserCallbackSource uiController;
   public boolean isPortrait;
   public Handler handler;
   public boolean searchEnabled;
   Context context;
   private ListView suggestionList;
   private ListView historyList;
   private SuggestionGridView suggestionsView;
   private ImageView clipboardIconView;
   public LinearLayout clipboardView;
   private String searchSource;
   public SearchHistoryAdapter historyAdapter;
   public HistoryFilterAdapter filterAdapter;
   public SourceFilterAdapter sourceAdapter;
   public SuggestionListAdapter suggestionListAdapter;
   private ResultDispatcher suggestionProvider;
   private String currentQuery = null;
   public String clipboardText;

   public SearchSuggestView(Context var1, AttributeSet var2) {
      super(var1, var2);
      this.isPortrait = this.getResources().getConfiguration().orientation == 1;
      this.context = var1.getApplicationContext();
      this.handler = new SuggestHandler(this);
      this.setOrientation(1);
      LayoutInflater.from(this.context).inflate(2131427377, this, true);
      this.historyList = (ListView)this.findViewById(2131231491);
      this.historyAdapter = new SearchHistoryAdapter(this.context);
      this.filterAdapter = new HistoryFilterAdapter(this.context, this.historyAdapter);
      this.sourceAdapter = new SourceFilterAdapter(this.context, this.historyAdapter);
      this.historyList.setAdapter(this.historyAdapter);
      this.historyList.setOnItemClickListener(this);
      this.suggestionList = (ListView)this.findViewById(2131231684);
      this.suggestionListAdapter = new SuggestionListAdapter(this.context);
      this.suggestionList.setAdapter(this.suggestionListAdapter);
      this.suggestionListAdapter.itemSelectedListener = new SuggestionListAdapter.OnItemSelectedListener() {
         public final void onItemSelected(String var1) {
            if (SearchSuggestView.this.uiController != null && !TextUtils.isEmpty(var1)) {
               Analytics.logSuggestionClick(SearchSuggestView.this.currentQuery, var1);
               Analytics.searchFlag = false;
               Analytics.logSearch(StringDecoder.decryptString(""), var1, ServerChannelProvider.getInstance(SearchSuggestView.this.context).getChannel(SearchSuggestView.this.context), null);
               if (!PageItem.isPrivateMode()) {
                  AppUtils.saveSearchHistory(var1, false);
               }

               SearchSuggestView.this.uiController.submitUrl(var1);
            }

         }
      };
      this.suggestionsView = (SuggestionGridView)this.findViewById(2131231319);
      this.suggestionsView.setOnSuggestionItemClickListener(new SuggestionGridView.OnSuggestionClickListener() {
         public final void onSuggestionClick(String var1) {
            if (SearchSuggestView.this.uiController != null) {
               SearchSuggestView.this.uiController.submitUrl(var1);
            }

         }
      });
      this.clipboardView = (LinearLayout)this.findViewById(2131230939);
      this.clipboardIconView = (ImageView)this.findViewById(2131230936);
      this.clipboardView.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View var1) {
            SearchSuggestView var2 = SearchSuggestView.this;
            String var4 = var2.clipboardText;
            ClipboardManager var3 = (ClipboardManager)var2.context.getApplicationContext().getSystemService(StringDecoder.decryptString(""));
            if (!TextUtils.isEmpty(var4) && var3 != null) {
               var3.setText(var4);
               DialogManager.showToast(var2.context, var2.getResources().getString(2131558514));
            }

         }
      });
   }

   static final class SuggestHandler extends Handler {
      WeakReference<SearchSuggestView> viewRef;
      SuggestionResultCallback resultCallback = new SuggestionResultCallback() {
         public final void onResult(List<TransferItem> var1) {
            if (SuggestHandler.this.viewRef != null) {
               SearchSuggestView var2 = SuggestHandler.this.viewRef.get();
               if (var2 == null) {
                  return;
               }

               if (var1 == null || var1.size() == 0) {
                  List<TransferItem> var4;
                  (var4 = new ArrayList<>()).add(new TransferItem(var2.currentQuery));
                  var1 = var4;
               }

               if (var2.handler != null) {
                  Message var3;
                  (var3 = Message.obtain(var2.handler)).what = 2;
                  var3.obj = var1;
                  var3.sendToTarget();
               }

            }
         }
      };

      SuggestHandler(SearchSuggestView var1) {
         this.viewRef = new WeakReference<>(var1);
      }

      public final void handleMessage(Message var1) {
         SearchSuggestView var2;
         if ((var2 = this.viewRef.get()) != null) {
            List var3;
            switch(var1.what) {
            case 1:
                SearchSuggestView var5 = var2;
                var5.currentQuery = (String)var1.obj;
                if (var5.suggestionProvider == null) {
                   var5.suggestionProvider = new ResultDispatcher();
                }

                String var7 = ServerChannelProvider.getInstance(BelsaRexApplication.mContext).getChannel(var5.context);
                SuggestionManager.getInstance(var5.context).enabled = var5.searchEnabled;
                SuggestionManager var6 = SuggestionManager.getInstance(var5.context);
                String var10 = var5.currentQuery;
                SuggestionResultCallback var4 = this.resultCallback;
                var6.query = var10;
                var6.resultCallback = var4;
                if (var6.dispatcher != null && var6.enabled) {
                   ResultDispatcher var8 = var6.dispatcher;
                   Context var11 = var6.context;
                   var8.requestParams = var6.requestParams;
                   SuggestionClient var12 = SuggestionClient.getInstance(var11);
                   RawResultCallback var9 = var8.rawCallback;
                   if (SuggestionClient.debug) {
                      Log.v(StringDecoder.decryptString(""), StringDecoder.decryptString("") + var10 + StringDecoder.decryptString("") + var7);
                   }

                   if (var12.handler != null) {
                      var12.lastResponse = "";
                      var12.callback = var9;
                      var7 = var7.toLowerCase();
                      SuggestionClient.Query var16 = new SuggestionClient.Query(var10, var7);
                      Message var14;
                      (var14 = Message.obtain(var12.handler)).what = 1000;
                      var14.obj = var16;
                      var14.sendToTarget();
                   }
                }
                break;
            case 2:
               var3 = (List)var1.obj;
               if (var2.suggestionListAdapter != null) {
                  var2.suggestionListAdapter.setSuggestions(var3);
                  break;
               }
            default:
               break;
            case 3:
               var3 = (List)var1.obj;
               if (var2.suggestionsView != null) {
                  var2.suggestionsView.setSuggestions(var3);
               }
            }
         }

      }
   }

   public void setUiController(BrowserCallbackSource var1) {
      this.uiController = var1;
      if (this.historyAdapter != null) {
         this.historyAdapter.uiController = this.uiController;
      }

   }

   public void onItemClick(AdapterView<?> var1, View var2, int var3, long var4) {
      if (this.historyAdapter != null && var3 >= 0 && var3 < this.historyAdapter.getCount()) {
         SearchHistoryItem var6;
         if ((var6 = this.historyAdapter.getEntry(var3)) == null) {
            return;
         }

         String var8;
         if (var6.url != null) {
            var8 = var6.url;
         } else {
            var8 = var6.text;
         }

         if (var8 != null && this.uiController != null) {
            this.uiController.submitUrl(var8);
         }

         if (var6.type == 3) {
            Analytics.searchFlag = false;
            Analytics.logSearch(StringDecoder.decryptString(""), var6.text, ServerChannelProvider.getInstance(this.context).getChannel(this.context), null);
            return;
         }

         if (var6.type == 2) {
            Analytics.logHistoryClick(StringDecoder.decryptString(""), var6.url, StringDecoder.decryptString(""));
            return;
         }

         if (var6.type == 1) {
            Analytics.logHistoryClick(StringDecoder.decryptString(""), var6.url, StringDecoder.decryptString(""));
            return;
         }

         if (var6.type == 4) {
            Analytics.logHistoryClick(StringDecoder.decryptString(""), var6.url, StringDecoder.decryptString(""));
         }
      }

   }

   public final void hideSuggestions() {
      if (this.suggestionsView != null) {
         this.suggestionsView.setVisibility(8);
      }

   }

   public void getAndSetClipBoardContent() {
      ClipboardSuggestion var1 = this.getClipBoardASBean();
      if (var1 != null) {
         if (this.historyAdapter != null && var1 != null) {
            SearchHistoryItem var2;
            (var2 = new SearchHistoryItem()).text = var1.text;
            var2.type = 4;
            this.historyAdapter.clipboardItem = var2;
            if (this.historyAdapter.items == null || this.historyAdapter.items.size() <= 0) {
               if (this.historyAdapter.items == null) {
                  this.historyAdapter.items = new ArrayList<>();
               }

               this.historyAdapter.items.add(0, this.historyAdapter.clipboardItem);
               this.historyAdapter.notifyDataSetChanged();
            } else if (this.historyAdapter.items.get(0).type != 4) {
               this.historyAdapter.items.add(0, this.historyAdapter.clipboardItem);
               this.historyAdapter.notifyDataSetChanged();
            } else {
               this.historyAdapter.items.remove(0);
               this.historyAdapter.items.add(0, this.historyAdapter.clipboardItem);
               this.historyAdapter.notifyDataSetChanged();
            }
         }

         RemotePrefs.putBoolean(this.context, StringDecoder.decryptString(""), StringDecoder.decryptString(""), false);
      } else {
         if (this.historyAdapter != null) {
            if (this.historyAdapter.clipboardItem != null) {
               this.historyAdapter.clipboardItem = null;
            }

            if (this.historyAdapter.items != null && this.historyAdapter.items.size() > 0 && this.historyAdapter.items.get(0).type == 4) {
               this.historyAdapter.items.remove(0);
               this.historyAdapter.notifyDataSetChanged();
            }
         }

      }
   }

   private ClipboardSuggestion getClipBoardASBean() {
      String var1 = DialogManager.nullToEmpty(DialogManager.getClipboardText(this.context)).trim();
      if (TextUtils.isEmpty(var1)) {
         return null;
      } else if (!StringHelper.isUrl(var1) && var1.length() > 10) {
         return null;
      } else {
         return TextUtils.isEmpty(var1) || !RemotePrefs.getBoolean3(this.context, StringDecoder.decryptString(""), StringDecoder.decryptString(""), false) ? null : new ClipboardSuggestion(var1);
      }
   }

   public void setInputNavFromSourch(String var1) {
      this.searchSource = var1;
   }

   public boolean onTouchEvent(MotionEvent var1) {
      return true;
   }
}
