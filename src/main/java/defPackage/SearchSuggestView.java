/*
 * A vertical panel for a search box that shows search history, network query suggestions, a
 * suggestion grid and a clipboard entry, and forwards each pick to uiController.submitUrl. Queries
 * pass through SuggestHandler. A what=1 message carrying the query stores it and asks
 * SuggestionManager and SuggestionClient for suggestions. The result callback posts the results,
 * or the bare query when there are none, back to the same handler as what=2, which fills the
 * suggestion list; what=3 fills the grid. getAndSetClipBoardContent keeps a clipboard item (type
 * 4) at the head of the history adapter. Picks navigate only after setUiController.
 */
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
   /**
    * Null until setUiController; while null, every pick is ignored.
    */
   public BrowserCallbackSource uiController;
   /**
    * Read once in the constructor, since 1 is Configuration.ORIENTATION_PORTRAIT; this class never
    * updates it on rotation.
    */
   public boolean isPortrait;
   public Handler handler;
   /**
    * Copied into SuggestionManager.enabled on every query; when false, no suggestion request is
    * sent.
    */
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
   /**
    * The last query handed to the handler; it is logged with suggestion clicks and becomes the
    * single fallback suggestion when a fetch returns nothing.
    */
   private String currentQuery = null;
   public String clipboardText;

   public SearchSuggestView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.isPortrait = this.getResources().getConfiguration().orientation == 1;
      // The application context is kept, not the one passed in, and the adapters and singletons
      // below receive it.
      this.context = context.getApplicationContext();
      // Handler() binds to the constructing thread's Looper, so messages are handled on the thread
      // that built the view.
      this.handler = new SuggestHandler(this);
      this.setOrientation(1);
      LayoutInflater.from(this.context).inflate(2131427377, this, true);
      this.historyList = (ListView)this.findViewById(2131231491);
      this.historyAdapter = new SearchHistoryAdapter(this.context);
      // Both filter adapters wrap the same historyAdapter instance that historyList displays.
      this.filterAdapter = new HistoryFilterAdapter(this.context, this.historyAdapter);
      this.sourceAdapter = new SourceFilterAdapter(this.context, this.historyAdapter);
      this.historyList.setAdapter(this.historyAdapter);
      this.historyList.setOnItemClickListener(this);
      this.suggestionList = (ListView)this.findViewById(2131231684);
      this.suggestionListAdapter = new SuggestionListAdapter(this.context);
      this.suggestionList.setAdapter(this.suggestionListAdapter);
      this.suggestionListAdapter.itemSelectedListener = new SuggestionListAdapter.OnItemSelectedListener() {
         public final void onItemSelected(String suggestion) {
            // Empty suggestions are dropped. In private mode the pick is still logged and
            // submitted, but it is not saved to search history.
            if (SearchSuggestView.this.uiController != null && !TextUtils.isEmpty(suggestion)) {
               Analytics.logSuggestionClick(SearchSuggestView.this.currentQuery, suggestion);
               Analytics.searchFlag = false;
               Analytics.logSearch(StringDecoder.decryptString(""), suggestion, ServerChannelProvider.getInstance(SearchSuggestView.this.context).getChannel(SearchSuggestView.this.context), null);
               if (!PageItem.isPrivateMode()) {
                  AppUtils.saveSearchHistory(suggestion, false);
               }

               SearchSuggestView.this.uiController.submitUrl(suggestion);
            }

         }
      };
      this.suggestionsView = (SuggestionGridView)this.findViewById(2131231319);
      this.suggestionsView.setOnSuggestionItemClickListener(new SuggestionGridView.OnSuggestionClickListener() {
         public final void onSuggestionClick(String suggestion) {
            if (SearchSuggestView.this.uiController != null) {
               SearchSuggestView.this.uiController.submitUrl(suggestion);
            }

         }
      });
      this.clipboardView = (LinearLayout)this.findViewById(2131230939);
      this.clipboardIconView = (ImageView)this.findViewById(2131230936);
      // Clicking the clipboard row writes clipboardText back to the clipboard and shows a toast;
      // nothing happens if the text is empty or the service is missing.
      this.clipboardView.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            SearchSuggestView suggestView = SearchSuggestView.this;
            String text = suggestView.clipboardText;
            ClipboardManager clipboard = (ClipboardManager)suggestView.context.getApplicationContext().getSystemService(StringDecoder.decryptString(""));
            if (!TextUtils.isEmpty(text) && clipboard != null) {
               clipboard.setText(text);
               DialogManager.showToast(suggestView.context, suggestView.getResources().getString(2131558514));
            }

         }
      });
   }

   /**
    * Holds the view through a WeakReference, so queued messages do not keep the view alive;
    * messages that arrive after it is collected are dropped.
    */
   static final class SuggestHandler extends Handler {
      WeakReference<SearchSuggestView> viewRef;
      /**
       * Results are posted as a what=2 message rather than applied here, so adapter updates run on
       * the handler's thread.
       */
      SuggestionResultCallback resultCallback = new SuggestionResultCallback() {
         public final void onResult(List<TransferItem> items) {
            if (SuggestHandler.this.viewRef != null) {
               SearchSuggestView suggestView = SuggestHandler.this.viewRef.get();
               if (suggestView == null) {
                  return;
               }

               // For example, query "cats" with a null or empty result becomes a one-item list
               // holding TransferItem("cats"), so the list always gets at least one entry.
               if (items == null || items.size() == 0) {
                  List<TransferItem> fallback;
                  (fallback = new ArrayList<>()).add(new TransferItem(suggestView.currentQuery));
                  items = fallback;
               }

               if (suggestView.handler != null) {
                  Message message;
                  (message = Message.obtain(suggestView.handler)).what = 2;
                  message.obj = items;
                  message.sendToTarget();
               }

            }
         }
      };

      SuggestHandler(SearchSuggestView view) {
         this.viewRef = new WeakReference<>(view);
      }

      public final void handleMessage(Message msg) {
         SearchSuggestView suggestView;
         if ((suggestView = this.viewRef.get()) != null) {
            List suggestions;
            switch(msg.what) {
            case 1:
                SearchSuggestView searchView = suggestView;
                searchView.currentQuery = (String)msg.obj;
                if (searchView.suggestionProvider == null) {
                   searchView.suggestionProvider = new ResultDispatcher();
                }

                String channel = ServerChannelProvider.getInstance(BelsaRexApplication.mContext).getChannel(searchView.context);
                // The enabled flag is refreshed on every query, so a change to searchEnabled takes
                // effect on the next one.
                SuggestionManager.getInstance(searchView.context).enabled = searchView.searchEnabled;
                SuggestionManager manager = SuggestionManager.getInstance(searchView.context);
                String query = searchView.currentQuery;
                SuggestionResultCallback callback = this.resultCallback;
                manager.query = query;
                manager.resultCallback = callback;
                // With no dispatcher on the manager, or with suggestions disabled, no request is
                // sent from here and the list keeps its previous contents.
                if (manager.dispatcher != null && manager.enabled) {
                   ResultDispatcher dispatcher = manager.dispatcher;
                   Context managerContext = manager.context;
                   dispatcher.requestParams = manager.requestParams;
                   SuggestionClient client = SuggestionClient.getInstance(managerContext);
                   RawResultCallback rawCallback = dispatcher.rawCallback;
                   if (SuggestionClient.debug) {
                      Log.v(StringDecoder.decryptString(""), StringDecoder.decryptString("") + query + StringDecoder.decryptString("") + channel);
                   }

                   // With a null client handler nothing is sent. Otherwise lastResponse is
                   // cleared, the dispatcher's raw callback is installed and a what=1000 message
                   // with the lower-cased channel is queued.
                   if (client.handler != null) {
                      client.lastResponse = "";
                      client.callback = rawCallback;
                      channel = channel.toLowerCase();
                      SuggestionClient.Query request = new SuggestionClient.Query(query, channel);
                      Message message;
                      (message = Message.obtain(client.handler)).what = 1000;
                      message.obj = request;
                      message.sendToTarget();
                   }
                }
                break;
            // If the list adapter is null this case falls through to default and the results are
            // dropped.
            case 2:
               suggestions = (List)msg.obj;
               if (suggestView.suggestionListAdapter != null) {
                  suggestView.suggestionListAdapter.setSuggestions(suggestions);
                  break;
               }
            default:
               break;
            // Fills the suggestion grid instead of the list.
            case 3:
               suggestions = (List)msg.obj;
               if (suggestView.suggestionsView != null) {
                  suggestView.suggestionsView.setSuggestions(suggestions);
               }
            }
         }

      }
   }

   public void setUiController(BrowserCallbackSource controller) {
      this.uiController = controller;
      // The controller is also handed to historyAdapter.
      if (this.historyAdapter != null) {
         this.historyAdapter.uiController = this.uiController;
      }

   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Out-of-range positions and null entries are ignored.
      if (this.historyAdapter != null && position >= 0 && position < this.historyAdapter.getCount()) {
         SearchHistoryItem item;
         if ((item = this.historyAdapter.getEntry(position)) == null) {
            return;
         }

         String query;
         // The url wins over the text, so an entry with both submits its url. The clipboard item
         // built in getAndSetClipBoardContent sets only text, so it submits the clipboard text.
         if (item.url != null) {
            query = item.url;
         } else {
            query = item.text;
         }

         if (query != null && this.uiController != null) {
            this.uiController.submitUrl(query);
         }

         // Analytics depend on type: 3 logs a search with the entry's text, while 1, 2 and 4 log a
         // history click with its url.
         if (item.type == 3) {
            Analytics.searchFlag = false;
            Analytics.logSearch(StringDecoder.decryptString(""), item.text, ServerChannelProvider.getInstance(this.context).getChannel(this.context), null);
            return;
         }

         if (item.type == 2) {
            Analytics.logHistoryClick(StringDecoder.decryptString(""), item.url, StringDecoder.decryptString(""));
            return;
         }

         if (item.type == 1) {
            Analytics.logHistoryClick(StringDecoder.decryptString(""), item.url, StringDecoder.decryptString(""));
            return;
         }

         if (item.type == 4) {
            Analytics.logHistoryClick(StringDecoder.decryptString(""), item.url, StringDecoder.decryptString(""));
         }
      }

   }

   public final void hideSuggestions() {
      if (this.suggestionsView != null) {
         this.suggestionsView.setVisibility(8);
      }

   }

   /**
    * If clipboard text qualifies, its item goes at the head of the history list. An empty or null
    * list gets it inserted, a head of another type gets it inserted in front, and an existing
    * type-4 head is replaced. If the text does not qualify, the stored clipboard item is cleared
    * and a type-4 head is removed.
    */
   public void getAndSetClipBoardContent() {
      ClipboardSuggestion suggestion = this.getClipBoardASBean();
      if (suggestion != null) {
         if (this.historyAdapter != null && suggestion != null) {
            SearchHistoryItem item;
            (item = new SearchHistoryItem()).text = suggestion.text;
            item.type = 4;
            this.historyAdapter.clipboardItem = item;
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

         // Writes a false flag to RemotePrefs after the clipboard entry is placed.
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

   /**
    * Returns a suggestion only for non-empty trimmed text that is a URL or at most 10 characters
    * long, and only when a RemotePrefs flag reads true. For example, "hello" (5 chars) passes the
    * length test, while "hello world!" (12 chars, not a URL) returns null.
    */
   private ClipboardSuggestion getClipBoardASBean() {
      String text = DialogManager.nullToEmpty(DialogManager.getClipboardText(this.context)).trim();
      if (TextUtils.isEmpty(text)) {
         return null;
      } else if (!StringHelper.isUrl(text) && text.length() > 10) {
         return null;
      } else {
         return TextUtils.isEmpty(text) || !RemotePrefs.getBoolean3(this.context, StringDecoder.decryptString(""), StringDecoder.decryptString(""), false) ? null : new ClipboardSuggestion(text);
      }
   }

   public void setInputNavFromSourch(String source) {
      this.searchSource = source;
   }

   /**
    * Returning true consumes every touch that reaches the panel itself, so it does not pass on to
    * the views behind it.
    */
   public boolean onTouchEvent(MotionEvent event) {
      return true;
   }
}
