/*
 * Parses a carousel-style ad response from JSON into a link, three text labels, a config object
 * and a list of card items. Each card is flagged with a(true) as it is built. Label values are
 * copied only when non-empty, and the constructor supplies a fallback for any label the parser did
 * not copy. The first card answers a() for the whole object, and setting a placement id passes it
 * on to every card.
 */
package com.facebook.ads.internal.adapters.b;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class f extends a {
    private g a;
    private String d;
    private String f;
    private String e;
    private c b;
    private List<q> c_4;

    private f(g link, Map<String, String> labels, c config, List<q> cards) {
        this.a = link;
        this.b = config;
        this.c_4 = cards;
        // Each label takes the copied value when its key is present in the map, otherwise a
        // fallback string, so none of the three fields is left null by a missing label.
        this.d = labels.containsKey(StringDecoder.decryptString("")) ? labels.get(StringDecoder.decryptString("")) : StringDecoder.decryptString("");
        this.f = labels.containsKey(StringDecoder.decryptString("")) ? labels.get(StringDecoder.decryptString("")) : StringDecoder.decryptString("");
        this.e = labels.containsKey(StringDecoder.decryptString("")) ? labels.get(StringDecoder.decryptString("")) : StringDecoder.decryptString("");
    }

    /**
     * A missing link or config object still produces instances, because g.a and c.a accept null,
     * and a missing card array leaves the list empty.
     */
    public static f a(JSONObject json) {
        g link = g.a(json.optJSONObject(StringDecoder.decryptString("")));
        JSONObject labelsJson = json.optJSONObject(StringDecoder.decryptString(""));
        HashMap<String, String> labels = new HashMap<>();
        if (labelsJson != null) {
            a(labelsJson, labels, StringDecoder.decryptString(""));
            a(labelsJson, labels, StringDecoder.decryptString(""));
            a(labelsJson, labels, StringDecoder.decryptString(""));
        }
        c config = c.a(json.optJSONObject(StringDecoder.decryptString("")));
        JSONArray cardsJson = json.optJSONArray(StringDecoder.decryptString(""));
        List<q> cards = new ArrayList<>();
        if (cardsJson != null) {
            for (int i = 0; i < cardsJson.length(); i++) {
                q card = q.a(cardsJson.optJSONObject(i));
                card.a(true);
                cards.add(card);
            }
        }
        return new f(link, labels, config, cards);
    }

    // Copies the value under the given key only when it is not empty.
    private static void a(JSONObject json, HashMap<String, String> map, String key) {
        String value = json.optString(key);
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    @Override
    public String a() {
        // Returns null when there are no cards, otherwise whatever the first card reports.
        return this.c_4.isEmpty() ? null : this.c_4.get(0).a();
    }

    @Override
    public void b(String placementId) {
        super.b(placementId);
        // The superclass handles the id first, then each card gets the same id so that the cards
        // match their container.
        for (q card : this.c_4) {
            card.b(placementId);
        }
    }

    public g e() {
        return this.a;
    }

    public String f() {
        return this.d;
    }

    public String g() {
        return this.f;
    }

    public String h() {
        return this.e;
    }

    public c i() {
        return this.b;
    }

    public List<q> j() {
        return this.c_4;
    }
}
