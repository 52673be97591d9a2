package com.admarvel.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

class QueryParser {
    
    final VideoAdHostActivity owner;
    
    private final ArrayList params;

    public QueryParser(VideoAdHostActivity owner) {
        this.owner = owner;
        this.params = new ArrayList();
    }

    public List getParams() {
        return this.params;
    }

    /**
     * Text after the first '?' is parsed as the query. Without one, no params are added.
     */
    public void parseUrl(String url) {
        String query = "";
        int offset = url.indexOf('?');
        if (offset >= 0) {
            query = url.substring(offset + 1);
        }
        parseQuery(query);
    }

    /**
     * Names match ignoring case, so repeated keys merge in order of appearance. For example, "id"
     * then "ID" give one param named "id" with both values.
     */
    protected void addParam(String key, String value) {
        for (int i = 0; i < this.params.size(); i++) {
            if (((QueryParam) this.params.get(i)).getName().equalsIgnoreCase(key)) {
                ((QueryParam) this.params.get(i)).addValue(value);
                return;
            }
        }
        this.params.add(new QueryParam(this, key, value));
    }

    public void parseQuery(String query) {
        StringTokenizer tokenizer = new StringTokenizer(query, "&");
        while (tokenizer.hasMoreElements()) {
            String token = tokenizer.nextToken();
            if (token.length() > 0) {
                // Splits at the first '=', so the value may contain more of them. A token without
                // one gets an empty value.
                int offset = token.indexOf('=');
                if (offset < 0) {
                    addParam(token, "");
                } else {
                    String key = token.substring(0, offset);
                    String value = token.substring(offset + 1);
                    addParam(key, value);
                }
            }
        }
    }

}
