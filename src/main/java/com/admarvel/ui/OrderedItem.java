/*
 * Pairs an order value, used by OrderComparator for sorting, with a list of items.
 */
package com.admarvel.ui;

import java.util.ArrayList;
import java.util.List;

class OrderedItem {
    
    final VideoAdHostActivity owner;
    
    public int order;
    
    public List items;
    
    public OrderedItem(VideoAdHostActivity owner, int order, List items) {
        this.owner = owner;
        this.items = new ArrayList();
        this.order = order;
        // Stores the caller's list itself, not a copy.
        this.items = items;
    }
    
}
