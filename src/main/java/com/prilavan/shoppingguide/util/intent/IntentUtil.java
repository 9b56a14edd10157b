/*
 * Starts activities: the app's search page with its extras, or whatever handles a viewed URI.
 */
package com.prilavan.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.prilavan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.prilavan.shoppingguide.page.search.SearchActivity;

public class IntentUtil {

    /** Opens the search page; word is the recommended hot word, null while none is loaded. */
    public static void startSearch(Activity activity, String fromType, String statParam, Goods_Search_Hot_New word) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("intent_search_from", fromType);
        intent.putExtra("intent_stat_param", statParam);
        // A null word still puts the key, with a null value, so the search page reads the same
        // extra either way.
        intent.putExtra("intent_search_word", word == null ? null : word.getName());
        activity.startActivity(intent);
    }

    /** Opens a link in the system's viewer. */
    public static void openUrl(Context context, String url) {
        // Throws ActivityNotFoundException when nothing on the device handles the URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
