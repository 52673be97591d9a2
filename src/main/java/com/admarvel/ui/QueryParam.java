/*
 * Holds one query parameter name with every value given for it, each URL-decoded when added.
 */
package com.admarvel.ui;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class QueryParam {

    final QueryParser owner;

    public String name;

    public List values;

    public QueryParam(QueryParser owner, String name, String value) {
        this.owner = owner;
        this.name = name;
        values = new ArrayList();
        // Example: "a%20b" and "a+b" both decode to "a b".
        values.add(URLDecoder.decode(value));
    }

    public String getName() {
        return this.name;
    }

    /**
     * QueryParser calls this when a repeated name matches case-insensitively.
     */
    public void addValue(String value) {
        values.add(URLDecoder.decode(value));
    }

}
